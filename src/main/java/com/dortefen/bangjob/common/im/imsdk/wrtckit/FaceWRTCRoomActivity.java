package com.dortefen.bangjob.common.im.imsdk.wrtckit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.controller.FaceFloatingViewController;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.model.FaceZcmResume;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.view.AudioConnectedFragment;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.view.BaseFragment;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.view.FaceAudioConnectedFragment;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.view.FaceVideoConnectedFragment;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.view.FaceVideoInviteFragment;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.view.VideoConnectedFragment;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.view.VideoInviteFragment;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.jump.webviews.RichWebView;

/**
 * The room screen of a face-to-face video interview started from a web page: the call as in
 * WRTCRoomActivity, with the candidate's card on the invitation and the call screens, and the
 * resume page under the video when asked for.
 */
public class FaceWRTCRoomActivity extends WRTCRoomActivity {

    public static final String EXTRA_FACE_RESUME = "zcm_face_resume";

    private static final String EVENT_SHOW_RESUME = "im_face_show_resume_show";

    private FaceZcmResume mFaceZcmResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String json = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_FACE_RESUME);
        if (!TextUtils.isEmpty(json)) {
            mFaceZcmResume = JsonUtils.getDataFromJson(json, FaceZcmResume.class);
        }
        super.onCreate(savedInstanceState);
        View container = findViewById(R.id.face_resume_container);
        if (container == null) {
            return;
        }
        View close = findViewById(R.id.job_face_close_img);
        if (close != null) {
            close.setOnClickListener(v -> container.setVisibility(View.GONE));
        }
        addSubscription(RxBus.getInstance().toObservableOnMain(EVENT_SHOW_RESUME)
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        showResume(container);
                    }
                }));
    }

    private void showResume(View container) {
        if (mFaceZcmResume == null || TextUtils.isEmpty(mFaceZcmResume.getUrl())) {
            return;
        }
        RichWebView webView = findViewById(R.id.job_face_bottom_webview);
        if (webView != null) {
            webView.loadUrl(mFaceZcmResume.getUrl());
        }
        container.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_face_wrtc_main;
    }

    @Override
    protected BaseFragment createFragment(BaseFragment fragment) {
        BaseFragment face = fragment;
        if (fragment instanceof VideoInviteFragment) {
            face = new FaceVideoInviteFragment();
        } else if (fragment instanceof VideoConnectedFragment) {
            face = new FaceVideoConnectedFragment();
        } else if (fragment instanceof AudioConnectedFragment) {
            face = new FaceAudioConnectedFragment();
        }
        if (face != fragment) {
            Bundle args = new Bundle();
            args.putSerializable(EXTRA_FACE_RESUME, mFaceZcmResume);
            face.setArguments(args);
        }
        return face;
    }

    @Override
    protected void showFloatingView() {
        new FaceFloatingViewController(getApplication()).show();
    }
}
