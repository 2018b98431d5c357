/*
 * One-method callback that StepAnimationListener calls when an animation for step 2 or 4 ends.
 */
package com.dortefen.loginsdk.login.animation;

/**
 * 调用是显示的动画回调
 */
public interface StepCallback {
    public void onStepFinished();
}
