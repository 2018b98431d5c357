/*
 * Shows a small call window on top of other apps while a call continues in the background, and
 * removes it when the call ends, fails, or the user returns to the full call screen. show() reads
 * the current call state from WRTCHelper, listens for screen on/off, registers this object as the
 * state subscriber, and adds a video or audio layout to the WindowManager. Later state callbacks
 * update the call timer, show toasts, swap the video layout for the audio one, or tear everything
 * down through removePoppedViewAndClear. Dragging moves the window and snaps it to the left or
 * right edge on release. A plain tap asks WRTCHelper to switch UI, which comes back as onSwitchUI
 * and opens WRTCRoomActivity.
 */
package com.dortefen.bangjob.common.im.imsdk.wrtckit.controller;

import android.annotation.SuppressLint;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dortefen.android.wrtckit.util.WRTCEnvi;
import com.dortefen.android.wrtckit.util.WRTCNetworkUtil;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.helper.WRTCHelper;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.WRTCRoomActivity;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.model.State;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.view.AudioConnectedFragment;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.view.PercentFrameLayout;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.view.VideoConnectedFragment;
import com.dortefen.bangjob.common.im.utils.TimeUtil;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;

import org.wrtc.RendererCommon;
import org.wrtc.SurfaceViewRenderer;

import rx.Subscription;

public final class FloatingViewController implements WRTCHelper.StateSubscriber, View.OnTouchListener, View.OnClickListener {

    private Context mContext;
    private WindowManager mWindowManager;
    /**
     * Root view currently added to the window. It is null when nothing is shown, and it is
     * replaced when a video call drops to audio.
     */
    private FrameLayout mWholeView;

    //for video mode
    private SurfaceViewRenderer localRender;
    private SurfaceViewRenderer remoteRender;
    /**
     * The same 72, 3 and 25 figures appear in show() as the fractions 0.72, 0.03 and 0.25 that
     * size and place the whole video window on screen.
     */
    private static final int LOCAL_X_CONNECTED = 72;
    private static final int LOCAL_Y_CONNECTED = 3;
    private static final int LOCAL_WIDTH_CONNECTED = 25;
    private static final int LOCAL_HEIGHT_CONNECTED = 25;

    //for audio mode
    private TextView chatTimeText;

    /**
     * Raw screen position of the previous touch event, so that each move step yields a delta
     * rather than an absolute offset. A value of 0 is treated as no previous point.
     */
    private float lastX;
    private float lastY;
    /**
     * Set once any single move step exceeds mTouchGap. On release it decides whether the gesture
     * is consumed and the window snapped to an edge.
     */
    private boolean hasDragged;
    private int mTouchGap = WRTCEnvi.dipToPixel(3);

    /**
     * Registered in show() and unregistered in removePoppedViewAndClear, inside the branch that
     * runs while a view is present.
     */
    private BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                //屏幕锁屏 - 暂停
                WRTCHelper.getInstance().pause();
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                // 开屏 - 恢复
                WRTCHelper.getInstance().resume();
            }
        }
    };

    /**
     * Only stores the context and window manager. Nothing appears until show() is called.
     */
    public FloatingViewController(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show() {
        State state = WRTCHelper.getInstance().getCurrentState();
        // With no current call there is nothing to float, so any earlier window and listeners are
        // torn down, and none is set up again.
        if (state == null) {
            removePoppedViewAndClear();
            return;
        }

        //注册亮灭屏监听
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        mContext.registerReceiver(mScreenReceiver, filter);

        // Routes the callbacks below to this instance. removePoppedViewAndClear undoes this with
        // release(this).
        WRTCHelper.getInstance().setWRTCStateSubscriber(this);

        WindowManager.LayoutParams params;
        int type;
        // The overlay window type depends on the API level. From Android O, apps must use
        // TYPE_APPLICATION_OVERLAY. KitKat to Nougat use TYPE_TOAST, and older releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // NOT_FOCUSABLE and NOT_TOUCH_MODAL let key input and touches outside the window reach
        // whatever lies beneath, so the app below stays usable. The MATCH_PARENT size is
        // overwritten per call type below.
        params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, type,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);
        // With TOP|LEFT gravity, x and y are pixel offsets from the top-left corner, which dragTo
        // and positionRestore depend on.
        params.gravity = Gravity.TOP | Gravity.LEFT;

        // 2: video call
        if (2 == state.currentCallType) {
            mWholeView = (FrameLayout) View.inflate(mContext, R.layout.im_wrtc_floating_render_layout, null);

            localRender = mWholeView.findViewById(R.id.local_video_view);
            remoteRender = mWholeView.findViewById(R.id.remote_video_view);
            PercentFrameLayout localFrame = mWholeView.findViewById(R.id.local_video_layout);

            remoteRender.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            localFrame.setPosition(LOCAL_X_CONNECTED, LOCAL_Y_CONNECTED, LOCAL_WIDTH_CONNECTED, LOCAL_HEIGHT_CONNECTED);
            localRender.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);

            // The video window takes a quarter of the width and a quarter of the height including
            // the navigation bar. For a 1080 by 1920 screen with no navigation bar, this gives
            // 270x480 at x 777 (from 777.6) and y 57 (from 57.6).
            params.width = (int) (0.25f * WRTCEnvi.screenWidth);
            params.height = (int) (0.25f * (WRTCEnvi.screenHeight + WRTCEnvi.navigationBarHeight));
            params.x = (int) (WRTCEnvi.screenWidth * 0.72f);
            params.y = (int) ((WRTCEnvi.screenHeight + WRTCEnvi.navigationBarHeight) * 0.03f);

            WRTCHelper.getInstance().changeRender(localRender, remoteRender);

            // isLocalRendererLarger is a static shared with VideoConnectedFragment, so the choice
            // made on the full screen carries into this window. onFinishedWithState resets it to
            // false.
            if (VideoConnectedFragment.isLocalRendererLarger) {
                WRTCHelper.getInstance().switchRender();
            }

            // Hides the local preview after 3 seconds. The null check covers teardown having
            // already released and nulled localRender before the task runs.
            localRender.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (localRender != null) {
                        localRender.setVisibility(View.GONE);
                    }
                }
            }, 3000L);

            remoteRender.setMirror(false);

        } else if (1 == state.currentCallType) {
            // 1: audio call
            mWholeView = (FrameLayout) View.inflate(mContext, R.layout.im_wrtc_floating_audio_layout, null);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWholeView.setElevation(10);
            }

            chatTimeText = mWholeView.findViewById(R.id.chat_time_text);

            // The audio window has a fixed size of 64 by 84.5 dp instead of screen fractions.
            params.width = WRTCEnvi.dipToPixel(64);
            params.height = WRTCEnvi.dipToPixel(84.5f);

            // x equal to screenWidth is the same value positionRestore uses for a right-edge snap,
            // so the audio window starts at the right edge below the status bar.
            params.x = WRTCEnvi.screenWidth;
            params.y = WRTCEnvi.statusBarHeight;


            // sPreferAudioMode is a static read by AudioConnectedFragment. onFinishedWithState
            // sets it back to 2 when the call ends.
            if (state.audioMode != 3) {
                //恢复音频状态（模式、麦克风）
                AudioConnectedFragment.sPreferAudioMode = state.audioMode;
                if (state.audioMode == 2) {
                    WRTCHelper.getInstance().onToggleMicMode();
                }
            }
        }

        // The view is added before its listeners are attached. The network listener is set up
        // last.
        mWindowManager.addView(mWholeView, params);
        mWholeView.setOnTouchListener(this);
        mWholeView.setOnClickListener(this);
        initWifiStatusListener();
    }

    /**
     * Releases both renderers, detaches listeners, removes the window and unregisters the screen
     * receiver, but only while a view is present. It then drops the subscriber and the network
     * subscription whether or not a view was present.
     */
    private void removePoppedViewAndClear() {
        if (mWindowManager != null && mWholeView != null) {
            if (localRender != null) {
                localRender.release();
                localRender = null;
            }
            if (remoteRender != null) {
                remoteRender.release();
                remoteRender = null;
            }

            mWholeView.setOnClickListener(null);//clear context ref
            mWholeView.setOnTouchListener(null);//clear context ref
            mWindowManager.removeView(mWholeView);
            mContext.unregisterReceiver(mScreenReceiver);
        }

        mWholeView = null;
        // With both references null, dragTo and positionRestore do nothing for any touch event
        // that arrives late.
        mWindowManager = null;

        WRTCHelper.getInstance().release(this);

        if (wifiStatusListener != null) {
            wifiStatusListener.unsubscribe();
            wifiStatusListener = null;
        }
    }

    /**
     * RxBus subscription to wifi_status_changed. It is created at the end of show() and
     * unsubscribed in removePoppedViewAndClear.
     */
    private Subscription wifiStatusListener = null;

    private void initWifiStatusListener() {
        wifiStatusListener = RxBus.getInstance().toObservableOnMain("wifi_status_changed")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        // The event payload is not read. Each event re-checks the current
                        // connection and shows the toast only when it is mobile.
                        if (WRTCNetworkUtil.NetworkConnectType.MOBILE == WRTCNetworkUtil.getNetworkConnectType()) {
                            IMCustomToast.makeText(App.getApp(),
                                    App.getApp().getString(R.string.im_wrtc_network_state_1),
                                    IMCustomToast.TYPE_ALERT).show();
                        }
                    }
                });
    }

    /**
     * Callbacks that leave this window unchanged have empty bodies.
     */
    @Override
    public void onVideoConnected() {

    }

    @Override
    public void onAudioConnected() {

    }

    @Override
    public void onVideoConnectedSwitchToAudioConnectedLocal() {

    }

    @Override
    public void onVideoInvitingSwitchToAudioInvitingLocal() {

    }

    @Override
    public void onVideoInvitingSwitchToAudioInvitingRemote() {
        IMCustomToast.makeText(App.getApp(),
                App.getApp().getString(R.string.im_wrtc_toast_chat_to_audio_inviting),
                IMCustomToast.TYPE_ALERT).show();
    }

    @Override
    public void onVideoInvitingSwitchToAudioConnectedRemote() {

    }

    /**
     * Rebuilds the window as the audio layout in place. It reuses the existing LayoutParams, so x
     * and y stay where the user left the window and only the size changes. Listeners are detached
     * before removeView and attached again after addView.
     */
    @Override
    public void onVideoConnectedSwitchToAudioConnectedRemote() {
        WindowManager.LayoutParams params;
        params = (WindowManager.LayoutParams) mWholeView.getLayoutParams();

        mWholeView.setOnClickListener(null);
        mWholeView.setOnTouchListener(null);
        mWindowManager.removeView(mWholeView);
        mWholeView = (FrameLayout) View.inflate(mContext, R.layout.im_wrtc_floating_audio_layout, null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWholeView.setElevation(10);
        }

        chatTimeText = mWholeView.findViewById(R.id.chat_time_text);

        params.width = WRTCEnvi.dipToPixel(64);
        params.height = WRTCEnvi.dipToPixel(84.5f);

        mWindowManager.addView(mWholeView, params);

        mWholeView.setOnClickListener(FloatingViewController.this);
        mWholeView.setOnTouchListener(FloatingViewController.this);

        IMCustomToast.makeText(App.getApp(),
                App.getApp().getString(R.string.im_wrtc_toast_chat_to_audio_connected),
                IMCustomToast.TYPE_ALERT).show();
    }

    @Override
    public void onFinishedWithState(State state) {
        // Status 0 and 1 choose between the same two cancel toasts by isSelfAction. Status 3 uses
        // the remote hang-up text when the other side ended the call. Any other status shows no
        // toast.
        switch (state.status) {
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
            case 3:
                if (state.isSelfAction) {
                    IMCustomToast.makeText(App.getApp(), App.getApp().getString(R.string.im_wrtc_toast_chat_cancel), IMCustomToast.TYPE_ALERT).show();
                } else {
                    IMCustomToast.makeText(App.getApp(), App.getApp().getString(R.string.im_wrtc_toast_chat_hang_up_remote), IMCustomToast.TYPE_ALERT).show();
                }
                break;
        }
        // Resets the statics shared with the full-screen fragments so the next call starts from
        // defaults, and gives up audio focus before teardown.
        AudioConnectedFragment.sPreferAudioMode = 2;
        VideoConnectedFragment.isLocalRendererLarger = false;
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(null);
        removePoppedViewAndClear();
    }

    @Override
    public void onSwitchUI() {
        // Teardown happens before the activity starts. FLAG_ACTIVITY_NEW_TASK is needed because
        // the application context, not an activity, launches it.
        removePoppedViewAndClear();

        Intent intent = new Intent(WRTCEnvi.appContext, WRTCRoomActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        WRTCEnvi.appContext.startActivity(intent);
    }

    @Override
    public void onJoinedToRoom() {

    }

    @Override
    public void onCameraSwitch(boolean isFront) {

    }

    @Override
    public void onAudioModeChanged(int audioMode) {
        // With no current call, mode changes are ignored.
        State state = WRTCHelper.getInstance().getCurrentState();
        if (state == null) {
            return;
        }
        switch (audioMode) {
            // Mode 1 shows a speaker toast, mode 2 toggles the mic mode, and any other value does
            // nothing.
            case 1:
                IMCustomToast.makeText(App.getApp(),
                        App.getApp().getString(R.string.im_wrtc_audio_mode_speaker),
                        IMCustomToast.TYPE_ALERT).show();
                break;
            case 2:
                WRTCHelper.getInstance().onToggleMicMode();
                break;
        }
    }

    @Override
    public void onIPCallRingtone() {

    }

    @Override
    public void onChatTimeChanged(int seconds) {
        // chatTimeText is set only by the audio layouts, so timer ticks are ignored while the
        // video layout is shown.
        if (chatTimeText != null) {
            chatTimeText.setText(TimeUtil.secondsToChatTime(seconds));
        }
    }

    @Override
    public void onError(String errorMsg) {
        // Gives up audio focus, shows the error text as received, and removes the window.
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(null);
        IMCustomToast.makeText(App.getApp(), errorMsg, IMCustomToast.TYPE_ALERT).show();
        removePoppedViewAndClear();
    }

    @Override
    public void onNetworkStats(int mode) {
        // Only mode 1 produces a toast. Other values are ignored.
        switch (mode) {
            case 1:
                IMCustomToast.makeText(App.getApp(),
                        App.getApp().getString(R.string.im_wrtc_network_state_0),
                        IMCustomToast.TYPE_ALERT).show();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                return false;
            case MotionEvent.ACTION_MOVE:
                // A previous point of exactly 0 on either axis is treated as unset, so that move
                // step is ignored.
                if ((lastX != 0) && (lastY != 0)) {
                    float eventX = event.getRawX();
                    float eventY = event.getRawY();
                    float moveX = eventX - lastX;
                    float moveY = eventY - lastY;
                    lastX = eventX;
                    lastY = eventY;
                    // dragTo runs before the threshold test, so even steps below mTouchGap move
                    // the window. They just don't count as a drag.
                    dragTo(moveX, moveY);
                    // Compares the squared distance in pixels with the square of mTouchGap: with
                    // a 3dp gap of 9px at 3x density, a step of (6,6) gives 72 and is not a drag,
                    // (6,7) gives 85 and is.
                    if ((moveX*moveX+moveY*moveY) > mTouchGap * mTouchGap) {
                        hasDragged = true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (hasDragged) {
                    // Snaps the window to an edge and clears the flag so the next gesture starts
                    // fresh.
                    positionRestore();
                    hasDragged = false;
                    return true;
                } else {
                    return false;
                }
            default:
                break;
        }
        return false;
    }

    /**
     * Adding float deltas to the int x and y truncates the sum. For example, x 100 plus a step of
     * 2.7 becomes 102.
     */
    private void dragTo(float moveX, float moveY) {
        if (mWholeView != null) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) mWholeView.getLayoutParams();
            params.x += moveX;
            params.y += moveY;
            mWindowManager.updateViewLayout(mWholeView, params);
        }
    }

    private void positionRestore() {
        if (mWholeView != null) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) mWholeView.getLayoutParams();
            // Snaps right when the window's centre is past the screen's centre, otherwise left.
            // With a 1080 px screen and a 270 px window the threshold is 405, so x 500 snaps to
            // 1080 and x 300 snaps to 0.
            if (params.x > WRTCEnvi.screenWidth * 0.5 - params.width * 0.5) {
                params.x = WRTCEnvi.screenWidth;
            } else {
                params.x = 0;
            }
            mWindowManager.updateViewLayout(mWholeView, params);
        }
    }

    /**
     * The resulting UI switch arrives back through onSwitchUI, which removes this window and opens
     * the full call screen.
     */
    @Override
    public void onClick(View v) {
        WRTCHelper.getInstance().switchUI();
    }
}
