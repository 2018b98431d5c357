package com.dortefen.wplayer.cache;

import java.io.File;

/**
 * File helpers of the player's download cache.
 */
public class FileUtils {

    /** Deletes the file at path; true when it is gone. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // A file that is already missing counts as deleted, so this returns true.
        return !file.exists() || file.delete();
    }
}
