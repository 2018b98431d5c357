/*
 * Records a short face video while the user reads a number aloud, then uploads it and finishes
 * with the server's verdict. A tap on the record button, once camera, microphone and storage
 * permissions are held, starts a three-second countdown driven by RecordHandler messages. Message
 * what 1 counts down, and at zero startRecording begins a six-second recording; what 2 then stops
 * it and uploadVideo sends the file. The number, token and order id come from the fragment
 * arguments. Every end of the flow, whether upload result, back press or leaving mid-recording,
 * goes through finishWithResult.
 */
package com.dortefen.certify.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.certify.CertifyApp;
import com.dortefen.certify.CertifyItem;
import com.dortefen.certify.ErrorCode;
import com.dortefen.certify.R;
import com.dortefen.certify.helper.ApiCallback;
import com.dortefen.certify.helper.ApiResponse;
import com.dortefen.certify.helper.AuthStatus;
import com.dortefen.certify.helper.CertifyNavigator;
import com.dortefen.certify.helper.HttpRequest;
import com.dortefen.certify.helper.PermissionUtil;
import com.dortefen.certify.helper.SoundPlayer2;
import com.google.gson.reflect.TypeToken;
import com.dortefen.certify.helper.WebUtils;
import com.dortefen.certify.thrid.parsefull.impl.ContextResponseParser;
import com.dortefen.certify.thrid.parsefull.impl.JsonResponseParser;
import com.dortefen.certify.widget.CircleImageView;
import com.dortefen.certify.widget.CircularProgressDrawable;
import com.dortefen.certify.widget.ProgressTextView;
import com.dortefen.certify.widget.VideoRecorderView;

import java.io.File;
import java.lang.ref.WeakReference;

import okhttp3.HttpUrl;

public class VideoRecordFragment extends BaseCertifyFragment {

    private VideoRecorderView recorderView;
    private TextView timeText, statusText;
    private CircleImageView recordButton;

    private String startHint = "等倒计时结束后开始录制";
    private String instructionText = "请保持人脸在视频框中完整、光照充足\n点击“开始录制”，并均匀朗读数字";
    private String readDigitsHint = "请在6s内均匀朗读数字";

    private CircularProgressDrawable progressDrawable;
    private SoundPlayer2 soundPlayer;
    private RecordHandler handler;
    private ProgressTextView countdownText;
    private String certifyNumber = "";
    private String orderId = "";
    private String token = "";
    /**
     * True only between startRecording and stopRecording; onPause uses it to cancel an unfinished
     * recording.
     */
    private boolean recording = false;

    /**
     * Works only once the view exists, from onViewCreated on.
     */
    private View findView(int id) {
        return getView().findViewById(id);
    }

    private void prepareRecording() {
        statusText.setText(startHint);
        timeText.setVisibility(View.VISIBLE);
        timeText.setText(String.valueOf(3));
        // Message what 1 with arg1 3, sent immediately; RecordHandler counts down from there.
        handler.sendMessage(Message.obtain(null, 1, 3, 0));
        // A missing "number" argument leaves certifyNumber null, which startRecording reports as a
        // timeout.
        certifyNumber = getArguments().getString("number");
        token = getArguments().getString("token");
        orderId = getArguments().getString("orderId");
        startTracking();
    }

    private void finishWithResult(int code, String msg) {
        // The activity is finished before the listener is told, and the listener is optional.
        getActivity().finish();
        if (CertifyNavigator.getInstance().getListener() != null) {
            CertifyNavigator.getInstance().getListener().onResult(code, msg);
        }
    }

    /**
     * Sends the recorded mp4 with the token, the number read aloud as cwLabels and the order id;
     * success and failure both end the flow.
     */
    private void uploadVideo(String videoPath) {
        HttpRequest request = new HttpRequest.RequestBuilder2(getActivity())
                .url(HttpUrl.parse("https://api.certify.example/authcenter/"
                        + CertifyItem.ZHIMA.getPath()
                        + "/uploadVideo"))
                .addParam("cwToken", token)
                .post()
                .addParam("cwLabels", certifyNumber)
                .addParam("videoType", "mp4")
                .addParam("orderId", orderId)
                .addFile("video", "video/mp4", new File(videoPath))
                .addHandler(new ContextResponseParser(getActivity()))
                .addHandler(new JsonResponseParser(new TypeToken<ApiResponse<AuthStatus>>() {
                }))
                .addHandler(new ApiCallback(getContext()) {

                    @Override
                    protected void onSuccess(ApiResponse<?> response) {
                        finishWithResult(ErrorCode.SUCCESS.getCode(), ErrorCode.SUCCESS.getMsg());
                    }

                    @Override
                    protected void onFailure(int errCode, String msg) {
                        finishWithResult(ErrorCode.faceauth_error.getCode(), msg);
                    }
                })
                .build();
        request.enqueue(CertifyApp.getInstance().getHttpClient());
    }

    private void startTracking() {
        soundPlayer.playRawResource(soundPlayer.getSoundResId());
    }

    private void startRecording() {
        // The countdown can end after the fragment is detached, in which case nothing is started.
        if (getActivity() == null)
            return;
        // Without a number to read there is nothing to record; the dialog's button cancels the
        // whole flow.
        if (TextUtils.isEmpty(certifyNumber)) {
            showDialog("请求超时", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    interceptBack();
                }
            });
            return;
        }
        recording = true;
        statusText.setText(readDigitsHint);
        timeText.setVisibility(View.INVISIBLE);
        countdownText.setText(certifyNumber);
        // The progress text and the stop message both use 6000 ms, so the on-screen progress ends
        // as recording stops.
        countdownText.startProgress(6000);
        progressDrawable.start();
        progressDrawable.setAlpha(255);
        recordButton.setDrawShadow(false);
        // Records to recorder.mp4 in the app cache directory.
        recorderView.startRecord(new File(getActivity().getCacheDir(), "recorder.mp4").getAbsolutePath());
        handler.sendEmptyMessageDelayed(2, 6000);
    }

    private void stopRecording() {
        recording = false;
        recorderView.stopRecord();
        // The upload path is read back from the recorder view, not taken from the path given to
        // startRecord.
        uploadVideo(recorderView.getFile());
    }

    @Override
    public boolean interceptBack() {
        finishWithResult(ErrorCode.CANCEL.getCode(),
                ErrorCode.CANCEL.getMsg());
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new RecordHandler(this);
        soundPlayer = new SoundPlayer2(getActivity());
        progressDrawable = new CircularProgressDrawable(
                Color.parseColor("#FF552E"),
                Color.parseColor("#19FF552E"),
                WebUtils.dpToPx(6, getActivity()),
                WebUtils.dpToPx(14, getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xa_recvideo, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        soundPlayer.release();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending countdown and stop messages are removed so none fire while paused; if recording,
        // the flow is cancelled, otherwise the countdown just stops and onResume enables the
        // button again.
        handler.removeMessages(2);
        handler.removeMessages(1);
        recorderView.stopPreview();
        soundPlayer.stop();
        if (recording) {
            finishWithResult(ErrorCode.CANCEL.getCode(), "人脸认证未完成");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle("人脸认证");
        recorderView.startPreview();
        progressDrawable.stop();
        progressDrawable.setAlpha(255);
        recordButton.setDrawShadow(true);
        recordButton.setEnabled(true);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recorderView = (VideoRecorderView) findView(R.id.surfaceView);
        recordButton = (CircleImageView) findView(R.id.btnRec);

        recordButton.setImageDrawable(progressDrawable);
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carries on only when all three permissions are already held; otherwise the tap
                // ends here, and the user has to tap again after answering request code 10.
                if (!PermissionUtil.requestFragmentPermissions(VideoRecordFragment.this, new String[]{
                        Manifest.permission.RECORD_AUDIO,//麦克风权限
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储器写入权限
                        Manifest.permission.CAMERA}, 10)) {//相机权限
                    return;
                }
                // Disabled so a second tap cannot start another countdown; alpha 122 dims the ring
                // until recording starts.
                v.setEnabled(false);
                progressDrawable.setAlpha(122);
                prepareRecording();
            }
        });
        countdownText = (ProgressTextView) findView(R.id.txtShowing);
        timeText = (TextView) findView(R.id.txtDjTime);
        statusText = (TextView) findView(R.id.textView);
    }

    /**
     * Holds the fragment weakly so that delayed messages do not keep a destroyed fragment alive;
     * messages that arrive after it is gone are ignored.
     */
    private static class RecordHandler extends Handler {

        private WeakReference<VideoRecordFragment> fragmentRef;

        private RecordHandler(VideoRecordFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef == null || fragmentRef.get() == null)
                return;
            switch (msg.what) {
                case 1:
                    // Example: arg1 3 shows "3" and schedules 2 one second later, then 1, then 0
                    // about three seconds after the start, which calls startRecording.
                    int index = msg.arg1;
                    if (index == 0) {
                        fragmentRef.get().startRecording();
                    } else {
                        fragmentRef.get().timeText.setText(String.valueOf(index));
                        sendMessageDelayed(Message.obtain(null, 1, index - 1, 0), 1000);
                    }
                    break;
                // Sent by startRecording 6000 ms after recording begins.
                case 2:
                    fragmentRef.get().stopRecording();
                    break;
            }
        }
    }
}
