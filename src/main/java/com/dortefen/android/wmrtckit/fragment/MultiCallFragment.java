/*
 * Runs the in-call screen of a multi-party video room. It reads the room id, local member, owner
 * id, remaining seconds and position text from the fragment arguments, shows the local camera in a
 * small preview, and moves that preview into a grid of per-member video views once a remote party
 * joins. WMRTCManager pushes events through the two observer interfaces: onRoomInfoChanged keeps
 * mUserViews in step with the member list, and the in/out callbacks switch between the waiting and
 * meeting layouts. A tapped tile zooms to a full-screen single view and back, a main-looper
 * handler counts the time down and ends the call at zero, and a headset receiver switches audio
 * routing. Audio mode and speakerphone state are saved in onCreate and restored in onDestroy.
 */
package com.dortefen.android.wmrtckit.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.gmacs.core.ClientManager;
import com.dortefen.android.wmrtckit.R;
import com.dortefen.android.wmrtckit.activity.WMRTCAddMemberDialog;
import com.dortefen.android.wmrtckit.activity.WMRTCExitDialog;
import com.dortefen.android.wmrtckit.api.MemberStateObserver;
import com.dortefen.android.wmrtckit.api.RoomStateObserver;
import com.dortefen.android.wmrtckit.bean.WMRTCClient;
import com.dortefen.android.wmrtckit.bean.WMRTCMember;
import com.dortefen.android.wmrtckit.bean.WMRTCRoomInfo;
import com.dortefen.android.wmrtckit.bean.WMRTCRoomStateCache;
import com.dortefen.android.wmrtckit.bean.WMRTCStateConstant;
import com.dortefen.android.wmrtckit.common.ToastHelper;
import com.dortefen.android.wmrtckit.common.WMRTCManager;
import com.dortefen.android.wmrtckit.common.WMRTCShareHelper;
import com.dortefen.android.wmrtckit.task.ClientinfoTask;
import com.dortefen.android.wmrtckit.utils.ButtonClickUtils;
import com.dortefen.android.wmrtckit.utils.ToastUtil;
import com.dortefen.android.wmrtckit.utils.WMRTCLogUtils;
import com.dortefen.android.wmrtckit.utils.WMRTCUtils;
import com.dortefen.android.wmrtckit.view.VideoStreamView;
import com.dortefen.android.wmrtckit.view.WMRTCConferenceLayout;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.wmrtc.api.WMRTC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class MultiCallFragment extends RxFragment implements RoomStateObserver, MemberStateObserver {
    /**
     * Threshold in seconds (300) at which the countdown text changes style; the handler calls
     * updateTime exactly when remainTime reaches it.
     */
    private static final int FIVE_MIN = 5 * 60;
    /**
     * Message code for the one-second countdown ticks handled by RemainTimeHandler.
     */
    private static final int REMAIN_TIME = 1;
    /**
     * Local camera state as last toggled here; it is mirrored into the room state cache, the
     * button's selected state and WMRTC.onCameraEnable.
     */
    private boolean isVideoOn = false;
    /**
     * Set to true in initView, so the camera-off branch in onRoomInfoChanged only runs while this
     * is still false.
     */
    private boolean hasSetCameraOff = false;
    private Button openCameraBtn;
    private Button switchCameraBtn;
    private Button muteBtn;
    private TextView tvConferenceTitle;
    private TextView tvConferenceInfo;
    private View layoutCountDown;
    private TextView txtCount;
    private View waitingLayout;
    private WMRTCConferenceLayout videoStreamContainer;

    /**
     * One remote video view per member, keyed by WMRTCMember, so lookups and the contains checks
     * in onRoomInfoChanged depend on that class's equals and hashCode.
     */
    private HashMap<WMRTCMember, VideoStreamView> mUserViews = new HashMap<>();
    private String mRoomId;
    private WMRTCMember selfMember;
    /**
     * True while at least one remote party has triggered startMeeting; it is reset when the room
     * drops back to one view, so the next join rebuilds the meeting layout.
     */
    private boolean hasAddOther = false;
    /**
     * Bound to the main looper so each tick can update views directly.
     */
    private RemainTimeHandler remainTimeHandler = new RemainTimeHandler(Looper.getMainLooper());
    private AnimatorSet mCurrentAnimator;
    /**
     * Screen rectangle of the tile captured before zooming in; the zoom-out animation returns to
     * it.
     */
    private Rect mStartRect = new Rect();
    /**
     * Full display rectangle used as the zoomed-in target, filled at the end of initView.
     */
    private Rect mEndRect = new Rect();
    private LinearLayout layoutPreview;
    private LinearLayout layoutSingleView;
    /**
     * Whether the controls and header are shown (true) or collapsed; it also selects the countdown
     * styling in updateTime.
     */
    private boolean isExpand = true;
    private WMRTCExitDialog exitDialog;
    private AudioManager audioManager;
    /**
     * Audio mode saved in onCreate and restored in onDestroy; MODE_IN_CALL is only the fallback
     * when no AudioManager is available.
     */
    private int audioMode = AudioManager.MODE_IN_CALL;
    /**
     * Speakerphone state saved in onCreate and restored in onDestroy.
     */
    private boolean isSpeakerphoneOn = true;
    private WMRTCShareHelper shareHelper;
    private WMRTCAddMemberDialog addMemberDialog;
    private View addPeopleBtn;
    private View ctrlContainer;
    private TextView txtCtrl;
    private TextView txtPosition;
    private View layoutPosition;
    private String jobPosition;
    private ToastHelper mToastHelper;
    /**
     * Client id of the room owner, from the arguments and later replaced by each ClientinfoTask
     * result; the add-member button and every video view compare against it.
     */
    private String ownerClientId;

    /**
     * ACTION_HEADSET_PLUG is a sticky broadcast, so registering delivers the current state at
     * once; this flag stops that first delivery from showing the unplugged toast.
     */
    private boolean isFirst = true;
    /**
     * Switches speakerphone off when a wired headset is plugged in (state 1) and back on when it
     * is removed (state 0), showing a toast in both cases except for the initial unplugged report.
     */
    private BroadcastReceiver mHeadSetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                int state = intent.getIntExtra("state", -1);
                switch (state) {
                    case 0: {
                        // 未插入
                        if (!isFirst) {
                            mToastHelper.showHeadSetToast(R.drawable.wmrtc_ic_hands_free_selected, "已拔出耳机");
                        }
                        isFirst = false;
                        enableSpeaker(true);
                        break;
                    }
                    case 1: {
                        // 已插入
                        isFirst = false;
                        mToastHelper.showHeadSetToast(R.drawable.wmrtc_ic_hands_free_normal, "已插入耳机");
                        enableSpeaker(false);
                        break;
                    }
                    default:
                        WMRTCLogUtils.nativeLog("未知状态");
                        break;
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // fragment, not just its view.
        getActivity().registerReceiver(mHeadSetReceiver, intentFilter);
        mToastHelper = new ToastHelper(getActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {
            mRoomId = bundle.getString("key_room_id");
            selfMember = bundle.getParcelable("key_member");
            ownerClientId = bundle.getString("key_owner_client_id","");
            // If the key is missing the countdown starts at Integer.MAX_VALUE; if there is no
            // bundle at all remainTime stays 0 and initView starts no timer.
            remainTime = bundle.getInt("key_remaintime", Integer.MAX_VALUE);
            code = bundle.getInt("key_code", 0);
            jobPosition = bundle.getString("key_position");
        }
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (this.audioManager != null) {
            // Capture the device's speaker and mode before enableSpeaker changes them, so
            // onDestroy can put them back.
            isSpeakerphoneOn = audioManager.isSpeakerphoneOn();
            audioMode = audioManager.getMode();
            // Route audio to the speaker only when no wired headset is attached; the receiver
            // keeps this up to date afterwards.
            enableSpeaker(!audioManager.isWiredHeadsetOn());
        }
        exitDialog = new WMRTCExitDialog(getActivity());
        exitDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                // Confirming exit cancels the conference before the activity finishes.
                WMRTCManager.getInstance().cancelConference();
                getActivity().finish();
            }
        });
        shareHelper = new WMRTCShareHelper(getActivity());
        addMemberDialog = new WMRTCAddMemberDialog(getActivity());
        addMemberDialog.setAddMemberListener(new WMRTCAddMemberDialog.AddMemberListener() {
            @Override
            public void onClick(int code) {
                // Code 0 opens the in-app add-member screen; any other code shares the room link
                // through shareHelper.
                if (code == 0) {
                    // Free seats passed to the picker: with 1 member in the room info, total is 3
                    // - 1 = 2.
                    int total = 3 - WMRTCManager.getInstance().getRoomInfo().getMembers().size();
                    ARouter.getInstance().build("/bangjob/job_multi_inter_add_member_activity")
                            .withInt("key_from", 1)
                            .withString("key_room_id", mRoomId)
                            .withInt("key_total", total)
                            .navigation();
                } else {
                    shareHelper.share(mRoomId, getCompositeSubscription());
                }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Observers are registered only after initView has bound all views, because callbacks
        // touch them straight away.
        View v = inflater.inflate(R.layout.wmrtc_fragment_multi_call, container, false);
        initView(v);
        WMRTCManager.getInstance().addRoomStateObserver(this, true);
        WMRTCManager.getInstance().addMemberStateObserver(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WMRTCManager.getInstance().removeRoomStateObserver(this);
        WMRTCManager.getInstance().removeMemberStateSubscriber(this);
        // Drops pending countdown ticks so the handler stops writing to views that are being
        // destroyed.
        remainTimeHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Turns speaker output off in WMRTC, then restores the AudioManager state captured in
        // onCreate.
        WMRTC.enableSpeaker(false);
        getActivity().unregisterReceiver(mHeadSetReceiver);
        if (audioManager != null) {
            audioManager.setMode(audioMode);
            audioManager.setSpeakerphoneOn(isSpeakerphoneOn);
        }
    }

    /**
     * The local camera view. It sits small in layoutPreview while waiting and is moved into
     * videoStreamContainer at index 0 by startMeeting.
     */
    private VideoStreamView localVideoStreamView;

    /**
     * Binds the views, builds the local preview, starts the countdown and wires every control's
     * click handler.
     */
    private void initView(View v) {
        Button closeBtn = v.findViewById(R.id.btn_end_call);
        videoStreamContainer = v.findViewById(R.id.video_stream_container);
        addPeopleBtn = v.findViewById(R.id.add_people);
        muteBtn = v.findViewById(R.id.btn_mute);
        // The mute button starts in its selected state; later states follow the value returned by
        // WMRTC.onToggleMicMute.
        setMuteBtnSelected(true);
        openCameraBtn = v.findViewById(R.id.btn_open_camera);
        switchCameraBtn = v.findViewById(R.id.btn_switch_camera);
        tvConferenceTitle = v.findViewById(R.id.tv_conference_title);
        tvConferenceInfo = v.findViewById(R.id.tv_conference_info);
        layoutCountDown = v.findViewById(R.id.layout_count_down);
        txtCount = v.findViewById(R.id.txt_count);
        waitingLayout = v.findViewById(R.id.waiting_layout);
        ctrlContainer = v.findViewById(R.id.ctrl_buttons_container);
        txtCtrl = v.findViewById(R.id.txt_ctrl);
        layoutPosition = v.findViewById(R.id.layout_position);
        txtPosition = v.findViewById(R.id.txt_position);
        layoutPreview = v.findViewById(R.id.layout_preview);
        layoutSingleView = v.findViewById(R.id.layout_single_view);

        tvConferenceTitle.setText(String.format("房间ID：%s", mRoomId));
        txtPosition.setText(jobPosition);
        WMRTCRoomStateCache roomStateCache = WMRTCManager.getInstance().getRoomStateCache();
        WMRTCLogUtils.nativeLog("openCameraBtn enable " + roomStateCache.mJoinGroupSuccess);
        // The local camera is recorded as on in the shared room state cache before any remote view
        // reads it.
        roomStateCache.setCameraOn(ClientManager.getInstance().getUserId(), ClientManager.getInstance().getSource(), true);
        localVideoStreamView = new VideoStreamView(getActivity(), true);
        localVideoStreamView.setSurfaceViewRenderer(WMRTCManager.getInstance().getSelfSurfaceRender());
        localVideoStreamView.setSmall(true);
        // The camera starts on, so the button is selected and the renderer is visible.
        isVideoOn = true;
        setOpenCameraBtn(isVideoOn);
        hasSetCameraOff = true;
        localVideoStreamView.setSurfaceViewRendererVisible(true);
        localVideoStreamView.setWaitingLayerVisible(false);
        // Clears the preview container so the local view is its only child.
        layoutPreview.removeAllViews();
        layoutPreview.addView(localVideoStreamView);
        // Without a member in the arguments, one is built from the current client's id and source
        // with status 1; otherwise the passed one is forced to status 1 and the current source.
        if (selfMember == null) {
            selfMember = new WMRTCMember(ClientManager.getInstance().getUserId(), ClientManager.getInstance().getSource(), 1);
        } else {
            selfMember.setStatus(1);
            selfMember.setSource(ClientManager.getInstance().getSource());
        }
        localVideoStreamView.setOwnerClientId(ownerClientId);
        localVideoStreamView.setMember(selfMember);
        setStreamViewListener(localVideoStreamView);
        // Must follow setMember, because updateAddMemberBtn reads the member back from
        // localVideoStreamView.
        updateAddMemberBtn();
        if (remainTime > 0) {
            tvConferenceInfo.setText(WMRTCUtils.secondsToClockTime(remainTime));
            // Removing pending ticks before sending one keeps a single one-second chain running.
            remainTimeHandler.removeMessages(REMAIN_TIME);
            remainTimeHandler.sendEmptyMessage(REMAIN_TIME);
            updateTime();
        }

        addPeopleBtn.setOnClickListener(v1 -> {
            if (!ButtonClickUtils.isFastDoubleClick(addPeopleBtn.getId())) {
                ZCMTrace.trace(pageInfo(), "bjob_multiinter_room_add_memeber_click");
                // When the room info already lists 3 members, a toast is shown instead of the
                // add-member dialog.
                if (WMRTCManager.getInstance().getRoomInfo().getMembers().size() == 3) {
                    IMCustomToast.makeText(getActivity(), "暂时最多4人同时视频通话");
                } else {
                    showAddMemberDialog();
                }
            }
        });

        muteBtn.setOnClickListener(v1 -> {
            // The returned flag drives both the button's selected state and which trace event and
            // toast are shown.
            boolean mute = WMRTC.onToggleMicMute();
            setMuteBtnSelected(mute);
            if (mute) {
                ZCMTrace.trace(pageInfo(), "bjob_multiinter_room_mute_click");
                mToastHelper.showButtonToast("麦克风已开启", R.drawable.wmrtc_ic_unmute2);
            } else {
                ZCMTrace.trace(pageInfo(), "bjob_multiinter_room_cancel_mute_click");
                mToastHelper.showButtonToast("麦克风已关闭", R.drawable.wmrtc_ic_mute2);
            }
        });
        openCameraBtn.setOnClickListener(v1 -> {
            if (!ButtonClickUtils.isFastDoubleClick(openCameraBtn.getId())) {
                if (isVideoOn) {
                    ZCMTrace.trace(pageInfo(), "bjob_multiinter_room_close_camera_click");
                } else {
                    ZCMTrace.trace(pageInfo(), "bjob_multiinter_room_open_camera_click");
                }
                // The cache receives the new value (!isVideoOn) before the field flips, so the
                // cache, button, engine and renderer all get the same state.
                WMRTCManager.getInstance().getRoomStateCache().setCameraOn(ClientManager.getInstance().getUserId(), ClientManager.getInstance().getSource(), !isVideoOn);
                isVideoOn = !isVideoOn;
                openCameraBtn.setSelected(isVideoOn);
                WMRTC.onCameraEnable(isVideoOn);
                localVideoStreamView.setSurfaceViewRendererVisible(isVideoOn);
                mToastHelper.showButtonToast(isVideoOn ? "摄像头已开启" : "摄像头已关闭", isVideoOn ? R.drawable.wmrtc_ic_open_camera_engaged2 : R.drawable.wmrtc_ic_open_camera_disengaged2);
            }
        });
        // Camera switching has no double-click guard, unlike the other camera button.
        switchCameraBtn.setOnClickListener(v1 -> {
            WMRTC.switchCamera();
        });

        closeBtn.setOnClickListener(v1 -> {
            exitDialog.show();
        });
        // Toggles the collapsed state, swaps the label and arrow icon, then animates the panels.
        txtCtrl.setOnClickListener(v12 -> {
            isExpand = !isExpand;
            txtCtrl.setText(!isExpand ? "展开" : "收起");
            txtCtrl.setCompoundDrawablesRelativeWithIntrinsicBounds(!isExpand ? R.drawable.wmrtc_ic_up : R.drawable.wmrtc_ic_down, 0, 0, 0);
            expandViews(isExpand);
        });
        // Zoom target covering the full display, from the top-left corner.
        mEndRect.set(0, 0, DensityUtil.gettDisplayWidth(getContext()), DensityUtil.gettDisplayHeight(getContext()));
    }

    /**
     * Collapsing slides the control bar down by its height minus one pixel and fades it out. The
     * position layout and title move up by 1 - bottom; for example a bottom of 200 gives -199,
     * leaving one pixel on screen. Expanding returns every translation to 0 and alpha to 1.
     */
    private void expandViews(boolean isExpand) {
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.play(
                ObjectAnimator.ofFloat(ctrlContainer, View.TRANSLATION_Y, isExpand ? 0 : ctrlContainer.getHeight() - 1))
                .with(ObjectAnimator.ofFloat(ctrlContainer, View.ALPHA, isExpand ? 1 : 0)
                );
        animatorSet.setDuration(200).start();

        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.play(
                ObjectAnimator.ofFloat(layoutPosition, View.TRANSLATION_Y, isExpand ? 0 : 1 - layoutPosition.getBottom()))
                .with(ObjectAnimator.ofFloat(layoutPosition, View.ALPHA, isExpand ? 1 : 0)
                );
        animatorSet1.setDuration(200).start();

        AnimatorSet animatorSet2 = new AnimatorSet();

        animatorSet2.play(
                ObjectAnimator.ofFloat(tvConferenceTitle, View.TRANSLATION_Y, isExpand ? 0 : 1 - tvConferenceTitle.getBottom()))
                .with(ObjectAnimator.ofFloat(tvConferenceTitle, View.ALPHA, isExpand ? 1 : 0)
                );
        animatorSet2.setDuration(100).start();

        // Restyles the countdown text, because its background depends on isExpand.
        updateTime();
        AnimatorSet animatorSet3 = new AnimatorSet();
        // When collapsed, the toggle label moves down by the control bar height minus its own
        // height minus 20 pixels, so it stays visible near where the hidden bar was.
        animatorSet3.play(
                ObjectAnimator.ofFloat(txtCtrl, View.TRANSLATION_Y, !isExpand ? ctrlContainer.getHeight() - txtCtrl.getHeight() - 20 : 0)
        );
        animatorSet3.setDuration(100).start();

    }

    private void showAddMemberDialog() {
        addMemberDialog.show();
    }

    @Override
    public void onChatTimeChanged(int timestamp) {

    }

    /**
     * The add-member button is shown only when the local member's client id equals ownerClientId;
     * Objects.equals makes two nulls count as equal.
     */
    private void updateAddMemberBtn() {
        if (!Objects.equals(ownerClientId, localVideoStreamView.getMember().getClientId())) {
            addPeopleBtn.setVisibility(View.GONE);
        } else {
            addPeopleBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRoomInfoChanged(WMRTCRoomInfo roomInfo) {
        WMRTCLogUtils.nativeLog("onRemoteInfoChanged : " + roomInfo);
        if (roomInfo == null) {
            return;
        }
        if (roomInfo.state == WMRTCStateConstant.STATUS_FREE && getActivity() != null) {
            getActivity().finish();
            return;
        }
        List<WMRTCMember> users = roomInfo.getMembers();
        if (!hasSetCameraOff) {
            if (roomInfo.state == WMRTCStateConstant.STATUS_JOIN_ROOM_SUCCESS) {
                WMRTC.onCameraEnable(false);
                hasSetCameraOff = true;
            }
        }
        // The camera button is enabled each time the join-success state is reported.
        if (roomInfo.state == WMRTCStateConstant.STATUS_JOIN_ROOM_SUCCESS) {
            openCameraBtn.setEnabled(true);
            WMRTCLogUtils.nativeLog("openCameraBtn enable " + "true");
        }
        // Members to drop are collected first and removed after the loop, because removing from
        // mUserViews while iterating its keySet would throw ConcurrentModificationException.
        List<WMRTCMember> needRemove = new ArrayList<>();
        for (WMRTCMember u : mUserViews.keySet()) {
            if (!users.contains(u)) {
                needRemove.add(u);
                VideoStreamView view = mUserViews.get(u);
                if (view != null) {
                    videoStreamContainer.removeView(view);
                    // Unbinding the view from WMRTC keeps the departed member's stream from
                    // rendering into it.
                    view.setBindWithWMRTC(false);
                    WMRTCLogUtils.nativeLog(String.format("", "onRoomInfoChanged,%s :%s 退出房间:%s"
                            , u.getClientId(), u.getSource(), roomInfo));
                }
            }
        }
        for (WMRTCMember u : needRemove) {
            mUserViews.remove(u);
        }

        WMRTCRoomStateCache roomStateCache = WMRTCManager.getInstance().getRoomStateCache();
        for (WMRTCMember member : users) {
            if (!mUserViews.containsKey(member)) {
                WMRTCLogUtils.nativeLog("user " + member);
                // Members with a negative status get no view yet; because they stay absent from
                // mUserViews, they are checked again on the next update.
                if (member.getStatus() < 0) {
                    continue;
                }
                // The new view starts with the camera state stored in the room state cache, so a
                // member who turned the camera off earlier opens with the renderer hidden.
                boolean isCameraOn = roomStateCache.isCameraOn(member.getClientId(), member.getSource());
                VideoStreamView videoStreamView = new VideoStreamView(getActivity(), member, ownerClientId, isCameraOn);
                setStreamViewListener(videoStreamView);
                videoStreamContainer.addView(videoStreamView);
                videoStreamView.setWMRTCStatus(member.getStatus());
                mUserViews.put(member, videoStreamView);
                videoStreamView.setSurfaceViewRendererVisible(isCameraOn);
            } else {
                VideoStreamView videoStreamView = mUserViews.get(member);
                if (videoStreamView != null) {
                    videoStreamView.setWMRTCStatus(member.getStatus());
                }
            }
        }
    }

    /**
     * Position of the tapped tile in videoStreamContainer, kept after zooming in so
     * showContainerVideoView can put the view back in the same slot; -1 until a tile is tapped.
     */
    private int clickIndex = -1;
    private VideoStreamView clickView = null;

    /**
     * Tapping a tile zooms it from its grid position to full screen (mode 0 to 1), and tapping
     * again zooms it back (mode 1 to 0). Taps on the local preview, taps on an empty grid outside
     * mode 1, and taps during a running zoom are ignored.
     */
    private void setStreamViewListener(VideoStreamView videoStreamView) {
        videoStreamView.setOnClickListener(v -> {
            if (v.getParent() == layoutPreview ) {
                return;
            }
            // In mode 1 the grid can be empty because its only view sits in layoutSingleView, so
            // that case still zooms back out.
            if (videoStreamContainer.getChildCount() == 0) {
                if (videoStreamContainer.getMode() == 1){

                }else{
                    return;
                }
            }
            if (mCurrentAnimator != null) {
                return;
            }
            VideoStreamView clickedView = null;
            // In mode 1 the tapped view is in layoutSingleView, not the grid, so this search finds
            // nothing and clickIndex keeps the slot recorded when zooming in.
            for (int i = 0; i < videoStreamContainer.getChildCount(); i++) {
                if (v == videoStreamContainer.getChildAt(i)) {
                    clickIndex = i;
                    clickedView = (VideoStreamView) v;
                    clickView = clickedView;
                    break;
                }
            }
            WMRTCLogUtils.nativeLog(String.format("setStreamViewListener:%s,:%s ", clickIndex, clickView));
            if (videoStreamContainer.getMode() == 0) {
                ZCMTrace.trace(pageInfo(), "bjob_multiinter_room_single_video_click");
                videoStreamContainer.setMode(1);
                VideoStreamView vsv;
                if (clickedView == null) {
                    vsv = (VideoStreamView) v;
                } else {
                    vsv = clickedView;
                }
                vsv.hideWidget();
                // The tile's on-screen rectangle must be read while it is still in the grid,
                // before the grid is hidden and the view moved.
                vsv.getGlobalVisibleRect(mStartRect);
                videoStreamContainer.setVisibility(View.INVISIBLE);
                videoStreamContainer.removeView(vsv);
                layoutSingleView.removeAllViews();
                layoutSingleView.addView(vsv);
                vsv.updateRender();
                // Zooms from the tile rectangle to the full display; mStartRect stays stored for
                // the zoom-out.
                zoomVideoView(mStartRect, mEndRect, vsv);
            } else {
                videoStreamContainer.setMode(0);
                VideoStreamView vsv;
                if (clickedView == null) {
                    vsv = (VideoStreamView) v;
                } else {
                    vsv = clickedView;
                }
                // Reverse zoom; the view is only put back into the grid when the animation ends.
                zoomVideoView(mEndRect, mStartRect, vsv);
            }
        });
    }

    /**
     * Animates layoutSingleView between two rectangles by moving X and Y and scaling from a
     * top-left pivot. Zooming in from a 360x640 tile to a 1080x1920 screen scales from 0.333 to 1.
     * Zooming out, startScaleX is 1080/360 = 3 and isReverse is true, so scaling goes from 1 to
     * 1/3. The view stays laid out at full size in both directions.
     */
    private void zoomVideoView(Rect startBounds, Rect finalBounds, VideoStreamView vsv) {
        AnimatorSet set = new AnimatorSet();
        layoutSingleView.setPivotX(0.0f);
        layoutSingleView.setPivotY(0.0f);
        float startScaleX = (float) startBounds.width() / finalBounds.width();
        float startScaleY = (float) startBounds.height() / finalBounds.height();
        boolean isReverse = (finalBounds.width() - startBounds.width()) < 0;
        set.play(ObjectAnimator.ofFloat(layoutSingleView, View.X, startBounds.left, finalBounds.left))
                .with(ObjectAnimator.ofFloat(layoutSingleView, View.Y, startBounds.top, finalBounds.top))
                .with(ObjectAnimator.ofFloat(layoutSingleView, View.SCALE_X, isReverse ? 1 : startScaleX, isReverse ? 1 / startScaleX : 1))
                .with(ObjectAnimator.ofFloat(layoutSingleView, View.SCALE_Y, isReverse ? 1 : startScaleY, isReverse ? 1 / startScaleY : 1));
        set.setDuration(150);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Puts the video surface in the media-overlay layer during the animation so it
                // draws over the other surfaces.
                vsv.setZOrderMediaOverlay(true);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Android calls onAnimationEnd after a cancel as well, so this runs even when a
                // member event cancels the zoom.
                mCurrentAnimator = null;
                // Only a shrinking zoom returns the view to the grid, and only when the preview is
                // empty; a non-empty preview means the screen has gone back to the waiting layout.
                if (finalBounds.width() < startBounds.width()) {
                    if (layoutPreview.getChildCount() == 0) {
                        showContainerVideoView(vsv);
                    }
                }
                vsv.setZOrderMediaOverlay(false);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                mCurrentAnimator = null;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.start();
        // Stored after start so tap handling and the member callbacks can see a zoom is running;
        // it is cleared in the end and cancel callbacks.
        mCurrentAnimator = set;
    }

    /**
     * Moves the zoomed view back into the grid at its old slot. If the slot is beyond the child
     * count, the last valid index is used. A clickIndex of -1 makes addView append at the end.
     */
    private void showContainerVideoView(VideoStreamView vsv) {
        layoutSingleView.removeAllViews();
        videoStreamContainer.setVisibility(View.VISIBLE);
        int index = clickIndex;
        if (clickIndex > videoStreamContainer.getChildCount()) {
            index = videoStreamContainer.getChildCount() - 1;
        }
        videoStreamContainer.addView(vsv, index);
        vsv.showWidget();
        vsv.updateRender();
    }

    /**
     * Read from the arguments under key_code and not used elsewhere in this class.
     */
    private int code;
    /**
     * Seconds left in the call. RemainTimeHandler lowers it by 1 per tick, and updateTime compares
     * it with FIVE_MIN.
     */
    private int remainTime;

    private void setOpenCameraBtn(boolean selected) {
        openCameraBtn.setSelected(selected);
    }

    private void setMuteBtnSelected(boolean selected) {
        muteBtn.setSelected(selected);
    }

    @Override
    public void onError(int errorCode, int transID, String errorMessage) {
        WMRTCManager.getInstance().cancelConference();
        if (getActivity() != null && !getActivity().isFinishing()) {
            ToastUtil.showToast(getActivity(), "当前网络不稳定，请重新加入");
            getActivity().finish();
        }

    }

    @Override
    public void onClientCameraStatusChanged(WMRTCMember user, boolean isCameraOn) {
        // Members without a view (not yet created or negative status) are skipped; the camera
        // state is still read from the cache when their view is created.
        VideoStreamView view = mUserViews.get(user);
        if (view != null) {
            if (isCameraOn) {
                view.setSurfaceViewRendererVisible(true);
            } else {
                view.setSurfaceViewRendererVisible(false);
            }
        }
    }

    @Override
    public void onClientTalkingStatusChanged(WMRTCMember user, boolean isTalking) {
        VideoStreamView view = mUserViews.get(user);
        if (view != null) {
            view.triggerVoice();
        }
    }

    @Override
    public void onJoinRoomConfirm(String roomId, String userId) {
        if (!hasAddOther) {
            hasAddOther = true;
            startMeeting();
        }
    }

    @Override
    public void onFinish() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ToastUtil.showToast(getActivity(), "您已退出房间");
            getActivity().finish();
        }
    }

    @Override
    public void onInvitingSwitchToConnected() {

    }

    @Override
    public void onRemoteUserInRoom(final WMRTCMember member) {
        if (!hasAddOther) {
            hasAddOther = true;
            startMeeting();
        }
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
        }
        WMRTCRoomInfo roomInfo = WMRTCManager.getInstance().getRoomInfo();
        WMRTCLogUtils.nativeLog("onRemoteUserInRoom v: " + member);
        if (member != null && roomInfo != null && !TextUtils.isEmpty(member.getClientId())) {
            //根据clientId和roomid从api中获取头像信息
            ClientinfoTask task = new ClientinfoTask(member.getClientId(), mRoomId);
            task.exec(getCompositeSubscription(), new SimpleSubscriber<WMRTCClient>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(WMRTCClient wmrtcClient) {
                    super.onNext(wmrtcClient);
                    // The result is written into the member object passed to this callback;
                    // updateMember then finds the room info's entry with the same client id and
                    // hands this object to that entry's view.
                    member.setAvatar(wmrtcClient.icon);
                    member.setName(wmrtcClient.name);
                    ownerClientId = wmrtcClient.ownerClientId;
                    Logger.dn("ClientinfoTask:" + wmrtcClient);
                    updateMember(member, ownerClientId);
                }
            });
        }
    }

    /**
     * Switches from the waiting screen to the grid: it detaches the local view from the preview
     * and inserts it at index 0 of the grid unless it is already there. A view that still has a
     * parent cannot be added again, hence the removal and the check.
     */
    private void startMeeting() {
        waitingLayout.setVisibility(View.INVISIBLE);
        videoStreamContainer.setVisibility(View.VISIBLE);
        layoutPreview.removeAllViews();
        boolean isChildExist = false;
        int count = videoStreamContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            if (videoStreamContainer.getChildAt(i) == localVideoStreamView) {
                isChildExist = true;
                break;
            }
        }
        if (!isChildExist) {
            videoStreamContainer.addView(localVideoStreamView, 0);
        }
        localVideoStreamView.setSmall(false);
        videoStreamContainer.setMode(0);
        localVideoStreamView.updateRender();
        localVideoStreamView.setSelfStatus(1);
    }

    //更新Member对象
    private void updateMember(WMRTCMember memberObj, String ownerClientId) {
        // A late task result after the activity has started finishing is ignored.
        if (getActivity() != null && !getActivity().isFinishing()) {
            WMRTCRoomInfo roomInfo = WMRTCManager.getInstance().getRoomInfo();
            if (roomInfo != null && memberObj != null) {
                Iterator<WMRTCMember> iterator = roomInfo.getMembers().iterator();

                while (iterator.hasNext()) {
                    WMRTCMember member = iterator.next();
                    if (Objects.equals(memberObj.getClientId(), member.getClientId())) {
                        // mUserViews is keyed by the room info's member instance, so the lookup
                        // uses that entry rather than memberObj.
                        VideoStreamView vsv = mUserViews.get(member);
                        if (vsv != null) {
                            vsv.setOwnerClientId(ownerClientId);
                            vsv.setMember(memberObj);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onRemoteUserOutRoom(WMRTCMember member) {
        if (member == null) {
            return;
        }
        // A running zoom is cancelled first, since the view it animates may be the one being
        // removed.
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
        }
        boolean isSingleView = false;
        if (layoutSingleView.getChildCount() > 0) {
            VideoStreamView vsv = (VideoStreamView) layoutSingleView.getChildAt(0);
            if (vsv != null &&
                    vsv.getMember() != null && vsv.getMember().getClientId().equals(member.getClientId())) {
                // When the departed member is the one shown full screen, the single view is
                // cleared and the grid comes back in mode 0.
                isSingleView = true;
                vsv.setBindWithWMRTC(false);
                layoutSingleView.removeAllViews();
                videoStreamContainer.setVisibility(View.VISIBLE);
                videoStreamContainer.setMode(0);

            }
        }
        if (!isSingleView) {
            // Every grid child is assumed to be a VideoStreamView; matching is by client id, not
            // by member equality.
            for (int i = 0; i < videoStreamContainer.getChildCount(); i++) {
                VideoStreamView vsv = (VideoStreamView) videoStreamContainer.getChildAt(i);
                if (vsv.getMember() != null && vsv.getMember().getClientId().equals(member.getClientId())) {
                    vsv.setBindWithWMRTC(false);
                    videoStreamContainer.removeView(vsv);
                    break;
                }
            }
        }
        WMRTCLogUtils.nativeLog(String.format("child:%s,member:%s", videoStreamContainer.getChildCount(), member));
        if (!TextUtils.isEmpty(member.getName())) {
            mToastHelper.showInfoToast(String.format("%s离开房间", member.getName()));
        }
        // Counts views in the single layout and the grid together; for example, with only the
        // local view left the total is 1.
        int total = layoutSingleView.getChildCount() + videoStreamContainer.getChildCount();
        if (total <= 1) {
            videoStreamContainer.setMode(0);
            videoStreamContainer.removeAllViews();
            layoutSingleView.removeAllViews();
            layoutPreview.removeAllViews();
            layoutPreview.addView(localVideoStreamView);
            localVideoStreamView.setSmall(true);
            localVideoStreamView.updateRender();

            // Clearing hasAddOther lets the next onJoinRoomConfirm or onRemoteUserInRoom call
            // startMeeting again.
            hasAddOther = false;
            waitingLayout.setVisibility(View.VISIBLE);

        } else {
            videoStreamContainer.requestLayout();
        }
    }

    /**
     * Enabling the speaker also forces MODE_IN_CALL; disabling only turns the speakerphone off and
     * leaves the mode as it is.
     */
    private void enableSpeaker(boolean enable) {
        if (audioManager != null) {
            if (enable) {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
            audioManager.setSpeakerphoneOn(enable);
        }
    }

    /**
     * Picks the countdown colours: at or under five minutes the text is red while expanded, or
     * white on the count-down background while collapsed; above that it is white, with the
     * control-tip background only while collapsed.
     */
    private void updateTime() {
        if (this.remainTime <= FIVE_MIN) {
            if (isExpand) {
                tvConferenceInfo.setBackground(null);
                tvConferenceInfo.setTextColor(0xffcb4948);
            } else {
                tvConferenceInfo.setBackgroundResource(R.drawable.wmrtc_bg_count_down);
                tvConferenceInfo.setTextColor(0xffffffff);
            }
        } else {
            if (isExpand) {
                tvConferenceInfo.setBackground(null);
                tvConferenceInfo.setTextColor(0xffffffff);
            } else {
                tvConferenceInfo.setBackgroundResource(R.drawable.wmrtc_bg_ctrl_button_tip);
                tvConferenceInfo.setTextColor(0xffffffff);
            }
        }
    }

    /**
     * One tick per second: shows the remaining time, ends the conference and finishes the activity
     * at zero or below, restyles at exactly FIVE_MIN, shows the count-down layout at exactly 10
     * seconds, then decrements and reposts itself.
     */
    private class RemainTimeHandler extends Handler {
        RemainTimeHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REMAIN_TIME) {
                tvConferenceInfo.setText(WMRTCUtils.secondsToClockTime(remainTime));
                txtCount.setText(String.format("%s", remainTime));
                if (remainTime <= 0) {
                    remainTimeHandler.removeMessages(REMAIN_TIME);
                    WMRTCManager.getInstance().cancelConference();
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                } else {
                    if (remainTime == FIVE_MIN) {
                        updateTime();
                    } else if (remainTime == 10) {
                        layoutCountDown.setVisibility(View.VISIBLE);
                    }
                    // Decrementing after the display means the value just shown is the one
                    // checked; starting from 2, the ticks show 2, then 1, then 0 and end the call.
                    remainTime -= 1;
                    Message remainMsg = obtainMessage(REMAIN_TIME);
                    sendMessageDelayed(remainMsg, 1000);
                }
            }
        }
    }
}
