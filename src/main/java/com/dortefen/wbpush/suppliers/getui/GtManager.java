// Helper of the push SDK (wbpush): the Getui channel manager. Its configuration is the
// GETUI_APPID meta-data; no channel is reached.
package com.dortefen.wbpush.suppliers.getui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class GtManager {

    public Context context;

    public boolean configSuccess;

    public GtManager(Context context) {
        this.context = context;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            configSuccess = info.metaData != null && !TextUtils.isEmpty(info.metaData.getString("GETUI_APPID"));
        } catch (Exception e) {
            configSuccess = false;
        }
    }

    public void connect() {
    }
}
