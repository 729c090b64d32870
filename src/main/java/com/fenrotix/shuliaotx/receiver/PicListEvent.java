package com.fenrotix.shuliaotx.receiver;

/**
 * Posted after new photos were published, so the photo and status lists reload.
 */
public class PicListEvent {

    private String message;

    /**
     * Stored as given; null is accepted and is not checked.
     */
    public PicListEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
