/*
 * Shows the controls of a connected video call: a hang-up button, a switch-to-audio button, a
 * button that asks for the résumé to be shown, and a call-time label. onCreateView inflates the
 * layout, initView finds the widgets and places two of the buttons, and initListener maps each
 * click to a WRTCHelper singleton call or an RxBus event. Of the overridden callbacks, only
 * chatTimeCounting changes the screen; the other three are left empty.
 */
package com.dortefen.bangjob.common.im.imsdk.wrtckit.view;

import android.os.Bundle;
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
import com.dortefen.client.core.rx.module.bus.RxBus;

public class FaceVideoConnectedFragment extends BaseFragment {

    private Button disconnect;
    private Button lookResume;
    private Button toAudio;
    private TextView mChatTime;
    public static boolean isLocalRendererLarger;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.im_face_wrtc_fragment_video_connected, container,
                false);
        // initView must run first, because initListener sets listeners on the button fields that
        // initView assigns; in the reverse order those fields are still null.
        initView(view);
        initListener();
        return view;
    }

    private void initView(View view) {
        disconnect = (Button) view
                .findViewById(R.id.face_video_connected_disconnect);
        lookResume = (Button) view
                .findViewById(R.id.face_video_connected_lookResume);
        toAudio = (Button) view
                .findViewById(R.id.face_video_connected_to_audio);
        mChatTime = (TextView) view.findViewById(R.id.face_video_connected_time);
        showUI();
    }

    private void initListener() {
        disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WRTCHelper.getInstance().hangup();
            }
        });
        toAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMTrace.trace(pageInfo(), "bjob_chat_face_video_cv_click");
                // Passing false turns video off for this call, so the switch goes to audio only;
                // the tap is traced before the call.
                WRTCHelper.getInstance().onVideoEnabled(false);
            }
        });
        lookResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMTrace.trace(pageInfo(), "bjob_chat_face_look_resume_click");
                // The fragment holds no résumé data itself; it only posts this named empty event,
                // and whatever subscribes to it on RxBus does the showing.
                RxBus.getInstance().postEmptyEvent("im_face_show_resume_show");
            }
        });
    }

    @Override
    public void chatTimeCounting(String chatTime) {
        // mChatTime is null until onCreateView has run initView, so time updates that arrive
        // earlier are dropped.
        if (mChatTime != null) {
            mChatTime.setText(chatTime);
        }
    }

    @Override
    public void updateOtherName(String name) {

    }

    @Override
    public void updateAudioMode(int audioMode) {

    }

    @Override
    public void setConnectionStatus(String status) {

    }

    private void showUI() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A size-0 UNSPECIFIED spec lets the button report its natural content size, since it has
        // not been laid out yet.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        toAudio.measure(w, h); /* 将按钮的宽高计算出来，放进Measuredwidth 以及MeasuredHeight中 */
        int mBtnWidth = toAudio.getMeasuredWidth();
        // Centres toAudio in the left third of the screen: with screenWidth 1080 and a 200 px
        // button, (360 - 200) / 2 = 80 px of left margin.
        layoutParams.leftMargin = (WRTCEnvi.screenWidth / 3 - mBtnWidth) / 2;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
                RelativeLayout.TRUE);
        toAudio.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // lookResume is never measured and gets toAudio's margin from the right edge. It is
        // centred in the right third only when it is as wide as toAudio.
        layoutParams2.rightMargin = layoutParams.leftMargin;
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                RelativeLayout.TRUE);
        lookResume.setLayoutParams(layoutParams2);
    }
}
