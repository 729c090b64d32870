/*
 * Stand-in for TakePhoto's TImage (com.jph.takephoto.model, TakePhoto 4.0.x), not served by Maven Central:
 * one picked or captured picture, as a local copy of the original and the processed (cropped/compressed) JPEG.
 */
package com.jph.takephoto.model;

public class TImage {

    private final String mOriginalPath;
    private String mCompressPath;

    private TImage(String originalPath) {
        mOriginalPath = originalPath;
    }

    public static TImage of(String originalPath) {
        return new TImage(originalPath);
    }

    public String getOriginalPath() {
        return mOriginalPath;
    }

    public String getCompressPath() {
        return mCompressPath;
    }

    public void setCompressPath(String compressPath) {
        mCompressPath = compressPath;
    }
}
