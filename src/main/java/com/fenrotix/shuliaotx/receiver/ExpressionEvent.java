package com.fenrotix.shuliaotx.receiver;

/**
 * The message typed in the emotion panel, sent to DialogueActivity.
 */
public class ExpressionEvent {

    private String message;

    public ExpressionEvent(String message) {
        // Stored as given; null is accepted and is not checked.
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
