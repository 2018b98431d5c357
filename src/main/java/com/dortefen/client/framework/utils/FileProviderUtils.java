package com.dortefen.client.framework.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProviderUtils {

    public static Uri uriFromFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared with this name, and the file must
            // lie under its configured paths; otherwise getUriForFile throws
            // IllegalArgumentException.
            String authority = context.getPackageName() + ".file_provider";
            return FileProvider.getUriForFile(context, authority, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static void setIntentDataAndType(
            Context context,
            Intent intent,
            String type,
            File file,
            boolean writeAble
    ) {
        setIntentDataAndType(context, intent, type, uriFromFile(context, file), writeAble);
    }

    public static void setIntentDataAndType(
            Context context,
            Intent intent,
            String type,
            Uri file,
            boolean writeAble
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(file, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(file, type);
        }
    }

}
