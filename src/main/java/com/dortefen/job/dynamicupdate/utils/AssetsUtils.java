package com.dortefen.job.dynamicupdate.utils;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a folder of the assets, with all it holds, into a folder of the files.
 */
public final class AssetsUtils {

    private AssetsUtils() {
    }

    public static void copyAssetsDirRecursively(AssetManager assets, String assetDir, String toDir) throws IOException {
        String[] names = assets.list(assetDir);
        // AssetManager.list gives an empty array for a file. Such a path is copied as one file,
        // and an empty asset folder then makes assets.open throw.
        if (names == null || names.length == 0) {
            File out = new File(toDir);
            DUFileUtil.createParentDir(out);
            try (InputStream in = assets.open(assetDir); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                }
            }
            return;
        }
        new File(toDir).mkdirs();
        for (String name : names) {
            // Asset paths always use "/"; the target side uses the platform separator.
            copyAssetsDirRecursively(assets, assetDir + "/" + name, toDir + File.separator + name);
        }
    }
}
