package com.zenvelor.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.opengl.GLES20;
import android.text.TextUtils;

import com.zenvelor.core.struct.TextureBundle;

import java.io.File;
import java.io.IOException;

/**
 * Loads images, lookup tables and text into GL textures, wrapped as TextureBundle.
 */
public class TextureBundleUtil {
    private static final String TAG = "TextureBundleUtil";

    /** An image file, turned upright by its EXIF orientation. */
    public static TextureBundle loadTexture(String path, int textureUnit) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            LogUtils.e(TAG, "loadTexture: cannot decode " + path);
            // A file that does not decode gives NO_TEXTURE with a 0x0 size, not null.
            return new TextureBundle(OpenGlUtils.NO_TEXTURE, 0, 0, 0);
        }
        int degree = readPictureDegree(path);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // A 90 or 270 degree turn swaps width and height, so the bundle carries the upright
            // size.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        return loadTexture(bitmap, textureUnit);
    }

    public static TextureBundle loadTexture(Context context, int resId, int textureUnit) {
        return loadTexture(BitmapFactory.decodeResource(context.getResources(), resId), textureUnit);
    }

    public static TextureBundle loadTexture(Bitmap bitmap, int textureUnit) {
        if (bitmap == null) {
            return new TextureBundle(OpenGlUtils.NO_TEXTURE, 0, 0, 0);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // textureUnit is a GL_TEXTUREn constant, not an index. The new texture is left bound on
        // that unit.
        GLES20.glActiveTexture(textureUnit);
        // Passing false keeps the bitmap unrecycled; it stays with its holder.
        int textureId = OpenGlUtils.loadTexture(bitmap, OpenGlUtils.NO_TEXTURE, false);
        return new TextureBundle(textureId, width, height, 0);
    }

    /** A colour lookup table image; loaded as is, without rotation. */
    public static TextureBundle loadLutTexture(String path) {
        return loadTexture(BitmapFactory.decodeFile(path), GLES20.GL_TEXTURE0);
    }

    /** Text drawn in white on a clear bitmap of the given width, in the given font file if any. */
    public static TextureBundle loadFontTexture(String text, int size, int width, String fontPath) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size);
        if (!TextUtils.isEmpty(fontPath) && new File(fontPath).exists()) {
            paint.setTypeface(Typeface.createFromFile(fontPath));
        }
        String value = text == null ? "" : text;
        int textWidth = (int) Math.ceil(paint.measureText(value));
        // A positive width fixes the bitmap size and centres the text in it; wider text is cut on
        // both sides. Otherwise the bitmap fits the text.
        int bitmapWidth = Math.max(1, width > 0 ? width : textWidth);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Height runs from ascent to descent. For ascent -28 and descent 7 the bitmap is 35 high,
        // with the baseline at y 28.
        int bitmapHeight = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(value, (bitmapWidth - textWidth) / 2f, -metrics.ascent, paint);
        return loadTexture(bitmap, GLES20.GL_TEXTURE0);
    }

    /** The rotation in degrees that the image's EXIF data asks for. */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Mirrored or transposed orientations, and a missing tag, all give 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file counts as upright.
            return 0;
        }
    }

    /** The scale that fits a width x height frame inside the output, keeping its aspect. */
    public static float getOptimalScale(int width, int height, int outputWidth, int outputHeight) {
        if (width <= 0 || height <= 0 || outputWidth <= 0 || outputHeight <= 0) {
            // A non-positive size on either side leaves the frame unscaled.
            return 1f;
        }
        // 1920x1080 into 720x1280 gives min(0.375, 1.185) = 0.375, so the frame fills the width.
        return Math.min((float) outputWidth / width, (float) outputHeight / height);
    }
}
