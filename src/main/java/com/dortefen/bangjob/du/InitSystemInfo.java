/*
 * Gathers device, display and app details into a SystemInfo object when the dynamic update module
 * initialises, and returns them as one JSON string built by JsonUtils. Display values come from
 * the default display's metrics and the status bar height from DensityUtil. Identifiers, versions
 * and channel come from two different AndroidUtil helpers.
 */
package com.dortefen.bangjob.du;

import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.utils.AndroidUtil;
import com.dortefen.job.dynamicupdate.init.OnInitSystemInfo;

public class InitSystemInfo implements OnInitSystemInfo {


    /**
     * Plain holder with no logic, whose public fields are filled by init and then serialised.
     */
    public static class SystemInfo {
        public String imei;
        public String device;
        public int widthPixels;
        public int heightPixels;
        public float density;
        public int densityDpi;
        public float scaledDensity;
        public float xdpi;
        public float ydpi;
        public int statusBarHeight;
        public String systemVersion;

        public String channel;
        public String appVersionName;

        public boolean debug;
        public String packageName;
        public String esdirectory;
        public String IMAGE_CACHE_DIR;
    }

    @Override
    public String init(Context context) {
        SystemInfo systemInfo = new SystemInfo();
        systemInfo.imei = AndroidUtil.getImei(context);
        systemInfo.device = AndroidUtil.getDeviceId(context);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics fills outMetrics in place, so all the display fields below are copied from
        // the same reading.
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        systemInfo.widthPixels = outMetrics.widthPixels;
        systemInfo.heightPixels = outMetrics.heightPixels;
        systemInfo.density = outMetrics.density;
        systemInfo.densityDpi = outMetrics.densityDpi;
        systemInfo.scaledDensity = outMetrics.scaledDensity;
        systemInfo.xdpi = outMetrics.xdpi;
        systemInfo.ydpi = outMetrics.ydpi;

        systemInfo.statusBarHeight = DensityUtil.getStatusBarHeight(context);

        // Two AndroidUtil classes with the same simple name are used: the imported framework one
        // for identifiers and channel, and the fully qualified core one for system and app
        // version.
        systemInfo.systemVersion = com.dortefen.client.core.utils.AndroidUtil.getSystemVersion();
        systemInfo.appVersionName = com.dortefen.client.core.utils.AndroidUtil.getAppVersionName(context);
        systemInfo.channel = AndroidUtil.getChannel(context);
        // debug is set to true on every call.
        systemInfo.debug = true;

        systemInfo.packageName = context.getPackageName();
        systemInfo.esdirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
        // A fixed relative path, not joined with esdirectory above.
        systemInfo.IMAGE_CACHE_DIR = "/58bangjob" + "/" + "images";
        return JsonUtils.toJson(systemInfo);
    }

}
