package com.dortefen.job.dynamicupdate;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.dortefen.job.dynamicupdate.crash.JsCrashListener;
import com.dortefen.job.dynamicupdate.init.OnInitSystemInfo;
import com.dortefen.job.dynamicupdate.log.DynamicLog;
import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.utils.Logger;
import com.dortefen.job.dynamicupdate.utils.jsupdate.UpdateCheckVersionListener;

import org.json.JSONObject;

/**
 * The dynamic pages' open API as the app calls it: each call hands on to {@link ProtocolManager}
 * (the API's engine, whose log tag is this name). Before {@link #init} there is no engine, and
 * the calls do nothing.
 */
public class DynamicUpdateApi {

    /**
     * The listeners are handed to ProtocolManager.init as given. Every other call in this class
     * checks for the engine that this creates.
     */
    public static void init(Application context, OnInitSystemInfo onInitSystemInfo,
                            JsCrashListener crashListener, UpdateCheckVersionListener versionListener) {
        ProtocolManager.init(context, onInitSystemInfo, crashListener, versionListener);
    }

    /**
     * @param jsEngine the script engine that runs the pages; V8 ("v8") is the one there is
     */
    public static void init(Application context, String jsEngine, OnInitSystemInfo onInitSystemInfo,
                            JsCrashListener crashListener, UpdateCheckVersionListener versionListener) {
        init(context, onInitSystemInfo, crashListener, versionListener);
    }

    /** The app's log takes the place of the default one. */
    public static void setDULog(DynamicLog log) {
        Logger.setDelegate(log, true);
    }

    public static void startActivity(Context context, String url, String path, String jsName) {
        // Opens the page with no parameter object; null is passed on to the engine.
        startActivity(context, url, path, jsName, null);
    }

    public static void startActivity(Context context, String url, String path, String jsName, JSONObject parameter) {
        // getInstance() is null until init has run. Each call therefore checks it and drops the
        // request silently rather than throwing.
        ProtocolManager manager = ProtocolManager.getInstance();
        if (manager != null) {
            manager.startActivity(context, url, path, jsName, parameter);
        }
    }

    /**
     * Every argument, including requestCode and launchMode, reaches the engine unchanged.
     */
    public static void startActivityForResult(Context context, String url, String path, String jsName,
                                              int requestCode, JSONObject parameter, String launchMode) {
        ProtocolManager manager = ProtocolManager.getInstance();
        if (manager != null) {
            manager.startActivityForResult(context, url, path, jsName, requestCode, parameter, launchMode);
        }
    }

    public static void setResult(Context context, int resultCode, JSONObject parameter) {
        ProtocolManager manager = ProtocolManager.getInstance();
        if (manager != null) {
            manager.setResult(context, resultCode, parameter);
        }
    }

    /**
     * Without an engine the notification is dropped. Nothing is stored for later delivery.
     */
    public static void sendNotify(String name, String args) {
        ProtocolManager manager = ProtocolManager.getInstance();
        if (manager != null) {
            manager.sendNotify(name, args);
        }
    }

    /**
     * The arguments are handed on in the same order; before init nothing is replaced.
     */
    public static void replaceFragment(FragmentManager fragmentManager, int containerViewId, String fragmentName,
                                       String jsName, boolean addToBackStack, String url, String path) {
        ProtocolManager manager = ProtocolManager.getInstance();
        if (manager != null) {
            manager.replaceFragment(fragmentManager, containerViewId, fragmentName, jsName, addToBackStack, url, path);
        }
    }
}
