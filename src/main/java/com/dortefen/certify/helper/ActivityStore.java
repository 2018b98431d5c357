package com.dortefen.certify.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the account fields of a certify flow (ppu, app id, uid, pid, refer) on disk, so that a
 * flow whose process was restarted can read them back.
 */
public class ActivityStore {

    private static final String NAME = "certify_store";

    private static ActivityStore instance;

    private final SharedPreferences sp;

    private ActivityStore(Context context) {
        // Uses the application context and a file of its own, kept apart from the module's other
        // preferences.
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so only one instance is ever created. The first caller's context decides the
     * file's context.
     */
    public static synchronized ActivityStore getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityStore(context);
        }
        return instance;
    }

    /**
     * Returns the same instance as getInstance.
     */
    public static ActivityStore get(Context context) {
        return getInstance(context);
    }

    public String getPpu() {
        // Each getter returns null until its key has been stored.
        return sp.getString("ppu", null);
    }

    public void setPpu(String ppu) {
        // apply updates memory at once and writes to disk in the background.
        sp.edit().putString("ppu", ppu).apply();
    }

    public String getAppId() {
        return sp.getString("appId", null);
    }

    public void setAppId(String appId) {
        sp.edit().putString("appId", appId).apply();
    }

    public String getUid() {
        return sp.getString("uid", null);
    }

    public void setUid(String uid) {
        sp.edit().putString("uid", uid).apply();
    }

    public String getPid() {
        return sp.getString("pid", null);
    }

    public void setPid(String pid) {
        sp.edit().putString("pid", pid).apply();
    }

    public String getRefer() {
        return sp.getString("refer", null);
    }
}
