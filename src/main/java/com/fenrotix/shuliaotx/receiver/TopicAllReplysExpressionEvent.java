package com.fenrotix.shuliaotx.receiver;

/**
 * The reply typed in the emotion panel, sent to TopicAllReplysActivity.
 */
public class TopicAllReplysExpressionEvent {

    private String message;

    /**
     * Stored as given; null is accepted and is not checked.
     */
    public TopicAllReplysExpressionEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
