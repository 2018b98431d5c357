/*
 * Abstract base giving services the same helpers as IServiceContext as public static methods, each
 * delegating to ServiceProvider. Static interface methods are not inherited, so without these a
 * subclass would have to qualify every call with IServiceContext. onCreate stays abstract, so
 * every concrete subclass must define what happens when ServiceProvider creates it.
 */
package com.dortefen.wand.spi.android;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;

public abstract class ServiceContext implements IServiceContext {

    @Override
    public abstract void onCreate(Application context);

    public static Application getApplication() {
        return ServiceProvider.getApplication();
    }

    public static <T> T getImplement(Class<T> api) {
        return ServiceProvider.getService(api);
    }

    public static <T> T getSystemService(String name) {
        return (T) getApplication().getSystemService(name);
    }

    public static Resources getResources() {
        return getApplication().getResources();
    }

    public static AssetManager getAssets() {
        return getApplication().getAssets();
    }

    public static PackageManager getPackageManager() {
        return getApplication().getPackageManager();
    }

    public static ApplicationInfo getApplicationInfo() {
        return getApplication().getApplicationInfo();
    }

}
