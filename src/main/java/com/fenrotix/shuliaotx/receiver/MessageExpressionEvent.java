package com.fenrotix.shuliaotx.receiver;

/**
 * The comment typed in the emotion panel, sent to MessageActivity.
 */
public class MessageExpressionEvent {

    private String message;

    /**
     * Stored as given; null is accepted and is not checked.
     */
    public MessageExpressionEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
