/*
 * Preloads an operations video and later decides whether to show it. preLoadVideo fetches the
 * config once, keeps it in mConfig, and checks in order: a valid config, the switch is on, the
 * video is not yet present and the network allows it. It then downloads the file through
 * UDExecutors, verifies the MD5 and writes a VideoFileItem record to a local config file.
 * checkShowVideoDialog reads mConfig, the date window and play records, plays the video when its
 * recorded file exists, and shows an image popup after a video dialog that reports true. mConfig
 * is the shared state between the two paths, so checkShowVideoDialog emits false until
 * preLoadVideo has set it.
 */
package com.dortefen.bangjob.common.operations.video;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.client.core.download.DownloadTask;
import com.dortefen.client.core.download.UDExecutors;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.core.utils.MD5Utils;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OpVideoManager {
    private static final String TAG = "OpVideoManager";


    /**
     * Package-visible so OpVideoHelper.clear can reset it; instance() creates it lazily.
     */
    static OpVideoManager mOpVideoManager;
    //当前视频配置
    private OpVideoConfig mConfig;

    private UDExecutors mExecutors;

    private static final String VIDEO_DOWNLOAD_HOST = "https://download.example/mobile/zcm/";

    //视频文件夹
    private static final String DOWNLOAD_VIDEO_DIR = "operations/video/";
    //视频本地存储文件夹
    private String videoDir;
    //视频下载配置
    private File videoConfigFile;
    // 预下载/播放开关打开
    private static final String DOWNLOAD_MARK = "1";

    // video相关状态
    private static final int STATE_CAN_DOWNLOAD = 0;
    /**
     * Only STATE_CAN_DOWNLOAD leads to a download; the other values differ only in what is logged.
     */
    private static final int STATE_CONFIG_ERROR = 1;
    private static final int STATE_CONFIG_CLOSE_ERROR = 2;
    private static final int STATE_VIDEO_EXITS_ERROR = 3;
    private static final int STATE_NOT_WIFI4G_ERROR = 4;

    public static OpVideoManager instance(){
        if(mOpVideoManager == null){
            mOpVideoManager = new OpVideoManager();
        }
        return mOpVideoManager;
    }

    private OpVideoManager(){
        mExecutors = UDExecutors.getInstance();
        // Videos go into the cache dir under "operations/video/", and the download record file
        // "opvideo.config" sits in the same folder.
        videoDir = VideoUtils.getAppCacheDir() + File.separator + DOWNLOAD_VIDEO_DIR;
        videoConfigFile = new File(VideoUtils.getAppCacheDir(), DOWNLOAD_VIDEO_DIR + File.separator + "opvideo.config");
    }
    void preLoadVideo() {
        // The config is fetched only while mConfig is null, so once any response has been stored,
        // later calls do nothing until the manager is cleared.
        if (mConfig == null) {
            new DownloadConfigTask().exeForObservable()
                    .flatMap(new Func1<OpVideoConfig, Observable<VideoFileItem>>() {
                        @Override
                        public Observable<VideoFileItem> call(OpVideoConfig config) {
                            // mConfig is stored before the state check, so checkShowVideoDialog
                            // can use the config even when no download is started.
                            mConfig = config;

                            int status = checkDownloadState(mConfig);
                            if (status == STATE_CAN_DOWNLOAD) {
                                Logger.d(TAG,"video " + config.videoName +  " not exists, start dowload");
                                return downloadVideo(config);
                            }else {
                                Logger.d(TAG, "video with no need for download");
                            }
                            // Every state except a download completes without emitting, so onNext
                            // below only sees download results.
                            return Observable.empty();
                        }
                    })
                    .subscribe(new SimpleSubscriber<VideoFileItem>() {
                        @Override
                        public void onNext(VideoFileItem s) {
                            super.onNext(s);
                            // A download whose MD5 does not match yields a null item from
                            // buildVideoFileItem, and nothing is written.
                            if (s != null) {
                                // Append is false, so the record file is replaced with this single
                                // entry.
                                FileUtil.writeStringToFile(videoConfigFile, s.toString(), false);
                                Logger.d(TAG, "onNext() called with: s = [" + s + "]");
                            } else {
                                Logger.d(TAG, "onNext() s=null");
                            }
                        }
                    });
        }
    }

    /**
     * 检测视频状态
     *
     * @param config 运营配置
     * @return <br>
     * 0   可以下载  <br>
     * 1   配置错误  <br>
     * 2   开关未打开  <br>
     * 3   视频已存在 （检测版本是否一致，一致则不下载，否则进入下载流程） <br>
     * 4   网络不允许下载<br>
     */
    private int checkDownloadState(OpVideoConfig config) {
        // 数据格式不符合
        if (!OpVideoConfig.check(config)) {
            // check() also sets an empty preload to "0", so such a config passes here and is then
            // stopped by the switch test below.
            Logger.d(TAG, "operation : config error");
            return STATE_CONFIG_ERROR;
        }

        // 预加载开关未打开
        if (!DOWNLOAD_MARK.equals(config.preload)) {
            Logger.d(TAG, "operation : config close");
            return STATE_CONFIG_CLOSE_ERROR;
        }
        // 该视频已经下载过了，跳过
        boolean has = checkVideoExit(config, false, true);
        // Calling checkVideoExit with isUpdateDb true hashes the file against its record, and it
        // also registers a matching file that has no record yet. Either way a valid local copy
        // counts as already downloaded.
        if (has) {
            Logger.d(TAG, "operation : has downloaded");
            return STATE_VIDEO_EXITS_ERROR;
        }
        // 当前网络不允许下载
        if (VideoUtils.checkCanDownload() == false){
            Logger.d(TAG, "operation : not in WIFI or 4g");
            return STATE_NOT_WIFI4G_ERROR;
        }
        Logger.d(TAG, "operation download check ok");
        return STATE_CAN_DOWNLOAD;
    }

    /**
     * Skips both file hash checks, so the result depends only on the record existing, its md5
     * matching the config and the file being present.
     */
    private boolean checkVideoExitWithoutCheck(OpVideoConfig config){
        return checkVideoExit(config, false, false);
    }
    /**
     * Returns the video path only for a valid config whose recorded file exists, and an empty
     * string otherwise, which the caller treats as not ready.
     */
    private String getVideoFile(){
        if (OpVideoConfig.check(mConfig)) {
            if (checkVideoExitWithoutCheck(mConfig)){
                return videoDir + File.separator + mConfig.videoName;
            }
        }
        return  "";
    }

    public Observable<Boolean> checkShowVideoDialog(final Context context) {
        // The gate checks run in the inner Observable on a new thread and are observed on the main
        // thread, so the dialog steps that follow run on the main thread.
        return Observable.just(0).flatMap(new Func1<Integer, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Integer i) {
                return Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        // Each failed gate emits false and completes; true is emitted only when
                        // all gates pass.
                        if (mConfig == null) {
                            Logger.d(TAG, "operation : mConfig is null");
                            subscriber.onNext(false);
                            subscriber.onCompleted();
                            return;
                        }
                        // 时间
                        if (VideoUtils.checkDateValidity(mConfig.startTime, mConfig.endTime) == false) {
                            Logger.d(TAG, "operation : already time past or dont start");
                            subscriber.onNext(false);
                            subscriber.onCompleted();
                            return;
                        }
                        // 已经播放过
                        if (!mConfig.isTargetDay()) {
                            if (VideoUtils.checkCurrentDayPlay(mConfig.md5)) {
                                Logger.d(TAG, "operation : We played video today");
                                subscriber.onNext(false);
                                subscriber.onCompleted();
                                return;
                            }
                        } else {
                            if (VideoUtils.checkTargetDayPlay(mConfig.md5)) {
                                Logger.d(TAG, "operation : We played video targetDay");
                                subscriber.onNext(false);
                                subscriber.onCompleted();
                                return;
                            }
                        }
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
            }
        }).flatMap(new Func1<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Boolean aBoolean) {
                // False means nothing was shown, and it is passed down so the image popup is
                // skipped.
                Boolean dialogHasShown = false;
                if (aBoolean) {
                    String videoFile = getVideoFile();
                    if (TextUtils.isEmpty(videoFile)) {
                        Logger.d(TAG, "operation : video not ready");
                        return Observable.just(dialogHasShown);
                    }
                    File video = new File(videoFile);
                    if (video.exists() && mConfig!= null) {
                        // The play is recorded under the md5 before the dialog opens, which the
                        // play-record gates above then consult.
                        VideoUtils.recordOperationVideo(mConfig.md5);
                        // The video dialog's own result decides whether the image popup follows.
                        return OperationVideoPlayerDialog.show(context, videoFile, mConfig.videoName);
                    }
                    Logger.d(TAG, "operation : video not exists");
                }
                return Observable.just(dialogHasShown);
            }
        }).flatMap(new Func1<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Boolean b) {
                // The popup opens only after the video dialog emits true and a dialogPic is set;
                // dialogLink may be empty.
                if(b && mConfig!=null && !TextUtils.isEmpty(mConfig.dialogPic)){
                    return OperationPopWindowDialog.show(context, mConfig.dialogPic, mConfig.dialogLink);
                }
                return Observable.just(false);
            }
        });
    }

    /**
     * 视频是否已经存在
     *
     * @param config
     * @param delete     为 true 时校验本地视频的 crc
     * @param isUpdateDb 为 true 时校验本地视频的 md5, 且在配置中没有记录时, 如果发现视频本地存在则更新到配置文件中
     * @return true 视频可用
     */
    private boolean checkVideoExit(OpVideoConfig config, boolean delete, boolean isUpdateDb) {
        // Records are looked up by video name. When a record exists, its result is returned
        // directly; the registration fallback below runs only when there is no record file or no
        // record for this name.
        if (videoConfigFile.exists()) {
            VideoFileItem localVideoFileItem = VideoFileItem.parse(videoConfigFile).get(config.videoName);
            if (localVideoFileItem != null) {
                boolean exit = false;

                File videoFile = new File(videoDir, config.videoName);
                // The three conditions are joined with the non-short-circuit &, so the CRC and
                // file-MD5 checks run, when enabled, even if the md5 strings already differ.
                if (videoFile.exists() == true) {
                    // md5 一致, 并按需校验 crc 和文件 md5
                    exit = localVideoFileItem.md5.equals(config.md5)
                            & (!delete || VideoUtils.crc32Check(videoFile, localVideoFileItem.crc))
                            & (!isUpdateDb || VideoUtils.md5Check(videoFile, localVideoFileItem.md5));
                    if (exit == false) {
                        // deleteOnExit only marks the file for removal when the JVM exits, so it
                        // stays on disk for the rest of this run.
                        videoFile.deleteOnExit();
                    }
                }
                // With a record present, a missing file gives false here without falling through
                // to registration.
                return exit;
            }

        }
        // 如果发现视频文件存在则更新到配置文件中
        if (isUpdateDb == true) {
            // Registration path: a file already on disk without a record is accepted only if its
            // MD5 matches the config.
            File videoFile = new File(videoDir, config.videoName);
            if (videoFile.exists() == true) {
                // md5
                if (VideoUtils.md5Check(videoFile, config.md5)) {
                    VideoFileItem videoFileItem = buildVideoFileItem(
                            videoFile.getAbsolutePath(), config);
                    // Unlike preLoadVideo, this write appends the new record to the file.
                    if (videoFileItem != null) {
                        //更新到本地缓存中去
                        FileUtil.writeStringToFile(videoConfigFile, videoFileItem.toString(), true);
                        return true;
                    }
                }
            }

        }
        return false;
    }

    private Observable<VideoFileItem> downloadVideo(final OpVideoConfig opVideoConfig) {
        // Turns the listener-based download into an Observable that emits the file path on finish
        // or an error on cancel.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                DownloadTask downloadTask = new DownloadTask.Builder()
                        .setDownloadDir(videoDir)
                        .setDownloadName(opVideoConfig.videoName)
                        .setDownloadUrl(VIDEO_DOWNLOAD_HOST + opVideoConfig.videoPath)
                        .setDownloadListener(new DownloadTask.OnDownLoadListener() {
                            @Override
                            public void onStart(String url, String downLoadFilePath) {
                                Logger.d(TAG,"onStart() called with: url = [" + url + "], path = [" + downLoadFilePath + "]");
                            }

                            @Override
                            public void onFinished(String url, String downLoadFilePath) {
                                Logger.d(TAG,"onFinished() called with: url = [" + url + "], path = [" + downLoadFilePath + "]");
                                // The URL is compared so only the completion for this video's URL
                                // emits and completes.
                                if (url.equals(VIDEO_DOWNLOAD_HOST + opVideoConfig.videoPath)){
                                    subscriber.onNext(downLoadFilePath);
                                    subscriber.onCompleted();
                                }

                            }

                            @Override
                            public void onCanceled(String url, String downLoadFilePath) {
                                Logger.d(TAG,"onCanceled() called with: url = [" + url + "], path = [" + downLoadFilePath + "]");
                                subscriber.onError(new Exception("onCanceled"));
                            }

                            @Override
                            public void onProgressChanged(String url, String downLoadFilePath, int progress) {
                            }
                        }).build();
                //启动下载
                mExecutors.submit(downloadTask);
            }
        }).map(new Func1<String, VideoFileItem>() {
            @Override
            public VideoFileItem call(String downloadFilePath) {
                // Returns null when the file is missing or its MD5 does not match.
                return buildVideoFileItem(downloadFilePath, opVideoConfig);
            }
        });
    }

    /**
     * The file's MD5 is compared with the config's ignoring case. On a match, the record holds the
     * config's md5, the current time in milliseconds and the file's CRC32.
     */
    private VideoFileItem buildVideoFileItem(String downloadFilePath, OpVideoConfig config){
        File videoFileItem = new File(downloadFilePath);
        if (videoFileItem.exists()) {
            // md5
            String md5 = MD5Utils.getMD5(videoFileItem);
            if (config.md5.equalsIgnoreCase(md5)) {
                VideoFileItem fileItem = new VideoFileItem();
                fileItem.name = config.videoName;
                fileItem.md5 = config.md5;
                fileItem.date = System.currentTimeMillis();
                fileItem.crc = VideoUtils.getCrc32(videoFileItem);
                return fileItem;
            } else {
                Logger.d(TAG, "md5   " + config.md5 + " != " + md5);
            }
        }
        return null;
    }
}
