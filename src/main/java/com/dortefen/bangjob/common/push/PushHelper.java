package com.dortefen.bangjob.common.push;

import android.content.Context;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.push.wpush.WPush;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.wbpush.Push;
import com.dortefen.wbpush.PushConfig;

/**
 * Registers the app with the push SDK (wbpush) under its push account; WPush hears its answers.
 */
public class PushHelper {

    public static void initPush(Context context) {
        // Uses the application context, so the push SDK never holds on to an Activity.
        Context app = context.getApplicationContext();
        // The listener is added before initPush so that WPush hears the SDK's answers from the
        // start.
        Push.getInstance().addPushListener(WPush.getInstance());
        Push.getInstance().initPush(app, new PushConfig()
                .setAppId(app.getString(R.string.wpush_app_id))
                .setAppKey(app.getString(R.string.wpush_app_key))
                .setAppPn(app.getPackageName())
                .setEnableLog(AndroidUtil.isApkDebugable(app)));
    }
}
