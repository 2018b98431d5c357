/*
 * Draws a small draggable overlay window with the call timer while a room is not free. show adds
 * the view through the WindowManager and registers this object as a room state observer. After
 * that, onChatTimeChanged updates the timer, and a room info change to null or STATUS_FREE removes
 * the overlay. Dragging moves the window and it snaps to a side on release, while a plain tap
 * reopens WMRTCRoomActivity and removes the overlay. Removal drops the view and the WindowManager,
 * so showing the overlay again needs a new instance.
 */
package com.dortefen.android.wmrtckit.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dortefen.android.wmrtckit.R;
import com.dortefen.android.wmrtckit.activity.WMRTCRoomActivity;
import com.dortefen.android.wmrtckit.api.RoomStateObserver;
import com.dortefen.android.wmrtckit.bean.WMRTCMember;
import com.dortefen.android.wmrtckit.bean.WMRTCRoomInfo;
import com.dortefen.android.wmrtckit.bean.WMRTCStateConstant;
import com.dortefen.android.wmrtckit.utils.WMRTCLogUtils;
import com.dortefen.android.wmrtckit.utils.WMRTCUtils;

public class FloatingViewController implements View.OnTouchListener, View.OnClickListener,
        RoomStateObserver {

    /**
     * Volatile, so writes made on one thread are visible to checks made on another.
     */
    private volatile boolean isShown = false;

    private WindowManager mWindowManager;
    private Context mContext;
    private FrameLayout mWholeView;

    /**
     * Raw screen coordinates of the previous touch event; each MOVE measures its delta from them
     * and then replaces them.
     */
    private float lastX, lastY;
    private int mTouchGap;
    private boolean hasDragged;
    private int mScreenWidth;
    private int mStatusBarHeight;

    private TextView chatTimeText;

    /**
     * Only the application context is kept. A non-zero current value (seconds already elapsed)
     * seeds the timer text, while 0 leaves the layout's own text.
     */
    public FloatingViewController(Context context, int current) {
        this.mContext = context.getApplicationContext();
        mTouchGap = WMRTCUtils.dipToPixel(context, 3f);
        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mStatusBarHeight = WMRTCUtils.getStatusBarHeight(mContext);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        prepare();
        if (current != 0) {
            chatTimeText.setText(WMRTCUtils.secondsToClockTime(current));
        }
    }

    @SuppressLint("InflateParams")
    private void prepare() {
        mWholeView = (FrameLayout) View.inflate(mContext, R.layout.wmrtc_floating_layout, null);
        chatTimeText = mWholeView.findViewById(R.id.chat_time_text);
        mWholeView.setOnTouchListener(this);
        mWholeView.setOnClickListener(this);
    }

    public void show() {
        if (isShown) {
            WMRTCLogUtils.nativeLog("floatingView is showing");
            return;
        }
        // No overlay is shown unless the manager's state is something other than STATUS_FREE.
        if (WMRTCManager.getInstance().getCurrentState() == WMRTCStateConstant.STATUS_FREE) {
            WMRTCLogUtils.nativeLog("current state is free, floatingView not show");
            return;
        }
        int type;
        // Window type by API level: 26 and up use TYPE_APPLICATION_OVERLAY, 19 to 22 use
        // TYPE_TOAST, and below 19 or 23 to 25 use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCH_MODAL let key input, and touches outside the small
        // window, reach the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT
        );
        params.gravity = Gravity.TOP | Gravity.LEFT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWholeView.setElevation(10);
        }
        // The MATCH_PARENT size above is replaced by a fixed 64 by 84.5 dp. x at the screen width
        // starts the window at the right edge, and y places it just below the status bar.
        params.width = WMRTCUtils.dipToPixel(mContext, 64f);
        params.height = WMRTCUtils.dipToPixel(mContext, 84.5f);
        params.x = mScreenWidth;
        params.y = mStatusBarHeight;
        // Registered before the view is added, so timer and room updates reach the overlay from
        // the moment it is shown.
        WMRTCManager.getInstance().addRoomStateObserver(this);
        mWindowManager.addView(mWholeView, params);
        isShown = true;
        WMRTCLogUtils.nativeLog("floatingView show");
    }

    public boolean isShown() {
        return isShown;
    }

    @Override
    public void onClick(View v) {
        // FLAG_ACTIVITY_NEW_TASK is required because the stored context is the application
        // context, not an activity.
        Intent intent = new Intent(mContext, WMRTCRoomActivity.class);
        intent.putExtra("start_fragment_type", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        removePoppedViewAndClear();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Zero means no DOWN position was recorded, so the move is not applied.
                if (lastX == 0 || lastY == 0) return false;
                float currentX = event.getRawX();
                float currentY = event.getRawY();
                float deltaX = currentX - lastX;
                float deltaY = currentY - lastY;
                lastX = currentX;
                lastY = currentY;
                dragTo(deltaX, deltaY);
                // Compares squared distance in pixels with the squared gap, e.g. a gap of 9 px
                // passes once dx² + dy² > 81. After that the event is not consumed, and the later
                // UP is eaten so the click does not fire.
                if (deltaX * deltaX + deltaY * deltaY > mTouchGap * mTouchGap) {
                    hasDragged = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // After a drag, the window snaps to a side and UP or CANCEL is consumed by
                // returning true, so onClick does not run. Without a drag, the event falls through
                // and the tap becomes a click.
                if (hasDragged) {
                    positionRestore();
                    hasDragged = false;
                    return true;
                }
        }
        return false;
    }

    private void dragTo(float dx, float dy) {
        if (mWholeView != null) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) mWholeView.getLayoutParams();
            params.x = (int) (params.x + dx);
            params.y = (int) (params.y + dy);
            mWindowManager.updateViewLayout(mWholeView, params);
        }
    }

    private void positionRestore() {
        if (mWholeView != null) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) mWholeView.getLayoutParams();
            // Compares the left edge with the x at which the window would be centred. A 1080 px
            // screen and a 192 px width give 540 - 96 = 444, so x 500 snaps right to 1080 and x
            // 300 snaps left to 0.
            if (params.x > mScreenWidth * 0.5 - params.width * 0.5) {
                params.x = mScreenWidth;
            } else {
                params.x = 0;
            }
            mWindowManager.updateViewLayout(mWholeView, params);
        }
    }

    public void removePoppedViewAndClear() {
        // isShown is cleared first. The null checks make a second call skip removeView, and the
        // listeners are detached before the view is removed.
        isShown = false;
        WMRTCManager.getInstance().removeRoomStateObserver(this);
        if (mWindowManager != null && mWholeView != null) {
            mWholeView.setOnClickListener(null);
            mWholeView.setOnTouchListener(null);
            mWindowManager.removeView(mWholeView);
        }
        mWholeView = null;
        mWindowManager = null;
        WMRTCLogUtils.nativeLog("floatingView remove");
    }

    @Override
    public void onChatTimeChanged(int chatSeconds) {
        chatTimeText.setText(WMRTCUtils.secondsToClockTime(chatSeconds));
    }

    /**
     * The overlay ignores member, invitation, join, finish and error events; only timer and room
     * info changes act on it.
     */
    @Override
    public void onRemoteUserOutRoom(WMRTCMember outer) {
    }

    @Override
    public void onRemoteUserInRoom(WMRTCMember out) {
    }

    @Override
    public void onRoomInfoChanged(WMRTCRoomInfo newRoomInfo) {
        // A null room info is treated like STATUS_FREE: the overlay removes itself and
        // unregisters.
        if (newRoomInfo == null || newRoomInfo.state == WMRTCStateConstant.STATUS_FREE) {
            removePoppedViewAndClear();
        }
    }

    @Override
    public void onInvitingSwitchToConnected() {

    }

    @Override
    public void onJoinRoomConfirm(String roomId, String token) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(int errorCode, int state, String msg) {

    }

}
