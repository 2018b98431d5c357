package com.dortefen.client.module.video.utils;

import android.content.Context;

import com.dortefen.client.core.utils.CompressUtils;
import com.dortefen.jobb.information.view.activity.video.vo.FileInfoVo;

import java.io.File;
import java.util.List;

/**
 * Pictures chosen for an album are scaled down before they are composed into a video: each file
 * is replaced by its compressed copy (the original stays where compression fails).
 */
public class GalleryUtil {
    /** Largest side of a compressed picture, in px. */
    public static final int MAX_SIDE = 1280;

    /**
     * Changes the list's items in place. A null list does nothing.
     */
    public static void compressImages(Context context, List<FileInfoVo> files) {
        if (files == null) {
            return;
        }
        // All copies go to the cache's gallery folder, which the system may clear.
        String dir = new File(context.getCacheDir(), "gallery").getPath();
        for (FileInfoVo file : files) {
            File compressed = CompressUtils.getCompressedBitmapFileSyc(file.filePath, MAX_SIDE, MAX_SIDE, dir);
            // When compression fails, the item keeps its original path.
            if (compressed != null && compressed.exists()) {
                file.filePath = compressed.getPath();
            }
        }
    }
}
