/*
 * Shows a small draggable overlay window that keeps a call visible outside the room activity. show
 * reads the manager's current state, pauses or resumes the call on screen off and on, subscribes
 * to state changes, and adds a view chosen by call type. Type 2 gets live video renderers; types 1
 * and 3 get a compact badge showing elapsed time. Dragging moves the window by raw touch deltas
 * and snaps it to the nearer side edge on release, while a plain tap asks the manager to switch
 * UI. removePoppedViewAndClear undoes all of this, and the finish and switch-UI callbacks call it.
 */
package com.dortefen.android.wrtckit.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.android.wrtckit.R;
import com.dortefen.android.wrtckit.WRTCRoomActivity;
import com.dortefen.android.wrtckit.delegate.FinishDelegate;
import com.dortefen.android.wrtckit.model.State;
import com.dortefen.android.wrtckit.util.ToastUtil;
import com.dortefen.android.wrtckit.util.WRTCEnvi;
import com.dortefen.android.wrtckit.view.AudioConnectedFragment;
import com.dortefen.android.wrtckit.view.IPCallFragment;
import com.dortefen.android.wrtckit.view.PercentFrameLayout;
import com.dortefen.android.wrtckit.view.VideoConnectedFragment;

import org.wrtc.RendererCommon;
import org.wrtc.SurfaceViewRenderer;

public final class FloatingViewController implements WRTCManager.StateSubscriber, View.OnTouchListener, View.OnClickListener {

    /**
     * Passed to PercentFrameLayout.setPosition to place the local preview inside the floating
     * video window.
     */
    private static final int LOCAL_X_CONNECTED = 72;
    private static final int LOCAL_Y_CONNECTED = 3;
    private static final int LOCAL_WIDTH_CONNECTED = 25;
    private static final int LOCAL_HEIGHT_CONNECTED = 25;

    private Context mContext;
    private WindowManager mWindowManager;
    private FrameLayout mWholeView;
    private TextView chatTimeText;
    /**
     * Raw screen coordinates of the previous touch event, used to turn each move into a delta.
     */
    private float lastX, lastY;
    /**
     * Set once a move step exceeds mTouchGap, so the matching UP or CANCEL snaps the window and
     * swallows the click.
     */
    private boolean hasDragged;
    /**
     * Squared and compared against the squared move distance in onTouch. It is a length in pixels.
     */
    private int mTouchGap = WRTCEnvi.dipToPixel(3);
    private SurfaceViewRenderer localRender;
    private SurfaceViewRenderer remoteRender;

    /**
     * Pauses the call when the screen turns off and resumes it when the screen turns on; it is
     * registered in show and unregistered in removePoppedViewAndClear.
     */
    private BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                WRTCManager.getInstance().pause();
            } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                WRTCManager.getInstance().resume();
            }
        }
    };

    public FloatingViewController(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    public void show() {
        State state = WRTCManager.getInstance().getCurrentState();
        // With no active call state there is nothing to show, so the controller tears down and
        // drops its subscription.
        if (state == null) {
            removePoppedViewAndClear();
            return;
        }

        // 注册广播
        IntentFilter screenOnFilter = new IntentFilter();
        screenOnFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenOnFilter.addAction(Intent.ACTION_SCREEN_ON);
        mContext.registerReceiver(mScreenReceiver, screenOnFilter);

        WRTCManager.getInstance().setWRTCStateSubscriber(this);

        int LAYOUT_FLAG;
        // windowManager的type在不同版本有差异
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // The size starts as MATCH_PARENT and each call type overrides it. NOT_FOCUSABLE together
        // with NOT_TOUCH_MODAL lets touches outside the small window reach the apps underneath.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(-1, -1, LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSLUCENT);
        // With LEFT|TOP gravity, lp.x and lp.y are offsets from the top-left corner, which dragTo
        // and positionRestore rely on.
        lp.gravity = Gravity.LEFT | Gravity.TOP;

        // 1-音频, 2-视频, 3-网络电话
        switch (state.currentCallType) {
            case 2:
                mWholeView = (FrameLayout) View.inflate(mContext, R.layout.wrtc_floating_render_layout, null);
                localRender = mWholeView.findViewById(R.id.local_video_view);
                remoteRender = mWholeView.findViewById(R.id.remote_video_view);
                PercentFrameLayout localRenderLayout = mWholeView.findViewById(R.id.local_video_layout);
                remoteRender.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                localRenderLayout.setPosition(LOCAL_X_CONNECTED, LOCAL_Y_CONNECTED, LOCAL_WIDTH_CONNECTED, LOCAL_HEIGHT_CONNECTED);
                localRender.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                // The window takes a quarter of the screen and sits near the top right. For
                // example, on a 1080 px wide screen it is 270 px wide with x = (int) 777.6 = 777.
                lp.width = (int) (0.25f * WRTCEnvi.screenWidth);
                lp.height = (int) (0.25f * (WRTCEnvi.screenHeight + WRTCEnvi.navigationBarHeight));
                lp.x = (int) (0.72f * WRTCEnvi.screenWidth);
                lp.y = (int) (0.03f * (WRTCEnvi.screenHeight + WRTCEnvi.navigationBarHeight));
                // Rendering is redirected into this window's renderers before the local-larger
                // check, so switchRender acts on them.
                WRTCManager.getInstance().changeRender(localRender, remoteRender);
                if (VideoConnectedFragment.isLocalRendererLarger) {
                    // 还原至本端为小窗
                    WRTCManager.getInstance().switchRender();
                }

                // 隐藏小的自己的窗口
                localRender.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (localRender != null) {
                            localRender.setVisibility(View.GONE);
                        }
                    }
                }, 3000);
                remoteRender.setMirror(false);
                break;
            case 1:
                mWholeView = (FrameLayout) View.inflate(mContext, R.layout.wrtc_floating_audio_layout, null);
                ImageView imageView = mWholeView.findViewById(R.id.audio_icon);
                imageView.setImageResource(R.drawable.wrtc_ic_audio_minimize);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mWholeView.setElevation(10);
                }
                chatTimeText = mWholeView.findViewById(R.id.chat_time_text);
                lp.width = WRTCEnvi.dipToPixel(64);
                lp.height = WRTCEnvi.dipToPixel(84.5f);
                // Setting x to the screen width places the badge at the right edge, just below the
                // status bar.
                lp.x = WRTCEnvi.screenWidth;
                lp.y = WRTCEnvi.statusBarHeight;
                // Audio mode 3 is not recorded as the preferred mode; any other mode is stored for
                // the audio fragment.
                if (state.audioMode != 3) {
                    AudioConnectedFragment.sPreferAudioMode = state.audioMode;
                    if (state.audioMode == 2) {
                        // 恢复弹窗下使前台恢复目前的免提状态
                        WRTCManager.getInstance().onToggleMicMode();
                    }
                }
                break;
            case 3:
                mWholeView = (FrameLayout) View.inflate(mContext, R.layout.wrtc_floating_audio_layout, null);
                ImageView ipUserIcon = mWholeView.findViewById(R.id.audio_icon);
                ipUserIcon.setImageResource(R.drawable.wrtc_ic_ip_call_minimize);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mWholeView.setElevation(10);
                }
                chatTimeText = mWholeView.findViewById(R.id.chat_time_text);
                lp.width = WRTCEnvi.dipToPixel(64);
                lp.height = WRTCEnvi.dipToPixel(84.5f);
                lp.x = WRTCEnvi.screenWidth;
                lp.y = WRTCEnvi.statusBarHeight;
                if (state.audioMode != 3) {
                    // Same handling as the audio case, but the mode is stored for the IP call
                    // fragment.
                    IPCallFragment.sPreferAudioModeIp = state.audioMode;
                    if (state.audioMode == 2) {
                        // 恢复弹窗下使前台恢复目前的免提状态
                        WRTCManager.getInstance().onToggleMicMode();
                    }
                }
                break;
            default:
                // For an unknown call type no view exists, so only the subscription is released.
                removePoppedViewAndClear();
                return;
        }
        mWholeView.setOnTouchListener(this);
        mWholeView.setOnClickListener(this);
        mWindowManager.addView(mWholeView, lp);
    }

    private void removePoppedViewAndClear() {
        // The renderers, listeners and receiver are cleaned up only when a view was actually
        // added.
        if (mWindowManager != null && mWholeView != null) {
            if (localRender != null) {
                localRender.release();
                localRender = null;
            }
            if (remoteRender != null) {
                remoteRender.release();
                remoteRender = null;
            }
            mWholeView.setOnClickListener(null);
            mWholeView.setOnTouchListener(null);
            mWindowManager.removeView(mWholeView);
            mContext.unregisterReceiver(mScreenReceiver);
        }
        mWholeView = null;
        // The window manager is cleared as well, so this instance cannot add a view again after
        // teardown.
        mWindowManager = null;
        WRTCManager.getInstance().release(this);
    }

    @Override
    public void onJoinedToRoom() {

    }

    @Override
    public void onIPCallRingtone() {

    }

    @Override
    public void onAudioConnected() {

    }

    @Override
    public void onVideoConnected() {

    }

    @Override
    public void onVideoInvitingSwitchToAudioInvitingLocal() {

    }

    @Override
    public void onVideoInvitingSwitchToAudioInvitingRemote() {
        ToastUtil.showToast(R.string.toast_chat_to_audio_inviting);
    }

    @Override
    public void onVideoInvitingSwitchToAudioConnectedRemote() {

    }

    @Override
    public void onVideoConnectedSwitchToAudioConnectedLocal() {

    }

    @Override
    public void onVideoConnectedSwitchToAudioConnectedRemote() {
        // Keeps the current LayoutParams so the new audio badge appears where the video window
        // was, only resized.
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) mWholeView.getLayoutParams();
        // The old view is removed before its replacement is inflated and added with the same
        // params.
        mWindowManager.removeView(mWholeView);
        mWholeView.setOnClickListener(null);
        mWholeView.setOnTouchListener(null);
        mWholeView = (FrameLayout) View.inflate(mContext, R.layout.wrtc_floating_audio_layout, null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWholeView.setElevation(10);
        }
        chatTimeText = mWholeView.findViewById(R.id.chat_time_text);
        lp.width = WRTCEnvi.dipToPixel(64);
        lp.height = WRTCEnvi.dipToPixel(84.5f);
        mWindowManager.addView(mWholeView, lp);
        mWholeView.setOnClickListener(this);
        mWholeView.setOnTouchListener(this);
        ToastUtil.showToast(R.string.toast_chat_to_audio_connected);
    }

    @Override
    public void onCameraSwitch(boolean isSwitchingBackCamera) {
    }

    @Override
    public void onFinishedWithState(State errorState) {
        // The finish delegate runs first, then the overlay and subscription are torn down.
        FinishDelegate.finishWithState(mContext, errorState);
        removePoppedViewAndClear();
    }

    @Override
    public void onSwitchUI() {
        // Tears down the overlay before opening the room activity. FLAG_ACTIVITY_NEW_TASK is
        // required because the activity is started from the application context rather than an
        // activity.
        removePoppedViewAndClear();
        Context context = WRTCEnvi.appContext;
        Intent intent = new Intent(context, WRTCRoomActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onChatTimeChanged(int seconds) {
        // chatTimeText exists only in the audio and IP layouts, so time updates are ignored in the
        // video window.
        if (chatTimeText != null) {
            chatTimeText.setText(WRTCEnvi.secondsToClockTime(seconds));
        }
    }

    @Override
    public void onCalleeNoPhoneNumber() {

    }

    @Override
    public void onNetworkStats(int code) {
        if (code == 1) {
            ToastUtil.showToast(R.string.network_state);
        }
    }

    @Override
    public void onAudioModeChanged(int audioMode) {
        // Mode changes are ignored once there is no current call state.
        State type = WRTCManager.getInstance().getCurrentState();
        if (type == null) {
            // 未连接该错误处理
            return;
        }

        switch (audioMode) {
            case 1:
                ToastUtil.showToast(R.string.audio_mode_speaker);
                break;
            case 2:
                // 恢复前台之前的免提状态
                WRTCManager.getInstance().onToggleMicMode();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false from DOWN and MOVE lets the view still see a tap, so a short touch
        // reaches onClick.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A previous coordinate of exactly 0 skips the move step entirely.
                if (lastX == 0 || lastY == 0) {
                    return false;
                }
                float currentX = event.getRawX();
                float currentY = event.getRawY();
                float dx = currentX - lastX;
                float dy = currentY - lastY;
                lastX = currentX;
                lastY = currentY;

                // The window follows every move step, even small ones; the gap check only decides
                // whether the gesture counts as a drag.
                dragTo(dx, dy);
                float distance2 = dx * dx + dy * dy;
                // Squared distance against the square of 3 dp. For example, dp 3 becomes 9 px at
                // 3x density, so a move of more than 9 px in one step counts as a drag.
                if (distance2 > mTouchGap * mTouchGap) {
                    hasDragged = true;
                    return false;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Returning true after a drag consumes the release, so the view's click handling
                // does not also fire onClick.
                if (hasDragged) {
                    positionRestore();
                    hasDragged = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void dragTo(float dx, float dy) {
        if (mWholeView != null) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) mWholeView.getLayoutParams();
            // The float deltas are added to int fields, so any fractional part is dropped at each
            // step.
            lp.x += dx;
            lp.y += dy;
            mWindowManager.updateViewLayout(mWholeView, lp);
        }
    }

    /**
     * Snaps to whichever side the window's centre is nearer. For example, with a 1080 px screen
     * and a 192 px wide badge, the threshold is 540 - 96 = 444: x = 500 moves to 1080 and x = 400
     * moves to 0.
     */
    private void positionRestore() {
        if (mWholeView != null) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) mWholeView.getLayoutParams();
            if (lp.x > (WRTCEnvi.screenWidth * 0.5 - lp.width * 0.5)) {
                lp.x = WRTCEnvi.screenWidth;
            } else {
                lp.x = 0;
            }
            mWindowManager.updateViewLayout(mWholeView, lp);
        }
    }

    @Override
    public void onClick(View v) {
        // Reached only for taps, because a drag consumes its release in onTouch.
        WRTCManager.getInstance().switchUI();
    }
}
