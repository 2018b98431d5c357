/*
 * Shows the controls for a video call in progress and forwards each button action to the
 * WRTCManager singleton, which carries out the call changes. Network usage is tracked under the
 * "VideoCall" tag from view creation until the fragment is destroyed. The controls are looked up
 * and wired in initView once the activity is created, after which chatTimeCounting can update the
 * call time shown.
 */
package com.dortefen.android.wrtckit.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.android.wrtckit.R;
import com.dortefen.android.wrtckit.controller.WRTCManager;
import com.dortefen.android.wrtckit.util.NetworkUsageUtil;
import com.dortefen.android.wrtckit.util.ShowDialogUtil;
import com.dortefen.android.wrtckit.util.WRTCEnvi;

public class VideoConnectedFragment extends BaseFragment {
    public static boolean isLocalRendererLarger;
    private TextView mChatTime;
    /**
     * Preference key for whether the minimize explanation still has to be shown; it is read with a
     * default of true.
     */
    private final String FIRST_MINIMIZE = "isFirstMinimize";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with NetworkUsageUtil.stop in onDestroy.
        NetworkUsageUtil.start("VideoCall");
        return inflater.inflate(R.layout.wrtc_fragment_video_connected, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        NetworkUsageUtil.stop();
        super.onDestroy();
    }

    private void initView() {
        ImageView mMinimizeView = (ImageView) getView().findViewById(R.id.minimize);
        Button mDisconnectButton = (Button) getView().findViewById(R.id.disconnect);
        Button mSwitchCameraButton = (Button) getView().findViewById(R.id.switch_camera);
        Button mToAudioButton = (Button) getView().findViewById(R.id.to_audio);
        mChatTime = (TextView) getView().findViewById(R.id.time);
        mConnectionStatusView = (TextView) getView().findViewById(R.id.network_status);
        // A null or empty status hides the status line; otherwise the status current at this point
        // is shown.
        if(TextUtils.isEmpty(mConnectionStatus)) {
            mConnectionStatusView.setVisibility(View.GONE);
        } else {
            mConnectionStatusView.setVisibility(View.VISIBLE);
            mConnectionStatusView.setText(mConnectionStatus);
        }

        mMinimizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first minimize only a dialog is shown; the flag is cleared and the UI
                // switched once its button is pressed, so dismissing it another way leaves the
                // next minimize showing the dialog again.
                boolean isFirst = (Boolean) WRTCEnvi.getParam(FIRST_MINIMIZE, true);
                if(isFirst) {
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WRTCEnvi.setParam(FIRST_MINIMIZE, false);
                            WRTCManager.getInstance().switchUI();
                        }
                    };
                    ShowDialogUtil.showSingleButtonDialog(getActivity(), 0, R.string.first_minimize, 0, listener);
                } else {
                    WRTCManager.getInstance().switchUI();
                }
            }
        });
        mDisconnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WRTCManager.getInstance().finishCall();
            }
        });

        mDisconnectButton.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the disconnect click that would
                // otherwise follow does not end the call.
                WRTCManager.getInstance().setCameraEnable(false);
                return true;
            }
        });
        mSwitchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WRTCManager.getInstance().switchCamera();
            }
        });
        mSwitchCameraButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Same pattern as the disconnect button: the long press turns the camera on
                // without also switching cameras.
                WRTCManager.getInstance().setCameraEnable(true);
                return true;
            }
        });
        mToAudioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WRTCManager.getInstance().onVideoEnabled(false);
            }
        });
        RelativeLayout.LayoutParams toAudioLP = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // Measuring with UNSPECIFIED specs gives the button's natural width before any layout pass
        // has run.
        int widthtMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mToAudioButton.measure(widthtMeasureSpec, heightMeasureSpec);
        int w = mToAudioButton.getMeasuredWidth();
        // Centres the button in the left third of the screen, e.g. a 1080-pixel screen and a
        // 200-pixel button give (360 - 200) / 2 = 80; a button wider than a third gets a negative
        // margin.
        toAudioLP.leftMargin = (WRTCEnvi.screenWidth / 3 - w) / 2;
        toAudioLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mToAudioButton.setLayoutParams(toAudioLP);
        RelativeLayout.LayoutParams switchCameraLP = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // The switch-camera button gets the same margin from the right edge, so it sits in the
        // right third, centred only if both buttons have the same width.
        switchCameraLP.rightMargin = toAudioLP.leftMargin;
        switchCameraLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mSwitchCameraButton.setLayoutParams(switchCameraLP);
    }

    /**
     * Audio mode changes, the other party's name and later status changes are ignored by this
     * fragment.
     */
    @Override
    public void updateAudioMode(int outputMode) {

    }

    @Override
    public void updateOtherName(String name) {

    }

    @Override
    public void setConnectionStatus(String connectionStatus) {

    }

    @Override
    public void chatTimeCounting(String chatTime) {
        // The text view is only set once initView has run, so earlier calls are dropped.
        if(mChatTime != null) {
            mChatTime.setText(chatTime);
        }
    }
}
