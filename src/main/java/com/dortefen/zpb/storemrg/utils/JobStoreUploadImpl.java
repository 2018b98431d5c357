/*
 * Compresses local images and uploads them one at a time as an RxJava stream, emitting each server
 * response in input order. execute1By1 picks the upload config, then executePic uploads the head
 * of the path list, removes it, and recurses on each result. For each image, execute compresses it
 * into the cache dir, registers its subscriber under the compressed path, and calls startUpload.
 * startUpload fetches a file name and URL, then uploadImage submits a JobStoreUploadTask whose
 * completion listener finds that subscriber and emits. The maps temps (original to compressed
 * path), allSubscriber and workTasks are shared by all these steps.
 */
package com.dortefen.zpb.storemrg.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.dortefen.client.framework.service.imageupload.config.CFGanjiUploadConfig;
import com.dortefen.client.framework.service.imageupload.config.CFImageUploadConfig;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.client.framework.service.imageupload.config.CFWuBaUploadConfig;
import com.dortefen.zpb.storemrg.Interface.imageupload.JobStoreUploadRequestModel;
import com.dortefen.zpb.storemrg.Interface.imageupload.UploadException;
import com.dortefen.client.core.utils.CompressUtils;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.zpb.storemrg.bean.JobStorePicAuthVo;
import com.dortefen.zpb.storemrg.net.model.ZpReqCmd;
import com.dortefen.zpb.storemrg.net.task.JobStorePicAuthTask;
import com.dortefen.client.core.download.ITask;
import com.dortefen.zpb.storemrg.utils.download.JobStoreUploadTask;
import com.dortefen.zpb.storemrg.utils.download.UDExecutors;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JobStoreUploadImpl {

    /**
     * Separator placed between the original image path and the response text when a caller asks
     * for a divider, so a result can be split back into both parts.
     */
    final public static String DIVIDER = "_DIVIDER_";

    /**
     * Appended to the external storage root both when the cache dir is created and as the target
     * folder for compressed files.
     */
    final public String CACHE_DIR = "/58bangjob/images";
    private UDExecutors mExecutors;
    private CFUploadConfig mServiceConfig;
    /**
     * Waiting per-upload subscribers, keyed by the path of the file actually uploaded; the
     * completion or error callback looks them up by that path and removes them.
     */
    private Map<String, Subscriber> allSubscriber;
    /**
     * Looked up by original image path in execute; initBatchUpload creates it, so the lookup
     * cannot hit a null map after a batch has started.
     */
    private Map<String, JobStoreUploadTask.OnUploadListener> mBatchListenerDictory;
    /**
     * Maps each original image path to its compressed copy; getKeyByValue reverses it to recover
     * the original path for a result.
     */
    Map<String, String> temps;
    /**
     * Running upload tasks by upload path, removed again when a task completes or fails.
     */
    private Map<String, ITask> workTasks;

    public JobStoreUploadImpl() {
        CFUploadConfig config = new CFUploadConfig();
        init(config);
    }

    /**
     * Both client configs must be registered before deleteImageDir starts, because its thread
     * reads their temp paths from mServiceConfig.
     */
    protected void init(CFUploadConfig serviceConfig) {
        mServiceConfig = serviceConfig;
        mServiceConfig.addUploadConfig(CFUploadConfig.UploadClientType.GANJI, new CFGanjiUploadConfig());
        mServiceConfig.addUploadConfig(CFUploadConfig.UploadClientType.WUBA, new CFWuBaUploadConfig());
        mExecutors = UDExecutors.getInstance();
        temps = new HashMap<String, String>();
        deleteImageDir();
        initCacheDir();
    }


    /**
     * Runs on a separate thread so clearing the two configs' temp image dirs does not block
     * construction.
     */
    private void deleteImageDir() {
        new Thread() {
            @Override
            public void run() {
                FileUtil.deleteDir(mServiceConfig.getUploadConfig(CFUploadConfig.UploadClientType.GANJI).getUploadImageTempPath());
                FileUtil.deleteDir(mServiceConfig.getUploadConfig(CFUploadConfig.UploadClientType.WUBA).getUploadImageTempPath());
            }
        }.start();
    }

    /**
     * A failure here is only printed; compression later writes into this folder.
     */
    private void initCacheDir() {
        try {
            File file = new File(Environment.getExternalStorageDirectory() + CACHE_DIR);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the next overload with no divider in the results.
     */
    public Observable<String> execute1By1(final CFUploadConfig.UploadClientType type, final List<String> paths, final String serverPath) {
        return execute1By1(type, paths, serverPath, false);
    }

    /**
     * Uses the upload URL configured for the given client type.
     */
    public Observable<String> execute1By1(final CFUploadConfig.UploadClientType type, final List<String> paths, final String serverPath, boolean needPathDivider) {
        return execute1By1(type, mServiceConfig.getUploadConfig(type).getUploadUrl(), paths, serverPath, needPathDivider);
    }

    /**
     * An empty url falls back to the config's own upload URL at subscribe time, so callers may
     * pass null or "".
     */
    public Observable<String> execute1By1(CFUploadConfig.UploadClientType type, final String url, final List<String> paths, final String serverPath, final boolean needDivider) {
        // Also sets the shared config's server path; an empty or null list returns null here, so
        // such a call just completes with no items.
        final CFImageUploadConfig imageConfig = initBatchUpload(type, paths, serverPath);

        // Each uploaded result arrives as an Observable.just, and mergeDelayError flattens them
        // into one String stream; subscribeOn(io) starts the chain off the main thread.
        return Observable.mergeDelayError(Observable.create(new Observable.OnSubscribe<Observable<String>>() {
            @Override
            public void call(Subscriber<? super Observable<String>> subscriber) {
                if (imageConfig == null) {
                    subscriber.onCompleted();
                    return;
                }
                if (paths == null || paths.size() == 0) {
                    subscriber.onError(new Throwable("没有传入图片！"));
                    return;
                }

                String localUrl;
                if (TextUtils.isEmpty(url)) {
                    localUrl = imageConfig.getUploadUrl();
                } else {
                    localUrl = url;
                }
                executePic(imageConfig, localUrl, paths, needDivider, subscriber);
            }
        })).subscribeOn(Schedulers.io());
    }

    /**
     * Uploads the first path, and only when its result arrives removes it and recurses, so images
     * go up strictly one after another and the caller's list is consumed.
     */
    private void executePic(final CFImageUploadConfig imageConfig, final String url, final List<String> paths, final boolean needDivider, final Subscriber<? super Observable<String>> subscriber) {
        if (!paths.isEmpty()) {
            execute(imageConfig, url, paths.get(0), needDivider)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The first failure ends the outer stream and the remaining paths are
                            // never attempted.
                            subscriber.onError(e);
                        }

                        @Override
                        public void onNext(String s) {
                            // The next upload starts from this result rather than from
                            // onCompleted, which is why onCompleted above does nothing.
                            subscriber.onNext(Observable.just(s));
                            paths.remove(0);
                            executePic(imageConfig, url, paths, needDivider, subscriber);
                        }
                    });
        } else {
            subscriber.onCompleted();
        }
    }

    public final Observable<String> execute(CFImageUploadConfig config, String upUrl, final String path, final boolean needDivider) {
        return execute(config, path, upUrl, config.getImageWidth(), config.getImageHeight(), needDivider);
    }

    /**
     * Compression runs in the first stage; the upload stage registers its subscriber under the
     * compressed file's path before startUpload, so the completion listener can find it.
     */
    final public Observable<String> execute(final CFImageUploadConfig config, final String path, final String url, final float compressWidth, final float compressHeight, final boolean needDivider) {
        if (allSubscriber == null) {
            allSubscriber = new HashMap<String, Subscriber>();
        }
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(final Subscriber<? super File> subscriber) {
                getCompressedBitmapFile(subscriber, path, compressWidth, compressHeight, CACHE_DIR);
            }
        }).flatMap(new Func1<File, Observable<String>>() {
            @Override
            public Observable<String> call(final File file) {
                return Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(final Subscriber<? super String> subscriber) {
                        try {
                            String uploadPath = file.getAbsolutePath();
                            allSubscriber.put(uploadPath, subscriber);
                            startUpload(config, url, uploadPath, true, needDivider, false, mBatchListenerDictory.get(path));
                        } catch (Exception e) {
                            // The error carries the original path, not the compressed one.
                            subscriber.onError(new Exception(path));
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Synchronized so concurrent callers do not interleave the temps and allSubscriber updates.
     * With isChangeSize the image is recompressed only when no cached copy exists or the cached
     * file is gone, and any subscriber registered under the original path is moved to the
     * compressed path so later lookups match the uploaded file.
     */
    synchronized public void startUpload(final CFImageUploadConfig config, final String serverUrl, final String path, final boolean needRespStr, final boolean needDivider, boolean isChangeSize, final JobStoreUploadTask.OnUploadListener listener) {
        if (config == null) {
            if (listener != null) {
                listener.onCanceled(serverUrl, path);
            }
            return;
        }
        if (temps == null) {
            temps = new HashMap<String, String>();
        }
        if (isChangeSize && (TextUtils.isEmpty(temps.get(path)) || !new File(temps.get(path)).exists())) {
            File file = CompressUtils.getCompressedBitmapFileSyc(path, config.getImageWidth(), config.getImageHeight(), CACHE_DIR);
            if (file != null) {
                temps.put(path, file.getPath());
                if (allSubscriber != null && allSubscriber.get(path) != null) {
                    allSubscriber.put(temps.get(path), allSubscriber.get(path));
                    allSubscriber.remove(path);
                }
            }
        }
        // Uploads the compressed copy when temps has one for this path, otherwise the path itself;
        // from execute the path is already the compressed file.
        String storedPath = TextUtils.isEmpty(temps.get(path)) ? path : temps.get(path);
        final String uploadPath = storedPath;
        // Without a request command nothing is sent and no listener or subscriber is notified.
        ZpReqCmd reqCmd = JobStoreNetMrg.retrievalReqCmd(18);
        if (reqCmd == null) {
            return;
        }
        JobStorePicAuthTask jobStorePicAuthTask = new JobStorePicAuthTask(reqCmd.reqUrl, reqCmd.reqParam);
        jobStorePicAuthTask.method(reqCmd.reqMethod).exec().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    JobStorePicAuthVo configInfo = response.getData();
                    // The response must give both a file name and a URL; that URL, not serverUrl,
                    // becomes the upload target, while cancel callbacks still report serverUrl.
                    if (configInfo == null || StringUtils.isEmpty(configInfo.fileName) || StringUtils.isEmpty(configInfo.url)) {
                        if (listener != null) {
                            listener.onCanceled(serverUrl, path);
                        }
                        return;
                    }
                    JobStoreUploadRequestModel model = getUploadRequestModel(config, configInfo.url, uploadPath, needRespStr, configInfo.fileName, listener);
                    uploadImage(model, needDivider);
                }, e -> {
                    if (listener != null) {
                        listener.onCanceled(serverUrl, path);
                    }
                    // A failed request cancels the upload for the listener and shows the error.
                    // The waiting subscriber gets the error under the uploaded path.
                    ErrorHelper.showErrorMsg(e);
                    if (allSubscriber != null) {
                        Subscriber sb = allSubscriber.remove(uploadPath);
                        if (sb != null) {
                            sb.onError(new UploadException(uploadPath));
                        }
                    }
                });
    }

    /**
     * Builds a PUT request to the URL from the auth response, copying range, params, timeouts and
     * headers from the config; the original image path is found by reverse lookup in temps.
     */
    private JobStoreUploadRequestModel getUploadRequestModel(CFImageUploadConfig config, String uploadUrl,
                                                             String uploadPath, boolean needRespStr, String fileName,
                                                             JobStoreUploadTask.OnUploadListener listener) {
        JobStoreUploadRequestModel model = new JobStoreUploadRequestModel();
        model.setUploadUrl(uploadUrl)
                .setUploadPath(uploadPath)
                .setRange(config.getRange())
                .setCustomData(config.getCustomerData())
                .setParams(config.getBaseParams())
                .setReadTimeout(config.getReadTimeOutTime())
                .setConnectTimeout(config.getConnectionTimeOutTime())
                .setRequestProperty(config.getRequestProperty())
                .setOnUploadListener(listener)
                .setDoInput(true)
                .setDoOutput(true)
                .setUserCaches(true)
                .setNeedRespStr(needRespStr)
                .setRequestMethod("PUT")
                .setServerPath(config.getServerPath())
                .setOriginImagePath(getKeyByValue(temps, uploadPath))
                .setFileName(fileName);
        return model;
    }

    /**
     * Scans every entry and keeps the last match in iteration order, so if two originals map to
     * the same compressed path either key may come back; no match returns "".
     */
    private String getKeyByValue(Map<String, String> map, String value) {
        Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
        Map.Entry<String, String> entry;
        String key = "";
        while (iter.hasNext()) {
            entry = iter.next();
            if (value.equals(entry.getValue())) {
                key = entry.getKey();
            }
        }
        return key;
    }

    /**
     * The task is stored under its upload path, which is the same key its callbacks later use to
     * remove it and to find the subscriber.
     */
    private void uploadImage(final JobStoreUploadRequestModel model, final Boolean needDivider) {
        if (workTasks == null) {  // 重复使用。
            workTasks = new HashMap<String, ITask>();
        }

        JobStoreUploadTask task = new JobStoreUploadTask.Builder()
                .setUploadUrl(model.getUploadUrl())
                .setUploadPath(model.getUploadPath())
                .setRange(model.getRange())
                .setCustomData(model.getCustomData())
                .setParams(model.getParams())
                .setReadTimeout(model.getReadTimeout())
                .setConnectTimeout(model.getConnectTimeout())
                .setDoInput(model.isDoInput())
                .setDoOutput(model.isDoOutput())
                .setUserCaches(model.isUserCaches())
                .setRequestMethod(model.getRequestMethod())
                .setRequestProperty(model.getRequestProperty())
                .setOnUploadListener(model.getOnUploadListener())
                .setNeedRespStr(model.isNeedRespStr())
                .setServerPath(model.getServerPath())
                .setOriginImgPath(model.getOriginImagePath())
                .setFileName(model.getFileName())
                .setCompleteListener(new JobStoreUploadTask.OnCompleteListener() {
                    @Override
                    public void onComplete(final String path, String resJson) {
                        if (workTasks != null) {
                            workTasks.remove(path);
                        }
                        if (model.isNeedRespStr() && allSubscriber != null) {
                            Subscriber sb = allSubscriber.get(path);
                            if (sb == null) {
                                return;
                            }
                            // For example, original /sdcard/a.jpg compressed to the cache dir with
                            // response R gives "/sdcard/a.jpg_DIVIDER_R"; without a temps entry
                            // the uploaded path is used instead.
                            if (needDivider) {
                                String originPath = getKeyByValue(temps, path);
                                sb.onNext((TextUtils.isEmpty(originPath) ? path : originPath) + DIVIDER + resJson);
                            } else {
                                sb.onNext(resJson);
                            }
                        }
                        if (allSubscriber != null && allSubscriber.get(path) != null) {
                            allSubscriber.get(path).onCompleted();
                            allSubscriber.remove(path);
                        }

                        // The uploaded path is handed to FileUtil.deleteDir inside a task on the
                        // same executor instead of on the callback thread.
                        ITask deltask = new ITask() {
                            @Override
                            public boolean isDead() {
                                return false;
                            }

                            @Override
                            public boolean isRunning() {
                                return false;
                            }

                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void run() {
                                FileUtil.deleteDir(path);
                            }

                        };
                        mExecutors.submit(deltask);

                    }

                    @Override
                    public void onError(final String path, Exception e) {
                        if (workTasks != null) {
                            workTasks.remove(path);
                        }
                        if (model.isNeedRespStr()) {
                            Subscriber sb = allSubscriber.get(path);
                            if (sb != null) {
                                sb.onError(new UploadException(path));
                                allSubscriber.remove(path);
                            }
                        }
                    }
                }).build();
        workTasks.put(model.getUploadPath(), task);
        mExecutors.submit(task);
    }

    /**
     * Records the original-to-compressed mapping, then passes the file on only if its stream
     * reports bytes available; an empty file or an IOException becomes onError, and close errors
     * are ignored.
     */
    private void getCompressedBitmapFile(Subscriber<? super File> subscriber, String path, float defaultMaxWidth, float defaultMaxHeight, String path_folder) {
        File file = CompressUtils.getCompressedBitmapFileSyc(path, defaultMaxWidth, defaultMaxHeight, path_folder);
        if (temps == null) {
            temps = new HashMap<String, String>();
        }
        temps.put(path, file.getPath());
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            if (fileInputStream.available() > 0) {
                subscriber.onNext(file);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable());
            }
        } catch (IOException e) {
            subscriber.onError(new Throwable());
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {

                }
            }
        }
    }

    /**
     * Returns null for a null or empty list or an unregistered type, which makes execute1By1
     * complete with no items.
     */
    private CFImageUploadConfig initBatchUpload(CFUploadConfig.UploadClientType type, List<String> images, String serverPath) {
        if (images == null || images.size() == 0) {
            return null;
        }
        final CFImageUploadConfig uploadConfig = mServiceConfig.getUploadConfig(type);
        if (uploadConfig == null) {
            return null;
        }
        // The config object is shared, so the server path is always overwritten, with "" when none
        // is given, to keep a previous batch's path from carrying over.
        if (!TextUtils.isEmpty(serverPath)) {
            uploadConfig.setServerPath(serverPath);
        } else {
            uploadConfig.setServerPath("");
        }
        if (mBatchListenerDictory == null) {
            mBatchListenerDictory = new HashMap<String, JobStoreUploadTask.OnUploadListener>();
        }
        return uploadConfig;
    }
}
