/*
 * Push flavor that routes registration and connection through one lazily created GtManager.
 * _registerPush, connectGt and connectService create the manager if it is missing and call connect
 * on it. checkAndCreatePushManagers instead always replaces it with a new one and, when that
 * manager has a context and a successful config, registers WPushGActivity with PushManager by
 * reflection. The token, init and privacy hooks have empty bodies.
 */
package com.dortefen.wbpush;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.dortefen.wbpush.activity.WPushGActivity;
import com.dortefen.wbpush.flavor.BasePushFlavor;
import com.dortefen.wbpush.utils.PushUtils;

import com.dortefen.wbpush.suppliers.getui.GtManager;

import java.lang.reflect.Method;

public class PushFlavor extends BasePushFlavor {
    private static final String TAG = "PushService";
    /**
     * Shared by every connect path; checkAndCreatePushManagers replaces it outright, so a manager
     * created earlier is dropped.
     */
    private GtManager gtManager;

    @Override
    public void onTokenArrive(String token, String type, boolean isSync) {

    }

    @Override
    public void _registerPush(Context context, PushConfig pushConfig) {
        PushSdkHolder.getInstance();
        // Reuses an existing manager, so repeated registration calls connect on the same instance
        // again.
        if (gtManager == null) {
            gtManager = new GtManager(context);
        }
        PushUtils.LogD(TAG, "register gtpush ");
        gtManager.connect();
    }

    @Override
    public void connectGt(Context context) {
        connectGtService(context);
    }

    @Override
    public void connectService(Context context) {
        connectGtService(context);
    }

    @Override
    public void initPush(Context context, PushConfig pushConfig) {

    }

    @Override
    public void grantMobPrivacy(Context context, boolean isAllow) {

    }

    @Override
    public void checkAndCreatePushManagers(Context context) {
        GtManager newGtManager = new GtManager(context);
        this.gtManager = newGtManager;
        // Without a context or a successful config, registration is skipped with only an error
        // log, yet the new manager stays stored.
        if (newGtManager.context == null) {
            PushUtils.LogE("GTManager", "dynamicGuard,context is empty,register has been aborted.");
        } else {
            PushUtils.LogD("GTManager", "dynamicGuard,isConfigSuccess：" + newGtManager.configSuccess + ".");
            if (!newGtManager.configSuccess) {
                PushUtils.LogE("GTManager", "dynamicGuard,information of app_key and so on  is empty.");
            } else {
                try {
                    // registerPushActivity is not public, so it is called through reflection
                    Method declaredMethod = PushManager.class
                            .getDeclaredMethod("registerPushActivity", Context.class, Class.class);
                    declaredMethod.setAccessible(true);
                    // Passes the application context taken from the manager's context rather than
                    // that context itself.
                    declaredMethod.invoke(PushManager.getInstance(), newGtManager.context.getApplicationContext(),
                            WPushGActivity.class);
                    PushUtils.LogD("GTManager", "init gt guard true ");
                } catch (Throwable e) {
                    e.printStackTrace();
                    PushUtils.LogD("GTManager", "init gt guard false Exception");
                }
            }
        }
    }

    private void connectGtService(final Context context) {
        PushUtils.LogD(TAG, "-------------- start connectGtService --------------");
        // A null context returns before any manager is created or connected.
        if (context == null) {
            PushUtils.LogD(TAG, "connectGtService:context is null");
            return;
        }
        if (gtManager == null) {
            gtManager = new GtManager(context);
        }
        gtManager.connect();
        PushUtils.LogD(TAG, "-------------- end connectGtService --------------");
    }

}
