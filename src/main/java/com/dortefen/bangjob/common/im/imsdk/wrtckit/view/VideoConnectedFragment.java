package com.dortefen.bangjob.common.im.imsdk.wrtckit.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.android.wrtckit.util.WRTCEnvi;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.helper.WRTCHelper;
import com.dortefen.bangjob.common.im.utils.IMTrace;

/**
 * Shown while a video call is connected: minimize to the floating window, hang up, switch the
 * camera, go on as a voice call, and the running call time.
 */
public class VideoConnectedFragment extends BaseFragment {

    /**
     * Whether the local picture is the large one; shared by the room screen and the floating
     * window, so it outlives the fragment.
     */
    public static boolean isLocalRendererLarger;

    /**
     * This is null until onCreateView runs, so chatTimeCounting drops any tick that comes before
     * the view exists.
     */
    private TextView mChatTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_wrtc_fragment_video_connected, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        View minimize = view.findViewById(R.id.minimize);
        Button disconnect = view.findViewById(R.id.disconnect);
        Button switchCamera = view.findViewById(R.id.switch_camera);
        Button toAudio = view.findViewById(R.id.to_audio);
        mChatTime = view.findViewById(R.id.time);
        mConnectionStatusView = view.findViewById(R.id.network_status);
        // A status set before the view existed was only stored, so it is applied here once the
        // view is found.
        setConnectionStatus(mConnectionStatus);

        minimize.setOnClickListener(v -> WRTCHelper.getInstance().switchUI());
        disconnect.setOnClickListener(v -> WRTCHelper.getInstance().hangup());
        switchCamera.setOnClickListener(v -> WRTCHelper.getInstance().switchCamera());
        toAudio.setOnClickListener(v -> {
            // The trace is sent before the switch, so the click is logged even if turning video
            // off ends this screen.
            IMTrace.trace(pageInfo(), "bjob_chat_video_to_audio_click");
            WRTCHelper.getInstance().onVideoEnabled(false);
        });

        // To-audio sits centred in the left third of the screen, switch-camera in the right third.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // An unspecified measure gives the button its natural width during onCreateView, before
        // any layout pass has given it a real width.
        toAudio.measure(spec, spec);
        // For example, a 1080 px screen and a 200 px button give (360 - 200) / 2 = 80 px. A button
        // wider than a third of the screen gives a negative margin.
        int margin = (WRTCEnvi.screenWidth / 3 - toAudio.getMeasuredWidth()) / 2;
        RelativeLayout.LayoutParams toAudioLP = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        toAudioLP.leftMargin = margin;
        toAudioLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        toAudio.setLayoutParams(toAudioLP);
        RelativeLayout.LayoutParams switchCameraLP = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same margin mirrored from the right edge centres switch-camera in the right third.
        switchCameraLP.rightMargin = margin;
        switchCameraLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        switchCamera.setLayoutParams(switchCameraLP);
    }

    @Override
    public void setConnectionStatus(String status) {
        mConnectionStatus = status;
        // Before the view exists the status is only stored; initView applies it later.
        if (mConnectionStatusView == null) {
            return;
        }
        // A null or empty status hides the line instead of showing blank text.
        if (TextUtils.isEmpty(status)) {
            mConnectionStatusView.setVisibility(View.GONE);
        } else {
            mConnectionStatusView.setVisibility(View.VISIBLE);
            mConnectionStatusView.setText(status);
        }
    }

    /**
     * While video is connected, no name or audio mode is shown, so both updates do nothing.
     */
    @Override
    public void updateOtherName(String otherName) {
    }

    @Override
    public void updateAudioMode(int audioMode) {
    }

    @Override
    public void chatTimeCounting(String chatTime) {
        if (mChatTime != null) {
            mChatTime.setText(chatTime);
        }
    }
}
