package com.zenvelor.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Frames to bitmaps: NV21 data (turned by degree and scaled to dstWidth x dstHeight) and RGBA
 * data.
 */
public class BitmapUtils {

    /**
     * Returns null on null data, a non-positive size, or a failed JPEG step. When dstWidth or
     * dstHeight is not positive, the frame is only turned and not scaled.
     */
    public static Bitmap dataToBitmap(byte[] data, int width, int height, int degree, int dstWidth, int dstHeight) {
        if (data == null || width <= 0 || height <= 0) {
            return null;
        }
        // NV21 reaches a Bitmap by way of a quality-100 JPEG, because BitmapFactory cannot decode
        // raw NV21.
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!image.compressToJpeg(new Rect(0, 0, width, height), 100, out)) {
            return null;
        }
        byte[] jpeg = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        if (degree != 0) {
            matrix.postRotate(degree);
        }
        // Scaling is applied after the turn, so it uses the turned size: 640x480 at 90 degrees
        // becomes 480x640, and dstWidth is divided by 480.
        int turnedWidth = degree == 90 || degree == 270 ? height : width;
        int turnedHeight = degree == 90 || degree == 270 ? width : height;
        if (dstWidth > 0 && dstHeight > 0) {
            matrix.postScale((float) dstWidth / turnedWidth, (float) dstHeight / turnedHeight);
        }
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        // createBitmap may hand back the source itself, and that one must stay alive.
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    public static Bitmap rgbaByteArray2Bitmap(byte[] data, int width, int height) {
        // RGBA takes 4 bytes per pixel, so a 2x2 frame needs at least 16 bytes. Shorter data gives
        // null rather than a partial copy.
        if (data == null || width <= 0 || height <= 0 || data.length < width * height * 4) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data, 0, width * height * 4));
        return bitmap;
    }
}
