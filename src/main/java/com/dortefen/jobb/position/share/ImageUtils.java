package com.dortefen.jobb.position.share;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.dortefen.hrg.utils.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Writes the share poster: to the app's own file that the image share reads, or to the gallery.
 */
public class ImageUtils {

    /**
     * Saves the poster as the app's share picture (Constant.INNER_IMG_NAME), replacing the last
     * one; the file's path, or "" when it could not be written.
     */
    public static String saveBitmapToLocal(Context context, Bitmap bitmap) {
        // Null when external app storage is unavailable; internal storage is used then.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // One fixed name: each call overwrites the last poster.
        File file = new File(dir, Constant.INNER_IMG_NAME);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG drops any transparency; quality 100 keeps the most detail.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            Logger.e(e);
            return "";
        }
    }

    /**
     * Adds the poster to the phone's pictures; false when the gallery did not take it.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // The millisecond time keeps names of separate saves apart.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "zpb_position_share_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert gives null when the gallery refuses the entry.
        if (uri == null) {
            return false;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // openOutputStream may give null; try-with-resources skips closing a null resource.
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            Logger.e(e);
            return false;
        }
    }
}
