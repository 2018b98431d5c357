package com.soundcloud.android.crop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.CropPicActivity;

/**
 * Builds the Intent that opens the crop screen (CropPicActivity) on a picture, and reads the
 * cropped picture's Uri from the screen's result.
 */
public class Crop {

    private final Intent cropIntent = new Intent();

    public Crop(Uri source) {
        cropIntent.putExtra("com.soundcloud.android.crop.InputUri", source);
    }

    public Crop output(Uri output) {
        cropIntent.putExtra("output", output);
        return this;
    }

    public Crop asSquare() {
        cropIntent.putExtra("com.soundcloud.android.crop.AspectRatioX", 1f);
        cropIntent.putExtra("com.soundcloud.android.crop.AspectRatioY", 1f);
        return this;
    }

    public Intent getIntent(Context context) {
        return cropIntent.setClass(context, CropPicActivity.class);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra("output");
    }
}
