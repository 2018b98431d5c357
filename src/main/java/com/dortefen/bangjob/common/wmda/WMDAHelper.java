package com.dortefen.bangjob.common.wmda;

import android.app.Application;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.wmda.api.WMDA;
import com.dortefen.wmda.api.WMDAConfig;

/**
 * Starts the app's analytics (WMDA) with the app's account, channel and debug flag.
 */
public class WMDAHelper {

    /**
     * The app id and key come from string resources. The channel comes from the framework's
     * AndroidUtil and the debug flag from the imported core one.
     */
    public static void initWMDA() {
        Application app = App.getApp();
        WMDAConfig config = new WMDAConfig();
        config.setContext(app);
        config.setAppID(app.getString(R.string.wmda_app_id));
        config.setAppKey(app.getString(R.string.wmda_app_key));
        config.setChannelID(com.dortefen.client.framework.utils.AndroidUtil.getChannel(app));
        config.setDebug(AndroidUtil.isApkDebugable(app));
        WMDA.init(config);
    }
}
