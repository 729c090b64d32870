/*
 * Stand-in for TakePhoto's TResult (com.jph.takephoto.model, TakePhoto 4.0.x): the pictures one take produced.
 */
package com.jph.takephoto.model;

import java.util.ArrayList;

public class TResult {

    private final ArrayList<TImage> mImages;

    private TResult(ArrayList<TImage> images) {
        mImages = images;
    }

    public static TResult of(ArrayList<TImage> images) {
        return new TResult(images);
    }

    public ArrayList<TImage> getImages() {
        return mImages;
    }
}
