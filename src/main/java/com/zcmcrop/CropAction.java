package com.zcmcrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.CropPicActivity;

/**
 * Starts the crop screen (CropPicActivity) for a picture with a target aspect ratio; the screen
 * answers on request code {@link #REQUEST_CROP}, and {@link #getOutput} reads the cropped file's Uri.
 */
public class CropAction {

    public static final int REQUEST_CROP = 6709;

    private final Intent cropIntent = new Intent();

    private CropAction(Uri source, Uri destination) {
        // These extra names must match the ones CropPicActivity reads. The destination goes under
        // "output", which is also where getOutput reads the result.
        cropIntent.putExtra("com.soundcloud.android.crop.InputUri", source);
        cropIntent.putExtra("output", destination);
    }

    public static CropAction buildCrop(Uri source, Uri destination) {
        return new CropAction(source, destination);
    }

    public CropAction withTargetAspectRatio(float aspectRatio) {
        // Stored as a float extra; read it back with getFloatExtra.
        cropIntent.putExtra("com.soundcloud.android.crop.AspectRatioTarget", aspectRatio);
        return this;
    }

    public void start(Activity activity) {
        // The class is set only here, because the activity to resolve it against is known only
        // now.
        activity.startActivityForResult(cropIntent.setClass(activity, CropPicActivity.class), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        // Null when the result has no output extra.
        return result.getParcelableExtra("output");
    }
}
