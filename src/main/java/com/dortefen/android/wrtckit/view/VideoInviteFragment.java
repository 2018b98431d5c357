package com.dortefen.android.wrtckit.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.android.wrtckit.R;
import com.dortefen.android.wrtckit.WRTCRoomActivity;
import com.dortefen.android.wrtckit.api.ImageLoaderProvider;
import com.dortefen.android.wrtckit.controller.WRTCManager;
import com.dortefen.android.wrtckit.model.State;
import com.dortefen.android.wrtckit.util.BitmapUtil;
import com.dortefen.android.wrtckit.util.ShowDialogUtil;
import com.dortefen.android.wrtckit.util.ToastUtil;
import com.dortefen.android.wrtckit.util.WRTCEnvi;
import com.dortefen.android.wrtckit.util.WRTCNetworkUtil;
import com.dortefen.android.wrtckit.util.WRTCPermissionUtil;

/**
 * Incoming or outgoing video invite screen: shows the other party's name and avatar and offers
 * accept, refuse or answer by audio.
 */
public class VideoInviteFragment extends BaseFragment {
    private Button refuseBtn, acceptBtn, toAudioBtn;
    private TextView videoInviteName, videoAction;
    private RelativeLayout videoRl, rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wrtc_fragment_video_invite, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        ImageView avatarImage = (ImageView) getView().findViewById(R.id.iv_video_invite_avatar);
        videoInviteName = (TextView) getView().findViewById(R.id.tv_video_invite_name);
        videoAction = (TextView) getView().findViewById(R.id.tv_video_action);
        videoRl = (RelativeLayout) getView().findViewById(R.id.rl_video_btn);
        refuseBtn = (Button) getView().findViewById(R.id.btn_refuse);
        acceptBtn = (Button) getView().findViewById(R.id.btn_accept);
        toAudioBtn = (Button) getView().findViewById(R.id.btn_to_audio);
        rootView = (RelativeLayout) getView().findViewById(R.id.root_container);
        State state = WRTCManager.getInstance().getCurrentState();
        // With no current state the view is left unwired and no buttons get listeners.
        if(state == null) {
            return;
        }
        // mCallCommand may be null here, and showUI below reads isInitiator without a check.
        mCallCommand = state.callCommand;
        if(mCallCommand != null) {
            WRTCRoomActivity wrtcRoomActivity = (WRTCRoomActivity) getActivity();
            videoInviteName.setText(mCallCommand.isInitiator ? mCallCommand.getToName() : mCallCommand.getSenderName());
            // An avatar already held by the activity is used directly; otherwise it is loaded by
            // URL. Either result is stored on the activity for reuse.
            Bitmap avatarBitmap = wrtcRoomActivity.avatar;
            if(avatarBitmap != null) {
                //show static avatar
                avatarImage.setImageBitmap(BitmapUtil.circleBitmap(avatarBitmap));
                //blur background pic only receiver
                Bitmap blur = BitmapUtil.fastBlur(avatarBitmap);
                wrtcRoomActivity.blur = blur;
                // Only the callee gets the blurred avatar as background; the caller keeps the
                // layout's default.
                if(!mCallCommand.isInitiator) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        rootView.setBackground(new BitmapDrawable(getResources(), blur));
                    } else {
                        rootView.setBackgroundDrawable(new BitmapDrawable(getResources(), blur));
                    }
                }
            } else {
                int avatarSize = getResources().getDimensionPixelOffset(R.dimen.audio_avatar_size);
                String avatarUrl = mCallCommand.isInitiator ? mCallCommand.getToAvatar() : mCallCommand.getSenderAvatar();
                String url = WRTCEnvi.makeUpUrl(avatarUrl, avatarSize, avatarSize);
                // The callback may run after the fragment has been detached, so each branch first
                // checks that an activity still exists.
                WRTCManager.getInstance().loadImage(url, new ImageLoaderProvider.ImageListener() {
                    @Override
                    public void onResponse(Bitmap bitmap, boolean isImmediate) {
                        WRTCRoomActivity activity = (WRTCRoomActivity) getActivity();
                        if(activity == null) {
                            return;
                        }
                        if(bitmap != null) {
                            avatarImage.setImageBitmap(BitmapUtil.circleBitmap(bitmap));
                            activity.avatar = bitmap;
                            if(!mCallCommand.isInitiator) {
                                Bitmap blur = BitmapUtil.fastBlur(bitmap);
                                activity.blur = blur;
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    rootView.setBackground(new BitmapDrawable(activity.getResources(), blur));
                                } else {
                                    rootView.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), blur));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        Activity activity = getActivity();
                        if(activity == null) {
                            return;
                        }
                        // On a failed load the bundled default avatar is shown, blurred for the
                        // callee, but unlike a success it is not stored on the activity.
                        Bitmap defaultBitmap = BitmapFactory.decodeResource(activity.getResources(),
                            R.drawable.gmacs_ic_default_avatar);
                        avatarImage.setImageBitmap(BitmapUtil.circleBitmap(defaultBitmap));
                        if(!mCallCommand.isInitiator) {
                            Bitmap blur = BitmapUtil.fastBlur(defaultBitmap);
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                rootView.setBackground(new BitmapDrawable(activity.getResources(), blur));
                            } else {
                                rootView.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), blur));
                            }
                        }
                    }
                });
            }
        }
        mConnectionStatusView = (TextView) getView().findViewById(R.id.tv_invite_status);
        if(TextUtils.isEmpty(mConnectionStatus)) {
            mConnectionStatusView.setVisibility(View.GONE);
        } else {
            mConnectionStatusView.setVisibility(View.VISIBLE);
            mConnectionStatusView.setText(mConnectionStatus);
        }
        showUI(mCallCommand.isInitiator);

        //show dialog if need when net is MOBILE
        if(!mCallCommand.isInitiator) {
            if(WRTCNetworkUtil.NetworkConnectType.MOBILE == WRTCNetworkUtil.getNetworkConnectType()) {
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WRTCManager.getInstance().finishCall();
                    }
                };
                ShowDialogUtil.showDoubleButtonDialog(getActivity(), 0, R.string.mobile, 0, 0, listener, null);
            }
        }
        //请求权限
        toAudioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller switching to audio just turns video off, while the callee must hold
                // the microphone permission before accepting with audio only.
                if(mCallCommand.isInitiator) {
                    WRTCManager.getInstance().onVideoEnabled(false);
                } else {
                    // Request codes 4 here and 3 for video accept tell the two permission requests
                    // apart; a refusal hangs up and shows a toast.
                    WRTCPermissionUtil.requestPermissions(getActivity(), new String[] { Manifest.permission.RECORD_AUDIO }, 4,
                        new WRTCPermissionUtil.PermissionCallBack() {
                            @Override
                            public void onCheckedPermission(boolean isPermit) {
                                if(isPermit) {
                                    videoAction.setText(R.string.call_connecting);
                                    WRTCManager.getInstance().audioAccept();
                                } else {
                                    //拒绝，进行挂断操作，并提示权限
                                    WRTCManager.getInstance().finishCall();
                                    ToastUtil.showToast(R.string.toast_chat_no_permission);
                                }
                            }
                        });
                }
            }
        });
        //请求权限
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting a video call needs both microphone and camera; the call is finished if
                // either is refused.
                WRTCPermissionUtil.requestPermissions(getActivity(),
                    new String[] { Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA },
                    3, new WRTCPermissionUtil.PermissionCallBack() {
                        @Override
                        public void onCheckedPermission(boolean isPermit) {
                            if(isPermit) {
                                videoAction.setText(R.string.call_connecting);
                                WRTCManager.getInstance().accept();
                            } else {
                                //拒绝，进行挂断操作，并提示权限
                                WRTCManager.getInstance().finishCall();
                                ToastUtil.showToast(R.string.toast_chat_no_permission);
                            }
                        }
                    });
            }
        });
        refuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WRTCManager.getInstance().finishCall();
            }
        });

    }

    @Override
    public void updateAudioMode(int outputMode) {

    }

    @Override
    public void updateOtherName(String otherName) {
        if(videoInviteName != null) {
            videoInviteName.setText(otherName);
        }
    }

    @Override
    public void setConnectionStatus(String connectionStatus) {
        // The status is stored even when the view is missing, so initView can apply it once the
        // view is created.
        mConnectionStatus = connectionStatus;
        if(mConnectionStatusView != null) {
            if(!TextUtils.isEmpty(connectionStatus)) {
                mConnectionStatusView.setVisibility(View.VISIBLE);
                mConnectionStatusView.setBackgroundResource(R.drawable.wrtc_bg_connection_status);
                mConnectionStatusView.setText(connectionStatus);
            } else {
                mConnectionStatusView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * show different status bar and inviting tip
     */
    private void showUI(boolean isInit) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        videoRl.setVisibility(View.VISIBLE);
        toAudioBtn.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mConnectionStatusView.getLayoutParams();
        // The status text sits at 60% of the screen height, e.g. 1920 px gives a top margin of
        // 1152.
        p.topMargin = (int) (WRTCEnvi.screenHeight * 0.6f);
        if(isInit) {
            refuseBtn.setText(R.string.inviting_cancel);
            videoAction.setText(R.string.waiting_for_accepting);
            acceptBtn.setVisibility(View.GONE);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            refuseBtn.setLayoutParams(lp);
            RelativeLayout.LayoutParams toAudioLP = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dips, so the gap scales with screen density.
            toAudioLP.bottomMargin = 40;
            toAudioLP.addRule(RelativeLayout.CENTER_IN_PARENT);
            toAudioLP.addRule(RelativeLayout.ABOVE, R.id.rl_video_btn);
            toAudioBtn.setLayoutParams(toAudioLP);
        } else {
            refuseBtn.setText(R.string.invited_refuse);
            videoAction.setText(R.string.video_chat_invited);
            acceptBtn.setVisibility(View.VISIBLE);
            // Screen width here comes from the display, while VideoConnectedFragment uses
            // WRTCEnvi.screenWidth.
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth();
            int widthtMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            refuseBtn.measure(widthtMeasureSpec, heightMeasureSpec);
            int w = refuseBtn.getMeasuredWidth();
            // Centres refuse in the left half of the screen, e.g. screen 1080 and button 240 give
            // (540 - 240) / 2 = 150 px; accept and the audio button reuse this as their right
            // margin.
            lp.leftMargin = (screenWidth / 2 - w) / 2;
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            refuseBtn.setLayoutParams(lp);
            RelativeLayout.LayoutParams acceptLP = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            acceptLP.rightMargin = lp.leftMargin;
            acceptLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            acceptBtn.setLayoutParams(acceptLP);
            RelativeLayout.LayoutParams videoLP = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            videoLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            videoLP.addRule(RelativeLayout.ABOVE, R.id.rl_video_btn);
            videoLP.setMargins(0, 0, lp.leftMargin, 60);
            toAudioBtn.setLayoutParams(videoLP);
        }
    }
}
