package com.fenrotix.shuliaotx.receiver;

/**
 * The text typed in the emotion panel, sent to SendTopicActivity.
 */
public class SendExpressionEvent {

    private String message;

    /**
     * Stored as given; null is accepted and is not checked.
     */
    public SendExpressionEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
