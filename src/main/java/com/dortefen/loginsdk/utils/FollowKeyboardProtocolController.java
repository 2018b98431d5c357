/*
 * Keeps a protocol TextView at the bottom of an Activity's window and lifts it above the soft
 * keyboard. The constructor adds that view to the decor view, or reuses one already there with the
 * same id, fills it through LoginProtocolController, and registers a global layout listener. Each
 * time the visible display frame changes, the listener posts work that sets the view's bottom
 * margin to the hidden height below the frame. It also tells a keyboardListener whether the
 * keyboard went up or down, and reports a keyboard height to a KeyboardStatusListener. destroy
 * unregisters the listener and the pending callback.
 */
package com.dortefen.loginsdk.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.log.LOGGER;

/**
 * 实现的效果是协议框会跟随键盘
 */
public final class FollowKeyboardProtocolController {

    /**
     * Later layout passes cast this view's layout params to FrameLayout.LayoutParams, so the view
     * must sit in a FrameLayout parent.
     */
    private TextView protocolView;

    //根布局总高度
    private int rootTotalHeight = 0;
    /**
     * Last visible frame seen. A layout pass with an equal frame is skipped, so the margin is only
     * recomputed when the frame changes.
     */
    private Rect rect = new Rect();

    /**
     * 键盘弹起时回调的动作
     */
    public static int KEYBOARD_UP = 1;
    /**
     * 键盘收起时回调的动作
     */
    public static int KEYBOARD_DOWN;

    private keyboardListener keyboardListener;

    private ViewGroup decorView;

    private KeyboardStatusListener mKeyboardStatusListener;


    public enum KeyboardStatus {
        /**
         * 隐藏软键盘
         */
        HIDE,
        /**
         * 显示软键盘
         */
        SHOW
    }

    public interface KeyboardStatusListener {
        void onKeyboardStatusChanged(KeyboardStatus keyboardStatus, int keyboardHeight);
    }

    /**
     * decorView must be set before addProtocolView, which searches it and adds to it. The listener
     * only fires on a later layout pass, by which time protocolView exists.
     */
    public FollowKeyboardProtocolController(Activity activity, Bundle bundle, int style) {

        decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        addProtocolView(activity);
        new LoginProtocolController().parseCompact(bundle, protocolView, style);

    }

    public void refreshProtocol(Bundle bundle, int style) {
        new LoginProtocolController().parseCompact(bundle, protocolView, style);
    }

    public void setKeyBoardActionListener(keyboardListener listener) {
        this.keyboardListener = listener;
    }

    /**
     * 清除键盘监听事件
     */
    public void clearKeyBoardActionListener() {
        this.keyboardListener = null;
    }

    private void addProtocolView(Activity activity) {
        // Looking up the id first stops a second controller on the same window from adding a
        // duplicate view.
        protocolView = (TextView) decorView.findViewById(R.id.protocolTextViewID);
        if (protocolView == null) {
            protocolView = new TextView(activity);
            protocolView.setId(R.id.protocolTextViewID);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(activity, 45));
            protocolView.setTextColor(protocolView.getResources().getColor(R.color.loginsdk_protocol_text_color));
            protocolView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            protocolView.setGravity(Gravity.CENTER);
            protocolView.setBackgroundColor(protocolView.getResources().getColor(R.color.loginsdk_main_bg_color));
            params.gravity = Gravity.BOTTOM;
            params.leftMargin = DensityUtils.dip2px(activity, 37);
            params.rightMargin = DensityUtils.dip2px(activity, 37);
            decorView.addView(protocolView, params);
        }
    }

    /**
     * Sends KEYBOARD_DOWN after a 100 ms delay. A later pass that finds the keyboard up removes
     * this callback first, so the down event is dropped if an up follows within that time.
     */
    private Runnable keyboardShowRunnable = new Runnable() {
        public void run() {
            if (keyboardListener != null) {
                keyboardListener.onAction(KEYBOARD_DOWN);
            }
        }
    };

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            if (r.equals(rect))
                return;
            rect = r;
            rootTotalHeight = decorView.getHeight();
            // The calculation is posted so that it runs after the current layout pass, using the
            // rect and rootTotalHeight stored just above.
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    // The margin is the decor height below the visible frame, clamped at 0. With a
                    // 2000 px decor, top 60 and visible height 1140 it is 800, so the view is
                    // lifted 800 px; with visible height 1940 it is 0.
                    int marginBottom = Math.max(
                            rootTotalHeight - rect.height() - rect.top, 0);
                    if (keyboardListener != null) {
                        // A margin under 300 px counts as down and is reported after a delay; 300
                        // px or more counts as up and is reported at once, after cancelling any
                        // pending down.
                        if (marginBottom < 300) {// 判断最小值好像不太优雅
                            decorView.postDelayed(keyboardShowRunnable, 100);
                        } else {
                            decorView.removeCallbacks(keyboardShowRunnable);
                            keyboardListener.onAction(KEYBOARD_UP);
                        }
                    }

                    LOGGER.d("FollowKeyboardProtocolController",
                            "rootTotalHeight=" + rootTotalHeight
                                    + " , marginBottom=" + marginBottom
                                    + " , visibleHeight=" + rect.height()
                                    + " , top=" + rect.top);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) protocolView
                            .getLayoutParams();
                    // The params are only reset when the margin changed, which avoids a new layout
                    // request and another global layout pass when nothing moved.
                    if (layoutParams.bottomMargin != marginBottom) {
                        layoutParams.bottomMargin = marginBottom;
                        protocolView.setLayoutParams(layoutParams);
                    }

                    int statusBarHeight = DeviceUtils.getStatusBarHeight((Activity) protocolView.getContext());
                    int navigationBarHeight = DeviceUtils.getNavigationBarHeight(protocolView.getContext());
                    // For example, 2200 - 1140 - 60 - 120 = 880, which is above 300, so SHOW is
                    // sent; a negative result is floored at 0.
                    int keyboardHeight = DeviceUtils.getScreenHeight((Activity) protocolView.getContext()) - rect.height() - statusBarHeight - navigationBarHeight;
                    if (keyboardHeight < 0) {
                        keyboardHeight = 0;
                    }
                    LOGGER.d("FollowKeyboardProtocolController", "keyboardHeght:" + keyboardHeight);
                    if (null != mKeyboardStatusListener) {
                        if (keyboardHeight > 300) {
                            mKeyboardStatusListener.onKeyboardStatusChanged(KeyboardStatus.SHOW, keyboardHeight);
                        } else {
                            mKeyboardStatusListener.onKeyboardStatusChanged(KeyboardStatus.HIDE, keyboardHeight);
                        }
                    }
                }
            });
        }
    };

    /**
     * Receives KEYBOARD_UP, which is 1, or KEYBOARD_DOWN, which as an uninitialized static int is
     * 0.
     */
    public interface keyboardListener {
        void onAction(int action);
    }

    /**
     * The protocol view stays in the decor view and mKeyboardStatusListener stays set.
     */
    public void destroy() {
        decorView.removeCallbacks(keyboardShowRunnable);
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        clearKeyBoardActionListener();
    }

    public KeyboardStatusListener getKeyboardStatusListener() {
        return mKeyboardStatusListener;
    }

    public void setKeyboardStatusListener(KeyboardStatusListener keyboardStatusListener) {
        this.mKeyboardStatusListener = keyboardStatusListener;
    }

    /**
     * requestLayout triggers a new global layout pass, but the listener only acts if the visible
     * frame differs from the stored one.
     */
    public void refreshOnResume() {
        decorView.requestLayout();
    }
}
