/*
 * Shows a short loading screen with animated publish buttons while a publish check runs, then
 * closes itself. onCreate sets up the views, routes cancel clicks to the activity, schedules the
 * check for 500 ms later and starts the animations. The three buttons fade in and pulse in
 * staggered order while the cancel icon rotates into place. When the helper's callback fires, the
 * animators are ended and cleared and the activity finishes, whatever isAuth is.
 */
package com.dortefen.bangjob.ganji.publish.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.publish.GanjiPublishHelper;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.protoconfig.module.gjpublish.callback.IPublishCheckCallback;

import java.util.ArrayList;

public class GanjiPublishLoadingActivity extends RxActivity {
    private RelativeLayout publishSelectBackground;
    private ImageView fullTimeJobButton;
    private ImageView kuaiZhaoJobButton;
    private ImageView partTimeJobButton;
    private ImageView cancel;

    private ArrayList<ValueAnimator> mAnimators;
    private ArrayList<ImageView> buttons;
    /**
     * Type flag for PublishAnimatorListener: a listener built with BUTTON_VISIBLE_TYPE makes its
     * view visible when its animation starts.
     */
    public static int BUTTON_VISIBLE_TYPE = 1;
    public static int CLOSE_TYPE = 0;

    public static final int PUBLISH_VERIFY_CODE = -100;
    public static final int PUBLISH_COMPANY_DENIED_CODE = -101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
        initAnimator();
    }

    private void initView() {
        setContentView(R.layout.activity_ganji_publish_loading);
        // Replaces the default window transition with a fade for this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        publishSelectBackground = (RelativeLayout) findViewById(R.id.publish_select_background);
        fullTimeJobButton = (ImageView) findViewById(R.id.gj_fullTime_publish_button);
        kuaiZhaoJobButton = (ImageView) findViewById(R.id.gj_kuaiZhao_publish_button);
        partTimeJobButton = (ImageView) findViewById(R.id.gj_partTime_publish_button);
        cancel = (ImageView) findViewById(R.id.gj_cancel);
        // The publish buttons start out non-clickable, so taps during loading do nothing.
        setClickable(false);
    }

    private void initListener() {
        cancel.setOnClickListener(this);
    }

    private void initData() {
        // The Handler is created on the main thread, so the check is started there 500 ms after
        // creation, once the entry animations have been set going.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GanjiPublishHelper.getInstance().publishCheck(GanjiPublishLoadingActivity.this, new IPublishCheckCallback() {
                    @Override
                    public void checked(boolean isAuth) {
                        // Stopping must come before clearing. The infinite pulse animators are
                        // ended while the list still holds them; clearing first would leave them
                        // running.
                        stopAnimators();
                        removeAnimators();
                        finish();
                    }
                });
            }
        }, 500);
    }

    /**
     * The list order sets the indices 0..2 that both listeners use (0 = kuaiZhao, 1 = fullTime, 2
     * = partTime). It must stay in step with the switch in onAnimationStart.
     */
    private void initAnimator() {
        mAnimators = new ArrayList<>();
        buttons = new ArrayList<>();
        buttons.add(kuaiZhaoJobButton);
        buttons.add(fullTimeJobButton);
        buttons.add(partTimeJobButton);
        // The cancel icon turns from -45 to 0 degrees over 160 ms after a 200 ms delay. Its
        // listener index 3 makes it visible when the turn starts.
        rotateCancel(-45, 0, BUTTON_VISIBLE_TYPE, 160, 200);
        startPulse();
    }

    private void setClickable(boolean clickable) {
        kuaiZhaoJobButton.setClickable(clickable);
        fullTimeJobButton.setClickable(clickable);
        partTimeJobButton.setClickable(clickable);
    }

    private void rotateCancel(float currentDegrees, float finalDegrees, int type, int duration, int startDelay) {
        // This animator is not added to mAnimators, so stopAnimators and removeAnimators never
        // touch it.
        ObjectAnimator rotationCancel = ObjectAnimator.ofFloat(cancel, "rotation", currentDegrees, finalDegrees);
        rotationCancel.setDuration(duration);
        rotationCancel.setStartDelay(startDelay);
        rotationCancel.addListener(new PublishAnimatorListener(3, type));
        rotationCancel.start();
    }

    private void startPulse() {
        initPulse();
        startAnimators();
    }

    private void initPulse() {
        // Per-button start delays stagger the three buttons 120 ms apart.
        int[] startDelay = new int[]{300, 420, 540};
        for (int i = 0; i < 3; i++) {
            // The eleven values are evenly spaced in animated fraction, ten segments, so the scale
            // rises from 0.625 to peaks of 1.375 at fractions 0.2 and 0.7. Over 2000 ms that is
            // near 400 ms and 1400 ms, adjusted by the default interpolator.
            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.625f, 1.0f, 1.375f, 1f, 1f, 1f, 1f, 1.375f, 1f, 1f, 1f);
            scaleAnimator.setDuration(2000);
            scaleAnimator.setStartDelay(startDelay[i]);
            scaleAnimator.addUpdateListener(new PulseAnimatorUpdateListener(i));
            // This listener makes button i visible at the moment its delayed scale-in starts.
            scaleAnimator.addListener(new PublishAnimatorListener(i, BUTTON_VISIBLE_TYPE));

            // The fade-in runs alongside the first half of the scale-in, from the same start
            // delay.
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(buttons.get(i), "alpha", 0f, 1f);
            alphaAnimator.setDuration(1000);
            alphaAnimator.setStartDelay(startDelay[i]);

            ValueAnimator scalePulseAnimator = ValueAnimator.ofFloat(1.0f, 1f, 1.375f, 1f, 1f, 1f, 1f, 1.375f, 1f, 1f, 1f);
            scalePulseAnimator.setDuration(2000);
            // The repeating pulse starts when the entry scale ends (delay plus 2000 ms). It begins
            // at 1.0, the value the entry scale finishes on, so the button does not jump.
            scalePulseAnimator.setStartDelay(startDelay[i] + 2000);
            scalePulseAnimator.addUpdateListener(new PulseAnimatorUpdateListener(i));
            // A repeat count of -1 is ValueAnimator.INFINITE. These pulses run until stopAnimators
            // ends them.
            scalePulseAnimator.setRepeatCount(-1);

            mAnimators.add(scaleAnimator);
            mAnimators.add(alphaAnimator);
            mAnimators.add(scalePulseAnimator);
        }
    }

    private void publishAnimation() {
        startAnimators();
    }

    /**
     * Starts all nine animators at once. Their start delays, not the order of start calls, put
     * them in sequence.
     */
    private void startAnimators() {
        for (int i = 0; i < mAnimators.size(); i++) {
            mAnimators.get(i).start();
        }
    }

    private void stopAnimators() {
        if (mAnimators != null) {
            for (ValueAnimator mAnimator : mAnimators) {
                if (mAnimator != null && mAnimator.isStarted()) {
                    // Listeners are removed before end(), because end() jumps to the final value
                    // and dispatches callbacks. This keeps those callbacks from changing button
                    // scale or visibility while the screen closes.
                    mAnimator.removeAllUpdateListeners();
                    mAnimator.removeAllListeners();
                    mAnimator.end();
                }
            }
        }
    }

    private void removeAnimators() {
        if (mAnimators != null) {
            mAnimators.clear();
        }
    }

    /**
     * The caller gets onActivityResult with requestCode once this activity finishes.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, GanjiPublishLoadingActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    private class PulseAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private int index;

        PulseAnimatorUpdateListener(int index) {
            this.index = index;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The cast works because every animator using this listener was built with ofFloat.
            float currentRatio = (float) animation.getAnimatedValue();
            // Scales the button at this index equally on both axes.
            ImageView imageView = buttons.get(index);
            imageView.setScaleX(currentRatio);
            imageView.setScaleY(currentRatio);
        }
    }

    private class PublishAnimatorListener implements Animator.AnimatorListener {
        private int index;
        private int type;

        PublishAnimatorListener(int index, int type) {
            this.index = index;
            this.type = type;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // Only listeners of the visible type act. Index 3 refers to the cancel icon, not a
            // button.
            if (type == BUTTON_VISIBLE_TYPE)
                switch (index) {
                    case 0:
                        kuaiZhaoJobButton.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        fullTimeJobButton.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        partTimeJobButton.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        cancel.setVisibility(View.VISIBLE);
                        break;
                }
        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
