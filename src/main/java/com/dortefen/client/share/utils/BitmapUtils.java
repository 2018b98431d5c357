package com.dortefen.client.share.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Images for the share platforms: files from bytes or bitmaps, compression under a byte limit,
 * and downloading a picture.
 */
public class BitmapUtils {

    /**
     * Writes the bytes to dir/name, making the folder; null when that fails.
     */
    public static File byteToImage(byte[] data, String dir, String name) {
        // Null data returns before any folder is made.
        if (data == null) {
            return null;
        }
        File folder = new File(dir);
        // exists is checked first because mkdirs also returns false for a folder that is already
        // there.
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, name);
        // An existing file of that name is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public static void bitmapToImage(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        if (bitmap == null || file == null) {
            return;
        }
        File folder = file.getParentFile();
        // A failed mkdirs is not checked here: opening the stream then throws, and the catch below
        // swallows it.
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality value. For JPEG and WEBP, 100 is the highest quality.
            bitmap.compress(format, 100, out);
        } catch (IOException ignored) {
        }
    }

    /**
     * JPEG bytes of the bitmap no larger than allowSize: the quality steps down first, then the
     * picture is scaled down until it fits.
     */
    public static byte[] compressBitmap(Bitmap bitmap, double allowSize, boolean needRecycle) {
        if (bitmap == null) {
            return null;
        }
        Bitmap current = bitmap;
        // The first try is lossless PNG, so a bitmap already under allowSize comes back as PNG
        // bytes, not JPEG.
        byte[] data = Util.bmpToByteArray(current, false);
        int quality = 90;
        // The qualities tried are 90, 70, 50 and 30. The loop stops when quality reaches 10,
        // without trying it.
        while (data.length > allowSize && quality > 10) {
            data = compress(current, quality);
            quality -= 20;
        }
        // Each pass halves both sides, e.g. 800x600 becomes 400x300, and re-encodes at 80. It
        // stops once either side is 1 pixel, even if the result is still too large.
        while (data.length > allowSize && current.getWidth() > 1 && current.getHeight() > 1) {
            Bitmap smaller = Bitmap.createScaledBitmap(current, Math.max(1, current.getWidth() / 2),
                    Math.max(1, current.getHeight() / 2), true);
            // Only the scaled copies are recycled here. The caller's bitmap is left to
            // needRecycle.
            if (current != bitmap) {
                current.recycle();
            }
            current = smaller;
            data = compress(current, 80);
        }
        if (current != bitmap) {
            current.recycle();
        }
        if (needRecycle) {
            bitmap.recycle();
        }
        return data;
    }

    private static byte[] compress(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    public static int getBitmapByteSize(Bitmap bitmap) {
        // The pixel memory of the bitmap, not the size of any compressed form.
        return bitmap == null ? 0 : bitmap.getByteCount();
    }

    public static Bitmap getBitmapFormLocal(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Downloads the picture at url; null when the server answers with an error.
     */
    public static byte[] getHtmlByteArray(String url, Context context) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 15 s each for connect and read, so a stalled server ends in an IOException instead of
        // blocking.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            // Any status other than 200 yields null. IOExceptions still reach the caller.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            // Runs on every path, including the null return and exceptions.
            connection.disconnect();
        }
    }
}
