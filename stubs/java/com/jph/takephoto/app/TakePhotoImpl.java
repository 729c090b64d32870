/*
 * Stand-in for TakePhoto's TakePhotoImpl (com.jph.takephoto.app, TakePhoto 4.0.x), not served by Maven
 * Central. The camera is reached with ACTION_IMAGE_CAPTURE (into a new MediaStore entry, or as the camera's
 * thumbnail when no entry can be made), the gallery with ACTION_PICK. The picture is copied to
 * <cache>/takephoto/original_*.jpg, cropped to the CropOptions' aspect ratio (centre crop), scaled and compressed per
 * the CompressConfig, and saved as <cache>/takephoto/compress_*.jpg; both paths go to takeSuccess. A missing
 * camera permission is asked for first (request code 2000).
 */
package com.jph.takephoto.app;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class TakePhotoImpl implements TakePhoto {

    private static final int RC_CAPTURE = 1003;
    private static final int RC_GALLERY = 1005;
    private static final int RC_PERMISSION = 2000;
    private static final int MAX_DECODE_SIDE = 2048;

    private final Activity mActivity;
    private final TakeResultListener mListener;
    private CropOptions mCropOptions;
    private CompressConfig mCompressConfig;
    private Uri mCaptureUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCaptureUri = savedInstanceState.getParcelable("takephoto_capture_uri");
            mCropOptions = (CropOptions) savedInstanceState.getSerializable("takephoto_crop");
            mCompressConfig = (CompressConfig) savedInstanceState.getSerializable("takephoto_compress");
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takephoto_capture_uri", mCaptureUri);
        outState.putSerializable("takephoto_crop", mCropOptions);
        outState.putSerializable("takephoto_compress", mCompressConfig);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        mCropOptions = options;
        capture();
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        mCropOptions = options;
        start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RC_GALLERY);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored and no dialog is shown while the picture is compressed; in
        // TakePhoto, passing true shows a progress dialog during compression.
        mCompressConfig = config;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != RC_PERMISSION) {
            return;
        }
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera(); // without storage permission the camera's thumbnail is used
        } else {
            mListener.takeFail(TResult.of(new ArrayList<TImage>()), "没有相机权限");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_CAPTURE && requestCode != RC_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == RC_CAPTURE && mCaptureUri != null) {
                mActivity.getContentResolver().delete(mCaptureUri, null, null);
            }
            mListener.takeCancel();
        } else if (requestCode == RC_CAPTURE) {
            Bitmap thumbnail = data != null && data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
            process(mCaptureUri, thumbnail);
        } else {
            process(data == null ? null : data.getData(), null);
        }
    }

    /** Asks for the declared camera/storage permissions that are missing, else opens the camera. */
    private void capture() {
        ArrayList<String> missing = new ArrayList<>();
        try {
            String[] declared = mActivity.getPackageManager()
                    .getPackageInfo(mActivity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            for (String permission : new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
                if (declared != null && Arrays.asList(declared).contains(permission)
                        && ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // our own package is always there
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), RC_PERMISSION);
        } else {
            openCamera();
        }
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            mCaptureUri = mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } catch (RuntimeException e) {
            mCaptureUri = null; // no storage access: the camera's thumbnail is used
        }
        if (mCaptureUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCaptureUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        start(intent, RC_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        try {
            mActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            mListener.takeFail(TResult.of(new ArrayList<TImage>()), "没有可用的相机或相册");
        }
    }

    private void process(Uri source, Bitmap thumbnail) {
        try {
            File dir = new File(mActivity.getCacheDir(), "takephoto");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            long time = System.currentTimeMillis();
            File original = new File(dir, "original_" + time + ".jpg");
            if (source != null) {
                InputStream in = mActivity.getContentResolver().openInputStream(source);
                if (in == null) {
                    throw new IOException("cannot read " + source);
                }
                OutputStream out = new FileOutputStream(original);
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                    out.close();
                }
            } else if (thumbnail != null) {
                write(thumbnail, 100, original);
            } else {
                throw new IOException("no picture");
            }
            Bitmap bitmap = decode(original);
            if (mCropOptions != null) {
                bitmap = crop(bitmap, mCropOptions);
            }
            File compressed = new File(dir, "compress_" + time + ".jpg");
            if (mCompressConfig != null) {
                bitmap = scaleDown(bitmap, mCompressConfig.getMaxPixel());
                byte[] jpeg = jpeg(bitmap, 90);
                for (int quality = 80; jpeg.length > mCompressConfig.getMaxSize() && quality >= 10; quality -= 10) {
                    jpeg = jpeg(bitmap, quality);
                }
                FileOutputStream out = new FileOutputStream(compressed);
                try {
                    out.write(jpeg);
                } finally {
                    out.close();
                }
            } else {
                write(bitmap, 90, compressed);
            }
            TImage image = TImage.of(original.getPath());
            image.setCompressPath(compressed.getPath());
            ArrayList<TImage> images = new ArrayList<>();
            images.add(image);
            mListener.takeSuccess(TResult.of(images));
        } catch (IOException | RuntimeException e) {
            mListener.takeFail(TResult.of(new ArrayList<TImage>()), String.valueOf(e.getMessage()));
        }
    }

    private static Bitmap decode(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_DECODE_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("not a picture");
        }
        return bitmap;
    }

    /** Centre crop to the aspect ratio. */
    private static Bitmap crop(Bitmap bitmap, CropOptions options) {
        int ax = options.getAspectX();
        int ay = options.getAspectY();
        if (ax > 0 && ay > 0) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int cw = Math.min(w, h * ax / ay);
            int ch = Math.min(h, w * ay / ax);
            bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        }
        return bitmap;
    }

    private static Bitmap scaleDown(Bitmap bitmap, int maxPixel) {
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxPixel <= 0 || side <= maxPixel) {
            return bitmap;
        }
        float scale = maxPixel / (float) side;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private static byte[] jpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    private static void write(Bitmap bitmap, int quality, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(jpeg(bitmap, quality));
        } finally {
            out.close();
        }
    }
}
