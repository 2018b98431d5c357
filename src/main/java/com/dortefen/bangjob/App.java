package com.dortefen.bangjob;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.dortefen.bangjob.flutter.FlutterMediator;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.wand.spi.android.ServiceProvider;

/**
 * The application. Its callers use only the static state below; the modules join their
 * initialisation to onCreate.
 */
public class App extends Application {

    private static final String SP_NAME = "app_launch";
    private static final String KEY_OPENED = "key_app_opened";

    private static Application app;

    /** Progress of the launch sequence, moved on by the launch screen and its tasks. */
    public static int launchProgress = 0;
    public static String releaseTime;
    public static boolean isClickOperationsImage;
    public static boolean isLive = false;
    public static String LaunchInstanceHashCode;
    public static boolean isUpdateNotificated;

    /**
     * Set once per process in onCreate, before the modules start.
     */
    private static boolean firstOpenAfterNewInstall;

    public App() {
        // set from the very start: static initialisers call getApp() before onCreate
        app = this;
    }

    public static Application getApp() {
        return app;
    }

    /** "1" when this process is the first start after a fresh install, else "0". */
    public static String appIsFirstOpenAfterNewInstall() {
        return firstOpenAfterNewInstall ? "1" : "0";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences sp = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // The flag is missing only until the first onCreate after an install or after the app data
        // is cleared, so this is true for one process per install.
        firstOpenAfterNewInstall = !sp.getBoolean(KEY_OPENED, false);
        if (firstOpenAfterNewInstall) {
            // apply writes in the background; the field above keeps this process's answer whatever
            // the write does.
            sp.edit().putBoolean(KEY_OPENED, true).apply();
        }
        // Docker and ServiceProvider are attached before AppLike.onCreate, which can run the whole
        // application init right away.
        Docker.attach(this);
        ServiceProvider.attach(this);
        ServiceProvider.onCreate();
        new AppLike(this).onCreate();
        FlutterMediator.init(this);
    }
}
