package com.dortefen.android.wrtckit.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * The avatar's round picture and the blurred background behind it.
 */
public final class BitmapUtil {
    private static final int BLUR_SIZE = 64;
    private static final int BLUR_RADIUS = 4;

    private BitmapUtil() {
    }

    /** The largest centred circle of the picture. */
    public static Bitmap circleBitmap(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }

    /** A small, box-blurred copy (the screen scales it up as a background). */
    public static Bitmap fastBlur(Bitmap source) {
        Bitmap small = Bitmap.createScaledBitmap(source, BLUR_SIZE, BLUR_SIZE, true);
        int[] pixels = new int[BLUR_SIZE * BLUR_SIZE];
        small.getPixels(pixels, 0, BLUR_SIZE, 0, 0, BLUR_SIZE, BLUR_SIZE);
        int[] out = new int[pixels.length];
        for (int y = 0; y < BLUR_SIZE; y++) {
            for (int x = 0; x < BLUR_SIZE; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -BLUR_RADIUS; dy <= BLUR_RADIUS; dy++) {
                    for (int dx = -BLUR_RADIUS; dx <= BLUR_RADIUS; dx++) {
                        int sx = Math.min(BLUR_SIZE - 1, Math.max(0, x + dx));
                        int sy = Math.min(BLUR_SIZE - 1, Math.max(0, y + dy));
                        int p = pixels[sy * BLUR_SIZE + sx];
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        n++;
                    }
                }
                out[y * BLUR_SIZE + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return Bitmap.createBitmap(out, BLUR_SIZE, BLUR_SIZE, Bitmap.Config.ARGB_8888);
    }
}
