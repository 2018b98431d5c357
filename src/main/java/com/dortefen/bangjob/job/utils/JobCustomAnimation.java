/*
 * Static helpers that run nineoldandroids property animations on a view. They can move it along X
 * and Y at once, along X alone, or pulse its scale. Each call builds new animators and starts them
 * right away.
 */
package com.dortefen.bangjob.job.utils;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class JobCustomAnimation {

    /**
     * Moves the view's translation from start to end values on both axes over 1000 ms.
     */
    public static void playOnParabola(View v, float startX, float endX, float startY, float endY, Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "translationX", startX, endX);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "translationY", startY, endY);
        // Only Y decelerates while X keeps the default interpolator, so the two speeds differ and
        // the path bends into a curve.
        animatorY.setInterpolator(new DecelerateInterpolator());
        set.playTogether(animatorX, animatorY);
        set.setDuration(1000).start();
        set.addListener(listener);
    }

    /**
     * Same 1000 ms move as playOnParabola but only on X, so the path stays straight.
     */
    public static void playOnParabolaX(View v, float startX, float endX, Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "translationX", startX, endX);
        set.playTogether(animatorX);
        set.setDuration(1000).start();
        set.addListener(listener);
    }

    /**
     * Pulses the view: scale goes from 1.0 to 1.5 over 200 ms. After a 250 ms delay it goes back
     * to 1.0 over 200 ms, so it holds at 1.5 for about 50 ms and ends near 450 ms.
     */
    public static void playOnExpand(View v) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.f, 1.5f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.f, 1.5f);
        set.playTogether(scaleX, scaleY);
        set.setDuration(200).start();

        AnimatorSet set2 = new AnimatorSet();
        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(v, "scaleX", 1.5f, 1.f);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(v, "scaleY", 1.5f, 1.f);
        set2.playTogether(scaleX2, scaleY2);
        // Both sets are started at once, so this delay is what keeps the shrink from overlapping
        // the growth.
        set2.setStartDelay(250);
        set2.setDuration(200).start();
    }
}
