package com.dortefen.bangbang.uicomponents.customtoast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;

/**
 * Toast of the component library shown near the bottom of the screen.
 */
public class IMCustomBottomToast {

    public static void show(Context context, CharSequence text) {
        if (context == null) {
            return;
        }
        // The application context is kept, so the posted task holds no activity.
        final Context appContext = context.getApplicationContext();
        final CharSequence message = text;
        IMCustomToast.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Default duration and normal type, so it is short and has no icon.
                Toast toast = IMCustomToast.build(appContext, message, IMCustomToast.DEFAULT_DURATION,
                        IMCustomToast.TYPE_NORMAL);
                // This gravity replaces the centre set in build. The offset is an eighth of screen
                // height, so 2400 px high gives 300 px.
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                        appContext.getResources().getDisplayMetrics().heightPixels / 8);
                ShadowToast.show(toast);
            }
        });
    }
}
