/*
 * Builds template resource paths: a res folder under the templates directory, which is either the
 * assets templates folder or a versioned folder under the local JS directory, as GlobalConfig
 * decides. Layout and drawable paths end in a separator so that a file name can be appended
 * directly. The view URL methods return an empty string when DUStringUtils reports the name null
 * or empty, or when the context is null.
 */
package com.dortefen.job.dynamicupdate.config;

import android.content.Context;

import com.dortefen.job.dynamicupdate.utils.DUFileUtil;
import com.dortefen.job.dynamicupdate.utils.DUStringUtils;

import java.io.File;

public class Config {

    public static final boolean DEBUG = true;



    public final static String RES_ITEM = "res";



    public static String getResDir(Context context) {
        return getJSSrcDirPath(context) + File.separator + RES_ITEM;
    }

    public static String getLayoutDir(Context context) {
        return getResDir(context) + File.separator + "layout" + File.separator;
    }

    /** The layout folder of the templates in the assets or of that local version. */
    public static String getLayoutDir(Context context, boolean isUseAssetPath, String version) {
        // Same layout as getJSSrcDirPath, but the source and version are passed in rather than
        // read from GlobalConfig, so callers can target a specific version.
        String src = isUseAssetPath ? "file:///android_asset" + File.separator + "templates"
                : DUFileUtil.getJSLocalDirPath(context) + File.separator + version + File.separator + "templates";
        return src + File.separator + RES_ITEM + File.separator + "layout" + File.separator;
    }

    public static String getViewUrl(Context context, String name, boolean isUseAssetPath, String version) {
        if (!DUStringUtils.isNullOrEmpty(name) && context != null) {
            return getLayoutDir(context, isUseAssetPath, version) + name;
        }
        return "";
    }

    public static String getDrawableDir(Context context) {
        return getResDir(context) + File.separator + "drawable" + File.separator;
    }

    public static String getViewUrl(Context context, String name) {
        if (!DUStringUtils.isNullOrEmpty(name) && context != null) {
            return getLayoutDir(context) + name;
        } else {
            return "";
        }
    }


    /** 模板目录：使用 assets 时指向 assets/templates，否则指向本地对应版本下的 templates */
    public static String getJSSrcDirPath(Context context) {
        // Both branches end in the templates folder, so every res path built here has the same
        // shape whichever source is used.
        if (GlobalConfig.isUseAssetPath()) {
            return "file:///android_asset" + File.separator + "templates";
        }
        return DUFileUtil.getJSLocalDirPath(context) + File.separator + GlobalConfig.getJsLocalVersion() + File.separator + "templates";
    }

    public static String getJsVersionFilePath(Context context) {
        return getJSSrcDirPath(context) + File.separator + "version";
    }

    public static String getGlobalHtmlPath(Context context) {
        if (GlobalConfig.isUseAssetPath()) {
            return getJSSrcDirPath(context) + "/app.html";
        }
        return "file://" + getJSSrcDirPath(context) + "/app.html";
    }

}
