package com.fenrotix.shuliaotx.receiver;

/**
 * The result of a WeChat payment, posted by WXPayEntryActivity.
 */
public class PayEvent {

    private boolean message;

    /**
     * The flag is stored as given, with no default other than false.
     */
    public PayEvent(boolean message) {
        this.message = message;
    }

    public boolean getMessage() {
        return message;
    }
}
