/*
 * Stand-in for TakePhoto's TakePhoto interface (com.jph.takephoto.app, TakePhoto 4.0.x), not served by Maven
 * Central: take a picture with the camera or pick one from the gallery through the system's intents, optionally
 * cropped and compressed; the result goes to the TakeResultListener (see TakePhotoImpl).
 */
package com.jph.takephoto.app;

import android.net.Uri;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    /** outPutUri is where the original put the result; the stand-in writes its files to the cache dir instead. */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
