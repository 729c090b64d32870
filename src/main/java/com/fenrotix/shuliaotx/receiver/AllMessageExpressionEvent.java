package com.fenrotix.shuliaotx.receiver;

/**
 * The comment typed in the emotion panel, sent to AllMessageActivity.
 */
public class AllMessageExpressionEvent {

    private String message;

    public AllMessageExpressionEvent(String message) {
        // Stored as given; null is accepted and is not checked.
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
