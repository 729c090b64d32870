package com.fenrotix.shuliaotx.receiver;

/**
 * Posted after a topic was published or deleted, so the topic lists reload.
 */
public class TopicListEvent {

    private String message;

    /**
     * Stored as given; null is accepted and is not checked.
     */
    public TopicListEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
