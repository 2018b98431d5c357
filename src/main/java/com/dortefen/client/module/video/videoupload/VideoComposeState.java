/*
 * Renders a video from an edit description and blocks the caller until the render ends, then
 * reports the output path or an error to a callback. process builds an Editor whose export
 * listener forwards progress to the progress listener and maps the end events (stopped, canceled,
 * error) to success or failure calls on GenerateVideoCallBack. Each end event counts down a
 * one-count latch that process awaits before it releases the editor. The nested OnSubscribe wraps
 * this in an RxJava Observable: it emits an existing non-empty video file at once, and otherwise
 * composes one and maps the callbacks to subscriber events. The listener, video name and callback
 * must be set before process runs, because the export listener reads those fields.
 */
package com.dortefen.client.module.video.videoupload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zenvelor.editor.Editor;
import com.zenvelor.editor.ExportConfig;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.video.vo.PublishVideoVo;
import com.dortefen.client.module.video.listener.ExportListener;
import com.dortefen.client.module.video.listener.OnPublishVideoProgressListener;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class VideoComposeState {

    /**
     * Error code put into the ErrorResult that subscribers receive when composition fails.
     */
    public static final int GENERATE_VIDEO_ERROR = 53;

    private String TAG = "VideoComposeState";
    private OnPublishVideoProgressListener listener;
    private String videoName;
    private GenerateVideoCallBack generateVideoCallBack;

    public void setListener(OnPublishVideoProgressListener listener) {
        this.listener = listener;
    }

    public VideoComposeState() {

    }

    public interface GenerateVideoCallBack {
        void onSuccess(String videoOutFilePath);

        void onFailure(String msg);
    }

    public void setGenerateVideoCallBack(GenerateVideoCallBack callBack) {
        this.generateVideoCallBack = callBack;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    /**
     * Only the stopped, canceled and error events count the latch down, so await returns only
     * after the editor signals an end; started and progress events leave it unchanged.
     */
    public void process(Context context, JSONObject editJson, ExportConfig exportConfig) {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        final Editor editor = new Editor(context, null, null, new ExportListener() {
            @Override
            public void onExportStarted() {
                Log.d(TAG, "onExportStarted: ");
            }

            @Override
            public void onExporting(int progress) {
                Log.d(TAG, "onExporting: " + progress);
                if (listener != null) {
                    listener.generateVideoProgress(videoName, progress);
                }
            }


            @Override
            public void onExportStopped(JSONObject statistics) {
                try {
                    Log.d(TAG, "onExportStopped: " + JsonUtils.toJson(statistics));
                    // A missing "success" or "videoSavePath" key throws JSONException, which the
                    // catch below turns into a failure callback.
                    if (!statistics.getBoolean("success")) {
                        if (generateVideoCallBack != null) {
                            generateVideoCallBack.onFailure(JsonUtils.toJson(statistics));
                        }
                    } else {
                        String saveFilePath = statistics.getString("videoSavePath"); //输出视频所在本地路径
                        // A true success flag is not enough: the path must be non-empty and the
                        // file must exist on disk, otherwise failure is reported.
                        if (StringUtils.isEmpty(saveFilePath) || !new File(saveFilePath).exists()) {
                            if (generateVideoCallBack != null) {
                                generateVideoCallBack.onFailure("videoSavePath is empty~!");//合成失败
                            }
                        } else {
                            if (generateVideoCallBack != null) {
                                generateVideoCallBack.onSuccess(saveFilePath);//合成成功
                            }
                            long fileSize = new File(saveFilePath).length() / 1024; //获取合成Video文件大小（单位K）
                        }
                    }
                } catch (JSONException e) {
                    if (generateVideoCallBack != null) {
                        generateVideoCallBack.onFailure(e.getMessage());
                    }
                }
                // Placed after the try/catch so the latch is released even when reading the
                // statistics fails; otherwise process would wait forever.
                countDownLatch.countDown();
            }

            @Override
            public void onExportCanceled() {
                Log.d(TAG, "onExportCanceled: ");
                if (generateVideoCallBack != null) {
                    generateVideoCallBack.onFailure("onExportCanceled");
                }
                countDownLatch.countDown();
            }

            @Override
            public void onError(int errorId, String errorMsg) {
                Log.d(TAG, "onError: " + errorId + "  msg=" + errorMsg);

                if (generateVideoCallBack != null) {
                    generateVideoCallBack.onFailure("onError:" + errorId + "  msg=" + errorMsg);
                }
                countDownLatch.countDown();
            }
        });

        editor.export(editJson, exportConfig);
        try {
            // On interrupt the failure is reported and the method goes on to release the editor
            // without waiting further.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            if (generateVideoCallBack != null) {
                generateVideoCallBack.onFailure(e.getMessage());
            }
        }
        // Runs only after the latch opens or the wait is interrupted, so the editor is not
        // released during a normal export.
        editor.release();
    }

    /**
     * Returns null when the string is not valid JSON, and process then passes that null to the
     * editor.
     */
    private static JSONObject getJSONObjectFromString(String editJsonString) {
        JSONObject editPropertiesJson = null;
        try {
            editPropertiesJson = new JSONObject(editJsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return editPropertiesJson;
    }

    public static class OnSubscribe implements Observable.OnSubscribe<String> {
        PublishVideoVo videoVo;
        private OnPublishVideoProgressListener listener;

        public OnSubscribe(OnPublishVideoProgressListener listener, PublishVideoVo videoVo) {
            this.listener = listener;
            this.videoVo = videoVo;
        }

        @Override
        public void call(final Subscriber<? super String> subscriber) {
            String path = videoVo.getVideoPath();
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                // A previously composed file is reused only if it is a regular, non-empty file;
                // otherwise the video is composed again.
                if (file.exists() && file.isFile() && file.length() > 0) {
                    subscriber.onNext(path);
                    subscriber.onCompleted();
                    return;
                }
            }
            VideoComposeState videoComposeState = new VideoComposeState();
            videoComposeState.setListener(listener);
            videoComposeState.setVideoName(videoVo.getVideoName());
            videoComposeState.setGenerateVideoCallBack(new GenerateVideoCallBack() {
                @Override
                public void onSuccess(String videoOutFilePath) {
                    // Results that arrive after the subscriber has unsubscribed are dropped.
                    if (!subscriber.isUnsubscribed()) {
                        // Storing the output path on the value object lets a later subscription
                        // take the reuse shortcut above instead of composing again.
                        videoVo.setVideoPath(videoOutFilePath);
                        subscriber.onNext(videoOutFilePath);
                        subscriber.onCompleted();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(new ErrorResult(GENERATE_VIDEO_ERROR, msg));
                        subscriber.onCompleted();
                    }
                }
            });

            // Both the export config and the edit description come from JSON strings stored on the
            // value object.
            ExportConfig exportConfig = JsonUtils.getDataFromJson(videoVo.getExportConfig(), ExportConfig.class);
            JSONObject editJson = getJSONObjectFromString(videoVo.getEditJsonString());

            // Runs synchronously, so the subscribing thread is blocked until the export ends, and
            // the callbacks have already fired when this returns.
            videoComposeState.process(Docker.getGlobalContext(), editJson, exportConfig);

        }
    }
}
