package com.dortefen.client.framework.utils.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.dortefen.client.framework.utils.ImageUtils;

import java.io.File;

/**
 * Saves what a laid-out view shows as a JPEG in the app's cache.
 */
public class ScreenShotSaveUitl {

    /**
     * @return the saved file's path, or null when the view has no size yet
     */
    public static String screenShotSave(Context context, View view) {
        // A view not laid out yet has zero size, and no bitmap can be drawn from it.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = ImageUtils.createBitmap(view);
        File dir = new File(context.getCacheDir(), "screenshot");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The time in the name keeps saves made in different milliseconds from overwriting each
        // other.
        File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".jpg");
        ImageUtils.saveBitmap(bitmap, file);
        // Recycled as soon as it is saved, so the bitmap must not be used past this point.
        bitmap.recycle();
        // The file's presence is the only sign here that saving worked.
        return file.exists() ? file.getAbsolutePath() : null;
    }
}
