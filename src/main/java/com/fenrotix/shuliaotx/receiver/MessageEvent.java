package com.fenrotix.shuliaotx.receiver;

/**
 * The JSON of a custom push message (a PushBean), posted by MyApp's push handler for DialogueActivity.
 */
public class MessageEvent {

    private String message;

    /**
     * The raw JSON text is kept unparsed and is not validated here.
     */
    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
