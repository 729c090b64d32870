package com.fenrotix.shuliaotx.receiver;

/**
 * The reply typed in the emotion panel, sent to TopicActivity.
 */
public class TopicExpressionEvent {

    private String message;

    /**
     * Stored as given; null is accepted and is not checked.
     */
    public TopicExpressionEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
