package com.dortefen.zlog;

import android.app.Application;

import com.dortefen.zlog.abs.IZLogAppEnv;

import java.io.File;

/**
 * Base of a host app's environment: the log and cache directories are named after the product,
 * under the app's files and cache directories.
 */
public abstract class ZLogBaseAppEnv implements IZLogAppEnv {

    protected abstract String getProductName();

    @Override
    public File getZLogRootDir() {
        Application application = getApplication();
        // Without an application there is no directory, and the result is null rather than a
        // relative path.
        if (application == null) {
            return null;
        }
        // Logs go under <filesDir>/<product name>; the directory is not created here.
        return new File(application.getFilesDir(), getProductName());
    }

    @Override
    public File getZLogCacheDir() {
        Application application = getApplication();
        if (application == null) {
            return null;
        }
        // Cache goes under <cacheDir>/<product name>; it is likewise not created here.
        return new File(application.getCacheDir(), getProductName());
    }
}
