/*
 * Generates a video from an edit JSON and an ExportConfig with Editor, and exposes the result as
 * an RxJava Observable source. OnSubscribe first reuses an existing non-empty file at the VO's
 * video path. Otherwise it builds a VideoComposeState, connects the subscriber to a
 * GenerateVideoCallBack and calls process. process starts the export, forwards percentage progress
 * to the listener, and blocks the calling thread on a one-count latch until an error, cancel or
 * stop callback releases it. The listener, callback and video name must be set before process
 * runs.
 */
package com.dortefen.jobb.information.view.activity.video.videoupload;

import android.content.Context;
import android.text.TextUtils;

import com.zenvelor.editor.Editor;
import com.zenvelor.editor.ExportConfig;
import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.jobb.information.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.jobb.information.view.activity.video.ExportListener;
import com.dortefen.jobb.information.view.activity.video.OnPublishVideoProgressListener;
import com.dortefen.jobb.information.view.activity.video.vo.PublishVideoVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.wand.spi.android.ServiceProvider;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class VideoComposeState {
    /**
     * Error code placed in the ErrorResult for every generation failure sent to the subscriber.
     */
    public static final int GENERATE_VIDEO_ERROR = 53;
    private final String TAG = "VideoComposeState";
    private OnPublishVideoProgressListener listener;
    private GenerateVideoCallBack generateVideoCallBack;
    private String videoName;

    public void setListener(OnPublishVideoProgressListener listener) {
        this.listener = listener;
    }

    public void setGenerateVideoCallBack(GenerateVideoCallBack generateVideoCallBack) {
        this.generateVideoCallBack = generateVideoCallBack;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void process(Context context, JSONObject jsonObject, ExportConfig exportConfig) {
        // Released only by onError, onExportCanceled or onExportStopped; the started and exporting
        // callbacks leave it held.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final Editor editor = new Editor(context, null, null, new ExportListener() {
            @Override
            public void onError(int code, String msg) {
                LogProxy.d(TAG, "onError: " + code + "  msg=" + msg);
                if(null!=generateVideoCallBack){
                    generateVideoCallBack.onFailure("onError:"+code + "  msg=" + msg);
                }
                countDownLatch.countDown();
            }

            @Override
            public void onExportCanceled() {
                LogProxy.d(TAG, "onExportCanceled: ");
                if(null!=generateVideoCallBack){
                    generateVideoCallBack.onFailure("onExportCanceled");
                }
                countDownLatch.countDown();
            }

            @Override
            public void onExportStarted() {
                LogProxy.d(TAG, "onExportStarted: ");
            }

            @Override
            public void onExportStopped(JSONObject jsonObject) {
                try {
                    LogProxy.d(TAG, "onExportStopped: " + JsonUtils.toJson(jsonObject));
                    // A missing "success" or "videoSavePath" key throws JSONException; the latch
                    // is still released, but then neither callback method runs, so the subscriber
                    // gets no onNext or onError.
                    boolean isSuccess = jsonObject.getBoolean("success");
                    if (!isSuccess) {
                        if(null!=generateVideoCallBack){
                            generateVideoCallBack.onFailure(JsonUtils.toJson(jsonObject));
                        }
                    } else {
                        String videoPath = jsonObject.getString("videoSavePath");
                        // A successful export still counts as failed unless the reported path is
                        // non-empty and the file exists.
                        if (StringUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
                            if(null!=generateVideoCallBack){
                                generateVideoCallBack.onFailure("videoSavePath is empty~!");
                            }
                        }else {
                            if(null!=generateVideoCallBack){
                                generateVideoCallBack.onSuccess(videoPath);
                            }
                            long fileSize = new File(videoPath).length() / 1024;
                        }
                    }
                } catch (JSONException e) {
                    // 解析失败时不回调，直接结束等待
                }
                countDownLatch.countDown();

            }

            @Override
            public void onExporting(int i) {
                LogProxy.d(TAG, "onExporting: " + i);
                if (listener != null) {
                    listener.generateVideoProgress(videoName, i);
                }
            }
        });
        // If the editor reports its outcome before await is reached, the count is already 0 and
        // await returns at once.
        editor.export(jsonObject, exportConfig);
        try {
            // Blocks this thread until one of the three releasing callbacks fires.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            if(null!=generateVideoCallBack){
                // An interrupted wait is reported as a failure with the exception message.
                generateVideoCallBack.onFailure(e.getMessage());
            }
        }
        // Runs only after the wait ends, so the editor is released after the export has reported
        // its outcome.
        editor.release();
    }

    private static JSONObject getJSONObjectFromString(String json) {
        JSONObject jsonObject = null;
        try {
            // Malformed JSON leaves the result null, and that null is then passed on to process.
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static class OnSubscribe implements Observable.OnSubscribe<String> {
        private OnPublishVideoProgressListener listener;
        PublishVideoVo videoVo;

        public OnSubscribe(OnPublishVideoProgressListener listener, PublishVideoVo videoVo) {
            this.listener = listener;
            this.videoVo = videoVo;
        }

        @Override
        public void call(final Subscriber<? super String> subscriber) {
            String videoPath = videoVo.getVideoPath();
            if(!TextUtils.isEmpty(videoPath)){
                File videoFile = new File(videoPath);
                // An existing, non-empty regular file skips the export and is emitted straight
                // away.
                if(videoFile.exists() && videoFile.isFile() && videoFile.length()>0){
                    subscriber.onNext(videoPath);
                    subscriber.onCompleted();
                    return;
                }
            }

            VideoComposeState videoComposeState = new VideoComposeState();
            videoComposeState.setListener(listener);
            videoComposeState.setVideoName(videoVo.getVideoName());
            videoComposeState.setGenerateVideoCallBack(new GenerateVideoCallBack() {
                @Override
                public void onSuccess(String videoPath) {
                    if(!subscriber.isUnsubscribed()) {
                        // Storing the path on the VO lets a later subscription reuse the file
                        // through the check above.
                        videoVo.setVideoPath(videoPath);
                        subscriber.onNext(videoPath);
                        subscriber.onCompleted();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    // Results that arrive after the subscriber has unsubscribed are dropped.
                    if(!subscriber.isUnsubscribed()) {
                        subscriber.onError(new ErrorResult(GENERATE_VIDEO_ERROR, errorMsg));
                        subscriber.onCompleted();
                    }
                }
            });
            ExportConfig exportConfig = JsonUtils.getDataFromJson(videoVo.getExportConfig(), ExportConfig.class);
            JSONObject jsonObject = getJSONObjectFromString(videoVo.getEditJsonString());
            // Uses the application as the Editor's context and blocks this subscription's thread
            // until the export finishes.
            videoComposeState.process(ServiceProvider.getApplication(), jsonObject, exportConfig);
        }
    }

    /**
     * process reports one outcome through these methods: the saved video path on success, or a
     * message on error, cancel, interruption or a bad export result.
     */
    public interface GenerateVideoCallBack{
        void onSuccess(String videoPath);
        void onFailure(String errorMsg);
    }

}
