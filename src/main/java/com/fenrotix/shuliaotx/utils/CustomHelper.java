package com.fenrotix.shuliaotx.utils;

import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.fenrotix.shuliaotx.R;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;

import java.io.File;

/**
 * Starts TakePhoto from the picture popup: R.id.photo takes a photo, R.id.album picks one from the
 * gallery; either is cropped square and compressed. The result comes back through the activity's
 * takeSuccess / takeFail / takeCancel.
 */
public class CustomHelper {

    public static CustomHelper of(View rootView) {
        return new CustomHelper();
    }

    private CustomHelper() {
    }

    public void onClick(View view, TakePhoto takePhoto) {
        // A millisecond timestamp gives each capture its own file under temp on external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // The temp folder may not exist yet, and the picture could not be written there without
        // it.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);

        // Compression fills TImage.getCompressPath, which the activities read.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(200 * 1024)
                .setMaxPixel(800)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);

        // A 1:1 aspect makes every result square.
        CropOptions cropOptions = new CropOptions.Builder()
                .setAspectX(1)
                .setAspectY(1)
                .setWithOwnCrop(true)
                .create();

        // Any other id starts nothing, though the temp folder has already been created.
        switch (view.getId()) {
            case R.id.photo:
                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                break;
            case R.id.album:
                takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                break;
        }
    }
}
