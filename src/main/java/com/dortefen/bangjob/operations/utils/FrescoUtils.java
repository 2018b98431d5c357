package com.dortefen.bangjob.operations.utils;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Picture addresses for Fresco, and loading a picture with a listener.
 */
public final class FrescoUtils {

    private FrescoUtils() {
    }

    /** The WebP form of a .png or .jpg picture (the same name ending in .webp); others as they are. */
    public static String getWebpPicUrl(String url) {
        if (url == null) {
            return null;
        }
        // The query is cut off before the extension test and put back afterwards, so "a.png?x=1"
        // becomes "a.webp?x=1".
        int query = url.indexOf('?');
        String path = query < 0 ? url : url.substring(0, query);
        String rest = query < 0 ? "" : url.substring(query);
        // The test ignores case, but the kept name keeps its own case: "A.PNG" becomes "A.webp".
        String lower = path.toLowerCase();
        for (String ext : new String[]{".png", ".jpg", ".jpeg"}) {
            if (lower.endsWith(ext)) {
                return path.substring(0, path.length() - ext.length()) + ".webp" + rest;
            }
        }
        return url;
    }

    /**
     * Loads the picture into the view and tells the listener when it is set (e.g. to size the view
     * to the picture).
     */
    public static void displayImage(String url, SimpleDraweeView view, ControllerListener<ImageInfo> listener) {
        // A null view or url does nothing, and the listener is never called.
        if (view == null || url == null) {
            return;
        }
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url))
                .setControllerListener(listener)
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }
}
