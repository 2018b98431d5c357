/*
 * Fades a background view in when the dialog shows and out before it dismisses; this class
 * receives both animations' end callbacks. The end of the fade-out triggers the real dismiss, and
 * the end of the fade-in is reported to an optional DialogEventListener, which can also consume
 * back presses. The search key is swallowed. The content must contain a view with id
 * TransitionDialogBackground, which show, dismissWithAnimation and isAnimationFinished look up.
 */
package com.dortefen.loginsdk.views.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.log.LOGGER;

public class FadeDialog extends Dialog implements Animation.AnimationListener {

    Animation fadeInAnimation;

    Animation fadeOutAnimation;

    DialogEventListener listener;

    public interface DialogEventListener {

        /**
         * Return true to keep the dialog open on back.
         */
        boolean consumeBack();

        void onFadeInEnd();
    }

    public void setEventListener(DialogEventListener listener) {
        this.listener = listener;
    }

    public FadeDialog(Context context, int theme) {
    	
        super(context, theme);
        
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loginsdk_fade_in);
        fadeInAnimation.setAnimationListener(this);

        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.loginsdk_fade_out);
        fadeOutAnimation.setAnimationListener(this);
        
    	// Returning true for the search key stops its default handling; every other key passes on.
    	setOnKeyListener(new OnKeyListener() {
			  @Override
			  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				  // Swallow the search key
				  switch (event.getKeyCode( )) {
				  case KeyEvent.KEYCODE_SEARCH:
					return true;
				}
				return false;
			  }
			});

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = this.getWindow();
        // Pans the window so a focused input stays visible above the soft keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Ignored while an animation on the background view is still running, so repeated calls cannot
     * restart the fade. With no fade-out animation the dialog dismisses at once; otherwise the
     * dismiss happens in onAnimationEnd.
     */
    public void dismissWithAnimation() {
        if (!isAnimationFinished()) {
            return;
        }
        if (fadeOutAnimation == null) {
            dismiss();
            return;
        }
        fadeOutAnimation.reset();
        findViewById(R.id.TransitionDialogBackground).startAnimation(
                fadeOutAnimation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Compares identity with the current fields, so animations replaced through setAnimations
        // still match.
        if (animation == fadeOutAnimation) {
            LOGGER.d("LoginSDK", "onAnimationEnd.......");
            dismiss();
        } else if (animation == fadeInAnimation) {
            if (listener != null) {
                listener.onFadeInEnd();
            }
        }
    }

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}

	@Override
	public void onBackPressed() {
		LOGGER.d("LoginSDK", "dialog onKeyDown");
		// Back fades the dialog out unless the listener consumes it.
		if (listener == null || !listener.consumeBack()) {
			dismissWithAnimation();
		}
	}
	
    /**
     * Either argument may be null: a null fade-in shows the dialog without animation, and a null
     * fade-out makes dismissWithAnimation dismiss at once.
     */
    public void setAnimations(Animation fadeIn, Animation fadeOut) {
        this.fadeInAnimation = fadeIn;
        if (fadeInAnimation != null) {
            fadeInAnimation.setAnimationListener(this);
        }
        this.fadeOutAnimation = fadeOut;
        if (fadeOutAnimation != null) {
            fadeOutAnimation.setAnimationListener(this);
        }
    }

    @Override
    public void show() {
        super.show();
        if (fadeInAnimation == null) {
            return;
        }
        
        fadeInAnimation.reset();
        
        // After super.show the dialog is normally showing, so the fade starts now; the other
        // branch only attaches the animation to the view.
        if (isShowing()) {
            findViewById(R.id.TransitionDialogBackground).startAnimation(
                    fadeInAnimation);
        } else {
            findViewById(R.id.TransitionDialogBackground).setAnimation(
                    fadeInAnimation);
        }
    }

    /**
     * True when the background view has no animation or its animation has ended.
     */
    public boolean isAnimationFinished() {
        Animation animation = findViewById(R.id.TransitionDialogBackground)
                .getAnimation();
        return animation == null || animation.hasEnded();
    }
}
