package com.dortefen.loginsdk.views;

import android.view.animation.Interpolator;

/** The dialog's entry: it overshoots a little and settles back. */
public class DialogInterpolator implements Interpolator {
    private static final float TENSION = 1.5f;

    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        // Reaches 0 at t = 0 and 1 at t = 1, but passes 1 on the way, e.g. t = 0.8 gives 1.04.
        return t * t * ((TENSION + 1) * t + TENSION) + 1.0f;
    }
}
