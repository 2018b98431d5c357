/*
 * Operations a push flavor supplies: endpoint selection, connecting, token arrival, push
 * initialization and registration, manager setup and privacy consent.
 */
package com.dortefen.wbpush.flavor;

import android.content.Context;
import android.util.Pair;

import com.dortefen.wbpush.PushConfig;

public interface IPushFlavor {
    Pair<String, String> initServerUrl(boolean isProduct);

    void connectService(Context mContext);

    void onTokenArrive(String type, String token, boolean save);

    void initPush(Context context, PushConfig config);

    void _registerPush(Context context, PushConfig config);

    void checkAndCreatePushManagers(Context context);

    void grantMobPrivacy(Context context, boolean isAllow);

    void connectGt(Context mContext);
}
