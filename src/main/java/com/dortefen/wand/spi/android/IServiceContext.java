/*
 * Implemented by services that want the Application handed to onCreate when ServiceProvider first
 * creates them. The static helpers read the Application stored by ServiceProvider.attach, so those
 * built on getApplication fail until attach has run.
 */
package com.dortefen.wand.spi.android;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;

public interface IServiceContext {

    void onCreate(Application context);

    static Application getApplication() {
        return ServiceProvider.getApplication();
    }

    static <T> T getImplement(Class<T> api) {
        return ServiceProvider.getService(api);
    }

    /**
     * The cast is unchecked, so a wrong T only surfaces as ClassCastException where the result is
     * used.
     */
    static <T> T getSystemService(String name) {
        return (T) getApplication().getSystemService(name);
    }

    static Resources getResources() {
        return getApplication().getResources();
    }

    static AssetManager getAssets() {
        return getApplication().getAssets();
    }

    static PackageManager getPackageManager() {
        return getApplication().getPackageManager();
    }

    static ApplicationInfo getApplicationInfo() {
        return getApplication().getApplicationInfo();
    }

    /**
     * Returns false instead of throwing when the Application is not attached or the lookup fails.
     */
    static boolean isDebuggable() {
        try {
            ApplicationInfo info = getApplicationInfo();
            return (0 != (info.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
            return false;
        }
    }
}
