package com.dortefen.bangjob.common.im.imsdk.wrtckit.view;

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

import com.dortefen.android.wrtckit.util.WRTCEnvi;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.helper.WRTCHelper;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.model.State;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoBean;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoPool;
import com.dortefen.bangjob.common.im.userinfo.IMUserToken;
import com.dortefen.bangjob.common.im.utils.IMDownloadUtils;
import com.dortefen.bangjob.common.im.utils.IMTrace;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.BitmapUtil;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissions;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Shows the incoming or outgoing voice-call invitation, with cancel/refuse and accept buttons and
 * the peer's avatar over a blurred background.
 */
public class AudioInviteFragment extends BaseFragment {

    private RelativeLayout root;
    private TextView audioAction;
    private Button refuseBtn;
    private Button acceptBtn;
    private RelativeLayout audioRl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.im_wrtc_fragment_audio_invite, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here, not in onCreateView, so getView() is already set when initView
        // runs.
        initView();
    }

    private void initView() {
        // Without a view there is nothing to bind, and every field below would stay null.
        if (getView() == null) {
            return;
        }
        root = (RelativeLayout) getView();
        refuseBtn = (Button) getView().findViewById(R.id.btn_refuse);
        acceptBtn = (Button) getView().findViewById(R.id.btn_accept);
        audioRl = (RelativeLayout) getView().findViewById(R.id.rl_audio_btn);
        audioAction = (TextView) getView().findViewById(R.id.tv_audio_action);
        mConnectionStatusView = (TextView) getView().findViewById(R.id.invite_status);

        refuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller's button cancels its own invitation; the callee's same button refuses
                // the incoming one.
                if (mCallCommand.isInitiator) {
                    IMTrace.trace(pageInfo(),"bjob_chat_voice_send_cancel_click");
                    WRTCHelper.getInstance().cancel();
                } else {
                    WRTCHelper.getInstance().refuse();
                }
            }
        });

        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepting needs the microphone; the call is accepted only after RECORD_AUDIO is
                // granted.
                ZCMPermissions.with(getActivity()).permission(android.Manifest.permission.RECORD_AUDIO).request(new OnPermission() {
                    @Override
                    public void hasPermission() {
                        audioAction.setText(R.string.im_wrtc_call_connecting);
                        WRTCHelper.getInstance().audioAccept();
                    }

                    @Override
                    public void noPermission(List<PermissionState> permissionStates) {
                        // Whichever way the dialog is closed, the call is refused first, so it
                        // never stays ringing without audio.
                        PermissionAllowDialog.show(getActivity(), (ok) -> {
                            WRTCHelper.getInstance().refuse();
                            // A null result opens the system settings; any other result only shows
                            // a toast.
                            if (ok == null) {
                                ZCMPermissions.gotoPermissionSettings(getActivity());
                            } else {
                                IMCustomToast.makeText(App.getApp(), App.getApp().getString(R.string.im_wrtc_toast_chat_no_permission), IMCustomToast.TYPE_ALERT).show();
                            }
                        }, "示例应用需要获取您的录音权限才能正常使用此功能哦~");
                    }
                });
            }
        });

        // mCallCommand is taken from the helper's current state; if the state is null, the buttons
        // are wired but the UI keeps its layout defaults.
        State state = WRTCHelper.getInstance().getCurrentState();
        if (state != null) {
            mCallCommand = state.callCommand;
        }

        if (mCallCommand != null) {
            initiatorUI(mCallCommand.isInitiator);
            // The caller shows the callee's info and the callee shows the sender's, so the peer is
            // always the one displayed.
            if (mCallCommand.isInitiator) {
                fetchHeadInfo(mCallCommand.getToId(), mCallCommand.getToSource());
            } else {
                fetchHeadInfo(mCallCommand.getSenderId(), mCallCommand.getSenderSource());
            }
        }
    }

    /**
     * Loads the peer's name and avatar off the main thread, then builds a circular icon and a
     * full-screen blur. The results are passed through one-element arrays because the lambdas can
     * only capture final locals.
     */
    private void fetchHeadInfo(final String userId, final int source) {

        final String[] name = new String[1];
        final Bitmap[] bitmapIcon = new Bitmap[1];
        final Bitmap[] blurBitmap = new Bitmap[1];
        final int avatarSize = getResources().getDimensionPixelOffset(R.dimen.im_wrtc_audio_avatar_size);

        addSubscription(
                Observable
                        .just(userId)
                        .subscribeOn(Schedulers.io())
                        .flatMap(new Func1<String, Observable<IMUserInfoBean>>() {
                            @Override
                            public Observable<IMUserInfoBean> call(String userId) {
                                return IMUserInfoPool.INSTANCE.asynFetchUserInfo(new IMUserToken(userId, source));
                            }
                        })
                        .map(new Func1<IMUserInfoBean, String>() {
                            @Override
                            public String call(IMUserInfoBean bean) {
                                String icon;
                                // The avatar URL from the call command is the fallback; a fetched
                                // user bean overrides both icon and name.
                                String avatar = AudioInviteFragment.this.mCallCommand.isInitiator ? mCallCommand.getToAvatar() : mCallCommand.getSenderAvatar();
                                icon = WRTCEnvi.makeUpUrl(avatar, avatarSize, avatarSize);
                                if (bean != null) {
                                    name[0] = bean.getName();
                                    icon = bean.getIcon();
                                }
                                // An empty icon ends the chain in onError, which still applies
                                // whatever name was found.
                                if (TextUtils.isEmpty(icon)) {
                                    throw new RuntimeException("icon is null");
                                }
                                return icon;
                            }
                        })
                        .flatMap(new Func1<String, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(final String s) {

                                return Observable.create(new Observable.OnSubscribe<Boolean>() {
                                    @Override
                                    public void call(final Subscriber<? super Boolean> subscriber) {
                                        // The download callback is bridged into the stream. Both
                                        // outcomes emit true, so onNext only means "done", not
                                        // "succeeded".
                                        IMDownloadUtils.downloadImg(s, avatarSize, avatarSize, new IMDownloadUtils.ImgDownloadListener() {
                                            @Override
                                            public void onSuccess(String url, Bitmap rawBitmap) {
                                                if (rawBitmap != null && !rawBitmap.isRecycled()) {
                                                    bitmapIcon[0] = BitmapUtil.circleBitmap(rawBitmap);
                                                    blurBitmap[0] = BitmapUtil.fastBlur(rawBitmap, WRTCEnvi.screenWidth, WRTCEnvi.screenHeight);
                                                }
                                                subscriber.onNext(true);
                                                subscriber.onCompleted();
                                            }

                                            @Override
                                            public void onFailure(String url) {
                                                // On failure the default header comes from
                                                // resources, which needs the fragment still
                                                // attached.
                                                if (isAdded()) {
                                                    bitmapIcon[0] = BitmapFactory.decodeResource(getResources(), R.drawable.man_header_icon);
                                                    if (bitmapIcon[0] != null && !bitmapIcon[0].isRecycled()) {
                                                        blurBitmap[0] = BitmapUtil.fastBlur(bitmapIcon[0], WRTCEnvi.screenWidth, WRTCEnvi.screenHeight);
                                                    }
                                                }

                                                subscriber.onNext(true);
                                                subscriber.onCompleted();
                                            }
                                        });
                                    }
                                });
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean ok) {
                                super.onNext(ok);
                                setHeadAndName(name[0], bitmapIcon[0], blurBitmap[0]);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Errors also try to render, so the name shows even when the image
                                // chain failed.
                                setHeadAndName(name[0], bitmapIcon[0], blurBitmap[0]);
                            }
                        })
        );
    }

    /**
     * Applies name, avatar and background on the main thread. With no blur bitmap the name is
     * still shown and the background is blurred from the default header.
     */
    private void setHeadAndName(String name, Bitmap bitmapIcon, Bitmap blurBitmap) {
        if (getView() == null || root == null) {
            return;
        }

        TextView invitedName = (TextView) getView().findViewById(R.id.tv_audio_invite_name);
        ImageView avatar = (ImageView) getView().findViewById(R.id.iv_audio_invite_avatar);

        if (!TextUtils.isEmpty(name)) {
            invitedName.setText(name);
        }

        // Falls back to the default header when no usable icon arrived. A missing blur is then
        // made from that header.
        if (bitmapIcon == null || bitmapIcon.isRecycled()) {
            bitmapIcon = BitmapFactory.decodeResource(getResources(), R.drawable.man_header_icon);
            if (blurBitmap == null || blurBitmap.isRecycled()) {
                blurBitmap = BitmapUtil.fastBlur(bitmapIcon, WRTCEnvi.screenWidth, WRTCEnvi.screenHeight);
            }
        }

        if (bitmapIcon != null && !bitmapIcon.isRecycled()) {
            avatar.setImageBitmap(bitmapIcon);
        }

        if (blurBitmap != null && !blurBitmap.isRecycled()) {
            // setBackground exists from API 16 (JELLY_BEAN); older devices use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                root.setBackground(new BitmapDrawable(getResources(), blurBitmap));
            } else {
                root.setBackgroundDrawable(new BitmapDrawable(getResources(), blurBitmap));
            }
        }
    }

    @Override
    public void setConnectionStatus(String status) {
        if (null == mConnectionStatusView) {
            return;
        }
        // An empty or null status hides the bar instead of showing an empty strip.
        if (!TextUtils.isEmpty(status)) {
            mConnectionStatusView.setVisibility(View.VISIBLE);
            mConnectionStatusView.setBackgroundResource(R.drawable.im_wrtc_bg_connection_status);
            mConnectionStatusView.setText(status);
        } else {
            mConnectionStatusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Lays out the buttons by role. The caller gets one centered cancel button; the callee gets
     * refuse and accept centered in the left and right halves.
     */
    private void initiatorUI(Boolean isInitiator) {
        RelativeLayout.LayoutParams leftPs = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        audioRl.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams statebarPs = (RelativeLayout.LayoutParams) mConnectionStatusView.getLayoutParams();
        // Places the status bar at 70% of the screen height, e.g. 1920 px gives a 1344 px top
        // margin.
        statebarPs.topMargin = (int)(WRTCEnvi.screenHeight*0.7f);
        if (isInitiator) {
            refuseBtn.setText(R.string.im_wrtc_inviting_cancel);
            audioAction.setText(R.string.im_wrtc_waiting_for_accepting);
            acceptBtn.setVisibility(View.GONE);
            leftPs.addRule(RelativeLayout.CENTER_IN_PARENT);
            refuseBtn.setLayoutParams(leftPs);
        } else {
            refuseBtn.setText(R.string.im_wrtc_invited_refuse);
            audioAction.setText(R.string.im_wrtc_audio_chat_invited);
            acceptBtn.setVisibility(View.VISIBLE);
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth();
            // Measuring with UNSPECIFIED gives the button's natural width before layout, which the
            // margin needs.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            refuseBtn.measure(spec, spec);
            int width = refuseBtn.getMeasuredWidth();
            // Centers each button in its half: screen 1080, button 200 gives (540 - 200) / 2 = 170
            // px. A button wider than half the screen gives a negative margin.
            int margin = (screenWidth / 2 - width) / 2;

            leftPs.leftMargin = margin;
            leftPs.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            refuseBtn.setLayoutParams(leftPs);

            RelativeLayout.LayoutParams rightPs = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rightPs.rightMargin = margin;
            rightPs.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            acceptBtn.setLayoutParams(rightPs);
        }


    }

    @Override
    public void updateOtherName(String otherName) {}

    @Override
    public void updateAudioMode(int audioMode) {}
}
