/*
 * Stand-in for Booster's instrument library (com.didiglobal.booster.instrument.ShadowToast), which
 * no reachable registry serves: the build tool rewrites Toast.show() into this call to shield the
 * app from a platform toast crash. Here it shows the toast.
 */
package com.didiglobal.booster.instrument;

import android.widget.Toast;

public final class ShadowToast {

    private ShadowToast() {
    }

    public static void show(Toast toast) {
        toast.show();
    }
}
