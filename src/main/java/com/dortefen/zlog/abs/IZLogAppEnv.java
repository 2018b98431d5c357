/*
 * Host-app environment the logger queries: the Application, debug mode, permission and network
 * checks, its root and cache directories, and the logged-in user.
 */
package com.dortefen.zlog.abs;

import android.app.Application;

import java.io.File;

public interface IZLogAppEnv {
    Application getApplication();

    boolean isDebug();

    boolean checkHasPermission(String[]... permissions);

    boolean isNetAvailable();

    int getCurNetType();

    File getZLogRootDir();

    File getZLogCacheDir();

    boolean isUserLogin();

    String getUid();
}
