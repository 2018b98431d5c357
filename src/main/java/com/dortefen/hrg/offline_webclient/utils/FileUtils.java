package com.dortefen.hrg.offline_webclient.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FileUtils {

    /**
     * The folder a package version is unpacked into.
     */
    public static String getPackageWorkName(Context context, String projectId, String version) {
        // Project "p1" at version "3" gives <files>/offline_webclient/p1/3.
        return getRootDir(context) + File.separator + projectId + File.separator + version;
    }

    /**
     * The folder of all offline packages.
     */
    public static String getRootDir(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "offline_webclient";
    }

    /**
     * The file's content, null when it is not there.
     */
    public static InputStream getInputStream(String path) {
        File file = new File(path);
        // A folder or a missing file gives null, not an exception. The caller closes the stream.
        if (!file.isFile()) {
            return null;
        }
        try {
            return new FileInputStream(file);
        } catch (Exception e) {
            return null;
        }
    }
}
