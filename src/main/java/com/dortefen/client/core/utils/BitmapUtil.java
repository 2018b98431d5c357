package com.dortefen.client.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class BitmapUtil {

    /**
     * The middle square of the picture, cut to a circle.
     */
    public static Bitmap circleBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        // The output side is the shorter side of the source: 300x200 gives 200x200.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Shifts the source so its middle square lines up with the output. For 300x200 the shift
        // is -50 on x and 0 on y.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    /**
     * A blurred copy of the picture, scaled to the given size: scaled down by eight, box-blurred,
     * and scaled up again.
     */
    public static Bitmap fastBlur(Bitmap source, int width, int height) {
        if (source == null || width <= 0 || height <= 0) {
            // Null or a non-positive size gives back the source itself, not a copy.
            return source;
        }
        // The blur runs at one eighth of the size: 400x240 becomes 50x30. Math.max keeps sizes
        // under 8 from becoming 0, which createScaledBitmap rejects.
        int w = Math.max(1, width / 8);
        int h = Math.max(1, height / 8);
        // The copy is mutable and ARGB_8888, so setPixels is allowed and each int holds one 32-bit
        // pixel.
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        int radius = 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = 0, g = 0, b = 0, a = 0, n = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    for (int dx = -radius; dx <= radius; dx++) {
                        // Neighbours past the edge are clamped to the edge pixel, so every average
                        // is over the full 5x5 window and n is always 25.
                        int xx = Math.min(w - 1, Math.max(0, x + dx));
                        int yy = Math.min(h - 1, Math.max(0, y + dy));
                        int p = pixels[yy * w + xx];
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        n++;
                    }
                }
                // Each channel is averaged on its own. An average of 0-255 values stays in 0-255,
                // so no channel spills into its neighbour.
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        small.setPixels(out, 0, w, 0, 0, w, h);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }
}
