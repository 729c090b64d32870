package com.fenrotix.shuliaotx.receiver;

import java.util.ArrayList;

/**
 * The positions of the photos deleted in ViewPagerActivity.
 */
public class PicEvent {

    private ArrayList<Integer> message;

    public PicEvent(ArrayList<Integer> message) {
        // The list is kept by reference, so later changes by the poster show through.
        this.message = message;
    }

    public ArrayList<Integer> getMessage() {
        return message;
    }
}
