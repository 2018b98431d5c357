package com.dortefen.client.share.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * A uri that another app may read for a file that the share wrote: through the app's file
 * provider (the same authority as the framework's FileProviderUtils) from Android N on.
 */
public class ShareFileProviderUtils {

    public static Uri uriFromFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a provider declared in the manifest, or getUriForFile
            // throws.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".file_provider", file);
        }
        return Uri.fromFile(file);
    }
}
