/*
 * Queues and runs video publishes one at a time. Each video passes through composing, cover
 * upload, video upload and a server publish request. A video moves between three name-keyed maps:
 * waiting, in progress and failed. A single-thread executor runs each PublishVideoWork, and when
 * one finishes or fails, checkPreparePublishVideoList submits the next waiting one. Each video's
 * state is also saved as JSON per user in the company.video store, along with a ';'-joined list of
 * names, so initSPPublishVideoData can reload unfinished videos as failed. Stage callbacks pass
 * through this object, which logs them and forwards them to one listener.
 */
package com.dortefen.jobb.information.view.activity.video;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.jobb.information.task.PublishVideoTask;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.jobb.information.upload.CFUploadService;
import com.dortefen.jobb.position.share.ErrorResultHelper;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.jobb.information.utils.JsonUtils;
import com.dortefen.jobb.information.utils.SPUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.jobb.information.utils.rxbus.RxBus;
import com.dortefen.jobb.information.utils.rxbus.SimpleEvent;
import com.dortefen.jobb.information.utils.subscriber.SimpleSubscriber;
import com.dortefen.jobb.information.view.activity.video.vo.PublishVideoVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.wand.spi.android.ServiceProvider;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PublishVideoManager implements OnPublishVideoProgressListener {
    public static final String TAG = "PublishVideoManager";
    /**
     * Videos waiting to run, keyed by video name. An entry leaves this map only when its work runs
     * and start() moves it into publishVideoList.
     */
    private final Map<String, PublishVideoVo> preparePublishVideoList = new ConcurrentHashMap<>();
    /**
     * Videos being published now, keyed by name. startPublishVideo submits work at once only while
     * this map is empty.
     */
    private final Map<String, PublishVideoVo> publishVideoList = new ConcurrentHashMap<>();
    /**
     * Failed videos, keyed by name. Filled by error() and initSPPublishVideoData, and cleared for
     * a name when that video is started again or deleted.
     */
    private final Map<String, PublishVideoVo> errorPublishVideoList = new ConcurrentHashMap<>();
    /**
     * The single outside receiver of forwarded callbacks. Setting a new one replaces the old;
     * while it is null the callbacks are only logged.
     */
    private OnPublishVideoProgressListener listener;
    private ExecutorService singleThreadExecutor;

    public PublishVideoManager() {
        // One worker thread, so submitted works start in submission order. The next video is still
        // started from complete() or error() through checkPreparePublishVideoList, not by the
        // executor finishing a task.
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Holder class: the instance is built when getInstance() first loads this class, and class
     * initialisation makes that happen once.
     */
    private static class Singleton {
        private static PublishVideoManager instance = new PublishVideoManager();
    }

    public static PublishVideoManager getInstance() {
        return Singleton.instance;
    }


    public void setOnPublishVideoProgressListener(OnPublishVideoProgressListener listener) {
        this.listener = listener;
    }


    /**
     * Submits a work for the first key in the map's iteration order. A ConcurrentHashMap does not
     * keep insertion order, so this need not be the oldest waiting video. The entry stays in this
     * map until run() calls start().
     */
    private void checkPreparePublishVideoList() {
        synchronized (preparePublishVideoList) {
            if (preparePublishVideoList.size() > 0) {
                Set<String> videoNames = preparePublishVideoList.keySet();
                if (videoNames.iterator().hasNext()) {
                    PublishVideoVo publishVideoVo = preparePublishVideoList.get(videoNames.iterator().next());
                    singleThreadExecutor.execute(new PublishVideoWork(publishVideoVo, this));
                }
            }
        }
    }


    /**
     * Builds a unique upload name from a fixed prefix, the current epoch milliseconds and a random
     * UUID. For millis 1234567890123 it gives zcm_a1234567890123 followed by a 36-character UUID.
     * Being static synchronized, calls are serialised on the class.
     */
    public static synchronized String getVideoUplaodName() {
        return "zcm_a" + System.currentTimeMillis() + UUID.randomUUID();
    }

    /**
     * One video's full publish run. It reports every stage to videoProgressListener, which is the
     * manager itself in both places it is created, and updates the shared maps through
     * getInstance().
     */
    public static class PublishVideoWork implements Runnable {
        PublishVideoVo videoVo;
        private OnPublishVideoProgressListener videoProgressListener;

        private PublishVideoWork(PublishVideoVo videoVo, OnPublishVideoProgressListener videoProgressListener) {
            this.videoVo = videoVo;
            this.videoProgressListener = videoProgressListener;
        }

        /**
         * 图片上传
         */
        private Observable<String> uploadImage(String path) {
            // An http or https path is taken as an already uploaded cover, so it is returned
            // unchanged and success is reported without uploading.
            if (StringUtils.isHttpOrHttpsUrl(path)) {
                videoProgressListener.uploadImageSuccess(videoVo.getVideoName());
                return Observable.just(path);
            }
            // Uploads the local file with a 15-second timeout and reports success on completion.
            // On any failure, a timeout included, it reports publishError with an ErrorResult of
            // code 54. The error still flows on to run()'s subscriber, because doOnError does not
            // consume it.
            return new CFUploadService()
                    .execute(CFUploadConfig.UploadClientType.WUBA, path)
                    .observeOn(Schedulers.io())
                    .timeout(15, TimeUnit.SECONDS)
                    .doOnCompleted(() -> videoProgressListener.uploadImageSuccess(videoVo.getVideoName()))
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ErrorResult e = new ErrorResult();
                            e.setCode(54);
                            videoProgressListener.publishError(videoVo.getVideoName(), e);
                        }
                    });
        }

        private Observable<Boolean> publishVideo() {
            // Adapts the io.reactivex-based PublishVideoTask into the rx.Observable chain used by
            // run(). onCompleted is never called here, so run() acts on onNext alone.
            return Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    // The Boolean is emitted only on a server response. A failed request shows a
                    // message and then calls onError, so the chain fails.
                    new PublishVideoTask(videoVo).method("POST").exec().subscribe(new Consumer<IBaseResponse<String>>() {
                        @Override
                        public void accept(IBaseResponse<String> stringIBaseResponse) throws Exception {
                            subscriber.onNext(true);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ErrorResultHelper.showErrorMsg(throwable);
                            subscriber.onError(throwable);
                        }
                    });
                }
            });
        }

        private Observable<String> uploadVideo(String fileName, String videoPath) {
            // Uploads the file under fileName, forwards byte progress to the listener, and maps
            // the upload result to its access URL.
            return WOSUtils.uploadVideo(fileName, videoPath, new WOSUtils.AbsUploadProgress() {
                @Override
                public void onUploadProgress(String uploadTaskId, long curSize, long totalSize) {
                    videoProgressListener.uploadVideoProgress(videoVo.getVideoName(), uploadTaskId, curSize, totalSize);
                }
            }).flatMap(uploadTaskResult -> {
                videoProgressListener.uploadVideoSuccess(videoVo.getVideoName());
                LogProxy.d(TAG, "上传视频成功" + JsonUtils.toJson(uploadTaskResult));
                return Observable.just(uploadTaskResult.url.getAccessUrl());
            }).onErrorResumeNext(new Func1<Throwable, Observable<String>>() {
                @Override
                public Observable<String> call(Throwable throwable) {
                    ErrorResult errorResult = null;
                    if ((throwable instanceof ErrorResult)) {
                        errorResult = (ErrorResult) throwable;
                    }
                    if (errorResult != null && errorResult.getCode() == -66) { //视频已存在的情况下直接返回
                        // The existing URL is rebuilt as the company video domain path plus the
                        // video name plus the local file's extension. For example, name v1 and a
                        // path ending in clip.mp4 give the domain path followed by v1.mp4. The URL
                        // is stored on the vo, so a retry skips the upload.
                        String url = videoVo.getVideoPath();
                        String ext = url.substring(url.lastIndexOf("."));
                        String fileName = videoVo.getVideoName() + ext;
                        String path = WosConfig.getUploadCompanyVideoDomainPath() + fileName;
                        videoVo.setVideoUrl(path);
                        LogProxy.d(TAG, "上传视频已存在" + path);
                        return Observable.just(path);
                    }
                    // Any other error passes on unchanged, so run()'s onError decides what happens
                    // to the video.
                    throwable.printStackTrace();
                    LogProxy.d(TAG, "上传视频失败" + throwable.toString());
                    return Observable.error(throwable);
                }
            }).doOnError(throwable -> {
                throwable.printStackTrace();
                Observable.error(throwable);
                LogProxy.d(TAG, "上传视频失败" + throwable.toString());
            });
        }

        @Override
        public void run() {
            // Order matters. start() first moves the entry into publishVideoList, so
            // startPublishVideo sees a publish in progress and only queues later videos. Next, the
            // name is added to the saved list and the vo is saved, so an interrupted publish can
            // be reloaded by initSPPublishVideoData.
            getInstance().start(videoVo);
            getInstance().recordPublishVideo(videoVo, true);
            updatePublisVideoStatus(videoVo);
            LogProxy.d(TAG, "run:" + videoVo.getVideoName());
            videoVo.setCurrentState(PublishVideoVo.STATE.UPLOADING);
            videoProgressListener.generateVideoProgress(videoVo.getVideoName(), 0);
            // Stages run in sequence: compose, cover, video upload, publish. The cover and video
            // stages are skipped when the vo already holds their URL, so a retried vo resumes
            // after its last finished upload. Composing runs again on every run.
            Observable.just(1)
                    .flatMap(integer -> {
                        LogProxy.d(TAG, "开始生成视频" + videoVo.getVideoName());
                        return Observable.create(new VideoComposeState.OnSubscribe(videoProgressListener, videoVo));
                    })
                    .flatMap((Func1<String, Observable<String>>) s -> {
                        videoProgressListener.generateVideoSuccess(videoVo.getVideoName());
                        // The composed output path replaces the vo's video path. The upload name
                        // takes its extension from this path, and complete() deletes this file
                        // after success.
                        videoVo.setVideoPath(s);
                        updatePublisVideoStatus(videoVo);
                        if (TextUtils.isEmpty(videoVo.getVideoConverUrl())) {  //预览图地址为空时先上传预览图
                            LogProxy.d(TAG, "开始上传预览图" + videoVo.getVideoCoverPath());
                            return uploadImage(videoVo.getVideoCoverPath());
                        } else {  //直接返回预览图地址
                            return Observable.just(videoVo.getVideoConverUrl());
                        }
                    })
                    .flatMap(new Func1<String, Observable<String>>() {
                        @Override
                        public Observable<String> call(String s) {
                            videoProgressListener.uploadImageSuccess(videoVo.getVideoName());
                            // The emitted cover URL is stored only when the vo had none, so a URL
                            // set before the run is kept.
                            if (!TextUtils.isEmpty(s) && TextUtils.isEmpty(videoVo.getVideoConverUrl())) {
                                videoVo.setVideoConverUrl(s);
                            }
                            updatePublisVideoStatus(videoVo);
                            LogProxy.d(TAG, "预览图上传成功" + s);
                            if (TextUtils.isEmpty(videoVo.getVideoUrl())) {  //当视频为空的时候直接开始上传视频
                                // The upload name is the video name plus the composed file's
                                // extension: name v1 and path /a/b.mp4 give v1.mp4. A path with no
                                // dot makes substring(-1) throw, which fails the chain into
                                // onError.
                                String url = videoVo.getVideoPath();
                                String ext = url.substring(url.lastIndexOf("."));
                                String fileName = videoVo.getVideoName() + ext;
                                LogProxy.d(TAG, "开始上传视频" + fileName);
                                return uploadVideo(fileName, videoVo.getVideoPath());
                            } else { //直接返回视频地址
                                return Observable.just(videoVo.getVideoUrl());
                            }
                        }
                    })
                    .flatMap(new Func1<String, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(String videoUrl) {
                            // Same rule as the cover: the emitted URL fills only an empty
                            // videoUrl. The vo is saved before the publish request, so both URLs
                            // survive a publish failure.
                            if (!TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(videoVo.getVideoUrl()))
                                videoVo.setVideoUrl(videoUrl);
                            videoProgressListener.uploadVideoSuccess(videoVo.getVideoName());
                            LogProxy.d(TAG, "上传视频成功" + videoVo.getVideoUrl());
                            updatePublisVideoStatus(videoVo);
                            return publishVideo();
                        }
                    })
                    .subscribe(new SimpleSubscriber<Boolean>() {
                        @Override
                        public void onError(Throwable e) {
                            // Every failure marks the vo FAILURE and saves it; the error code then
                            // decides where the vo goes.
                            super.onError(e);
                            e.printStackTrace();
                            videoVo.setCurrentState(PublishVideoVo.STATE.FAILURE);
                            updatePublisVideoStatus(videoVo);
                            LogProxy.d(TAG, "发布视频失败" + e.toString());
                            if (e instanceof ErrorResult && ((ErrorResult) e).getCode() == 53) { //视频合成失败时直接删除
                                // Code 53 skips the failed map, the listener's publishError and
                                // the fail event. The record is deleted and the next waiting video
                                // is started directly.
                                getInstance().deletePublishVideo(videoVo);
                                LogProxy.d(TAG, "视频合成失败" + e.toString());
                                getInstance().checkPreparePublishVideoList();
                                return;
                            }
                            // Other errors move the vo from publishVideoList to the failed map,
                            // which also starts the next waiting video. The listener is then
                            // notified and the fail event is posted.
                            getInstance().error(videoVo);
                            videoProgressListener.publishError(videoVo.getVideoName(), e);
                            RxBus.getInstance().postEvent(new SimpleEvent<PublishVideoVo>("video_publish_fail_event", videoVo));
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            super.onNext(aBoolean);
                            // Deleting first removes the saved record and the map entries, so a
                            // published video is not reloaded as failed. complete() then removes
                            // the composed file and starts the next waiting video.
                            getInstance().deletePublishVideo(videoVo);
                            videoVo.setCurrentState(PublishVideoVo.STATE.SUCCESS);
                            getInstance().complete(videoVo);
                            RxBus.getInstance().postEvent(new SimpleEvent<PublishVideoVo>("video_publish_success_event", videoVo));
                            videoProgressListener.publishVideoSuccess(videoVo.getVideoName());
                        }
                    });
        }
    }

    private static void updatePublisVideoStatus(PublishVideoVo publishVideoVo) {
        // Saves the vo as JSON under the user id plus the video name. A null vo or empty name is
        // ignored, since the key would lack the name.
        if (publishVideoVo == null || TextUtils.isEmpty(publishVideoVo.getVideoName()))
            return;
        String videoKey = ServiceProvider.getService(ZpBInfoProxy.class).getUserId() + publishVideoVo.getVideoName();
        SPUtils.getInstance("company.video").put(videoKey, JsonUtils.toJson(publishVideoVo));
    }

    /**
     * 开始发布视频
     */
    public void startPublishVideo(PublishVideoVo publishVideoVo) {
        if (publishVideoVo == null) return;
        LogProxy.d(TAG, "startPublishVideo:" + JsonUtils.toJson(publishVideoVo));
        // A retried video first leaves the failed map.
        synchronized (errorPublishVideoList) {
            errorPublishVideoList.remove(publishVideoVo.getVideoName());
        }
        synchronized (preparePublishVideoList) {
            // A name already waiting is ignored, so repeated calls do not queue duplicates. Work
            // is submitted now only when nothing is publishing; otherwise the entry waits until
            // complete() or error() picks it through checkPreparePublishVideoList.
            if (!preparePublishVideoList.containsKey(publishVideoVo.getVideoName())) {
                preparePublishVideoList.put(publishVideoVo.getVideoName(), publishVideoVo);
                synchronized (publishVideoList) {
                    if (publishVideoList.size() == 0) singleThreadExecutor.execute(new PublishVideoWork(publishVideoVo, this));
                }
            }
        }

    }

    /**
     * 开始执行
     */
    private void start(PublishVideoVo publishVideoVo) {
        // Moves the entry from waiting to in progress. If the name is no longer waiting, the maps
        // are left as they are and run() goes on regardless.
        synchronized (preparePublishVideoList) {
            if (preparePublishVideoList.containsKey(publishVideoVo.getVideoName()))
                publishVideoList.put(publishVideoVo.getVideoName(), preparePublishVideoList.remove(publishVideoVo.getVideoName()));
        }
    }

    /**
     * 记录或移除本地保存的视频名称列表
     */
    private void recordPublishVideo(PublishVideoVo publishVideoVo, boolean isAdd) {
        if (publishVideoVo == null) return;
        if (TextUtils.isEmpty(publishVideoVo.getVideoName())) return;
        // Names are kept as one ';'-joined string per user. Adding appends ;name, so a;b becomes
        // a;b;c. Removing also deletes the video's saved JSON and rebuilds the list from the other
        // names, each followed by ';': removing a from a;b gives b;, and split drops the trailing
        // empty part when it is read back.
        String key = ServiceProvider.getService(ZpBInfoProxy.class).getUserId() + "key_company_video_name_list";
        String nameList = SPUtils.getInstance("company.video").getString(key, "");
        LogProxy.d(TAG, "recordPublishVideo: 原始：" + nameList);
        if (TextUtils.isEmpty(nameList)) {
            nameList = publishVideoVo.getVideoName();
        } else {
            if (nameList.contains(publishVideoVo.getVideoName()) && !isAdd) {
                String infoKey = ServiceProvider.getService(ZpBInfoProxy.class).getUserId() + publishVideoVo.getVideoName();
                SPUtils.getInstance("company.video").remove(infoKey);
                String[] arr = nameList.split(";");
                StringBuilder tempNameList = new StringBuilder();
                for (String str : arr) {
                    if (!TextUtils.equals(publishVideoVo.getVideoName(), str)) {
                        tempNameList.append(str).append(";");
                    }
                }
                nameList = tempNameList.toString();
            } else {
                nameList = nameList + ";" + publishVideoVo.getVideoName();
            }
        }
        LogProxy.d(TAG, "recordPublishVideo: 更新：" + nameList);
        SPUtils.getInstance("company.video").put(key, nameList);
    }

    /**
     * 完成发布
     */
    private void complete(PublishVideoVo publishVideoVo) {
        // Once the video is published, deletes the local composed file at the vo's video path,
        // then starts the next waiting video.
        synchronized (publishVideoList) {
            publishVideoList.remove(publishVideoVo.getVideoPath());
            if (!TextUtils.isEmpty(publishVideoVo.getVideoPath()))
                FileUtil.deleteFile(new File(publishVideoVo.getVideoPath()));
        }
        checkPreparePublishVideoList();
    }

    /**
     * 发布失败，移入失败列表
     */
    private void error(PublishVideoVo publishVideoVo) {
        // Only a vo still in publishVideoList is moved to the failed map; the next waiting video
        // is started either way.
        synchronized (errorPublishVideoList) {
            if (publishVideoList.containsKey(publishVideoVo.getVideoName()))
                errorPublishVideoList.put(publishVideoVo.getVideoName(), publishVideoList.remove(publishVideoVo.getVideoName()));
        }
        checkPreparePublishVideoList();
    }


    /**
     * The getters return the live maps, so callers see the manager's state directly and can change
     * it.
     */
    public Map<String, PublishVideoVo> getErrorPublishVideoList() {
        return errorPublishVideoList;
    }

    public Map<String, PublishVideoVo> getPreparePublishVideoList() {
        return preparePublishVideoList;
    }

    public Map<String, PublishVideoVo> getPublishVideoList() {
        return publishVideoList;
    }

    public void deletePublishVideo(PublishVideoVo publishVideoVo) {
        // Removes the saved name and JSON, then the failed and in-progress entries; the waiting
        // map is left untouched.
        recordPublishVideo(publishVideoVo, false);
        errorPublishVideoList.remove(publishVideoVo.getVideoName());
        publishVideoList.remove(publishVideoVo.getVideoName());
    }


    public void initSPPublishVideoData() {
        synchronized (this) {
            // Rebuilds the failed map from the saved store. A listed name whose JSON parses and
            // holds a name and a video path becomes a FAILURE entry. A record without a path is
            // removed from the store, and videos publishing now are skipped.
            String key = ServiceProvider.getService(ZpBInfoProxy.class).getUserId() + "key_company_video_name_list";
            String nameList = SPUtils.getInstance("company.video").getString(key, "");
            if (TextUtils.isEmpty(nameList)) {
                return;
            }
            String[] arr = nameList.split(";");
            for (String str : arr) {
                String videoKey = ServiceProvider.getService(ZpBInfoProxy.class).getUserId() + str;
                String videoInfo = SPUtils.getInstance("company.video").getString(videoKey, "");
                if (!TextUtils.isEmpty(videoInfo)) {
                    // Each entry is parsed inside its own try, so one unreadable record is logged
                    // and skipped without stopping the rest.
                    try {
                        PublishVideoVo vo = (PublishVideoVo) JsonUtils.getDataFromJson(videoInfo, new TypeToken<PublishVideoVo>() {
                        }.getType());
                        if (vo == null || TextUtils.isEmpty(vo.getVideoName())) continue;
                        if (publishVideoList.containsKey(vo.getVideoName())) continue;//当前视频正在发布
                        if (TextUtils.isEmpty(vo.getVideoPath())) {
                            //没有原视频直接删除
                            recordPublishVideo(vo, false);
                        } else {
                            vo.setCurrentState(PublishVideoVo.STATE.FAILURE);
                            errorPublishVideoList.put(vo.getVideoName(), vo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogProxy.d(TAG, "initSPPublishVideoData: " + e.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public void generateVideoProgress(String videoName, int progressValue) {
        // This and the callbacks below log the event and forward it unchanged when a listener is
        // set.
        LogProxy.d(TAG, "generateVideoProgress: " + videoName + "  percentage=" + progressValue);
        if (listener != null) listener.generateVideoProgress(videoName, progressValue);
    }

    @Override
    public void generateVideoSuccess(String videoName) {
        LogProxy.d(TAG, "generateVideoSuccess: " + videoName);
        if (listener != null) listener.generateVideoSuccess(videoName);
    }

    @Override
    public void updateProgress(String videoName, int curSize, int totalSize) {
        LogProxy.d(TAG, "updateProgress: " + videoName + " progress=" + curSize + "  max=" + totalSize);
        if (listener != null) listener.updateProgress(videoName, curSize, totalSize);
    }

    @Override
    public void uploadVideoProgress(String videoName, String uploadTaskId, long curSize, long totalSize) {
        LogProxy.d(TAG, "uploadVideoProgress: " + videoName + "  uploadTaskId=" + uploadTaskId + "  curSize=" + curSize + "  totalSize=" + totalSize);
        if (listener != null) listener.uploadVideoProgress(videoName, uploadTaskId, curSize, totalSize);
    }

    @Override
    public void uploadVideoSuccess(String videoName) {
        LogProxy.d(TAG, "uploadVideoSuccess: " + videoName);
        if (listener != null) listener.uploadVideoSuccess(videoName);
    }

    @Override
    public void uploadImageSuccess(String videoName) {
        LogProxy.d(TAG, "uploadImageSuccess: " + videoName);
        if (listener != null) listener.uploadImageSuccess(videoName);
    }

    @Override
    public void publishVideoSuccess(String videoName) {
        LogProxy.d(TAG, "publishVideoSuccess: " + videoName);
        if (listener != null) listener.publishVideoSuccess(videoName);
    }

    @Override
    public void publishError(String videoName, Throwable throwable) {
        // The stack trace is printed and the error logged even when no listener is set.
        throwable.printStackTrace();
        LogProxy.d(TAG, "publishError: " + throwable.toString());
        if (listener != null) listener.publishError(videoName, throwable);
    }
}
