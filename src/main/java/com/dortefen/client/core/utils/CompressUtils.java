package com.dortefen.client.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Scales pictures down to a size while decoding them.
 */
public class CompressUtils {

    /**
     * The picture decoded at no more than about the given size, null when it does not decode.
     */
    public static Bitmap getCompressedBitmap(String path, float width, float height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size and decodes no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while both halved sides still reach the target, so neither side ends
        // below it. For 4000x3000 and a 1000x1000 target: at 2, the sides are 2000 and 1500; at 4,
        // the height would be 750, so the sample stays 2.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the scaled picture as a jpeg into the folder (under the external storage when the
     * folder cannot be made as given), null when that fails.
     */
    public static File getCompressedBitmapFileSyc(String path, float width, float height, String dirPath) {
        Bitmap bitmap = getCompressedBitmap(path, width, height);
        if (bitmap == null) {
            return null;
        }
        File dir = new File(dirPath);
        // The external-storage fallback is used only when the folder is missing and cannot be
        // made.
        if (!dir.exists() && !dir.mkdirs()) {
            dir = new File(Environment.getExternalStorageDirectory(), dirPath);
            dir.mkdirs();
        }
        // The millisecond prefix keeps repeated compressions of one source from overwriting each
        // other.
        File file = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName());
        try (FileOutputStream output = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
            return file;
        } catch (Exception e) {
            return null;
        } finally {
            // Recycled whether or not the write succeeded. The bitmap cannot be used after this.
            bitmap.recycle();
        }
    }
}
