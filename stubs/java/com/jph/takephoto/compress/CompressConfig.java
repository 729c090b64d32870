/*
 * Stand-in for TakePhoto's CompressConfig (com.jph.takephoto.compress, TakePhoto 4.0.x): the picture is scaled
 * so its longer side is at most maxPixel and saved as a JPEG of at most maxSize bytes (lowering the quality
 * down to a floor). enableReserveRaw is accepted; the local copy of the original is always kept.
 */
package com.jph.takephoto.compress;

import java.io.Serializable;

public class CompressConfig implements Serializable {

    private int mMaxSize = 100 * 1024;
    private int mMaxPixel = 1200;

    private CompressConfig() {
    }

    public int getMaxSize() {
        return mMaxSize;
    }

    public int getMaxPixel() {
        return mMaxPixel;
    }

    public static class Builder {
        private final CompressConfig mConfig = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            mConfig.mMaxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            mConfig.mMaxPixel = maxPixel;
            return this;
        }

        public Builder enableReserveRaw(boolean reserveRaw) {
            return this;
        }

        public CompressConfig create() {
            return mConfig;
        }
    }
}
