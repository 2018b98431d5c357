/*
 * Runs the second half of a card flip started by FlipController.startCardFlip. When the first
 * rotation ends, it posts a FlipStarter to the container, so the next animation starts on a later
 * pass of the main loop instead of inside the end callback. FlipStarter turns the container from
 * +90 or -90 back to 0, choosing by the sign of direction. It then reports the start and end to
 * the forward or backward methods of the FlipCallback.
 */
package com.dortefen.loginsdk.login.animation;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public class FlipEndListener implements Animation.AnimationListener {

    private final int direction;
    private ViewGroup mContainer;
    private FlipCallback callback;

    public FlipEndListener(FlipCallback flipCallback, ViewGroup viewGroup, final int direction) {
        this.direction = direction;
        mContainer = viewGroup;
        callback = flipCallback;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting defers the new startAnimation until the current end callback has returned.
        mContainer.post(new FlipStarter(direction));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Inner class so it can read the outer listener's container and callback.
     */
    private class FlipStarter implements Runnable {

        private final int direction;

        public FlipStarter(int direction) {
            this.direction = direction;
        }

        @Override
        public void run() {

            // Find the center of the container
            final float centerX = mContainer.getWidth() / 2.0f;
            final float centerY = mContainer.getHeight() / 2.0f;

            Rotate3dAnimation rotation;
            // Create a new 3D rotation
            float depthZ = 155.0f * 2;
            // A direction of 0 or more counts as forward and returns from 90; -1 or less counts as
            // backward and returns from -90.
            if (direction > -1) {
                rotation = new Rotate3dAnimation(90, 0, centerX, centerY, depthZ, false);
            } else {
                rotation = new Rotate3dAnimation(-90, 0, centerX, centerY, depthZ, false);
            }
            // At 250 ms this half is longer than the 150 ms first half, and the decelerate
            // interpolator makes it settle slowly as the view faces the user again.
            rotation.setDuration(250);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new DecelerateInterpolator());

            // 执行翻转动画
            mContainer.startAnimation(rotation);

            // 设置动画监听器
            rotation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    //动画开始时启动回调
                    if (direction > -1) {
                        callback.onForwardFlipStart();
                    } else {
                        callback.onBackwardFlipStart();
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (direction > -1) {
                        callback.onForwardFlipEnd();
                    } else {
                        callback.onBackwardFlipEnd();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }
}
