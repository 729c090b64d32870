package com.fenrotix.shuliaotx.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Downsampled decoding of picked pictures before they are shown or uploaded.
 */
public class BitmapUtil {

    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;

    /**
     * The picture at path, decoded at a power-of-two reduction to about 480x800 (null if it cannot
     * be decoded).
     */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills in only outWidth and outHeight; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Example: a 3000x4000 photo gets 4 and decodes at 750x1000; 8 would give 375x500, under
        // both targets.
        options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);
        options.inJustDecodeBounds = false;
        // Returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * A copy of the bitmap scaled down to fit 480x800 (the bitmap itself when it already fits).
     */
    public static Bitmap compressForScaleFromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The smaller ratio makes both sides fit: 750x1000 gives min(0.64, 0.8) = 0.64, so
        // 480x640.
        float scale = Math.min((float) MAX_WIDTH / width, (float) MAX_HEIGHT / height);
        if (scale >= 1f) {
            return bitmap;
        }
        // Math.max(1, ...) keeps a very thin picture from scaling to zero, which
        // createScaledBitmap rejects.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (width * scale)),
                Math.max(1, (int) (height * scale)), true);
    }

    /**
     * A preview of the picture at path, for an ImageView.
     */
    public static Bitmap compressForScaleFromPath(String path) {
        return compressForScaleFromBitmap(getSmallBitmap(path));
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        // Doubles only while both halved sides stay at or above the target, so a decoded side
        // never falls below 480x800 unless the original was already smaller.
        while (height / (inSampleSize * 2) >= reqHeight && width / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
