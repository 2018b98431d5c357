/*
 * Persists whether the user has agreed to the privacy protocol as one boolean in a private
 * SharedPreferences file named by JOB_PRIVACY_KEY, reached through a lazily created shared
 * instance.
 */
package com.dortefen.client.framework.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class TinkerSPUtils {
    public static final String KEY_HAS_AGREE_PROTOCOL = "key_has_agree_protocol";
    public static final String JOB_PRIVACY_KEY = "job_privacy_key";
    /**
     * Created on the first getInstance call and reused afterwards, so the Context passed to any
     * later call is ignored.
     */
    private static TinkerSPUtils instance;

    private SharedPreferences sharedPreferences;


    private TinkerSPUtils(Context c) {
        sharedPreferences = c.getSharedPreferences(JOB_PRIVACY_KEY,
                Context.MODE_PRIVATE);

    }


    public static TinkerSPUtils getInstance(Context c) {
        if (instance == null) {
            instance = new TinkerSPUtils(c);
        }

        return instance;
    }


    public void setPrivate(boolean hasAgree) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_HAS_AGREE_PROTOCOL, hasAgree);
        // apply updates the in-memory values at once and writes to disk in the background, so
        // getPrivate sees the new value immediately.
        editor.apply();
    }

    public boolean getPrivate() {
        // Returns false until setPrivate has stored a value.
        return sharedPreferences.getBoolean(KEY_HAS_AGREE_PROTOCOL, false);
    }


}
