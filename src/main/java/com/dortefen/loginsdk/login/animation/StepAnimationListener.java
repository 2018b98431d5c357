/*
 * Animation listener that tells a StepCallback when an animation ends, but only when it was built
 * with step 2 or 4. Steps 1 and 3, and any other value, end silently. The callback is set later
 * through setCallback and may be absent, in which case nothing is told.
 */
package com.dortefen.loginsdk.login.animation;

import android.view.animation.Animation;

public class StepAnimationListener implements Animation.AnimationListener {

    private int order;
    private StepCallback stepCallback;

    public void setCallback(StepCallback callback) {
        this.stepCallback = callback;
    }

    //当前step源
    public StepAnimationListener(final int step) {
        this.order = step;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // order is fixed at construction, so one listener always reports, or always stays silent,
        // for every animation it is attached to.
        dispatchStep(order);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Public, so it can also be called directly with any step; it does nothing when no callback is
     * set.
     */
    public void dispatchStep(int step) {
        if (step == StepConstants.STEP_2 || step == StepConstants.STEP_4) {
            if (stepCallback != null) {
                stepCallback.onStepFinished();
            }
        }
    }

    public static final class StepConstants{
        public final static int STEP_1 = 1;
        public final static int STEP_2 = 2;
        public final static int STEP_3 = 3;
        public final static int STEP_4 = 4;
    }
}
