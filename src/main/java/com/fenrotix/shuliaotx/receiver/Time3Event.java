package com.fenrotix.shuliaotx.receiver;

/**
 * Posted by QuanQuanFragment when the all (AllFragment) tab comes back after more than 15 minutes, so it refreshes.
 */
public class Time3Event {

    private String message;

    /**
     * Stored as given; null is accepted and is not checked.
     */
    public Time3Event(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
