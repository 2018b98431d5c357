/*
 * Holds one process-wide application context. Null registrations are ignored, and getApplication
 * returns null until the first registration.
 */
package com.zenvelor.core;

import android.content.Context;

public class AndroidGlobalResource {

    private static Context applicationContext = null;

    public static void registerApplication(Context context) {
        if(context != null) {
            applicationContext = context.getApplicationContext();
        }
    }

    public static Context getApplication() {
        return applicationContext;
    }
}
