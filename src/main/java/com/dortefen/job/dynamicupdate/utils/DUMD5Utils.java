package com.dortefen.job.dynamicupdate.utils;

import com.dortefen.client.core.utils.MD5Utils;

import java.io.File;

/**
 * A file's MD5 as lower-case hex.
 */
public final class DUMD5Utils {

    private DUMD5Utils() {
    }

    /** Null when the file cannot be read. */
    public static String getFileMD5(String path) {
        // The whole file is digested by the core library's MD5Utils.
        return MD5Utils.getMD5(new File(path));
    }
}
