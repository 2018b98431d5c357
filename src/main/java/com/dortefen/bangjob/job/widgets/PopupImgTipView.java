/*
 * Shows an image resource in a wrap-content popup at x 0, with its bottom edge at the anchor's top
 * on screen. Each show registers an IMWorker clock with id 666 and a 3000 ms delay, and that
 * clock's callback dismisses the popup. dismiss removes the same clock so it can't fire after the
 * popup is gone, and any touch routed through the interceptor dismisses as well.
 */
package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dortefen.bangjob.common.im.utils.IMWorker;

/**
 * Image tip popup that dismisses itself on touch or after a delay.
 */

public class PopupImgTipView extends PopupWindow implements View.OnTouchListener {

    private final ImageView mRootView;
    private IMWorker.ClockCall mCall;

    public PopupImgTipView(Context context, int imgId) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        mRootView = new ImageView(context);
        mRootView.setImageResource(imgId);

        setContentView(mRootView);
        setTouchInterceptor(this);
    }

    /**
     * Does nothing while already showing, so a second call neither moves the popup nor registers a
     * second clock.
     */
    public void show(View anchorView) {
        if (isShowing()) {
            return;
        }
        showAtLocation(anchorView, Gravity.START | Gravity.TOP, 0, calculatePopWindowHeightPos(anchorView, mRootView));
        mCall = new IMWorker.ClockCall() {
            @Override
            public void onClock(int id) {
                // Posted to the view so dismiss runs on the UI thread; the popup is checked again
                // since it may already have been closed by a touch.
                mRootView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                });
            }
        };
        IMWorker.clock(mCall, 666, 3000L);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The id must match the one used in clock, or the pending callback would stay registered.
        IMWorker.removeClock(mCall, 666);
    }

    /**
     * Example: an anchor whose top is at screen y 800 and an image 120 px tall give 680; an anchor
     * near the top of the screen can give a negative y.
     */
    private static int calculatePopWindowHeightPos(final View anchorView, final View contentView) {

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int anchorHeight = contentView.getMeasuredHeight();

        // show above the anchor
        return location[1] - anchorHeight;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (isShowing()) {
            dismiss();
        }
        // Returns false so the touch is not consumed after the popup dismisses itself.
        return false;
    }
}
