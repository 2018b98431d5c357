/*
 * Drives the connected screen of an audio call. onCreateView starts network-usage tracking and
 * inflates the layout, and onDestroy stops it. onActivityCreated wires the buttons and reads the
 * current State from WRTCManager to set the audio mode, mute icon, peer name and avatar. The
 * overridden updateOtherName, chatTimeCounting and updateAudioMode then refresh the name, elapsed
 * time and hands-free icon when called, while the static sPreferAudioMode decides whether a mode
 * change is drawn or toggled again.
 */
package com.dortefen.android.wrtckit.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.android.wrtckit.R;
import com.dortefen.android.wrtckit.WRTCRoomActivity;
import com.dortefen.android.wrtckit.api.ImageLoaderProvider.ImageListener;
import com.dortefen.android.wrtckit.controller.WRTCManager;
import com.dortefen.android.wrtckit.model.State;
import com.dortefen.android.wrtckit.util.BitmapUtil;
import com.dortefen.android.wrtckit.util.NetworkUsageUtil;
import com.dortefen.android.wrtckit.util.ShowDialogUtil;
import com.dortefen.android.wrtckit.util.WRTCEnvi;

/**
 * Fragment for audio call
 *
 */
public class AudioConnectedFragment extends BaseFragment {

    /**
     * Static, so it outlives each fragment instance; updateAudioMode writes it, and initView
     * compares the current mode against it.
     */
    public static int sPreferAudioMode = 2;
    private TextView mChatTime;
    private TextView name;
    private Button mute;
    private Button handsFree;

    /**
     * SharedPreferences key, used through WRTCEnvi, recording whether the minimize tip still has
     * to be shown.
     */
    private final String FIRST_MINIMIZE = "isFirstMinimize_audio";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with NetworkUsageUtil.stop in onDestroy.
        NetworkUsageUtil.start("AudioCall");
        return inflater.inflate(R.layout.wrtc_fragment_audio_connected, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here rather than in onCreateView, because getView returns the
        // inflated layout only after onCreateView has returned.
        initView();
    }

    @Override
    public void onDestroy() {
        NetworkUsageUtil.stop();
        super.onDestroy();
    }

    private void initView() {
        // The layout root must be a RelativeLayout; it also receives the blurred avatar
        // background.
        final RelativeLayout root = (RelativeLayout) getView();
        name = (TextView) root.findViewById(R.id.name);

        ImageView minimize = (ImageView) getView().findViewById(R.id.minimize);
        final ImageView avatar = (ImageView) getView().findViewById(R.id.avatar);
        Button disconnect = (Button) getView().findViewById(R.id.disconnect);
        mute = (Button) getView().findViewById(R.id.mute);
        handsFree = (Button) getView().findViewById(R.id.hands_free);
        minimize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                State curState = WRTCManager.getInstance().getCurrentState();
                if (curState != null) {
                    // getParam returns a Boolean because the default passed is Boolean true, so
                    // the first use reads true.
                    Boolean isFirst = (Boolean) WRTCEnvi.getParam(FIRST_MINIMIZE, true);
                    // The tip shows only while the flag is true and the call is in audio mode 2;
                    // the flag is cleared and the UI switched only when the dialog button is
                    // pressed. With no current state the click does nothing.
                    if (isFirst && curState.audioMode == 2) {
                        ShowDialogUtil.showSingleButtonDialog(getActivity(), 0, R.string.audio_minimize_tip, 0, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WRTCEnvi.setParam(FIRST_MINIMIZE, false);
                                WRTCManager.getInstance().switchUI();
                            }
                        });
                    } else {
                        WRTCManager.getInstance().switchUI();
                    }
                }
            }
        });
        mChatTime = (TextView) getView().findViewById(R.id.time);
        mConnectionStatusView = (TextView) getView().findViewById(R.id.network_status);
        // The status text held by the base class is applied now; null or empty hides the view.
        if (TextUtils.isEmpty(mConnectionStatus)) {
            mConnectionStatusView.setVisibility(View.GONE);
        } else {
            mConnectionStatusView.setVisibility(View.VISIBLE);
            mConnectionStatusView.setText(mConnectionStatus);
        }
        disconnect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WRTCManager.getInstance().finishCall();
            }
        });

        // center the mute and hands-free buttons within the left and right thirds of the screen
        RelativeLayout.LayoutParams btnPrms = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Measuring with UNSPECIFIED specs gives the button's natural width before layout. Each
        // button is then centred in an outer third of the screen, e.g. screenWidth 1080 and width
        // 200 give margin (360 - 200) / 2 = 80, applied on the left for mute and reused on the
        // right for hands-free.
        mute.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int btnWidth = mute.getMeasuredWidth();
        int margin = (WRTCEnvi.screenWidth / 3 - btnWidth) / 2;
        btnPrms.leftMargin = margin;
        btnPrms.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mute.setLayoutParams(btnPrms);

        RelativeLayout.LayoutParams btn2Prms = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        btn2Prms.rightMargin = margin;
        btn2Prms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        handsFree.setLayoutParams(btn2Prms);

        mute.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // onToggleMicMute returns the new mute state, which picks the icon.
                boolean isMicMute = WRTCManager.getInstance().onToggleMicMute();
                updateMicMute(isMicMute);
            }
        });
        handsFree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hands-free icon is not touched here, only in updateAudioMode.
                WRTCManager.getInstance().onToggleMicMode();
            }
        });


        State curState = WRTCManager.getInstance().getCurrentState();
        if (curState != null) {
            // On entry a mode other than 3 that differs from the preference is toggled instead of
            // drawn, e.g. mode 1 with preference 2 calls onToggleMicMode; otherwise the current
            // mode's icon is drawn directly.
            if (curState.audioMode != 3 && curState.audioMode != sPreferAudioMode) {
                WRTCManager.getInstance().onToggleMicMode();
            } else {
                updateAudioMode(curState.audioMode);
            }
            updateMicMute(curState.isMicMute);
            // mCallCommand keeps its earlier value when there is no current state.
            mCallCommand = curState.callCommand;
        }
        if (mCallCommand != null) {
            WRTCRoomActivity activity = (WRTCRoomActivity) getActivity();
            // The initiator sees the callee's name and avatar, the receiver sees the sender's.
            name.setText(mCallCommand.isInitiator ? mCallCommand.getToName() : mCallCommand.getSenderName());
            // A bitmap already held by WRTCRoomActivity avoids a load; its precomputed blur is
            // reused when present, and otherwise the blur is computed here.
            Bitmap bitmap = activity.avatar;
            if (bitmap != null) {
                avatar.setImageBitmap(BitmapUtil.circleBitmap(bitmap));
                Bitmap bitmap1 = activity.blur;
                if (bitmap1 == null) {
                    bitmap1 = BitmapUtil.fastBlur(bitmap);
                }
                //noinspection deprecation
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    root.setBackground(new BitmapDrawable(getResources(), bitmap1));
                } else {
                    root.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap1));
                }
            } else {
                int size = getResources().getDimensionPixelOffset(R.dimen.audio_avatar_size);
                // makeUpUrl appends the avatar size in pixels as h and w, e.g. 120 gives
                // ?h=120&w=120 or &h=120&w=120.
                WRTCManager.getInstance().loadImage(WRTCEnvi.makeUpUrl(mCallCommand.isInitiator ? mCallCommand.getToAvatar() : mCallCommand.getSenderAvatar(), size, size), new ImageListener() {
                    @Override
                    public void onResponse(Bitmap bmp, boolean fromCache) {
                        // The response may arrive after the fragment is detached; a null activity
                        // skips all view updates.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        // A null bitmap leaves the views unchanged.
                        if (bmp != null) {
                            avatar.setImageBitmap(BitmapUtil.circleBitmap(bmp));
                            Bitmap bitmap1 = BitmapUtil.fastBlur(bmp);
                            //noinspection deprecation
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                root.setBackground(new BitmapDrawable(activity.getResources(), bitmap1));
                            } else {
                                root.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap1));
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        // On error the bundled default avatar is used for both the circular image
                        // and the blurred background.
                        Bitmap defaultAvatar = BitmapFactory.decodeResource(activity.getResources(), R.drawable.gmacs_ic_default_avatar);
                        avatar.setImageBitmap(BitmapUtil.circleBitmap(defaultAvatar));
                        Bitmap bitmap1 = BitmapUtil.fastBlur(defaultAvatar);
                        //noinspection deprecation
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            root.setBackground(new BitmapDrawable(activity.getResources(), bitmap1));
                        } else {
                            root.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap1));
                        }
                    }
                });
            }

        }
    }

    @Override
    public void updateOtherName(String name) {
        // The view is null until initView runs, so earlier calls are dropped.
        if (this.name != null) {
            this.name.setText(name);
        }
    }

    @Override
    public void chatTimeCounting(String time) {
        // Ignored until initView has found the time view.
        if (mChatTime != null) {
            mChatTime.setText(time);
        }
    }

    /**
     * Swaps the mute button's top drawable. Bounds are set by hand because setCompoundDrawables
     * uses the drawable's bounds as they are, and 42 is the padding in pixels.
     */
    private void updateMicMute(boolean mute) {
        Drawable drawable;
        if (mute) {
            drawable = getResources().getDrawable(R.drawable.wrtc_ic_mute_selected);
        } else {
            drawable = getResources().getDrawable(R.drawable.wrtc_ic_mute_normal);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.mute.setCompoundDrawables(null, drawable, null, null);
        this.mute.setCompoundDrawablePadding(42);
    }

    @Override
    public void updateAudioMode(int audioMode) {
        // Does nothing until the manager has a current state.
        State curState = WRTCManager.getInstance().getCurrentState();
        if (curState == null) {
            return;
        }
        switch (audioMode) {
            case 1:
                //if prefer audio to be handsfree
                if (curState.audioMode == 3 && sPreferAudioMode == 2) {
                    WRTCManager.getInstance().onToggleMicMode();
                    return;
                }
                sPreferAudioMode = audioMode;
                // handsFree is null before initView, so then only the preference is updated.
                if (handsFree != null) {
                    Drawable drawable = getResources().getDrawable(R.drawable.wrtc_ic_hands_free_selected);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    handsFree.setCompoundDrawables(null, drawable, null, null);
                    handsFree.setCompoundDrawablePadding(42);
                }
                break;

            case 2:
                //if prefer audio to be earpiece
                if (curState.audioMode == 3 && sPreferAudioMode == 1) {
                    WRTCManager.getInstance().onToggleMicMode();
                    return;
                } else {
                    sPreferAudioMode = audioMode;
                    if (handsFree != null) {
                        Drawable drawable = getResources().getDrawable(R.drawable.wrtc_ic_hands_free_normal);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        handsFree.setCompoundDrawables(null, drawable, null, null);
                        handsFree.setCompoundDrawablePadding(42);
                    }
                }
                break;

            case 3:
                // The current mode is saved as the preference before the pressed icon is shown,
                // unless it is 3 or not positive, e.g. state 1 followed by a call with 3 stores 1.
                if (curState.audioMode != 3 && curState.audioMode > 0) { //remember the current non-bluetooth mode as the preferred one
                    sPreferAudioMode = curState.audioMode;
                }
                if (handsFree != null) {
                    Drawable drawable = getResources().getDrawable(R.drawable.wrtc_ic_hands_free_pressed);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    handsFree.setCompoundDrawables(null, drawable, null, null);
                    handsFree.setCompoundDrawablePadding(42);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void setConnectionStatus(String status) {
    }
}
