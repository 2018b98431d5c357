package com.dortefen.job.dynamicupdate.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The Uri of a file to hand to another app: from Android 7 through the app's file provider
 * (authority: the package name + ".fileprovider").
 */
public final class DUFileProviderUtils {

    private DUFileProviderUtils() {
    }

    public static Uri uriFromFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
