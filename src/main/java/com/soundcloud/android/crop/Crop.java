package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.CropPicActivity;

/**
 * Builds the request for the crop screen (CropPicActivity): the picture to crop, where the result
 * goes, its aspect ratio and largest size; getOutput reads the result's address.
 */
public class Crop {

    /**
     * The request code start uses; check for it in onActivityResult before calling getOutput.
     */
    public static final int REQUEST_CROP = 6709;

    private static final String EXTRA_PREFIX = "com.soundcloud.android.crop.";
    /**
     * Unlike the other keys this one has no prefix; getOutput reads it back by the same key.
     */
    private static final String EXTRA_OUTPUT = "output";

    private final Intent cropIntent = new Intent();

    public Crop(Uri source) {
        cropIntent.putExtra(EXTRA_PREFIX + "InputUri", source);
    }

    public Crop output(Uri output) {
        cropIntent.putExtra(EXTRA_OUTPUT, output);
        return this;
    }

    public Crop withAspect(int x, int y) {
        // Sent as floats, so withAspect(16, 9) puts 16.0f and 9.0f.
        cropIntent.putExtra(EXTRA_PREFIX + "AspectRatioX", (float) x);
        cropIntent.putExtra(EXTRA_PREFIX + "AspectRatioY", (float) y);
        return this;
    }

    public Crop asSquare() {
        return withAspect(1, 1);
    }

    public Crop withMaxSize(int width, int height) {
        cropIntent.putExtra(EXTRA_PREFIX + "MaxSizeX", width);
        cropIntent.putExtra(EXTRA_PREFIX + "MaxSizeY", height);
        return this;
    }

    /**
     * The crop screen has no smallest size: the request is sent as it is.
     */
    public Crop setMinSize(int minSize) {
        return this;
    }

    public Intent getIntent(Context context) {
        // A copy of the built intent, so later builder calls do not change an intent already
        // handed out.
        return new Intent(cropIntent).setClass(context, CropPicActivity.class);
    }

    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        // Null when the result carries no output extra.
        return result.getParcelableExtra(EXTRA_OUTPUT);
    }
}
