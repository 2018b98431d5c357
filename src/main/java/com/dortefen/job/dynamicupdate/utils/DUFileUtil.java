package com.dortefen.job.dynamicupdate.utils;

import android.content.Context;

import com.dortefen.client.core.utils.FileUtil;

import java.io.File;

/**
 * The places of the dynamic pages' scripts and templates in the app's files, and the file
 * operations of their updates: local/&lt;version&gt;/templates holds the templates in use, cache
 * a copy being prepared, air an update being downloaded.
 */
public final class DUFileUtil {

    /**
     * Every path below sits in the app's private files folder, under this one folder.
     */
    private static final String ROOT = "dynamicupdate";
    private static final String ASSET_TEMPLATES = "file:///android_asset/templates";

    private DUFileUtil() {
    }

    private static String root(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + ROOT;
    }

    public static String getJSLocalDirPath(Context context) {
        return root(context) + File.separator + "local";
    }

    public static String getJSLocalVersionPath(Context context) {
        return getJSLocalDirPath(context) + File.separator + "version";
    }

    public static String getJSCacheDirPath(Context context) {
        return root(context) + File.separator + "cache";
    }

    public static String getJSAirPath(Context context) {
        return root(context) + File.separator + "air";
    }

    public static String getJSAirVersionPath(Context context) {
        return getJSAirPath(context) + File.separator + "version";
    }

    public static String getJSAirUpdateBinPath(Context context) {
        return getJSAirPath(context) + File.separator + "update.bin";
    }

    public static String getJSAirUpdateZipPath(Context context) {
        return getJSAirPath(context) + File.separator + "update.zip";
    }

    /** The folder of the config xml files: in the assets, or in the local templates of that version. */
    public static String getXmlPath(Context context, boolean isUseAssetPath, String otaVersion) {
        // With version "12" this gives <files>/dynamicupdate/local/12/templates/xml/. The trailing
        // slash lets callers append a file name directly.
        String templates = isUseAssetPath ? ASSET_TEMPLATES
                : getJSLocalDirPath(context) + File.separator + otaVersion + File.separator + "templates";
        return templates + File.separator + "xml/";
    }

    public static void createParentDir(File file) {
        FileUtil.createParentDir(file);
    }

    public static boolean createNewFileAndParentDir(String path) {
        return FileUtil.createNewFileAndParentDir(new File(path));
    }

    /** Deletes the file, or the folder with all it holds. */
    public static void deleteFileDir(File file) {
        FileUtil.deleteFileDir(file);
    }

    public static void deleteFileDir(String path) {
        FileUtil.deleteDir(path);
    }

    /** Moves what the folder from holds into the folder to, replacing files of the same name; true when all moved. */
    public static boolean forceMoveDirectoryToDirectory(String from, String to) {
        File source = new File(from);
        File target = new File(to);
        // The target is made first, so it exists even when the source is missing or empty.
        target.mkdirs();
        File[] children = source.listFiles();
        // listFiles is null when the source is missing or not a folder. Nothing moves and the
        // result is false.
        if (children == null) {
            return false;
        }
        boolean moved = true;
        for (File child : children) {
            File dest = new File(target, child.getName());
            // Folders merge into an existing folder of the same name instead of replacing it. The
            // emptied source folder is removed afterwards.
            if (child.isDirectory()) {
                moved &= forceMoveDirectoryToDirectory(child.getAbsolutePath(), dest.getAbsolutePath());
                child.delete();
            } else {
                // Anything already at the target name is removed first, so the moved file replaces
                // it.
                deleteFileDir(dest);
                moved &= child.renameTo(dest);
            }
        }
        // The source folder is removed only if everything in it moved. Whether that deletion
        // succeeds does not affect the result.
        source.delete();
        return moved;
    }
}
