/*
 * Turns an edit description into a video file by running the editor's export, holds the calling
 * thread until the export ends, then reports the saved path or an error. process builds an Editor
 * whose export listener forwards progress under the video name and sends each end state to the
 * GenerateVideoCallBack. Each end state also counts down a one-shot latch that process waits on
 * before it releases the editor. OnSubscribe wraps this as an Observable source: it emits an
 * existing non-empty file at once, or else it parses the stored export config and edit JSON,
 * composes the video, and emits the new path or a GENERATE_VIDEO_ERROR. The listener, name and
 * callback are read inside the export callbacks, so they need to be set before process is called.
 */
package com.dortefen.jobb.information.view.activity.video;

import android.content.Context;
import android.text.TextUtils;

import com.zenvelor.editor.Editor;
import com.zenvelor.editor.ExportConfig;
import com.dortefen.jobb.information.view.activity.video.ExportListener;
import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.jobb.information.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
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
     * Gets each export progress tick as generateVideoProgress(videoName, index); when null,
     * progress is only logged.
     */
    private OnPublishVideoProgressListener listener;


    /**
     * Receives the outcome of the export; when null, outcomes are dropped but process still
     * returns once the latch is released.
     */
    private GenerateVideoCallBack generateVideoCallBack;

    /**
     * 生成视频失败
     */
    public static final int GENERATE_VIDEO_ERROR = 53;


    /**
     * 上传视频失败
     */
    public static final int UPLOAD_VIDEO_ERROR = 54;




    /**
     * Passed back with every progress tick so the listener can tell which video the index belongs
     * to.
     */
    private String videoName;

    private final String TAG = "VideoComposeState";


    public void setListener(OnPublishVideoProgressListener listener) {
        this.listener = listener;
    }

    public void setGenerateVideoCallBack(GenerateVideoCallBack generateVideoCallBack) {
        this.generateVideoCallBack = generateVideoCallBack;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    /**
     * Does not return until the editor reports an error, a stop or a cancel, or the wait is
     * interrupted, so the calling thread is held for the whole export; the editor is released on
     * every one of these paths.
     */
    public void process(Context context, JSONObject obj, ExportConfig exportConfig) {

        // Count of one: whichever end callback fires first releases the wait, and if it fires
        // before await is reached, await returns at once.
        final CountDownLatch countDownLatch = new CountDownLatch(1);

        final Editor editor = new Editor(context, null, null, new ExportListener() {
            @Override
            public void onExportStarted() {
                LogProxy.d(TAG, "onExportStarted: ");
            }

            @Override
            public void onExporting(int index) {
                LogProxy.d(TAG, "onExporting: " + index);
                if (listener != null) {
                    listener.generateVideoProgress(videoName, index);
                }

            }

            @Override
            public void onError(int code, String errorMsg) {
                LogProxy.d(TAG, "onError: " + code + "  msg=" + errorMsg);
                if (generateVideoCallBack != null) {
                    generateVideoCallBack.onFailure("onError:" + code + "  msg=" + errorMsg);
                }
                countDownLatch.countDown();
            }

            @Override
            public void onExportStopped(JSONObject result) {

                try {
                    // A JSONException from the reads below is reported as a failure, and the latch
                    // is still counted down after the catch, so the caller never hangs.
                    LogProxy.d(TAG, "onExportStopped: " + JsonUtils.toJson(result));

                    // Success needs the success flag, a non-empty videoSavePath and a file that
                    // exists there; for example, success true with a path whose file is gone still
                    // goes to onFailure with the empty-path message.
                    if (result.getBoolean("success")) {
                        final String videoSavePath = result.getString("videoSavePath");

                        if (!StringUtils.isEmpty(videoSavePath) && new File(videoSavePath).exists()) {
                            if (generateVideoCallBack != null) {
                                generateVideoCallBack.onSuccess(videoSavePath);
                            }
                            long size = new File(videoSavePath).length() / 1024;
                        } else {
                            if (generateVideoCallBack != null) {
                                generateVideoCallBack.onFailure("videoSavePath is empty~!");
                            }
                        }

                    } else {
                        if (generateVideoCallBack != null) {
                            // On a false success flag the whole result JSON becomes the failure
                            // message.
                            generateVideoCallBack.onFailure(JsonUtils.toJson(result));
                        }
                    }
                } catch (JSONException e) {
                    if (generateVideoCallBack != null) {
                        generateVideoCallBack.onFailure(e.getMessage());
                    }
                }
                countDownLatch.countDown();

            }

            @Override
            public void onExportCanceled() {
                LogProxy.d(TAG, "onExportCanceled: ");
                if (generateVideoCallBack != null) {
                    generateVideoCallBack.onFailure("onExportCanceled");
                }

                countDownLatch.countDown();
            }
        });

        editor.export(obj, exportConfig);

        try {
            // Blocks here until one of onError, onExportStopped or onExportCanceled counts down.
            countDownLatch.await();

        } catch (InterruptedException e) {
            e.printStackTrace();
            // An interrupted wait is reported as a failure, and the code then falls through to
            // release the editor.
            if (generateVideoCallBack != null) {
                generateVideoCallBack.onFailure(e.getMessage());
            }
        }

        editor.release();
    }


    public interface GenerateVideoCallBack {
        void onSuccess(String videoPath);//视频路径
        void onFailure(String errorMsg);
    }




    /**
     * Observable source that emits the path of a composed video for one PublishVideoVo; because
     * process blocks, composing runs on whatever thread subscribes.
     */
    public static class OnSubscribe implements Observable.OnSubscribe<String> {

        private OnPublishVideoProgressListener listener;


        PublishVideoVo videoVo;

        public OnSubscribe(OnPublishVideoProgressListener listener, PublishVideoVo videoVo) {
            this.listener = listener;
            this.videoVo = videoVo;
        }

        @Override
        public void call(final Subscriber<? super String> subscriber) {

            final String path = videoVo.getVideoPath();
            // A non-empty existing regular file at the stored path is emitted as is, skipping
            // composition.
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists() && file.isFile() && file.length() > 0) {
                    //如果path存在 就不需要重新合成视频了
                    subscriber.onNext(path);
                    subscriber.onCompleted();
                    return;
                }
            }

           VideoComposeState mVideoComposeState = new VideoComposeState();

            mVideoComposeState.setListener(listener);
            mVideoComposeState.setVideoName(videoVo.getVideoName());

            mVideoComposeState.setGenerateVideoCallBack(new VideoComposeState.GenerateVideoCallBack() {
                @Override
                public void onSuccess(final String videoSavePath) {

                    // Outcomes that arrive after the subscriber has unsubscribed are dropped.
                    if (!subscriber.isUnsubscribed()) {

                        // Storing the new path on the vo lets a later subscription with the same
                        // vo take the early reuse branch instead of composing again.
                        videoVo.setVideoPath(videoSavePath);
                        subscriber.onNext(videoSavePath);
                        subscriber.onCompleted();

                    }
                }

                @Override
                public void onFailure(final String errorMsg) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(new ErrorResult(VideoComposeState.GENERATE_VIDEO_ERROR, errorMsg));
                        subscriber.onCompleted();
                    }
                }
            });


            // Both the export config and the edit data come from JSON strings kept on the vo;
            // editData is null when its string fails to parse.
            ExportConfig exportConfig = JsonUtils.getDataFromJson(videoVo.getExportConfig(), ExportConfig.class);

            JSONObject editData = VideoComposeState.getJSONObjectFromString(videoVo.getEditJsonString());

            // Uses the application context, and this call returns only after the export has ended.
            mVideoComposeState.process(ServiceProvider.getApplication(), editData, exportConfig);


        }
    }






    /**
     * Returns null instead of throwing when jsonData is not valid JSON; the parse error is only
     * printed.
     */
    private static JSONObject getJSONObjectFromString(String jsonData) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }



}
