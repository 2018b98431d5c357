/*
 * Shows the connected screen of an audio call and keeps it in step with the call state held by the
 * WRTCHelper singleton. initView runs once the view exists: it wires the minimize, hang-up, mute
 * and hands-free buttons to WRTCHelper, lays out the two side buttons, syncs the mute icon and
 * audio mode from the current State, and copies its call command. fetchHeadInfo then loads the
 * remote party's name and avatar through an Rx chain off the main thread and hands the results to
 * setHeadAndName on the main thread. The static sPreferAudioMode is shared by every instance and
 * lets updateAudioMode steer toggles toward the last of modes 1 and 2.
 */
package com.dortefen.bangjob.common.im.imsdk.wrtckit.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.android.wrtckit.util.WRTCEnvi;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.helper.WRTCHelper;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.model.State;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoBean;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoPool;
import com.dortefen.bangjob.common.im.userinfo.IMUserToken;
import com.dortefen.bangjob.common.im.utils.IMDownloadUtils;
import com.dortefen.bangjob.common.im.utils.IMTrace;
import com.dortefen.bangjob.common.utils.CheckFloatWindowPermissionUtil;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.BitmapUtil;
import com.dortefen.client.core.utils.RomUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AudioConnectedFragment extends BaseFragment {

    private TextView mChatTime;
    private Button mute;
    private Button handsFree;
    /**
     * Starts at 2 and, being static, keeps its value across instances of this fragment. Only
     * updateAudioMode writes it; initView and updateAudioMode read it.
     */
    public static int sPreferAudioMode = 2;

    public AudioConnectedFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.im_wrtc_fragment_audio_connected, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView because initView works through getView(), which is
        // set only after onCreateView returns.
        initView();
    }

    private void initView() {
        if (getView() == null) {
            return;
        }
        RelativeLayout rootContainer = (RelativeLayout) getView();
        TextView chatNameTv = (TextView) getView().findViewById(R.id.name);
        ImageView minimize = (ImageView) getView().findViewById(R.id.minimize);
        ImageView avatar = (ImageView) getView().findViewById(R.id.avatar);
        Button disconnect = (Button) getView().findViewById(R.id.disconnect);
        mute = (Button) getView().findViewById(R.id.mute);
        handsFree = (Button) getView().findViewById(R.id.hands_free);
        minimize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IMTrace.trace(pageInfo(), "bjob_chat_voice_answer_retract_click");
                State state = WRTCHelper.getInstance().getCurrentState();
                // Minimizing needs the overlay permission. Without it the settings dialog is shown
                // instead. With it but no current State, the click does nothing beyond the trace.
                if (CheckFloatWindowPermissionUtil.checkFloatWindowPermission(getApp().getApplicationContext())) {
                    if (state != null) {
                        WRTCHelper.getInstance().switchUI();
                    }
                } else {
                    showPermissionDialog(getIMActivity());
                }
            }
        });
        mChatTime = (TextView) getView().findViewById(R.id.time);
        mConnectionStatusView = (TextView) getView().findViewById(R.id.network_status);
        disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IMTrace.trace(pageInfo(), "bjob_chat_voice_answer_cancel_click");
                WRTCHelper.getInstance().hangup();
            }
        });

        // Must come after mute and handsFree are looked up, since showUI measures mute and sets
        // layout params on both buttons.
        showUI();
        mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IMTrace.trace(pageInfo(), "bjob_chat_voice_answer_mute_click");
                // onToggleMicMute returns the new mute flag, which picks the icon. The local name
                // hides the field only inside this callback.
                boolean mute = WRTCHelper.getInstance().onToggleMicMute();
                updateMicMute(mute);
            }
        });
        handsFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IMTrace.trace(pageInfo(), "bjob_chat_voice_answer_hf_click");
                // The hands-free icon is not touched here; it changes only when updateAudioMode is
                // called.
                WRTCHelper.getInstance().onToggleMicMode();
            }
        });

        State callState = WRTCHelper.getInstance().getCurrentState();

        if (callState != null) {

            // Mode 3, or a mode equal to the stored preference, is drawn as it is. Any other mode
            // is toggled instead. For example, a state in mode 1 while the preference is 2 toggles
            // rather than drawing mode 1.
            if (callState.audioMode == 3
                    || callState.audioMode == sPreferAudioMode) {
                updateAudioMode(callState.audioMode);
            } else {
                WRTCHelper.getInstance().onToggleMicMode();
            }
            updateMicMute(callState.isMicMute);
            // When there is no State, mCallCommand keeps whatever value it already had.
            mCallCommand = callState.callCommand;
        }

        if (mCallCommand != null) {
            // The remote party is the receiver when this side started the call, otherwise the
            // sender.
            if (mCallCommand.isInitiator) {
                fetchHeadInfo(mCallCommand.getToId(), mCallCommand.getToSource());
            } else {
                fetchHeadInfo(mCallCommand.getSenderId(), mCallCommand.getSenderSource());
            }
        }
    }

    /**
     * Loads the user info for uid and source, picks an icon URL, downloads it and builds a circle
     * avatar and a screen-sized blur. The one-element final arrays let the inner callbacks store
     * results that the subscriber later reads. The download callback fills them before it emits
     * onNext, so the main thread sees them set.
     */
    private void fetchHeadInfo(String uid, final int source) {
        final int avatarSize = getResources().getDimensionPixelOffset(R.dimen.im_wrtc_audio_avatar_size);
        final String[] name = new String[1];
        final Bitmap[] bitmapIcon = new Bitmap[1];
        final Bitmap[] blurBitmap = new Bitmap[1];

        addSubscription(Observable.just(uid).subscribeOn(Schedulers.io()).flatMap(new Func1<String, Observable<IMUserInfoBean>>() {
            @Override
            public Observable<IMUserInfoBean> call(String s) {
                // The token pairs the id with its source, so the same id under a different source
                // is looked up separately.
                return IMUserInfoPool.INSTANCE.asynFetchUserInfo(new IMUserToken(s, source));
            }
        }).map(new Func1<IMUserInfoBean, String>() {
            @Override
            public String call(IMUserInfoBean info) {
                // The URL from the call command, sized to the avatar dimension, is only a default.
                // Any non-null info replaces it with its own icon, even an empty one, which then
                // throws below.
                String icon = mCallCommand.isInitiator ? mCallCommand.getToAvatar() : mCallCommand.getSenderAvatar();
                icon = WRTCEnvi.makeUpUrl(icon, avatarSize, avatarSize);
                if (info != null) {
                    name[0] = info.getName();
                    icon = info.getIcon();
                }
                // Throwing routes the chain to onError, which still calls setHeadAndName with
                // whatever is set. With no download, the default avatar is drawn.
                if (TextUtils.isEmpty(icon)) {
                    throw new RuntimeException("icon is null");
                }
                return icon;
            }
        }).flatMap(new Func1<String, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(final String icon) {
                return Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(final Subscriber<? super Boolean> subscriber) {

                        // The Observable emits only when the download listener fires, so the rest
                        // of the chain waits on that callback.
                        IMDownloadUtils.downloadImg(icon, avatarSize, avatarSize, new IMDownloadUtils.ImgDownloadListener() {
                            @Override
                            public void onSuccess(String url, Bitmap bitmap) {
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    // Both images are made from the downloaded bitmap: a circle
                                    // crop for the avatar and a blur scaled to the screen size for
                                    // the background.
                                    bitmapIcon[0] = BitmapUtil.circleBitmap(bitmap);
                                    blurBitmap[0] = BitmapUtil.fastBlur(bitmap, WRTCEnvi.screenWidth, WRTCEnvi.screenHeight);
                                }
                                // onNext is emitted even when the bitmap is null or recycled, so
                                // the subscriber always runs. setHeadAndName then falls back to
                                // the default avatar.
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFailure(String url) {
                                // A failed download still yields an avatar and a background from
                                // the bundled default header, so the screen is never left without
                                // both.
                                bitmapIcon[0] = BitmapFactory.decodeResource(getIMResources(), R.drawable.man_header_icon);
                                if (bitmapIcon[0] != null && !bitmapIcon[0].isRecycled()) {
                                    blurBitmap[0] = BitmapUtil.fastBlur(bitmapIcon[0], WRTCEnvi.screenWidth, WRTCEnvi.screenHeight);
                                }
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            }
                        });
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>() {
            // observeOn puts both handlers on the main thread, where they draw whatever the arrays
            // hold. onError covers the empty-icon throw and a failing user lookup, so the name
            // still appears if it was found.
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                setHeadAndName(name[0], bitmapIcon[0], blurBitmap[0]);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setHeadAndName(name[0], bitmapIcon[0], blurBitmap[0]);
            }
        }));

    }

    /**
     * Applies the fetched name and images to the current view. Any of the three values may be
     * null, and the method falls back to default images.
     */
    private void setHeadAndName(String name, Bitmap circleBitmap, Bitmap blurBitmap) {
        // Returns if the view is gone by the time the async fetch finishes.
        if (getView() == null) {
            return;
        }
        RelativeLayout rootContainer = (RelativeLayout) getView();
        TextView chatNameTv = (TextView) getView().findViewById(R.id.name);
        ImageView avatar = (ImageView) getView().findViewById(R.id.avatar);

        // An empty or null name leaves the text already in the layout.
        if (!TextUtils.isEmpty(name)) {
            chatNameTv.setText(name);
        }

        // A missing circle avatar falls back to the default icon, and a missing blur bitmap is
        // then made from it.
        if (circleBitmap == null || circleBitmap.isRecycled()) {
            circleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.man_header_icon);
            if (blurBitmap == null || blurBitmap.isRecycled()) {
                blurBitmap = BitmapUtil.fastBlur(circleBitmap, WRTCEnvi.screenWidth, WRTCEnvi.screenHeight);
            }
        }
        // decodeResource can return null, so the fallback is checked again before use.
        if (circleBitmap != null && !circleBitmap.isRecycled()) {
            avatar.setImageBitmap(circleBitmap);
        }
        if (blurBitmap != null && !blurBitmap.isRecycled()) {
            // setBackground exists only from API 16. Older releases use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                rootContainer.setBackground(new BitmapDrawable(getResources(), blurBitmap));
            } else {
                rootContainer.setBackgroundDrawable(new BitmapDrawable(getResources(), blurBitmap));
            }
        }
    }

    //    添加权限
    private void showPermissionDialog(Context context) {

        if (context == null) {
            IMCustomToast.makeText((Activity) context, "你的手机没有授权58同城直聘获得浮窗权限，视频面试最小化不能正常使用", IMCustomToast.TYPE_FAIL).show();
            return;
        } else {
            IMAlert.Builder builder = new IMAlert.Builder(context);
            builder.setTitle(R.string.im_permission_title);
            builder.setMessage(R.string.im_permission_mssage);
            builder.setEditable(false);
            builder.setPositiveButton("去设置", new IMAlert.IOnClickListener() {
                @Override
                public void onClick(View view, int which) {
                    // From API 23, one vendor ROM has its own route and every other ROM uses the
                    // common one. Below that, the checks run in order and the first match wins;
                    // when none match, the button does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (RomUtils.isMeizuRom()) {
                            CheckFloatWindowPermissionUtil.applyMeizuPermission(context);
                        } else {
                            CheckFloatWindowPermissionUtil.applyCommonPermission(context);
                        }
                    } else {
                        if (RomUtils.isHuaweiRom()) {
                            CheckFloatWindowPermissionUtil.applyHuaweiPermission(context);
                        } else if (RomUtils.isMiuiRom()) {
                            CheckFloatWindowPermissionUtil.applyMiuiPermission(context);
                        } else if (RomUtils.isMeizuRom()) {
                            CheckFloatWindowPermissionUtil.applyMeizuPermission(context);
                        } else if (RomUtils.checkIs360Rom()) {
                            CheckFloatWindowPermissionUtil.apply360Permission(context);
                        } else if (RomUtils.isLetvRom()) {
                            CheckFloatWindowPermissionUtil.applyLetvPermission(context);
                        } else if (RomUtils.isVivoRom()) {
                            CheckFloatWindowPermissionUtil.applyVivoPermission(context);
                        } else if (RomUtils.isLenovoRom()) {
                            CheckFloatWindowPermissionUtil.applyLenovoPermission(context);
                        } else if (RomUtils.isCoolPadRom()) {
                            CheckFloatWindowPermissionUtil.applyCoolpadPermission(context);
                        } else if (RomUtils.isZTERom()) {
                            CheckFloatWindowPermissionUtil.applyZTEPermission(context);
                        }
                    }
                }
            });
            builder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
                @Override
                public void onClick(View view, int which) {
                }
            });
            IMAlert imAlert = builder.create();
            // Not cancelable, so the dialog closes only through one of its two buttons.
            imAlert.setCancelable(false);
            imAlert.show();
        }
    }

    /**
     * Left empty; the name is set by setHeadAndName from the fetched user info.
     */
    @Override
    public void updateOtherName(String uname) {

    }

    @Override
    public void chatTimeCounting(String chatTime) {
        // The timer may tick before initView has found the TextView, so a null field means the
        // update is skipped.
        if (mChatTime != null) {
            mChatTime.setText(chatTime);
        }
    }

    @Override
    public void setConnectionStatus(String status) {
    }

    /**
     * Puts the selected or normal mute icon above the button text.
     */
    private void updateMicMute(boolean mute) {
        Drawable drawable;
        if (mute) {
            // Change to selected
            drawable = getResources().getDrawable(R.drawable.im_wrtc_ic_mute_selected);
        } else {
            // Change to normal
            drawable = getResources().getDrawable(R.drawable.im_wrtc_ic_mute_normal);
        }

        // setCompoundDrawables draws with the bounds already on the drawable, so they are set to
        // its minimum size first. Without this the icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.mute.setCompoundDrawables(null, drawable, null, null);
        // The padding is in pixels, so its on-screen size varies with screen density.
        this.mute.setCompoundDrawablePadding(42);
    }

    /**
     * Draws the hands-free icon for audioMode and updates the stored preference. It does nothing
     * without a current State, and values other than 1, 2 and 3 are ignored.
     */
    @Override
    public void updateAudioMode(int audioMode) {
        State callState = WRTCHelper.getInstance().getCurrentState();
        if (callState == null) {
            return;
        }
        switch (audioMode) {
            case 3:
                // Remembers the mode in effect before mode 3, for example 1, unless the State is
                // already 3 or not positive.
                if (callState.audioMode != 3 && callState.audioMode > 0) {
                    sPreferAudioMode = callState.audioMode;
                }
                if (handsFree != null) {
                    Drawable drawable = getResources().getDrawable(R.drawable.im_wrtc_ic_hands_free_pressed);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    this.handsFree.setCompoundDrawables(null, drawable, null, null);
                    this.handsFree.setCompoundDrawablePadding(42);
                }
                break;
            case 1:
                // The toggle path is taken only when the State is in mode 3 and the preference is
                // 2. For State 3 with preference 2, a request for mode 1 toggles instead of
                // drawing. For State 1, or preference 1, it stores 1 and draws the selected icon.
                if (callState.audioMode != 3 || sPreferAudioMode != 2) {
                    sPreferAudioMode = 1;
                    if (handsFree != null) {
                        Drawable drawable = getResources().getDrawable(R.drawable.im_wrtc_ic_hands_free_selected);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        this.handsFree.setCompoundDrawables(null, drawable, null, null);
                        this.handsFree.setCompoundDrawablePadding(42);
                    }
                } else {
                    WRTCHelper.getInstance().onToggleMicMode();
                }
                break;
            case 2:
                // The reverse of case 1: with the State in mode 3 and preference 1, a request for
                // mode 2 toggles. Otherwise 2 is stored and the normal icon is drawn.
                if (callState.audioMode != 3 || sPreferAudioMode != 1) {
                    sPreferAudioMode = 2;
                    if (handsFree != null) {
                        Drawable drawable = getResources().getDrawable(R.drawable.im_wrtc_ic_hands_free_normal);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        this.handsFree.setCompoundDrawables(null, drawable, null, null);
                        this.handsFree.setCompoundDrawablePadding(42);
                    }
                } else {
                    WRTCHelper.getInstance().onToggleMicMode();
                }
                break;
        }
    }

    /**
     * Centers mute in the left third of the screen and places handsFree with the same margin from
     * the right edge. With a screen width of 1080 and a measured mute width of 200, the margin is
     * (360 - 200) / 2 = 80. handsFree is centered in the right third only if it has the same width
     * as mute.
     */
    private void showUI() {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // UNSPECIFIED specs let mute report its natural width before it has been laid out.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mute.measure(w, h);
        int muteWidth = mute.getMeasuredWidth();

        p.leftMargin = (WRTCEnvi.screenWidth / 3 - muteWidth) / 2;
        p.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mute.setLayoutParams(p);

        RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p1.rightMargin = p.leftMargin;
        p1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        handsFree.setLayoutParams(p1);
    }
}
