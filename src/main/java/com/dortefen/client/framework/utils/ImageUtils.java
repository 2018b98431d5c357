/*
 * Bitmap helpers. They save a bitmap as JPEG at quality 90, draw a View into a new ARGB_8888
 * bitmap at its current size, and read an image file's dimensions without decoding its pixels.
 */
package com.dortefen.client.framework.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.dortefen.client.core.utils.CloseUtils;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {

    public static void saveBitmap(Bitmap bitmap, File file) {
        // This does not delete the file now; it only registers it for deletion at normal VM exit.
        file.deleteOnExit();
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file);
            // Quality is on a 0-100 scale. Any error is printed, and the finally block closes the
            // stream quietly.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeQuietly(output);
        }
    }

    public static Bitmap createBitmap(View v) {
        int w = v.getWidth();
        int h = v.getHeight();

        // If the view has not been measured, a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);

        // The view is laid out at the origin at its own size so it draws into the bitmap's
        // coordinates. requestLayout then asks for a fresh layout pass.
        v.layout(0, 0, w, h);
        v.draw(c);
        v.requestLayout();
        return bmp;
    }

    /**
     * 图片尺寸
     *
     * @param file
     * @return
     */
    public static Rect getImageSize(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, no bitmap is allocated and only outWidth and outHeight are
        // filled in. If the file cannot be decoded, both are -1.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new Rect(0, 0, options.outWidth, options.outHeight);
    }
}
