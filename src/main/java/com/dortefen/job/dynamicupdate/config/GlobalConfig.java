/*
 * Decides whether templates load from assets and which local template version is used, computed
 * once by a static initializer through JSVersionUtils on first use of the class. Assets are used
 * when DebugConfig.USE_ASSET_PATH is set or the asset version is judged newer, and a failed check
 * falls back to assets.
 */
package com.dortefen.job.dynamicupdate.config;

import android.util.Log;

import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.utils.jsupdate.JSVersionBean;
import com.dortefen.job.dynamicupdate.utils.jsupdate.JSVersionUtils;

public class GlobalConfig {

    public static boolean isUseAssetPath() {
        return DebugConfig.USE_ASSET_PATH || isAssetNew;
    }

    /** 当前本地 templates 的版本信息 */
    public static String getJsLocalVersion() {
        return jsLocalVersion;
    }

    private static boolean isAssetNew;
    private static String jsLocalVersion;

    static {
        try {
            isAssetNew = JSVersionUtils.isAssetVersionNew(ProtocolManager.getInstance().getContext());
        } catch (Exception e) {
            e.printStackTrace();
            isAssetNew = true;
        }
        Log.d("JSVersionManager", "static initializer: isAssetNew = " + isAssetNew);
        try {
            JSVersionBean jsVersionBean = JSVersionUtils.getLocalVersion(ProtocolManager.getInstance().getContext());
            if (jsVersionBean != null) {
                // Trimming drops surrounding whitespace, so the version forms a clean path segment
                // in Config.
                jsLocalVersion = jsVersionBean.js_version.trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
            jsLocalVersion = null;
        }
        Log.d("JSVersionManager", "static initializer: jsLocalVersion = " + jsLocalVersion);
    }

    /** 重置为使用 assets 中的模板 */
    public static void resetIsAssetNew() {
        // Only this flag changes; jsLocalVersion keeps its value, and isUseAssetPath returns true
        // from then on.
        isAssetNew = true;
    }


}
