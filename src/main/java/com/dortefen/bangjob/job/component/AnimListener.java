package com.dortefen.bangjob.job.component;

import android.view.animation.Animation;

/**
 * An animation listener that does nothing; a user overrides only the callbacks it needs.
 */
public abstract class AnimListener implements Animation.AnimationListener {

    /**
     * The class is abstract although no method is, so it is used through a subclass, often an
     * anonymous one.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
