/*
 * Builds the audio-call invitation screen that both the caller and the callee see. After the
 * activity is created, initView binds the views and shows any connection status stored before the
 * view existed. It wires refuse to end the call and accept to a microphone permission check. It
 * then takes the call command from WRTCManager's current state to choose the button layout, the
 * peer name and the avatar. The avatar and its blurred background are cached in the avatar and
 * blur fields of WRTCRoomActivity, so a later screen can reuse them, and are fetched through
 * WRTCManager.loadImage when no avatar is cached.
 */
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
import com.dortefen.android.wrtckit.util.ToastUtil;
import com.dortefen.android.wrtckit.util.WRTCEnvi;
import com.dortefen.android.wrtckit.util.WRTCPermissionUtil;

public class AudioInviteFragment extends BaseFragment {

    private TextView audioInviteName;
    private Button refuseBtn;
    private Button acceptBtn;
    private RelativeLayout audioRl;
    private TextView audioAction;
    private RelativeLayout root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is not attached here (attachToRoot false), because the fragment
        // framework adds it to the container itself.
        return inflater.inflate(R.layout.wrtc_fragment_audio_invite, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView needs getView() to return the layout inflated in onCreateView, so it runs here
        // and not in a constructor or onCreate.
        initView();
    }

    private void initView() {
        // The root of wrtc_fragment_audio_invite must be a RelativeLayout, or this cast throws
        // ClassCastException.
        root = (RelativeLayout) getView();
        ImageView audioInviteAvatar = (ImageView) getView().findViewById(R.id.iv_audio_invite_avatar);
        audioInviteName = (TextView) getView().findViewById(R.id.tv_audio_invite_name);
        refuseBtn = (Button) getView().findViewById(R.id.btn_refuse);
        acceptBtn = (Button) getView().findViewById(R.id.btn_accept);
        audioRl = (RelativeLayout) getView().findViewById(R.id.rl_audio_btn);
        audioAction = (TextView) getView().findViewById(R.id.tv_audio_action);
        // The status view is an inherited field, and setConnectionStatus checks it for null. Once
        // it is assigned here, later status updates go straight to the screen.
        mConnectionStatusView = (TextView) getView().findViewById(R.id.invite_status);

        // Applies a status that setConnectionStatus stored before the view existed. Null or empty
        // text hides the view.
        if (TextUtils.isEmpty(mConnectionStatus)) {
            mConnectionStatusView.setVisibility(View.GONE);
        } else {
            mConnectionStatusView.setVisibility(View.VISIBLE);
            mConnectionStatusView.setText(mConnectionStatus);
        }

        refuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button refuses an incoming call or cancels an outgoing one, and both
                // end the call.
                WRTCManager.getInstance().finishCall();
            }
        });

        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acceptance waits for the RECORD_AUDIO result, so audioAccept runs only after the
                // permission is granted.
                WRTCPermissionUtil.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO},
                        4, new WRTCPermissionUtil.PermissionCallBack() {
                            @Override
                            public void onCheckedPermission(boolean granted) {
                                if (granted) {
                                    audioAction.setText(R.string.call_connecting);
                                    WRTCManager.getInstance().audioAccept();
                                } else {
                                    // A denied permission ends the call instead of leaving the
                                    // invitation open, and a toast tells the user why.
                                    WRTCManager.getInstance().finishCall();
                                    ToastUtil.showToast(R.string.toast_chat_no_permission);
                                }
                            }
                        });
            }
        });

        // When the manager has no current state, mCallCommand keeps its earlier value, which may
        // be null.
        State currentState = WRTCManager.getInstance().getCurrentState();
        if (currentState != null) {
            mCallCommand = currentState.callCommand;
        }

        // Without a call command the button layout, name and avatar are not filled in, and only
        // the status text and click handlers are set.
        if (mCallCommand != null) {
            showUI(mCallCommand.isInitiator);

            final WRTCRoomActivity activity = (WRTCRoomActivity) getActivity();
            // The caller sees the callee's name, and the callee sees the sender's name.
            audioInviteName.setText(mCallCommand.isInitiator ? mCallCommand.getToName() : mCallCommand.getSenderName());
            // An avatar cached on the activity is reused. The blur is computed only if it is not
            // cached yet, and then stored for later use.
            Bitmap avatar = activity.avatar;
            if (avatar != null) {
                audioInviteAvatar.setImageBitmap(BitmapUtil.circleBitmap(avatar));
                Bitmap blur = activity.blur;
                if (blur == null) {
                    blur = BitmapUtil.fastBlur(avatar);
                    activity.blur = blur;
                }
                // View.setBackground exists from API 16 (JELLY_BEAN), and older devices fall back
                // to the deprecated setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    root.setBackground(new BitmapDrawable(getResources(), blur));
                } else {
                    root.setBackgroundDrawable(new BitmapDrawable(getResources(), blur));
                }
            } else {
                // The avatar dimension in pixels is passed as both width and height to build the
                // image URL for the same peer chosen above.
                int size = getResources().getDimensionPixelOffset(R.dimen.audio_avatar_size);
                WRTCManager.getInstance().loadImage(WRTCEnvi.makeUpUrl(mCallCommand.isInitiator ?
                        mCallCommand.getToAvatar() : mCallCommand.getSenderAvatar(), size, size), new ImageLoaderProvider.ImageListener() {

                    @Override
                    public void onResponse(Bitmap bitmap, boolean isImmediate) {
                        // The image may arrive after the fragment is detached, and then
                        // getActivity() returns null and the result is dropped.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        WRTCRoomActivity wrtcRoomActivity = (WRTCRoomActivity) activity;
                        // A null bitmap leaves the avatar, background and cache unchanged.
                        // Otherwise both the avatar and its blur are cached on the activity.
                        if(bitmap!=null) {
                            wrtcRoomActivity.avatar = bitmap;
                            audioInviteAvatar.setImageBitmap(BitmapUtil.circleBitmap(bitmap));
                            Bitmap blur = BitmapUtil.fastBlur(bitmap);
                            wrtcRoomActivity.blur = blur;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                root.setBackground(new BitmapDrawable(activity.getResources(), blur));
                            } else {
                                root.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), blur));
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        // The fallback avatar and its blur are not cached on the activity, so the
                        // next screen tries the network load again.
                        Bitmap whiteAvatar = BitmapFactory.decodeResource(activity.getResources(), R.drawable.gmacs_ic_default_avatar);
                        audioInviteAvatar.setImageBitmap(BitmapUtil.circleBitmap(whiteAvatar));
                        Bitmap blur = BitmapUtil.fastBlur(whiteAvatar);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            root.setBackground(new BitmapDrawable(activity.getResources(), blur));
                        } else {
                            root.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), blur));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void updateOtherName(String name) {
        // The field is null until initView runs, and a name update before then is ignored.
        if (audioInviteName != null) {
            audioInviteName.setText(name);
        }
    }

    @Override
    public void setConnectionStatus(String connectionStatus) {
        // The value is stored first, so initView can apply it if the view does not exist yet.
        this.mConnectionStatus = connectionStatus;
        if (mConnectionStatusView != null) {
            if (!TextUtils.isEmpty(connectionStatus)) {
                mConnectionStatusView.setVisibility(View.VISIBLE);
                // The status background drawable is set only on this path. initView shows stored
                // text without setting it.
                mConnectionStatusView.setBackgroundResource(R.drawable.wrtc_bg_connection_status);
                mConnectionStatusView.setText(connectionStatus);
            } else {
                mConnectionStatusView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateAudioMode(int connectionStatus) {
        // just leave it blank
    }

    /**
     * Lays out the buttons for the user's role, and it must run after initView has bound the
     * buttons and the status view.
     */
    private void showUI(boolean isInitiator) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        audioRl.setVisibility(View.VISIBLE);
        // 动态设置connection top margin
        RelativeLayout.LayoutParams connectionStatusLayoutParams = (RelativeLayout.LayoutParams) mConnectionStatusView
                .getLayoutParams();
        // The status view's existing params are changed in place. For example, screenHeight 1920
        // gives a top margin of 1344 px.
        connectionStatusLayoutParams.topMargin = (int) (WRTCEnvi.screenHeight * 0.7f);
        // The caller gets only a centered cancel button, and the accept button is hidden.
        if (isInitiator) {
            refuseBtn.setText(R.string.inviting_cancel);
            audioAction.setText(R.string.waiting_for_accepting);
            acceptBtn.setVisibility(View.GONE);

            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            refuseBtn.setLayoutParams(layoutParams);
        } else {
            refuseBtn.setText(R.string.invited_refuse);
            audioAction.setText(R.string.audio_chat_invited);
            acceptBtn.setVisibility(View.VISIBLE);

            // This is the display width in pixels, which is used to split the button row into two
            // halves.
            int width = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // Measuring with UNSPECIFIED specs gives the button's natural width before any layout
            // pass.
            refuseBtn.measure(widthMeasureSpec, heightMeasureSpec);
            int btnWidth = refuseBtn.getMeasuredWidth();
            // Each button is centered in its half of the screen. For example, width 1080 and
            // btnWidth 200 give (540 − 200) / 2 = 170, so refuse spans 170–370 with its center at
            // 270. A button wider than half the screen makes the margin negative.
            int btnSpacing = (width / 2 - btnWidth) / 2;
            layoutParams.leftMargin = btnSpacing;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            refuseBtn.setLayoutParams(layoutParams);

            // The accept button needs its own params object, because the refuse params carry the
            // left-alignment rule and margin.
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.rightMargin = btnSpacing;
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            acceptBtn.setLayoutParams(layoutParams1);
        }
    }



}
