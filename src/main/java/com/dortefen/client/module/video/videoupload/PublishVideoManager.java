/*
 * Queues video publish jobs for the current user and runs them one at a time on a single worker
 * thread. Each job composes the video, uploads a cover image unless a cover URL is already stored,
 * uploads the video unless a video URL is already stored, and then runs the publish task. Three
 * concurrent maps keyed by video name hold the waiting, running and failed entries. A job moves
 * from waiting to running when it starts and from running to failed on error, and each finish
 * submits the next waiting entry. Each job's state is saved as JSON in preferences under the user
 * id, so initSPPublishVideoData can reload interrupted jobs as failures. Progress events pass
 * through this singleton to at most one listener.
 */
package com.dortefen.client.module.video.videoupload;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.video.vo.PublishVideoVo;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.client.framework.service.imageupload.CFUploadService;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.wos.WOSUtils;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.video.listener.OnPublishVideoProgressListener;
import com.dortefen.client.module.video.task.PublishVideoTask;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.schedulers.Schedulers;

public class PublishVideoManager implements OnPublishVideoProgressListener {
    public static final String TAG = "PublishVideoManager";
    /**
     * This is the single downstream receiver for forwarded events. Every forwarding method checks
     * it for null, so while none is set the events are only logged.
     */
    private OnPublishVideoProgressListener listener;
    /**
     * 等待发布的视频
     */
    private final Map<String, PublishVideoVo> preparePublishVideoList = new ConcurrentHashMap<>();
    /**
     * 正在发布的视频
     */
    private final Map<String, PublishVideoVo> publishVideoList = new ConcurrentHashMap<>();
    /**
     * 发布失败的视频
     */
    private final Map<String, PublishVideoVo> errorPublishVideoList = new ConcurrentHashMap<>();
    /**
     * 单线程线程池
     * 使用线程池执行并保持任务的有序性
     */
    private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Each forwarding method below logs its event and passes it on unchanged to the listener; any
     * mapping to a percentage is left to the listener.
     */
    @Override
    public void generateVideoSuccess(String fileName) {
        Log.d(TAG, "generateVideoSuccess: " + fileName);
        if (listener != null) {
            listener.generateVideoSuccess(fileName);
        }
    }

    @Override
    public void generateVideoProgress(String fileName, int progress) {
        Log.d(TAG, "generateVideoProgress: " + fileName + "  percentage=" + progress);
        if (listener != null) {
            listener.generateVideoProgress(fileName, progress);
        }
    }

    @Override
    public void uploadImageSuccess(String fileName) {
        Log.d(TAG, "uploadImageSuccess: " + fileName);
        if (listener != null) {
            listener.uploadImageSuccess(fileName);
        }
    }

    @Override
    public void uploadVideoSuccess(String fileName) {
        Log.d(TAG, "uploadVideoSuccess: " + fileName);
        if (listener != null) {
            listener.uploadVideoSuccess(fileName);
        }
    }

    @Override
    public void uploadVideoProgress(String fileName, String uploadTaskId, long curSize, long totalSize) {
        Log.d(TAG, "uploadVideoProgress: " + fileName + "  uploadTaskId=" + uploadTaskId + "  curSize=" + curSize + "  totalSize=" + totalSize);
        if (listener != null) {
            listener.uploadVideoProgress(fileName, uploadTaskId, curSize, totalSize);
        }
    }

    @Override
    public void publishVideoSuccess(String fileName) {
        Log.d(TAG, "publishVideoSuccess: " + fileName);
        if (listener != null) {
            listener.publishVideoSuccess(fileName);
        }
    }

    @Override
    public void updateProgress(String fileName, int progress, int max) {
        Log.d(TAG, "updateProgress: " + fileName + " progress=" + progress + "  max=" + max);
        if (listener != null) {
            listener.updateProgress(fileName, progress, max);
        }
    }

    @Override
    public void publishError(String fileName, Throwable e) {
        // The throwable must be non-null, because both this line and the log line dereference it
        // before the listener is checked.
        e.printStackTrace();

        Log.d(TAG, "publishError: " + e.toString());
        if (listener != null) {
            listener.publishError(fileName, e);
        }
    }

    /**
     * This holder class creates the instance when getInstance first touches it, and class
     * initialization ensures the creation happens once.
     */
    private static class Singleton {
        private static PublishVideoManager instance = new PublishVideoManager();
    }


    public static PublishVideoManager getInstance() {
        return Singleton.instance;
    }

    /**
     * Replaces any earlier listener instead of adding a second one; passing null stops all
     * forwarding.
     */
    public void setOnPublishVideoProgressListener(OnPublishVideoProgressListener listener) {
        this.listener = listener;
    }

    /**
     * 等待发布的视频
     */
    public Map<String, PublishVideoVo> getPreparePublishVideoList() {
        // Returns the live map itself, so callers see later changes and can also alter the queue
        // directly.
        return preparePublishVideoList;
    }

    /**
     * 正在发布的视频
     */
    public Map<String, PublishVideoVo> getPublishVideoList() {
        return publishVideoList;
    }

    /**
     * 发布失败的视频
     */
    public Map<String, PublishVideoVo> getErrorPublishVideoList() {
        return errorPublishVideoList;
    }

    /**
     * 准备发布视频
     */
    public void startPublishVideo(PublishVideoVo videoVo) {
        // A null value is ignored.
        if (videoVo == null) {
            return;
        }

        Log.d(TAG, "startPublishVideo:" + JsonUtils.toJson(videoVo));
        // Starting a job again clears any earlier failure entry under the same name, so a retried
        // video leaves the failed map.
        synchronized (errorPublishVideoList) {
            errorPublishVideoList.remove(videoVo.getVideoName());
        }

        // 放到准备发布列表
        synchronized (preparePublishVideoList) {
            // A name that is already waiting is not queued twice. A job is handed to the executor
            // only when nothing is running; otherwise the entry waits until complete or error
            // pulls it in through checkPreparePublishVideoList.
            if (!preparePublishVideoList.containsKey(videoVo.getVideoName())) {
                preparePublishVideoList.put(videoVo.getVideoName(), videoVo);
                synchronized (publishVideoList) {
                    if (publishVideoList.size() == 0) {
                        singleThreadExecutor.execute(new PublishVideoWork(videoVo, this));
                    }
                }
            }
        }
    }

    /**
     * Moves the entry from waiting to running, keyed by name. If the name is no longer waiting,
     * nothing is moved and the running map stays unchanged.
     */
    private void start(PublishVideoVo videoVo) {
        // 从待发布中移除  放入正在发布中
        synchronized (preparePublishVideoList) {
            if (preparePublishVideoList.containsKey(videoVo.getVideoName())) {
                publishVideoList.put(videoVo.getVideoName(), preparePublishVideoList.remove(videoVo.getVideoName()));
            }
        }
    }

    /**
     * Runs on success. It drops the running entry, deletes the local composed file when a path is
     * set, and then submits the next waiting entry.
     */
    private void complete(PublishVideoVo videoVo) {
        // 当前正在发布的视频发布完成
        synchronized (publishVideoList) {
            publishVideoList.remove(videoVo.getVideoPath());
            if (!TextUtils.isEmpty(videoVo.getVideoPath())) {
                //发布完成，删除视频
                FileUtil.deleteFile(new File(videoVo.getVideoPath()));
            }
        }
        // 检查等待发布中的视频是否有需要发布
        checkPreparePublishVideoList();
    }

    /**
     * Runs on any failure other than a compose failure. It moves the entry from running to failed
     * only if the entry is running, keeps the local file, and then submits the next waiting entry.
     */
    private void error(PublishVideoVo videoVo) {
        // 当前正在发布的视频发布失败
        synchronized (errorPublishVideoList) {
            if (publishVideoList.containsKey(videoVo.getVideoName())) {
                errorPublishVideoList.put(videoVo.getVideoName(), publishVideoList.remove(videoVo.getVideoName()));
            }
        }
        //不删除本地视频文件 方便进行重试
        // 检查等待发布中的视频是否有需要发布
        checkPreparePublishVideoList();
    }

    /**
     * 检查等待发布中的视频是否有需要发布
     */
    private void checkPreparePublishVideoList() {
        // Submits only the first key the iterator yields, because the loop breaks after one pass.
        // ConcurrentHashMap keeps no insertion order, so which waiting video goes next is not
        // fixed. The entry stays in the waiting map until the job's own start call moves it.
        synchronized (preparePublishVideoList) {
            if (preparePublishVideoList.size() > 0) {
                Iterator<String> iterator = preparePublishVideoList.keySet().iterator();
                while (iterator.hasNext()) {
                    String nextName = iterator.next();
                    singleThreadExecutor.execute(new PublishVideoWork(preparePublishVideoList.get(nextName), this));
                    break;
                }
            }
        }
    }

    /**
     * 发布视频任务
     */
    public static class PublishVideoWork implements Runnable {
        /**
         * This is the job's record, changed in place as each stage fills in the path, cover URL,
         * video URL and state.
         */
        PublishVideoVo videoVo;
        private OnPublishVideoProgressListener videoProgressListener;

        private PublishVideoWork(PublishVideoVo videoVo, OnPublishVideoProgressListener listener) {
            this.videoVo = videoVo;
            this.videoProgressListener = listener;
        }

        @Override
        public void run() {
            // These calls run first on the executor thread, so the job is marked running, added to
            // the saved name list and persisted before any stage can fail.
            PublishVideoManager.getInstance().start(videoVo);
            PublishVideoManager.getInstance().recordPublishVideo(videoVo, true);
            updatePublisVideoStatus(videoVo);
            Log.d(TAG, "run:" + videoVo.getVideoName());


            videoVo.setCurrentState(PublishVideoVo.STATE.UPLOADING);
            // Reports zero compose progress so the listener shows the job at once.
            videoProgressListener.generateVideoProgress(videoVo.getVideoName(), 0);


            // The stages run in order: compose, cover, video upload, publish. Each flatMap waits
            // for the value from the previous stage, and an error skips the remaining stages
            // straight to onError. No subscribeOn is applied, so subscription begins on the
            // executor thread.
            Observable.just(1).flatMap(integer -> {
                Log.d(TAG, "开始生成视频" + videoVo.getVideoName());
                return Observable.create(new VideoComposeState.OnSubscribe(videoProgressListener, videoVo));
            }).flatMap(videoPath -> {
                videoProgressListener.generateVideoSuccess(videoVo.getVideoName());
                videoVo.setVideoPath(videoPath);
                updatePublisVideoStatus(videoVo);
                // The cover is uploaded only when no cover URL is stored yet, so a retried record
                // skips an upload that already finished.
                if (TextUtils.isEmpty(videoVo.getVideoConverUrl())) {
                    Log.d(TAG, "开始上传预览图" + videoVo.getVideoCoverPath());
                    return uploadImage(videoVo.getVideoCoverPath());
                } else {
                    return Observable.just(videoVo.getVideoConverUrl());
                }
            }).flatMap(imageUrl -> {
                videoProgressListener.uploadImageSuccess(videoVo.getVideoName());
                // A stored cover URL is never overwritten by the value coming back.
                if (!TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(videoVo.getVideoConverUrl())) {
                    videoVo.setVideoConverUrl(imageUrl);
                }
                updatePublisVideoStatus(videoVo);
                Log.d(TAG, "预览图上传成功" + imageUrl);
                if (TextUtils.isEmpty(videoVo.getVideoUrl())) { // 视频尚未上传，先上传视频
                    String videoPath = videoVo.getVideoPath();
                    // The upload name is the video name plus the path's extension; for example,
                    // name abc and path /x/clip.mp4 give abc.mp4.
                    String suffix = videoPath.substring(videoPath.lastIndexOf("."));
                    String videoName = videoVo.getVideoName() + suffix;
                    Log.d(TAG, "开始上传视频" + videoName);
                    return uploadVideo(videoName, videoVo.getVideoPath());
                } else {
                    return Observable.just(videoVo.getVideoUrl());
                }
            }).flatMap(videoUrl -> {
                // A stored video URL is kept, and a new one is written only when none is set yet.
                if (!TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(videoVo.getVideoUrl())) {
                    videoVo.setVideoUrl(videoUrl);
                }
                // uploadVideo also sends this event, so after a fresh upload the listener gets it
                // twice; when a URL is already stored, only this call sends it.
                videoProgressListener.uploadVideoSuccess(videoVo.getVideoName());
                Log.d(TAG, "上传视频成功" + videoVo.getVideoUrl());
                updatePublisVideoStatus(videoVo);
                return publishVideo();
            }).subscribe(new SimpleSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    // The saved name and record are removed first. complete then clears the
                    // running entry and submits the next job. Only after that are the bus event,
                    // the listener callback and the trace sent.
                    PublishVideoManager.getInstance().deletePublishVideo(videoVo);
                    videoVo.setCurrentState(PublishVideoVo.STATE.SUCCESS);
                    PublishVideoManager.getInstance().complete(videoVo);
                    RxBus.getInstance().postEvent(new SimpleEvent<>("video_publish_success_event", videoVo));
                    videoProgressListener.publishVideoSuccess(videoVo.getVideoName());
                    ZCMTrace.trace(PageInfo.get(PublishVideoManager.class), "zcm_video_upload_success" ,videoVo.getFromType());
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    e.printStackTrace();
                    // The failed state is saved before the branch, so the non-compose path leaves
                    // a FAILURE record on disk for initSPPublishVideoData to reload.
                    videoVo.setCurrentState(PublishVideoVo.STATE.FAILURE);
                    updatePublisVideoStatus(videoVo);
                    Log.d(TAG, "发布视频失败" + e.toString());
                    // A compose failure drops the record instead of keeping it for retry, and no
                    // failure event is sent.
                    if (e instanceof ErrorResult && ((ErrorResult) e).getCode() == VideoComposeState.GENERATE_VIDEO_ERROR) {//视频合成失败
                        PublishVideoManager.getInstance().deletePublishVideo(videoVo);
                        Log.d(TAG, "视频合成失败" + e.toString());
                        // This branch skips error(), so the running entry is removed only by
                        // deletePublishVideo; the queue then moves on here.
                        PublishVideoManager.getInstance().checkPreparePublishVideoList();
                    } else {
                        // Keeps the entry in the failed map so startPublishVideo can retry it
                        // later.
                        PublishVideoManager.getInstance().error(videoVo);
                        videoProgressListener.publishError(videoVo.getVideoName(), e);
                        RxBus.getInstance().postEvent(new SimpleEvent<>("video_publish_fail_event", videoVo));
                    }
                }
            });
        }


        /**
         * 上传图片
         */
        private Observable<String> uploadImage(String imagePath) {
            // A cover path that is already an http or https URL is passed through without an
            // upload.
            if (StringUtils.isHttpOrHttpsUrl(imagePath)) {
                videoProgressListener.uploadImageSuccess(videoVo.getVideoName());
                return Observable.just(imagePath);
            } else {
                // Uploads through CFUploadService and moves the following stages onto the IO
                // scheduler. Errors are logged here and then reach the chain's onError.
                return Docker.getService(CFUploadService.class)
                        .execute(CFUploadConfig.UploadClientType.WUBA, imagePath)
                        .observeOn(Schedulers.io())
                        .doOnCompleted(() -> videoProgressListener.uploadImageSuccess(videoVo.getVideoName()))
                        .doOnError(e -> {
                            e.printStackTrace();
                            Log.d(TAG, "上传预览图失败" + e.toString());
                        });
            }
        }

        /**
         * 上传视频
         */
        private Observable<String> uploadVideo(String videoName, String videoPath) {
            // Each progress callback is forwarded with the job's video name. On success, the
            // access URL from the result becomes the value that flows on.
            return WOSUtils
                    .uploadVideo(videoName, videoPath, new WOSUtils.AbsUploadProgress() {
                        @Override
                        public void onUploadProgress(String uploadTaskId, long curSize, long totalSize) {
                            videoProgressListener.uploadVideoProgress(videoVo.getVideoName(), uploadTaskId, curSize, totalSize);
                        }
                    }).flatMap(result -> {
                        videoProgressListener.uploadVideoSuccess(videoVo.getVideoName());
                        Log.d(TAG, "上传视频成功" + JsonUtils.toJson(result));
                        return Observable.just(result.url.getAccessUrl());  //返回对应的URL
                    }).onErrorResumeNext(throwable -> {
                        ErrorResult errorResult = throwable instanceof ErrorResult ? ((ErrorResult) throwable) : null;
                        // FILE_EXIST_CODE is treated as the file already being on the server; the URL
                        // is built from the upload domain plus the name and extension, and the
                        // chain goes on as a success.
                        if (errorResult != null && errorResult.getCode() == WOSUtils.FILE_EXIST_CODE) {
                            String existVideoPath = videoVo.getVideoPath();
                            String suffix = existVideoPath.substring(existVideoPath.lastIndexOf("."));
                            String existVideoName = videoVo.getVideoName() + suffix;
                            // For example, the upload domain path followed by abc.mp4. The URL is
                            // also written to the record here, so the check in run leaves it
                            // unchanged.
                            String url = Docker.getGlobalVisitor().getUploadCompanyVideoDomainPath() + existVideoName;
                            videoVo.setVideoUrl(url);
                            Log.d(TAG, "上传视频已存在" + url);
                            return Observable.just(url);

                        } else {
                            throwable.printStackTrace();
                            Log.d(TAG, "上传视频失败" + throwable.toString());
                            // Any other error is passed on unchanged, so run's onError sees the
                            // original ErrorResult code.
                            return Observable.error(throwable);
                        }
                    }).doOnError(throwable -> {
                        throwable.printStackTrace();
                        Log.d(TAG, "上传视频失败" + throwable.toString());
                    });
        }

        /**
         * 发布视频
         */
        private Observable<Boolean> publishVideo() {
            // Emits the Boolean result of the publish task. onNext ignores the value, so any
            // emission counts as success.
            return new PublishVideoTask(videoVo).exeForObservable();
        }
    }

    /**
     * Joins a fixed prefix, the current time in milliseconds and a random UUID string, so two
     * calls in the same millisecond still give different names.
     */
    public static synchronized String getVideoUplaodName() {
        return "zcm_a" + System.currentTimeMillis() + UUID.randomUUID();
    }


    /**
     * 更新发布信息
     */
    private static void updatePublisVideoStatus(PublishVideoVo videoVo) {
        // Stores the record as JSON under user id plus video name in the company.video
        // preferences, overwriting the earlier snapshot. Records without a name are skipped.
        if (videoVo != null && !TextUtils.isEmpty(videoVo.getVideoName())) {
            String keyName = User.getInstance().getUid() + videoVo.getVideoName();
            SpManager.getSP("company.video")
                    .setString(keyName, JsonUtils.toJson(videoVo));
        }
    }


    /**
     * 记录视频参数
     */
    private void recordPublishVideo(PublishVideoVo videoVo, boolean addDelete) {
        // Maintains the user's semicolon-separated list of video names. With addDelete true, the
        // name is appended. With false and the name found, its stored record is cleared and every
        // exact match is dropped from the list. The presence test uses String.contains.
        if (videoVo == null || TextUtils.isEmpty(videoVo.getVideoName())) {
            return;
        }

        String key = User.getInstance().getUid() + "key_company_video_name_list";
        String sp_video_name = SpManager.getSP("company.video")
                .getString(key, "");
        Log.d(TAG, "recordPublishVideo: 原始：" + sp_video_name);
        String currentName = "";

        // 为空直接添加到末尾
        if (TextUtils.isEmpty(sp_video_name)) {
            currentName = videoVo.getVideoName();
        } else {
            if (sp_video_name.contains(videoVo.getVideoName())) { //元素存在
                if (!addDelete) {
                    // 1.1  需要删除
                    String keyName = User.getInstance().getUid() + videoVo.getVideoName(); //删除存储的数据
                    SpManager.getSP("company.video")
                            .clearItem(keyName);
                    StringBuilder builder = new StringBuilder();
                    String[] names = sp_video_name.split(";");
                    for (String s : names) {
                        if (!TextUtils.equals(videoVo.getVideoName(), s)) {
                            builder.append(s);
                            builder.append(";");
                        }
                    }
                    // For example, removing b from "a;b" yields "a;". split later drops the
                    // trailing empty segment, so the list reads back as just "a".
                    currentName = builder.toString();
                } else {
                    // 1.2  列表中存在当前资源，添加操作仍追加到末尾
                    currentName = sp_video_name + ";" + videoVo.getVideoName();
                }
            } else {
                // 1.3  列表中不存在当前资源，直接添加
                currentName = sp_video_name + ";" + videoVo.getVideoName();
            }
        }
        Log.d(TAG, "recordPublishVideo: 更新：" + currentName);

        SpManager.getSP("company.video")
                .setString(key, currentName);
    }


    /**
     * 删除发布信息
     */
    public void deletePublishVideo(PublishVideoVo videoVo) {
        // Clears the saved name and record, then drops the name from the failed and running maps.
        // The waiting map is not touched.
        recordPublishVideo(videoVo, false);

        errorPublishVideoList.remove(videoVo.getVideoName());
        publishVideoList.remove(videoVo.getVideoName());
    }

    /**
     * 初始化发布信息
     */
    public void initSPPublishVideoData() {
        // Locks the manager instance. No other method here uses that lock, so it only keeps
        // concurrent calls of this method apart.
        synchronized (this) {
            String key = User.getInstance().getUid() + "key_company_video_name_list";
            String names = SpManager.getSP("company.video")
                    .getString(key, "");
            if (TextUtils.isEmpty(names)) {
                return;
            }
            String[] split = names.split(";");
            if (split != null && split.length > 0) {
                for (String videoName : split) {
                    String uid = User.getInstance().getUid() + videoName;
                    // Reads each listed name's JSON record; names with a missing or empty record
                    // are skipped.
                    String json = SpManager.getSP("company.video")
                            .getString(uid);
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            PublishVideoVo videoVo = (PublishVideoVo) JsonUtils.getDataFromJson(json, new TypeToken<PublishVideoVo>() {
                            }.getType());
                            // Names that are already running are left alone. A record with no
                            // video path never finished composing, so it is removed from the list
                            // together with its stored JSON. A record with a path is restored as
                            // FAILURE in the failed map, ready for startPublishVideo to retry.
                            if (videoVo != null && !TextUtils.isEmpty(videoVo.getVideoName()) && !publishVideoList.containsKey(videoVo.getVideoName())) {
                                if (TextUtils.isEmpty(videoVo.getVideoPath())) {   //没有开始生成视频 直接删除
                                    recordPublishVideo(videoVo, false);
                                } else {
                                    videoVo.setCurrentState(PublishVideoVo.STATE.FAILURE);
                                    errorPublishVideoList.put(videoVo.getVideoName(), videoVo);
                                }
                            }
                        } catch (Exception e) {
                            // A record that fails to parse is logged and skipped, so one bad entry
                            // does not stop the rest from loading.
                            e.printStackTrace();
                            Log.d(TAG, "initSPPublishVideoData: " + e.getMessage());
                        }
                    }
                }
            }
        }
    }
}
