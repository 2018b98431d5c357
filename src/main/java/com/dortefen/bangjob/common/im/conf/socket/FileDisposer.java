package com.dortefen.bangjob.common.im.conf.socket;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.common.im.utils.IMLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Prepares pictures for sending: a copy in the app's cache, at most 1280 px on the long side, as
 * JPEG.
 */
public final class FileDisposer {

    private static final String TAG = "FileDisposer";

    private static final int MAX_SIDE = 1280;

    private static final int QUALITY = 80;

    public static final FileDisposer INSTANCE = new FileDisposer();

    private FileDisposer() {
    }

    /**
     * The path of the compressed copy; empty when the file is no readable picture.
     */
    public String compressAndCopyImg(File source) {
        if (source == null || !source.exists()) {
            return "";
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        // A file that is not a readable picture reports no size, so the method returns "".
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        // Takes the largest power of two that keeps the decoded long side at least MAX_SIDE. A
        // 5000 px side gives sample 2 and a 2500 px decode; 5000 / 4 = 1250 would fall below 1280.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            return "";
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Pictures up to 1280 px keep their size and are only re-encoded.
        if (longSide > MAX_SIDE) {
            // A 2500x1875 decode gives a scale of 0.512 and becomes 1280x960.
            float scale = (float) MAX_SIDE / longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap may return the same bitmap; recycling it then would destroy the
            // result.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        // Uses App.getApp, so no Context is needed, but App must already be constructed.
        File dir = new File(App.getApp().getCacheDir(), "im_image");
        if (!dir.exists() && !dir.mkdirs()) {
            bitmap.recycle();
            return "";
        }
        File target = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            // JPEG has no alpha channel, so transparent areas do not keep their transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            return target.getAbsolutePath();
        } catch (Exception e) {
            IMLog.logD(TAG, "compressAndCopyImg failed: " + e);
            return "";
        } finally {
            // Recycled on every path, after the stream has been written and closed; only the file
            // outlives the call.
            bitmap.recycle();
        }
    }
}
