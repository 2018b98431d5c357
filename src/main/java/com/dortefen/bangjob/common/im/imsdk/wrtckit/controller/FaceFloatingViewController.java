/*
 * Floats a small window above other apps during an ongoing WRTC call, showing either the video
 * renderers or an audio timer depending on the current call type. show() reads the helper's
 * current state, registers a screen on/off receiver, subscribes this controller to call-state
 * callbacks, adds the window and starts a Wi-Fi bus listener; removePoppedViewAndClear undoes
 * these steps. Callbacks from WRTCHelper show toasts, swap the video window for the audio one,
 * update the timer, or tear the window down when the call finishes, fails or returns to the
 * full-screen room. Touches drag the window by raw screen deltas and snap it to the nearer side on
 * release, while a tap that was not a drag switches back to the full UI.
 */
package com.dortefen.bangjob.common.im.imsdk.wrtckit.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.helper.WRTCHelper;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.FaceWRTCRoomActivity;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.model.State;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.view.FaceAudioConnectedFragment;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.view.FaceVideoConnectedFragment;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.view.PercentFrameLayout;
import com.dortefen.bangjob.common.im.utils.TimeUtil;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.framework.docker.Docker;

import org.wrtc.RendererCommon;
import org.wrtc.SurfaceViewRenderer;

import rx.Subscription;

/**
 * One instance serves as the helper's state subscriber and as the touch and click listener of its
 * own floating view; show() and onVideoConnectedSwitchToAudioConnectedRemote attach it in those
 * roles.
 */
public final class FaceFloatingViewController implements WRTCHelper.StateSubscriber, View.OnTouchListener, View.OnClickListener {

    /**
     * Used to inflate layouts, register the screen receiver, look up system services and start the
     * room activity.
     */
    private Context mContext;

    private WindowManager mWindowManager;

    // wrtc floating view
    private FrameLayout mWholeView;
    /**
     * The two renderers exist only for the video layout; removePoppedViewAndClear releases them
     * and sets them to null.
     */
    private SurfaceViewRenderer localRender;
    private SurfaceViewRenderer remoteRender;

    // audio 计时器
    private TextView chatTimeText;

    // touch
    private int mTouchGap = dp2px(3);
    /**
     * Raw screen coordinates of the previous touch point; each MOVE step measures its delta from
     * them.
     */
    private float lastX, lastY;
    private boolean hasDragged;

    // local video view
    private static final int LOCAL_X_CONNECTED = 72;
    private static final int LOCAL_Y_CONNECTED = 3;
    private static final int LOCAL_WIDTH_CONNECTED = 25;
    private static final int LOCAL_HEIGHT_CONNECTED = 25;

    /**
     * Pauses the helper while the screen is off and resumes it when the screen comes back on; it
     * is registered in show() and unregistered only when a window was actually added.
     */
    private BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();//得到当前状态
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                WRTCHelper.getInstance().pause();// 暂停摄像头
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                WRTCHelper.getInstance().resume();// 继续摄像头
            }
        }
    };

    public FaceFloatingViewController(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    public void show() {
        State currentState = WRTCHelper.getInstance().getCurrentState();
        // With no active call there is nothing to float: any old window is torn down and the
        // receiver, subscriber and Wi-Fi listener are not registered.
        if (currentState == null) {
            removePoppedViewAndClear();
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        mContext.registerReceiver(mScreenReceiver, filter);// 注册启动

        WRTCHelper.getInstance().setWRTCStateSubscriber(this);

        // window
        int type = WindowManager.LayoutParams.TYPE_PHONE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // NOT_FOCUSABLE and NOT_TOUCH_MODAL let key input and touches outside the window reach the
        // app underneath, so only the window's own area is interactive.
        WindowManager.LayoutParams mWindowLayoutParams =
                new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        type,
                        WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                        PixelFormat.TRANSLUCENT);
        // With LEFT|TOP gravity, x and y are offsets from the top-left corner; dragTo and
        // positionRestore depend on this.
        mWindowLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        int screenHeight = screenHeight();
        int screenWidth = screenWidth();
        if (2 == currentState.currentCallType) {
            mWholeView = (FrameLayout) View.inflate(mContext, R.layout.im_wrtc_floating_render_layout, null);
            localRender = mWholeView.findViewById(R.id.local_video_view);
            remoteRender = mWholeView.findViewById(R.id.remote_video_view);
            PercentFrameLayout localLayout = mWholeView.findViewById(R.id.local_video_layout);
            remoteRender.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            localLayout.setPosition(LOCAL_X_CONNECTED, LOCAL_Y_CONNECTED, LOCAL_WIDTH_CONNECTED, LOCAL_HEIGHT_CONNECTED);
            localRender.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);

            // On a 1080 px wide screen the window is 270 px wide and starts at x = 777. Its height
            // and y use the screen height plus the navigation bar.
            mWindowLayoutParams.width = (int) (screenWidth * 0.25f);
            mWindowLayoutParams.height = (int) (((float) (screenHeight + ScreenUtils.getNavBarHeight(Docker.getGlobalContext()))) * 0.25f);
            mWindowLayoutParams.x = (int) (screenWidth * 0.72f);
            mWindowLayoutParams.y = (int) (((float) (screenHeight + ScreenUtils.getNavBarHeight(Docker.getGlobalContext()))) * 0.03f);

            // The call's video is redirected to the floating renderers; when the connected
            // fragment had the local renderer enlarged, switchRender is called once more after
            // changeRender.
            WRTCHelper.getInstance().changeRender(localRender, remoteRender);
            if (FaceVideoConnectedFragment.isLocalRendererLarger) {
                WRTCHelper.getInstance().switchRender();
            }
            // The null check is needed because a teardown within the 3000 ms delay sets
            // localRender to null before the runnable runs.
            localRender.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(localRender != null) {
                        localRender.setVisibility(View.GONE);
                    }
                }
            }, 3000); // 将本地摄像头的窗口滞空一段时间后自动隐藏
            remoteRender.setMirror(false);
        } else if (1 == currentState.currentCallType) {
            mWholeView = (FrameLayout) View.inflate(mContext, R.layout.im_wrtc_floating_audio_layout, null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWholeView.setElevation(10);
            }
            chatTimeText = mWholeView.findViewById(R.id.chat_time_text);
            mWindowLayoutParams.width = dp2px(64);
            mWindowLayoutParams.height = dp2px(84.5f);
            // x and y are set to the full screen width and height, placing the audio window at the
            // far right and bottom offsets.
            mWindowLayoutParams.x = screenWidth;
            mWindowLayoutParams.y = screenHeight;
            // Any audioMode other than 3 is stored as the fragment's preferred mode, and mode 2
            // also triggers onToggleMicMode.
            if (currentState.audioMode != 3) {
                FaceAudioConnectedFragment.sPreferAudioMode = currentState.audioMode;
                if (currentState.audioMode == 2) {
                    WRTCHelper.getInstance().onToggleMicMode();
                }
            }
        }
        // The listeners are attached only after the view has been added to the window manager.
        mWindowManager.addView(mWholeView, mWindowLayoutParams);
        mWholeView.setOnTouchListener(this);
        mWholeView.setOnClickListener(this);

        initWifiStatusListener();
    }

    /**
     * These helpers all measure through the global context, so they do not depend on mContext.
     */
    private int dp2px(float dp) {
        return ScreenUtils.dp2px(Docker.getGlobalContext(), dp);
    }

    private int screenWidth() {
        return ScreenUtils.getScreenWidth(Docker.getGlobalContext());
    }

    private int screenHeight() {
        return ScreenUtils.getScreenHeight(Docker.getGlobalContext());
    }

    /**
     * The renderers are released and the receiver is unregistered only when a view was added,
     * which keeps unregisterReceiver paired with the registration in show(). The helper release
     * and the Wi-Fi unsubscribe run in every case.
     */
    private void removePoppedViewAndClear() {
        if (mWindowManager != null && mWholeView != null) {
            if (null != localRender) {
                localRender.release();
                localRender = null;
            }
            if (null != remoteRender) {
                remoteRender.release();
                remoteRender = null;
            }
            mWholeView.setOnClickListener(null);
            mWholeView.setOnTouchListener(null);
            mWindowManager.removeView(mWholeView);
            mContext.unregisterReceiver(mScreenReceiver);
        }
        mWholeView = null;
        mWindowManager = null;
        WRTCHelper.getInstance().release(this);
        if(wifiStatusListener != null) {
            wifiStatusListener.unsubscribe();
            wifiStatusListener = null;
        }
    }

    /**
     * Holds the bus subscription from initWifiStatusListener; it is null whenever the controller
     * is not listening.
     */
    private Subscription wifiStatusListener = null;

    /**
     * Each "wifi_status_changed" event is delivered on the main thread and shows the network toast
     * only while a mobile connection is detected.
     */
    private void initWifiStatusListener() {
        wifiStatusListener = RxBus.getInstance().toObservableOnMain("wifi_status_changed").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                if (NetworkDetection.getIsMobileConnected(Docker.getGlobalContext())) {
                    IMCustomToast.makeText(App.getApp(), App.getApp().getString(R.string.im_wrtc_network_state_1), IMCustomToast.TYPE_ALERT).show();
                }
            }
        });
    }

    /**
     * Ignored when the helper has no current state. Mode 1 shows the speaker toast, mode 2 calls
     * onToggleMicMode, and other modes do nothing.
     */
    @Override
    public void onAudioModeChanged(int mode) {
        if (WRTCHelper.getInstance().getCurrentState() != null) {
            if (mode == 1) {
                IMCustomToast.makeText(App.getApp(), App.getApp().getString(R.string.im_wrtc_audio_mode_speaker), IMCustomToast.TYPE_ALERT).show();
            } else if (mode == 2) {
                WRTCHelper.getInstance().onToggleMicMode();
            }
        }
    }

    @Override
    public void onCameraSwitch(boolean front) {

    }

    @Override
    public void onAudioConnected() {

    }

    @Override
    public void onIPCallRingtone() {
    }

    @Override
    public void onJoinedToRoom() {

    }

    /**
     * The old layout params are reused, so the window keeps its current x and y and only its size
     * changes to the audio dimensions. The old view must be removed before the new one is added.
     */
    @Override
    public void onVideoConnectedSwitchToAudioConnectedRemote() {
        WindowManager.LayoutParams latestLayoutParams = (WindowManager.LayoutParams) mWholeView.getLayoutParams();
        mWholeView.setOnClickListener(null);
        mWholeView.setOnTouchListener(null);
        mWindowManager.removeView(mWholeView);
        mWholeView = (FrameLayout) View.inflate(mContext, R.layout.im_wrtc_floating_audio_layout, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWholeView.setElevation(10);
        }
        chatTimeText = mWholeView.findViewById(R.id.chat_time_text);
        latestLayoutParams.width = dp2px(64f);
        latestLayoutParams.height = dp2px(84.5f);
        mWindowManager.addView(mWholeView, latestLayoutParams);
        mWholeView.setOnClickListener(this);
        mWholeView.setOnTouchListener(this);

        IMCustomToast.makeText(App.getApp(), App.getApp().getString(R.string.im_wrtc_toast_chat_to_audio_connected), IMCustomToast.TYPE_ALERT).show();
    }

    @Override
    public void onVideoConnectedSwitchToAudioConnectedLocal() {

    }

    @Override
    public void onVideoInvitingSwitchToAudioInvitingLocal() {

    }

    @Override
    public void onVideoInvitingSwitchToAudioInvitingRemote() {
        IMCustomToast.makeText(App.getApp(), App.getApp().getString(R.string.im_wrtc_toast_chat_to_audio_inviting), IMCustomToast.TYPE_ALERT).show();
    }

    @Override
    public void onVideoInvitingSwitchToAudioConnectedRemote() {

    }

    @Override
    public void onVideoConnected() {

    }

    /**
     * The toast depends on the status and on whether this side ended the call. Afterwards the
     * static fragment settings go back to sPreferAudioMode 2 and an unenlarged local renderer, so
     * the next call starts from these values. Audio focus is then abandoned and the window is torn
     * down.
     */
    @Override
    public void onFinishedWithState(State state) {
        switch (state.status) {
            case 3:
                if (state.isSelfAction) {
                    IMCustomToast.makeText(App.getApp(), App.getApp().getString(R.string.im_wrtc_toast_chat_cancel), IMCustomToast.TYPE_ALERT).show();
                } else {
                    IMCustomToast.makeText(App.getApp(), App.getApp().getString(R.string.im_wrtc_toast_chat_hang_up_remote), IMCustomToast.TYPE_ALERT).show();
                }
                break;
            case 0:
                if (state.isSelfAction) {
                    IMCustomToast.makeText(App.getApp(), App.getApp().getString(R.string.im_wrtc_toast_chat_cancel), IMCustomToast.TYPE_ALERT).show();
                } else {
                    IMCustomToast.makeText(App.getApp(), App.getApp().getString(R.string.im_wrtc_toast_chat_cancel_remote), IMCustomToast.TYPE_ALERT).show();
                }
                break;
            case 1:
                if (!state.isSelfAction) {
                    IMCustomToast.makeText(App.getApp(), App.getApp().getString(R.string.im_wrtc_toast_chat_cancel_remote), IMCustomToast.TYPE_ALERT).show();
                } else {
                    IMCustomToast.makeText(App.getApp(), App.getApp().getString(R.string.im_wrtc_toast_chat_cancel), IMCustomToast.TYPE_ALERT).show();
                }
                break;
        }
        FaceAudioConnectedFragment.sPreferAudioMode = 2;
        FaceVideoConnectedFragment.isLocalRendererLarger = false;
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(null);
        removePoppedViewAndClear();
    }

    /**
     * The floating window is torn down before the room activity opens. FLAG_ACTIVITY_NEW_TASK is
     * required when starting an activity from a non-Activity context.
     */
    @Override
    public void onSwitchUI() {
        removePoppedViewAndClear();
        Intent intent = new Intent(mContext, FaceWRTCRoomActivity.class);
        intent.putExtra("zcm_face_resume", WRTCHelper.getInstance().getZcmResume());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * chatTimeText is set only when an audio layout is inflated, so during a video call the timer
     * ticks change nothing.
     */
    @Override
    public void onChatTimeChanged(int timeInseconds) {
        if (chatTimeText != null) {
            chatTimeText.setText(TimeUtil.secondsToChatTime(timeInseconds));
        }
    }

    @Override
    public void onError(String err) {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(null);
        IMCustomToast.makeText(App.getApp(), err, IMCustomToast.TYPE_ALERT).show();
        removePoppedViewAndClear();
    }

    /**
     * Only networkStatus 1 produces a toast; every other value is ignored.
     */
    @Override
    public void onNetworkStats(int networkStatus) {
        if (networkStatus == 1) {
            IMCustomToast.makeText(App.getApp(), App.getApp().getString(R.string.im_wrtc_network_state_0), IMCustomToast.TYPE_ALERT).show();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Consuming the UP of a drag keeps the click listener from treating the gesture as
                // a tap, and resets the flag for the next gesture.
                if (hasDragged) {
                    positionRestore();
                    hasDragged = false;
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A MOVE is applied only once a non-zero starting point has been recorded by DOWN.
                if (lastX != 0 && lastY != 0) {
                    float currentX = event.getRawX();
                    float currentY = event.getRawY();
                    float dx = currentX - lastX;
                    float dy = currentY - lastY;

                    lastX = currentX;
                    lastY = currentY;
                    dragTo(dx, dy);
                    // The square of mTouchGap is compared against the squared distance of a single
                    // move step, so with 3dp at density 3 (9px) any step longer than 9px counts as
                    // a drag.
                    // Returning false still lets the click listener see the gesture; the UP branch
                    // consumes it instead so a drag never also fires onClick.
                    if (dx * dx + dy * dy > mTouchGap * mTouchGap) {
                        hasDragged = true;
                        return false;
                    }
                }
                break;
        }
        return false;
    }

    /**
     * The float deltas are truncated by the compound assignment: x = 100 with a delta of 4.7
     * becomes 104.
     */
    private void dragTo(float x, float y) {
        if (mWholeView != null) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) mWholeView.getLayoutParams();
            layoutParams.x += x;
            layoutParams.y += y;
            mWindowManager.updateViewLayout(mWholeView, layoutParams);
        }
    }


    /**
     * Snaps horizontally by comparing x with half the screen minus half the window: with a screen
     * 1080 px wide and a window 270 px wide the threshold is 405, so x = 500 goes to 1080 and x =
     * 300 goes to 0. y is left unchanged.
     */
    private void positionRestore() {
        if (mWholeView != null) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) mWholeView.getLayoutParams();
            int screenWidth = screenWidth();
            if (layoutParams.x > (screenWidth * 0.5 - layoutParams.width * 0.5)) {
                layoutParams.x = screenWidth;
            } else {
                layoutParams.x = 0;
            }
            mWindowManager.updateViewLayout(mWholeView, layoutParams);
        }
    }

    /**
     * Reached only for taps, because a drag's UP is consumed in onTouch; the helper's switchUI
     * handles the return to the full screen.
     */
    @Override
    public void onClick(View v) {
        WRTCHelper.getInstance().switchUI();
    }
}
