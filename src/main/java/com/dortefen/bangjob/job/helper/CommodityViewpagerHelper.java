/*
 * Scrolls a ViewPager2 to a target page over a chosen duration by driving a fake drag from a
 * ValueAnimator. setCurrentItem builds and starts the animator: its listener begins the drag on
 * start and ends it on finish, and each update feeds a pixel step to the pager. releaseAnimator
 * cancels the animator and drops its listeners. Both methods share static state, so only the most
 * recent animation is tracked.
 */
package com.dortefen.bangjob.job.helper;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager2.widget.ViewPager2;

public class CommodityViewpagerHelper {
    private static int previousValue = 0;
    private static ValueAnimator animator = null;

    public static void setCurrentItem(final ViewPager2 vp, final int item, long duration) {
        previousValue = 0;
        int mCurrentViewPagerItem = vp.getCurrentItem();
        // The end value is the total pixel distance to travel. With width 1080, current page 1 and
        // target 3 it animates 0 to 2160, and a target before the current page gives a negative
        // range.
        animator = ValueAnimator.ofInt(0, vp.getWidth() * (item - mCurrentViewPagerItem));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int currentValue = (int) valueAnimator.getAnimatedValue();
                // fakeDragBy takes the step since the last frame, not the running total, so
                // previousValue (reset to 0 above) keeps the last animated value. Frames 0, 400
                // and 1000 give drags of -400 and then -600.
                float mCurrentPositionOffset = currentValue - previousValue;
                vp.fakeDragBy(-mCurrentPositionOffset);
                previousValue = currentValue;
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                vp.beginFakeDrag();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                vp.endFakeDrag();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.start();
    }

    public static void releaseAnimator() {
        if(animator != null){
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator = null;
        }
    }

}
