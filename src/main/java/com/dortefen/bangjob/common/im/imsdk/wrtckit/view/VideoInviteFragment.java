package com.dortefen.bangjob.common.im.imsdk.wrtckit.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.helper.WRTCHelper;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.model.State;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoBean;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoPool;
import com.dortefen.bangjob.common.im.userinfo.IMUserToken;
import com.dortefen.bangjob.common.im.utils.IMTrace;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissions;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The video call invitation: the caller waits and may cancel or go on as a voice call; the callee
 * refuses, takes the call as video (camera and microphone needed) or as voice.
 */
public class VideoInviteFragment extends BaseFragment {

    private TextView mName;
    private TextView mAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_wrtc_fragment_video_invite, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        Button refuseBtn = view.findViewById(R.id.btn_refuse);
        Button acceptBtn = view.findViewById(R.id.btn_accept);
        Button toAudioBtn = view.findViewById(R.id.btn_to_audio);
        ImageView avatar = view.findViewById(R.id.iv_video_invite_avatar);
        mName = view.findViewById(R.id.tv_video_invite_name);
        mAction = view.findViewById(R.id.tv_video_action);
        mConnectionStatusView = view.findViewById(R.id.tv_invite_status);
        setConnectionStatus(mConnectionStatus);
        avatar.setImageResource(R.drawable.man_header_icon);

        State state = WRTCHelper.getInstance().getCurrentState();
        if (state != null) {
            mCallCommand = state.callCommand;
        }
        if (mCallCommand == null) {
            return;
        }
        final boolean initiator = mCallCommand.isInitiator;
        if (initiator) {
            refuseBtn.setText(R.string.im_wrtc_inviting_cancel);
            mAction.setText(R.string.im_wrtc_waiting_for_accepting);
            acceptBtn.setVisibility(View.GONE);
        } else {
            refuseBtn.setText(R.string.im_wrtc_invited_refuse);
            mAction.setText("邀请你进行视频通话");
            acceptBtn.setVisibility(View.VISIBLE);
        }
        refuseBtn.setOnClickListener(v -> {
            if (initiator) {
                IMTrace.trace(pageInfo(), "bjob_chat_video_send_cancel_click");
                WRTCHelper.getInstance().cancel();
            } else {
                WRTCHelper.getInstance().refuse();
            }
        });
        acceptBtn.setOnClickListener(v -> requestAndAccept(true));
        toAudioBtn.setOnClickListener(v -> {
            if (initiator) {
                WRTCHelper.getInstance().onVideoEnabled(false);
            } else {
                requestAndAccept(false);
            }
        });

        String peerId = initiator ? mCallCommand.getToId() : mCallCommand.getSenderId();
        int peerSource = initiator ? mCallCommand.getToSource() : mCallCommand.getSenderSource();
        String name = initiator ? mCallCommand.getToName() : mCallCommand.getSenderName();
        if (!TextUtils.isEmpty(name)) {
            mName.setText(name);
        }
        addSubscription(IMUserInfoPool.INSTANCE.asynFetchUserInfo(new IMUserToken(peerId, peerSource))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<IMUserInfoBean>() {
                    @Override
                    public void onNext(IMUserInfoBean bean) {
                        super.onNext(bean);
                        if (bean != null && !TextUtils.isEmpty(bean.getName()) && mName != null) {
                            mName.setText(bean.getName());
                        }
                    }
                }));
    }

    /**
     * Takes the call once the needed permissions are granted; without them the call is refused.
     */
    private void requestAndAccept(final boolean video) {
        String[] permissions = video
                ? new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO}
                : new String[]{android.Manifest.permission.RECORD_AUDIO};
        ZCMPermissions.with(getActivity()).permission(permissions).request(new OnPermission() {
            @Override
            public void hasPermission() {
                mAction.setText(R.string.im_wrtc_call_connecting);
                if (video) {
                    WRTCHelper.getInstance().accept();
                } else {
                    WRTCHelper.getInstance().audioAccept();
                }
            }

            @Override
            public void noPermission(List<PermissionState> permissionStates) {
                PermissionAllowDialog.show(getActivity(), ok -> {
                    WRTCHelper.getInstance().refuse();
                    if (ok == null) {
                        ZCMPermissions.gotoPermissionSettings(getActivity());
                    } else {
                        IMCustomToast.makeText(App.getApp(), App.getApp().getString(R.string.im_wrtc_toast_chat_no_permission), IMCustomToast.TYPE_ALERT).show();
                    }
                }, PermissionAllowDialog.CAMERA_PERMISSION);
            }
        });
    }

    @Override
    public void setConnectionStatus(String status) {
        mConnectionStatus = status;
        if (mConnectionStatusView == null) {
            return;
        }
        if (TextUtils.isEmpty(status)) {
            mConnectionStatusView.setVisibility(View.GONE);
        } else {
            mConnectionStatusView.setVisibility(View.VISIBLE);
            mConnectionStatusView.setText(status);
        }
    }

    @Override
    public void updateOtherName(String otherName) {
        if (mName != null && !TextUtils.isEmpty(otherName)) {
            mName.setText(otherName);
        }
    }

    @Override
    public void updateAudioMode(int audioMode) {
    }
}
