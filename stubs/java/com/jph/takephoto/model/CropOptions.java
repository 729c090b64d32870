/*
 * Stand-in for TakePhoto's CropOptions (com.jph.takephoto.model, TakePhoto 4.0.x): how to crop the picture,
 * here by an aspect ratio (aspectX:aspectY). The stand-in crops the centre of the picture to that shape without
 * asking the user (withOwnCrop is accepted and has no further effect).
 */
package com.jph.takephoto.model;

import java.io.Serializable;

public class CropOptions implements Serializable {

    private int mAspectX;
    private int mAspectY;

    private CropOptions() {
    }

    public int getAspectX() {
        return mAspectX;
    }

    public int getAspectY() {
        return mAspectY;
    }

    public static class Builder {
        private final CropOptions mOptions = new CropOptions();

        public Builder setAspectX(int aspectX) {
            mOptions.mAspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            mOptions.mAspectY = aspectY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return mOptions;
        }
    }
}
