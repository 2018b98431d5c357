package com.dortefen.bangjob.common.view.observablesscrollview;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Helpers of the scroll-following headers.
 */
public final class ScrollUtils {

    private ScrollUtils() {
    }

    /** The value kept within [minValue, maxValue]. */
    public static float getFloat(float value, float minValue, float maxValue) {
        // Example: value 5 within [0, 3] gives 3. If minValue is above maxValue, maxValue wins.
        return Math.min(maxValue, Math.max(minValue, value));
    }

    /** Runs the task once, after the view's next layout (when its size is known). */
    public static void addOnGlobalLayoutListener(final View view, final Runnable runnable) {
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before the task runs, so it runs only once even if the task causes
                // another layout.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                runnable.run();
            }
        });
    }
}
