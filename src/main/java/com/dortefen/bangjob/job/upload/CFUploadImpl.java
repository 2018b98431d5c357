/*
 * Compresses local images, gets an upload target for each from PicAuthTask, and sends each file by
 * PUT as an UploadTask on the shared UDExecutors pool; it also rewrites image urls between size
 * variants. Four maps connect these steps. temps maps original paths to compressed paths, and
 * allSubscriber maps the uploaded path to the Rx subscriber waiting for its response.
 * mBatchListenerDictory maps original paths to per-file batch listeners, and workTasks maps
 * uploaded paths to running tasks. Callers get results either as RxJava 1 Observables from the
 * execute overloads or through BatchUploadListener from batchUpload. stopAll drops temps and the
 * batch bookkeeping and closes the executor.
 */
package com.dortefen.bangjob.job.upload;

import android.os.Environment;
import android.text.TextUtils;

import com.dortefen.jobb.information.download.ITask;
import com.dortefen.jobb.information.download.UDExecutors;
import com.dortefen.jobb.information.download.UploadTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.CompressUtils;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.client.framework.service.imageupload.config.CFGanjiUploadConfig;
import com.dortefen.client.framework.service.imageupload.config.CFImageUploadConfig;
import com.dortefen.client.framework.service.imageupload.config.CFWuBaUploadConfig;
import com.dortefen.jobb.information.task.PicAuthTask;
import com.dortefen.jobb.information.vo.PicAuthVo;
import com.dortefen.client.framework.upload.CFUploadInterface;
import com.dortefen.client.framework.upload.UploadException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.CompositeException;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @Description 图片上传
 */
public class CFUploadImpl implements CFUploadInterface {
    /**
     * Passed as the cache path to CompressUtils for every compression here; initCacheDir creates
     * the same relative path under external storage at construction.
     */
    public final String CACHE_DIR = "/58bangjob/images";
    /**
     * Size of the list given to the latest initBatchUpload call. checkUploadResult counts
     * completions against it, so starting another batch or execute call overwrites the total of
     * one still running.
     */
    private int batTotalCount = 0;

    private CFUploadConfig mServiceConfig;
    /**
     * Maps each original file path to the per-file listener made by initBatchUploadDictory. An
     * entry leaves when its upload finishes, is canceled or fails to start, and an empty map means
     * the batch is over. The map is null until the first initBatchUpload, and again after a batch
     * ends or after stopAll.
     */
    private Map<String, UploadTask.OnUploadListener> mBatchListenerDictory;
    /**
     * Maps each original path to its compressed file path and is filled by every compression.
     * startUpload and stopTask read it forwards; getKeyByValue and getPathByTempPath read it
     * backwards to recover the original from the uploaded file.
     */
    Map<String, String> temps;
    /**
     * Maps the path of the file actually uploaded to the subscriber that receives its response.
     * onComplete, onError and failSubscriber look a subscriber up and remove it, so each
     * subscriber is signalled once.
     */
    private Map<String, Subscriber> allSubscriber;

    //上传的任务队列
    private Map<String, ITask> workTasks;

    private UDExecutors mExecutors;
    /**
     * Placed between the original path and the server response when needDevide is set, for example
     * the original path, then DIVIDER, then the response text, so callers can split each response
     * back to its file.
     */
    public static final String DIVIDER = "_DIVIDER_";

    /**
     * Starts from a fresh CFUploadConfig, so both client configs added in init are present before
     * deleteImageDir reads them.
     */
    public CFUploadImpl() {
        mServiceConfig = new CFUploadConfig();
        init(mServiceConfig);
    }

    /**
     * 初始化
     */
    protected void init(CFUploadConfig config) {
        // Both client configs must be registered before deleteImageDir runs, because its
        // background thread reads the temp path from each registered config. That delete is
        // asynchronous and may still be running while initCacheDir works.
        mServiceConfig = config;

        // 添加GANJIUploadConfig
        mServiceConfig.addUploadConfig(CFUploadConfig.UploadClientType.GANJI, new CFGanjiUploadConfig());
        // 添加WubaUploadConfig
        mServiceConfig.addUploadConfig(CFUploadConfig.UploadClientType.WUBA, new CFWuBaUploadConfig());
        mExecutors = UDExecutors.getInstance();
        temps = new HashMap<>();

        // 清除压缩过的图片
        deleteImageDir();
        // 生成缓存路径
        initCacheDir();
    }

    /**
     * Turns a filled UploadRequestModel into an UploadTask, records it in workTasks and hands it
     * to the executor. The completion listener finishes the Rx side: it removes the task, emits
     * the response to the subscriber stored under the same path when a response string was
     * requested, completes that subscriber, and deletes the uploaded file when it is a compressed
     * copy.
     */
    private void uploadImage(final UploadRequestModel model, final Boolean needDevide) {
        if (workTasks == null) {
            workTasks = new HashMap<>();
        }

        UploadTask uploadTask = new UploadTask.Builder()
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
                .setCompleteListener(new UploadTask.OnCompleteListener() {
                    @Override
                    public void onComplete(String path, String resposeStr) {
                        if (workTasks != null) {
                            workTasks.remove(path);
                        }

                        if (model.isNeedRespStr() && allSubscriber != null) {
                            Subscriber subscriber = allSubscriber.get(path);
                            // When no subscriber waits for this path, the method returns here,
                            // before the subscriber cleanup and the temp-file delete below.
                            if (subscriber == null) return;

                            // With needDevide the prefix is the original path found by reverse
                            // lookup in temps, falling back to the uploaded path. For example, if
                            // a.jpg was compressed to c.jpg, the emitted value is a.jpg, then
                            // DIVIDER, then the response.
                            if (needDevide) {
                                String md5 = getKeyByValue(temps, path);
                                md5 = TextUtils.isEmpty(md5) ? path : md5;
                                subscriber.onNext(md5 + DIVIDER + resposeStr);
                            } else {
                                subscriber.onNext(resposeStr);
                            }
                        }

                        // Completing after onNext ends this file's single-value Observable, which
                        // the merged stream in execute waits for before it can complete. The entry
                        // is removed so the subscriber is not signalled twice.
                        if (allSubscriber != null && allSubscriber.get(path) != null) {
                            allSubscriber.get(path).onCompleted();
                            allSubscriber.remove(path);
                        }

                        //清除临时压缩文件
                        ITask task = new ITask() {
                            @Override
                            public void run() {
                                FileUtil.deleteDir(path);
                            }

                            @Override
                            public void cancel() {

                            }

                            @Override
                            public boolean isDead() {
                                return false;
                            }

                            @Override
                            public boolean isRunning() {
                                return false;
                            }
                        };
                        // Only a compressed copy has an original path in the model, because
                        // getKeyByValue finds it in temps. A file the caller passed in directly is
                        // therefore not deleted here. The delete runs on the executor rather than
                        // on the completion thread.
                        if (!TextUtils.isEmpty(model.getOriginImagePath())) mExecutors.submit(task);
                    }

                    @Override
                    public void onError(String path, Exception e) {
                        if (workTasks != null) {
                            workTasks.remove(path);
                        }
                        // Uploads that did not ask for a response string have no subscriber, so
                        // they return here. Otherwise the waiting subscriber fails with an
                        // UploadException naming the uploaded path, which getFailPathFromError
                        // reads back.
                        if (!model.isNeedRespStr()) return;
                        Subscriber subscriber = allSubscriber.get(path);
                        if (subscriber != null) {
                            subscriber.onError(new UploadException(path));
                            allSubscriber.remove(path);
                        }
                    }
                })
                .build();
        // Keyed by the local file path in the model, which for compressed uploads is the
        // compressed path; stopTask maps an original path through temps to reach this key.
        workTasks.put(model.getUploadPath(), uploadTask);

        mExecutors.submit(uploadTask);
    }

    /**
     * Delegates to the full batch overload with a null uploadUrl and a null serverPath.
     */
    public void batchUpload(CFUploadConfig.UploadClientType clientType, List<String> filePaths, BatchUploadListener batLintener) {
        batchUpload(clientType, null, filePaths, null, batLintener);
    }

    /**
     * Fills a missing uploadUrl from the client config before delegating; a missing config is
     * reported through onCancel.
     */
    public void batchUpload(CFUploadConfig.UploadClientType clientType, String uploadUrl, List<String> uploadPaths, BatchUploadListener batchlistener) {
        final CFImageUploadConfig cfImageUploadConfig = mServiceConfig.getUploadConfig(clientType);
        if (cfImageUploadConfig == null && batchlistener != null) {
            batchlistener.onCancel("请先添加配置文件");
            return;
        }
        batchUpload(clientType, TextUtils.isEmpty(uploadUrl) ? cfImageUploadConfig.getUploadUrl() : uploadUrl, uploadPaths, null, batchlistener);
    }


    /**
     * Calls onStart once, then registers a listener for each file and starts it with compression
     * on and no response string, so progress arrives only through checkUploadResult. If starting a
     * file throws, its entry is dropped. With no listener the loop stops there; otherwise onFinish
     * fires if that leaves the dictionary empty. Example: if the second of two files throws while
     * the first is still pending, one entry remains and nothing is reported yet.
     */
    public void batchUpload(CFUploadConfig.UploadClientType clientType, String uploadUrl, List<String> uploadPaths, String serverPath, BatchUploadListener batchlistener) {
        CFImageUploadConfig cfImageUploadConfig = initBatchUpload(clientType, uploadPaths, serverPath, batchlistener);
        if (cfImageUploadConfig == null) {
            return;
        }

        if (batchlistener != null) {
            batchlistener.onStart();
        }
        for (String filePath : uploadPaths) {
            initBatchUploadDictory(filePath, batchlistener);
            try {
                startUpload(cfImageUploadConfig, uploadUrl, filePath, false, mBatchListenerDictory.get(filePath));
            } catch (Exception e) {
                e.printStackTrace();
                mBatchListenerDictory.remove(filePath);
                if (batchlistener == null) {
                    break;
                }
                if (mBatchListenerDictory.size() == 0) {
                    batchlistener.onFinish();
                }
            }
        }
    }

    /**
     * Single-file upload with no server path. The path is wrapped in a new list because
     * execute1By1 removes items from the list it is given.
     */
    @Override
    public final Observable<String> execute(CFUploadConfig.UploadClientType clientType, String uploadPath) {
        List<String> files = new ArrayList<>();
        files.add(uploadPath);

        return execute1By1(clientType, files, null);
    }

    public Observable<String> execute(CFUploadConfig.UploadClientType clientType, List<String> uploadPaths, String serverPath) {
        return execute(clientType, uploadPaths, serverPath, false);
    }

    /**
     * Takes the upload url from the config registered for the client type.
     */
    public Observable<String> execute(CFUploadConfig.UploadClientType clientType, List<String> uploadPaths, String serverPath, boolean needDevide) {
        final CFImageUploadConfig image = mServiceConfig.getUploadConfig(clientType);
        return execute(clientType, image.getUploadUrl(), uploadPaths, serverPath, needDevide);
    }

    public Observable<String> execute(CFUploadConfig.UploadClientType clientType, String uploadUrl, List<String> uploadPaths, String serverPath) {
        return execute(clientType, uploadUrl, uploadPaths, serverPath, false);
    }

    /**
     * Uploads every file concurrently. The outer Observable emits one per-file Observable from
     * execute for each path, and mergeDelayError subscribes to all of them. It passes responses
     * through as they arrive and reports failures only after every file has finished; several
     * failures arrive together as a CompositeException, which getFailPathFromError unpacks.
     */
    public Observable<String> execute(final CFUploadConfig.UploadClientType clientType, final String uploadUrl, final List<String> uploadPaths, final String serverPath, final boolean needDevide) {
        final CFImageUploadConfig cfImageUploadConfig = initBatchUpload(clientType, uploadPaths, serverPath, null);
        return Observable.mergeDelayError(
                Observable.create(new Observable.OnSubscribe<Observable<String>>() {
                    @Override
                    public void call(Subscriber<? super Observable<String>> subscriber) {
                        // With no upload config, the stream completes empty and emits no error.
                        // initBatchUpload skips onCancel in that case, because listener is null
                        // here.
                        if (cfImageUploadConfig == null) {
                            subscriber.onCompleted();
                            return;
                        }

                        // Empty input is an error here rather than a batch onFinish, because
                        // initBatchUpload was called without a listener and let the empty list
                        // through.
                        if (uploadPaths == null || uploadPaths.size() == 0) {
                            subscriber.onError(new Throwable("没有传入图片！"));
                            return;
                        }

                        String serverUrl = uploadUrl;
                        if (TextUtils.isEmpty(serverUrl)) {
                            serverUrl = cfImageUploadConfig.getUploadUrl();
                        }

                        // Unlike execute1By1, every file is started at once, and the outer
                        // subscriber is completed after the loop has emitted every upload.
                        for (String file : uploadPaths) {
                            // Registers a listener with no batch callback, so this entry only
                            // keeps the dictionary bookkeeping; the per-file execute finds it by
                            // the original path.
                            initBatchUploadDictory(file, null);
                            subscriber.onNext(execute(
                                    cfImageUploadConfig,
                                    serverUrl,
                                    file,
                                    needDevide));
                        }
                        subscriber.onCompleted();
                    }
                }))
                .subscribeOn(Schedulers.io()); // 切换到io线程执行
    }

    @Override
    public Observable<String> execute1By1(CFUploadConfig.UploadClientType clientType, List<String> uploadPaths, final String serverPath) {
        return execute1By1(clientType, uploadPaths, serverPath, false);
    }

    @Override
    public Observable<String> execute1By1(CFUploadConfig.UploadClientType clientType, List<String> uploadPaths, String serverPath, boolean needDevide) {
        final CFImageUploadConfig image = mServiceConfig.getUploadConfig(clientType);
        return execute1By1(clientType, image.getUploadUrl(), uploadPaths, serverPath, needDevide);
    }

    /**
     * Uploads files one after another. executePic starts the next file only after the previous one
     * emits its response, so at most one upload is active, and the first failure ends the stream
     * with the remaining files not uploaded.
     */
    public Observable<String> execute1By1(final CFUploadConfig.UploadClientType clientType, final String uploadUrl, final List<String> uploadPaths, final String serverPath, final boolean needDevide) {
        final CFImageUploadConfig cfImageUploadConfig = initBatchUpload(clientType, uploadPaths, serverPath, null);
        return Observable.mergeDelayError(
                Observable.create(new Observable.OnSubscribe<Observable<String>>() {
                    @Override
                    public void call(Subscriber<? super Observable<String>> subscriber) {
                        if (cfImageUploadConfig == null) {
                            subscriber.onCompleted();
                            return;
                        }

                        if (uploadPaths == null || uploadPaths.size() == 0) {
                            subscriber.onError(new Throwable("没有传入图片！"));
                            return;
                        }

                        String serverUrl = uploadUrl;
                        if (TextUtils.isEmpty(serverUrl)) {
                            serverUrl = cfImageUploadConfig.getUploadUrl();
                        }

                        executePic(cfImageUploadConfig, serverUrl, uploadPaths, needDevide, subscriber);
                    }
                }))
                .subscribeOn(Schedulers.io()); // 切换到io线程执行
    }

    /**
     * Recursive step over a shrinking list. It uploads the head, and when the response arrives it
     * wraps it with Observable.just for the merge, removes the head from the caller's list and
     * recurses; an empty list completes the outer subscriber. The list passed in is therefore
     * changed in place. Example: for [a, b] it uploads a, emits its response, leaves [b], uploads
     * b, emits, leaves [] and completes.
     */
    private void executePic(final CFImageUploadConfig cfImageUploadConfig,
                            final String serverUrl,
                            final List<String> uploadPaths,
                            final boolean needDevide,
                            final Subscriber<? super Observable<String>> subscriber) {
        if (uploadPaths.isEmpty()) {
            subscriber.onCompleted();
            return;
        }

        execute(cfImageUploadConfig,
                serverUrl,
                uploadPaths.get(0),
                needDevide)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    // The per-file Observable completes right after its single value, and onNext
                    // has already moved to the next file, so nothing is needed here.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(String s) {
                        subscriber.onNext(Observable.just(s));
                        uploadPaths.remove(0);
                        executePic(cfImageUploadConfig, serverUrl, uploadPaths, needDevide, subscriber);
                    }
                });
    }

    /**
     * With a non-empty server path, writes that path and the given width and height into the
     * shared client config and uploads with it. With an empty path it passes a null config, and
     * the compression bounds come from the config's existing width and height rather than the
     * arguments. With a null config, startUpload sends nothing and only reports onCanceled to a
     * registered listener.
     */
    public final Observable<String> execute(CFUploadConfig.UploadClientType clientType, String fileUploadPath, String uploadServerPath, float width, float height) {
        CFImageUploadConfig imageUploadConfig = mServiceConfig.getUploadConfig(clientType);
        // 未指定服务器路径时传入空配置
        CFImageUploadConfig uploadConfig = null;
        if (!TextUtils.isEmpty(uploadServerPath)) {
            imageUploadConfig.setServerPath(uploadServerPath);
            imageUploadConfig.setImageWidth(width);
            imageUploadConfig.setImageHeight(height);
            uploadConfig = imageUploadConfig;
        }

        return execute(uploadConfig, fileUploadPath,
                imageUploadConfig.getUploadUrl(),
                imageUploadConfig.getImageWidth(),
                imageUploadConfig.getImageHeight());
    }

    /**
     * Makes the same choice for a ready config: the server path is written into the config only
     * when non-empty, otherwise null is passed on.
     */
    public final Observable<String> execute(CFImageUploadConfig imageUploadConfig, String serverUrl, String fileUploadPath, String uploadServerPath) {
        // 未指定服务器路径时传入空配置
        CFImageUploadConfig uploadConfig = null;
        if (!TextUtils.isEmpty(uploadServerPath)) {
            imageUploadConfig.setServerPath(uploadServerPath);
            uploadConfig = imageUploadConfig;
        }

        return execute(uploadConfig, fileUploadPath,
                serverUrl,
                imageUploadConfig.getImageWidth(),
                imageUploadConfig.getImageHeight());
    }

    public final Observable<String> execute(CFImageUploadConfig imageUploadConfig, String serverUrl, final String fileUploadPath) {
        return execute(imageUploadConfig, serverUrl, fileUploadPath, false);
    }

    /**
     * Uses the config's stored image size as the compression bounds. This overload takes the
     * server url before the file path, while the overloads with width and height take the file
     * path first.
     */
    public final Observable<String> execute(CFImageUploadConfig imageUploadConfig, String serverUrl, String uploadPath, boolean needDevide) {
        return execute(imageUploadConfig, uploadPath, serverUrl,
                imageUploadConfig.getImageWidth(),
                imageUploadConfig.getImageHeight(), needDevide);
    }

    public final Observable<String> execute(CFImageUploadConfig imageUploadConfig, String fileUploadPath, String serverUrl, float width, float height) {
        return execute(imageUploadConfig, fileUploadPath, serverUrl, width, height, false);
    }

    /**
     * Core per-file Observable. On subscription it compresses the file to the given bounds. It
     * then registers its subscriber in allSubscriber under the compressed file's absolute path and
     * starts the upload with no further compression and with a response string, so the upload's
     * completion listener emits the response and completes.
     */
    public final Observable<String> execute(final CFImageUploadConfig imageUploadConfig, final String fileUploadPath, final String serverUrl, final float width, final float height, final boolean needDevide) {
        if (allSubscriber == null) {
            allSubscriber = new HashMap<>();
        }

        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                getCompressedBitmapFile(subscriber, fileUploadPath, width, height, CACHE_DIR);
            }
        }).flatMap(new Func1<File, Observable<String>>() {
            @Override
            public Observable<String> call(final File file) {
                return Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        try {
                            String path = file.getAbsolutePath();
                            // Registered before startUpload so the completion listener finds it
                            // under the same path the UploadTask reports.
                            allSubscriber.put(path, subscriber);
                            // The batch listener is looked up by the original path because
                            // mBatchListenerDictory is keyed that way; the one-by-one path
                            // registers none, so there it is absent.
                            startUpload(imageUploadConfig, serverUrl, path, true, needDevide, false,
                                    mBatchListenerDictory == null ? null : mBatchListenerDictory.get(fileUploadPath));
                        } catch (Exception e) {
                            subscriber.onError(new Exception(fileUploadPath));
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io()); // 切换到io线程执行
    }

    /**
     * 根据path，初始化回调
     *
     * @param batchUploadListener 批量上传回调
     */
    private void initBatchUploadDictory(String path, final BatchUploadListener batchUploadListener) {
        // Only finish and cancel matter: each forwards to checkUploadResult with a success flag
        // and the saved path the task reports, so that path can be mapped back to the original.
        UploadTask.OnUploadListener onUploadListener = new UploadTask.OnUploadListener() {
            @Override
            public void onStart(String path, String savePath) {
            }

            @Override
            public void onProgressChanged(String path, String savePath, int remainTime) {
            }

            @Override
            public void onFinished(String path, String savePath, String range, String response) {
                checkUploadResult(path, savePath, true, batchUploadListener);
            }

            @Override
            public void onCanceled(String path, String savePath) {
                checkUploadResult(path, savePath, false, batchUploadListener);
            }
        };
        // Keyed by the caller's original path; a second call with the same path replaces the
        // earlier listener, so duplicate paths in one batch share a single entry.
        mBatchListenerDictory.put(path, onUploadListener);
    }

    /**
     * 初始化批量上传回调
     */
    private CFImageUploadConfig initBatchUpload(CFUploadConfig.UploadClientType clientType, List<String> filePaths, String serverPath, final BatchUploadListener batchlistener) {
        // An empty list with a listener ends at once with onFinish. Without a listener it
        // continues, so the Rx callers can raise their own error.
        if ((filePaths == null || filePaths.size() == 0) && batchlistener != null) {
            batchlistener.onFinish();
            return null;
        }

        CFImageUploadConfig cfImageUploadConfig = mServiceConfig.getUploadConfig(clientType);
        if (cfImageUploadConfig == null) {
            // This is reached whenever no config is registered for the client type.
            if (batchlistener != null) {
                batchlistener.onCancel("请先添加配置文件");
            }
            return null;
        } else if (!TextUtils.isEmpty(serverPath)) {
            // The server path is written into the shared config object, so it applies to every
            // later upload with that config until the next call changes it; an empty argument
            // resets it to the empty string.
            cfImageUploadConfig.setServerPath(serverPath);
        } else {
            cfImageUploadConfig.setServerPath("");
        }

        if (mBatchListenerDictory == null) {
            mBatchListenerDictory = new HashMap<>();
        }

        // Resets the batch total used by checkUploadResult; for example, three paths give a total
        // of 3.
        batTotalCount = filePaths == null ? 0 : filePaths.size();

        return cfImageUploadConfig;
    }

    /**
     * 检查上传结果
     */
    private void checkUploadResult(String url, String filePath, boolean isSuccess, BatchUploadListener batchlistener) {
        // The upload reports the compressed path. The batch dictionary is keyed by original paths,
        // so the path is mapped back first. If no mapping exists, the reported path itself is
        // used.
        String filepath = getPathByTempPath(filePath);
        if (TextUtils.isEmpty(filepath)) {
            filepath = filePath;
        }
        if (mBatchListenerDictory != null) {
            mBatchListenerDictory.remove(filepath);
        }
        // A null dictionary means stopAll or the end of an earlier batch already dropped it, so
        // only onFinish is sent.
        if (mBatchListenerDictory == null) {
            if (batchlistener != null) {
                batchlistener.onFinish();
            }
        } else if (mBatchListenerDictory.size() == 0) {
            // The last outstanding file decides the final report: success gives onComplete with
            // the full total, failure gives onError for that file. Either way the dictionary is
            // dropped and onFinish follows. Example: three files succeeding in turn give
            // onComplete(1), onComplete(2), then onComplete(3) and onFinish.
            if (isSuccess && batchlistener != null) {
                batchlistener.onComplete(batTotalCount);
            } else if (batchlistener != null) {
                batchlistener.onError(url, filepath);
            }
            mBatchListenerDictory.clear();
            mBatchListenerDictory = null;
            if (batchlistener != null) {
                batchlistener.onFinish();
            }
        } else {
            // For intermediate results the count is the total minus the files still pending, so
            // failed files count towards it. For example, with a total of 3, one earlier failure
            // and one success now, 1 is pending and onComplete(2) is reported.
            if (isSuccess) {
                if (batchlistener != null) {
                    batchlistener.onComplete(batTotalCount - mBatchListenerDictory.size());
                }
            } else {
                if (batchlistener != null) {
                    batchlistener.onError(url, filepath);
                }
            }
        }
    }

    /**
     * Compresses synchronously on the calling thread, which is the io scheduler when called from
     * execute, and records the original-to-compressed mapping. It then opens the result to check
     * that it has bytes: a non-empty file is emitted and completed, while an empty or unreadable
     * one becomes an error with no message.
     */
    private void getCompressedBitmapFile(Subscriber<? super File> subscriber, final String fileUploadPath, float width, float height, String cachePath) {
        File compressedBitmapFile = CompressUtils.getCompressedBitmapFileSyc(fileUploadPath, width, height, cachePath);

        if (temps == null) {
            temps = new HashMap<>();
        }
        // This entry lets onComplete prefix the original path and lets the compressed copy be
        // deleted after upload.
        temps.put(fileUploadPath, compressedBitmapFile.getPath());

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(compressedBitmapFile);
            if (fis.available() <= 0)
                subscriber.onError(new Throwable());
            else {
                subscriber.onNext(compressedBitmapFile);
                subscriber.onCompleted();
            }
        } catch (IOException e) {
            subscriber.onError(new Throwable());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 根据配置文件为键，单个上传图片,
     * 所以传到这里的path必须是能读取到的图片
     */
    public synchronized void startUpload(CFUploadConfig.UploadClientType clientType, final String path, UploadTask.OnUploadListener onUploadListener) {
        // Uploads with compression on and no response string, passing the config's upload url as
        // the url given to cancel callbacks.
        CFImageUploadConfig imageUploadConfig = mServiceConfig.getUploadConfig(clientType);
        if (imageUploadConfig != null) {
            startUpload(imageUploadConfig, imageUploadConfig.getUploadUrl(), path, false, onUploadListener);
        } else if (onUploadListener != null) {
            // This branch runs only when imageUploadConfig is null, so no upload url is available.
            onUploadListener.onCanceled(null, path);
        }
    }

    /**
     * Fixes needDevide to false and turns compression on.
     */
    public synchronized void startUpload(CFImageUploadConfig imageUploadConfig, String serverPath, String filePath, boolean isNeedRespStr, UploadTask.OnUploadListener onUploadListener) {
        startUpload(imageUploadConfig, serverPath, filePath, isNeedRespStr, false, true, onUploadListener);
    }

    /**
     * 根据文件路径进行上传
     *
     * @param imageUploadConfig 上传服务器的配置文件
     * @param serverPath        上传地址
     * @param isNeedRespStr     是否回调上传结果
     * @param onUploadListener  上传回调
     */
    public synchronized void startUpload(final CFImageUploadConfig imageUploadConfig, String serverPath, final String filePath, boolean isNeedRespStr, boolean needDevide, boolean isCompressImage, final UploadTask.OnUploadListener onUploadListener) {
        // Synchronized like the other startUpload overloads, so compression and the temps update
        // for one call finish before another call starts; the auth request and upload that follow
        // are asynchronous. The request target is the url from the PicAuthVo reply, not
        // serverPath, which is only handed to onCanceled. A null config cancels at once.
        if (imageUploadConfig != null) {
            /**
             * 如果压缩是否打开，客户可以决定是否需要压缩Bitmap
             */
            if (temps == null) {
                temps = new HashMap<>();
            }

            // Compression is skipped when temps already holds a compressed file for this path and
            // that file still exists on disk, so a retry reuses it. Example: a second call for
            // a.jpg after its copy c.jpg was deleted compresses again.
            if (isCompressImage && (TextUtils.isEmpty(temps.get(filePath)) || !(new File(temps.get(filePath))).exists())) {
                File compressedBitmapFile = CompressUtils.getCompressedBitmapFileSyc(filePath, imageUploadConfig.getImageWidth(), imageUploadConfig.getImageHeight(), CACHE_DIR);
                if (compressedBitmapFile != null) {
                    temps.put(filePath, compressedBitmapFile.getPath());

                    // A subscriber registered under the original path is moved to the compressed
                    // path, because the upload and its completion listener report the compressed
                    // path.
                    if (allSubscriber != null && allSubscriber.get(filePath) != null) {
                        allSubscriber.put(temps.get(filePath), allSubscriber.get(filePath));
                        allSubscriber.remove(filePath);
                    }
                }
            }

            // From execute the path is already compressed and has no temps entry, so it is used as
            // is; from batchUpload this picks the compressed copy.
            final String realPath = TextUtils.isEmpty(temps.get(filePath)) ? filePath : temps.get(filePath);

            final SimpleSubscriber<PicAuthVo> picAuthSubscriber = new SimpleSubscriber<PicAuthVo>() {
                        @Override
                        public void onError(Throwable e) {
                            if (onUploadListener != null) {
                                onUploadListener.onCanceled(serverPath, filePath);
                            }
                            // Fails the Rx subscriber under the path that would have been
                            // uploaded, so the error carries that path.
                            failSubscriber(realPath);
                            super.onError(e);
                        }

                        @Override
                        public void onNext(PicAuthVo picAuthVo) {
                            // A file name and a url are both required. The url becomes the PUT
                            // target and the file name becomes the model's file name; otherwise
                            // the upload is canceled and the subscriber fails.
                            if (picAuthVo != null && !StringUtils.isEmpty(picAuthVo.fileName) && !StringUtils.isEmpty(picAuthVo.url)) {
                                uploadImage(getUploadRequestModel(imageUploadConfig, picAuthVo.url, realPath,
                                        isNeedRespStr, picAuthVo.fileName, onUploadListener), needDevide);
                                super.onNext(picAuthVo);
                            } else {
                                if (null != onUploadListener) {
                                    onUploadListener.onCanceled(serverPath, filePath);
                                }
                                failSubscriber(realPath);
                            }
                        }
                    };
            // The task is of the RxJava 2 kind; its answer's data goes to the subscriber above.
            new PicAuthTask().method("POST").exec()
                    .subscribe(response -> picAuthSubscriber.onNext(response.getData()), picAuthSubscriber::onError);
        } else if (null != onUploadListener) {
            onUploadListener.onCanceled(serverPath, filePath);
        }
    }

    /**
     * Removes the subscriber before signalling, so the same subscriber cannot be failed twice; a
     * path with no subscriber is ignored.
     */
    private void failSubscriber(String path) {
        if (allSubscriber == null) return;
        Subscriber subscriber = allSubscriber.remove(path);
        if (subscriber != null) {
            subscriber.onError(new UploadException(path));
        }
    }

    /**
     * Copies range, custom data, params, timeouts and request properties from the config, while
     * the upload url and object key come from the auth reply. The origin path is found by reverse
     * lookup in temps and is empty when filePath is not a compressed copy, which stops onComplete
     * from deleting the file.
     */
    private UploadRequestModel getUploadRequestModel(CFImageUploadConfig manager, String uploadPath, String filePath,
                                                     boolean isNeedRespStr, String objectKey, UploadTask.OnUploadListener onUploadListener) {
        final UploadRequestModel uploadDataModel = new UploadRequestModel();
        uploadDataModel.setUploadUrl(uploadPath)
                .setUploadPath(filePath)
                .setRange(manager.getRange())
                .setCustomData(manager.getCustomerData())
                .setParams(manager.getBaseParams())
                .setReadTimeout(manager.getReadTimeOutTime())
                .setConnectTimeout(manager.getConnectionTimeOutTime())
                .setRequestProperty(manager.getRequestProperty())
                .setOnUploadListener(onUploadListener)
                .setDoInput(true)
                .setDoOutput(true)
                .setUserCaches(true)
                .setNeedRespStr(isNeedRespStr)
                .setRequestMethod("PUT")
                .setServerPath(manager.getServerPath())
                .setOriginImagePath(getKeyByValue(temps, filePath))
                .setFileName(objectKey);
        return uploadDataModel;
    }

    /**
     * 异步删除不需要的图片
     */
    private void deleteImageDir() {
        // Runs off the calling thread and needs a config for each client type, which init
        // registers just before.
        new Thread() {
            @Override
            public void run() {
                FileUtil.deleteDir(mServiceConfig.getUploadConfig(CFUploadConfig.UploadClientType.GANJI).getUploadImageTempPath());
                FileUtil.deleteDir(mServiceConfig.getUploadConfig(CFUploadConfig.UploadClientType.WUBA).getUploadImageTempPath());
            }
        }.start();
    }

    /**
     * 生成缓存路径
     */
    private void initCacheDir() {
        try {
            // The directory is created under external storage; failures are only printed, so
            // callers are not told that it is missing.
            File cacheFile = new File(Environment.getExternalStorageDirectory() + CACHE_DIR);
            if (!cacheFile.exists()) {
                cacheFile.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forgets the original-to-compressed mapping and the batch bookkeeping, then closes the shared
     * executor; any later checkUploadResult call sends only onFinish.
     */
    @Override
    public void stopAll() {
        if (temps != null) {
            temps.clear();
            temps = null;
        }

        if (mBatchListenerDictory != null) {
            mBatchListenerDictory.clear();
            mBatchListenerDictory = null;
        }

        mExecutors.close();
    }

    @Override
    public void stopTask(String filePath) {
        // Takes the original path, finds its compressed path in temps and cancels the task stored
        // under it. A path that was never compressed finds no task, and nothing happens.
        if (null == temps) return;
        String path = temps.get(filePath);
        if (null == workTasks) return;
        ITask task = workTasks.get(path);
        if (task != null) task.cancel();
        workTasks.remove(path);
    }

    @Override
    public List<String> getFailPathFromError(Throwable e) {
        // Returns the path of each UploadException, either the one thrown or those inside a
        // CompositeException from mergeDelayError, in order; any other throwable gives an empty
        // list. For uploads from execute these are compressed paths.
        List<String> datas = new ArrayList<>();
        if (e instanceof UploadException) {
            datas.add(((UploadException) e).getPath());
        } else if (e instanceof CompositeException) {
            //解析异常
            CompositeException exception = (CompositeException) e;
            List<Throwable> exceptions = exception.getExceptions();
            for (int i = 0; i < exceptions.size(); i++) {
                Throwable throwable = exceptions.get(i);
                if (throwable instanceof UploadException) {
                    datas.add(((UploadException) throwable).getPath());
                }
            }
        }
        return datas;
    }

    /**
     * Reverse lookup in temps: returns an original path whose compressed path equals tempPath, or
     * an empty string when nothing matches or temps is null or empty. If several originals share
     * that compressed path, the last one found wins, and HashMap iteration order is unspecified.
     */
    private String getPathByTempPath(String tempPath) {
        if (temps != null && temps.size() > 0) {
            ArrayList<String> paths = new ArrayList<>();
            for (Map.Entry<String, String> entry : temps.entrySet()) {
                if (entry.getValue().equals(tempPath)) {
                    paths.add(entry.getKey());
                }
            }
            if (paths.size() > 0) {
                return paths.get(paths.size() - 1);
            }
        }
        return "";
    }

    /**
     * The same reverse lookup without the null check on the map; value must not be null, and the
     * result is the empty string when nothing matches.
     */
    private String getKeyByValue(Map<String, String> paras, String value) {
        String key = "";
        for (Map.Entry<String, String> para : paras.entrySet()) {
            if (value.equals(para.getValue())) {
                key = para.getKey();
            }
        }

        return key;
    }

    /**
     * 图片url转换
     */
    @Override
    public String getNewIconUrl(String iconUrl, int picType) {
        // Chooses the variant by picType: 3 gives tiny, 2 small and 1 big; any other value returns
        // the url unchanged.
        if (picType == 3) {
            return getTinyPicUrl(iconUrl);
        } else if (picType == 2) {
            return getSmallPicUrl(iconUrl);
        } else if (picType == 1) {
            return getBigPicUrl(iconUrl);
        }
        return iconUrl;
    }

    /**
     * 图片url转换为超小头像
     */
    private static String getTinyPicUrl(String url) {
        // Only non-empty http or https urls change. An existing size segment is replaced, so
        // /userauth/pp/big/a.jpg becomes /userauth/pp/tiny/a.jpg, and a bare /userauth/pp/a.jpg
        // gets tiny inserted by the last branch. replaceAll takes a regex, but these patterns have
        // no special characters, so they match literally and every occurrence is replaced.
        if (!StringUtils.isNullOrEmpty(url)) {
            if (StringUtils.isHttpOrHttpsUrl(url)) {
                if (url.contains("/userauth/pp/big/")) {
                    url = url.replaceAll("/userauth/pp/big/", "/userauth/pp/tiny/");
                } else if (url.contains("/userauth/pp/small/")) {
                    url = url.replaceAll("/userauth/pp/small/", "/userauth/pp/tiny/");
                } else if (url.contains("/bidding/big/")) {
                    // For these paths every /big/ and /small/ anywhere in the url is replaced, not
                    // only the one after the marker.
                    url = url.replaceAll("/big/", "/tiny/");
                    url = url.replaceAll("/small/", "/tiny/");
                } else if (url.contains("/p1/big/")) {
                    url = url.replaceAll("/big/", "/tiny/");
                    url = url.replaceAll("/small/", "/tiny/");
                } else if (url.contains("/userauth/pp/")) {
                    url = url.replaceAll("/userauth/pp/", "/userauth/pp/tiny/");
                }
            }
        }
        return url;
    }

    /**
     * 图片url转换为小头像
     */
    private static String getSmallPicUrl(String url) {
        if (!StringUtils.isNullOrEmpty(url)) {
            if (StringUtils.isHttpOrHttpsUrl(url)) {
                // The bare "/userauth/pp/" test comes first but skips the big and tiny urls, which
                // the later branches handle.
                if (url.contains("/userauth/pp/") && !url.contains("/userauth/pp/big/") && !url.contains("/userauth/pp/tiny/")) {
                    // Example: /userauth/pp/a.jpg becomes /userauth/pp/small/a.jpg, and
                    // /userauth/pp/tiny/a.jpg goes to the third branch and becomes
                    // /userauth/pp/small/a.jpg.
                    url = url.replaceAll("/userauth/pp/", "/userauth/pp/small/");
                } else if (url.contains("/userauth/pp/big/")) {
                    url = url.replaceAll("/userauth/pp/big/", "/userauth/pp/small/");
                } else if (url.contains("/userauth/pp/tiny/")) {
                    url = url.replaceAll("/userauth/pp/tiny/", "/userauth/pp/small/");
                } else if (url.contains("/bidding/big/")) {
                    url = url.replaceAll("/big/", "/small/");
                    url = url.replaceAll("/tiny/", "/small/");
                } else if (url.contains("/p1/big/")) {
                    url = url.replaceAll("/big/", "/small/");
                    url = url.replaceAll("/tiny/", "/small/");
                }
            }
        }
        return url;
    }

    /**
     * 图片url转换为大头像
     */
    private static String getBigPicUrl(String url) {
        if (!StringUtils.isNullOrEmpty(url)) {
            if (StringUtils.isHttpOrHttpsUrl(url)) {
                // The same ordering applies here: the bare test skips urls that already have a
                // small or tiny segment.
                if (url.contains("/userauth/pp/") && !url.contains("/userauth/pp/small/") && !url.contains("/userauth/pp/tiny/")) {
                    // Example: /userauth/pp/small/a.jpg skips this branch and becomes
                    // /userauth/pp/big/a.jpg in the next one.
                    url = url.replaceAll("/userauth/pp/", "/userauth/pp/big/");
                } else if (url.contains("/userauth/pp/small/")) {
                    url = url.replaceAll("/userauth/pp/small/", "/userauth/pp/big/");
                } else if (url.contains("/userauth/pp/tiny/")) {
                    url = url.replaceAll("/userauth/pp/tiny/", "/userauth/pp/big/");
                } else if (url.contains("/bidding/big/")) {
                    // Replaces every /tiny/ and /small/ in the url; a url whose only size segment
                    // is /big/ is left as it is.
                    url = url.replaceAll("/tiny/", "/big/");
                    url = url.replaceAll("/small/", "/big/");
                } else if (url.contains("/p1/big/")) {
                    url = url.replaceAll("/tiny/", "/big/");
                    url = url.replaceAll("/small/", "/big/");
                }
            }
        }
        return url;
    }

    /**
     * 内部类UploadRequestModel描述
     */
    class UploadRequestModel {
        /**
         * Carries one upload's settings from getUploadRequestModel to the UploadTask builder in
         * uploadImage; every setter returns this for chaining. mUploadUrl is the PUT target from
         * the auth reply, while mUploadPath is the local file and also the key in workTasks.
         */
        private String mUploadUrl;
        private String mUploadPath;
        private String serverPath;
        private long mRange;
        private int mReadTimeout, mConnectTimeout;
        private String mCustomData;
        private boolean doInput, doOutput, userCaches;
        private String mRequestMethod;
        private Map<String, String> mRequestProperty, mParams;
        private UploadTask.OnUploadListener mOnUploadListener;
        /**
         * When true, the completion listener emits the response to the subscriber in
         * allSubscriber; batch uploads leave it false.
         */
        private boolean needRespStr;
        /**
         * The original path this file was compressed from, or empty; a non-empty value is what
         * lets the completion listener delete the uploaded copy.
         */
        private String mOriginImagePath;
        /**
         * Object key taken from the fileName in the auth reply.
         */
        private String mFileName;

        private String getUploadUrl() {
            return mUploadUrl;
        }

        private UploadRequestModel setUploadUrl(String mUploadUrl) {
            this.mUploadUrl = mUploadUrl;
            return this;
        }

        private String getUploadPath() {
            return mUploadPath;
        }

        private UploadRequestModel setUploadPath(String mUploadPath) {
            this.mUploadPath = mUploadPath;
            return this;
        }

        private long getRange() {
            return mRange;
        }

        private UploadRequestModel setRange(long mRange) {
            this.mRange = mRange;
            return this;
        }

        private String getCustomData() {
            return mCustomData;
        }

        private UploadRequestModel setCustomData(String mCustomData) {
            this.mCustomData = mCustomData;
            return this;
        }

        private Map<String, String> getParams() {
            return mParams;
        }

        private UploadRequestModel setParams(Map<String, String> mParams) {
            this.mParams = mParams;
            return this;
        }

        private int getReadTimeout() {
            return mReadTimeout;
        }

        private UploadRequestModel setReadTimeout(int mReadTimeout) {
            this.mReadTimeout = mReadTimeout;
            return this;
        }


        private int getConnectTimeout() {
            return mConnectTimeout;
        }

        private UploadRequestModel setConnectTimeout(int mConnectTimeout) {
            this.mConnectTimeout = mConnectTimeout;
            return this;
        }

        private boolean isDoInput() {
            return doInput;
        }

        private UploadRequestModel setDoInput(boolean doInput) {
            this.doInput = doInput;
            return this;
        }

        private boolean isDoOutput() {
            return doOutput;
        }

        private UploadRequestModel setDoOutput(boolean doOutput) {
            this.doOutput = doOutput;
            return this;
        }

        private boolean isUserCaches() {
            return userCaches;
        }

        private UploadRequestModel setUserCaches(boolean userCaches) {
            this.userCaches = userCaches;
            return this;
        }

        private String getRequestMethod() {
            return mRequestMethod;
        }

        private UploadRequestModel setRequestMethod(String mRequestMethod) {
            this.mRequestMethod = mRequestMethod;
            return this;
        }

        private Map<String, String> getRequestProperty() {
            return mRequestProperty;
        }

        private UploadRequestModel setRequestProperty(Map<String, String> mRequestProperty) {
            this.mRequestProperty = mRequestProperty;
            return this;
        }

        private UploadTask.OnUploadListener getOnUploadListener() {
            return mOnUploadListener;
        }

        private UploadRequestModel setOnUploadListener(UploadTask.OnUploadListener mOnUploadListener) {
            this.mOnUploadListener = mOnUploadListener;
            return this;
        }

        private boolean isNeedRespStr() {
            return needRespStr;
        }

        private UploadRequestModel setNeedRespStr(boolean needRespStr) {
            this.needRespStr = needRespStr;
            return this;
        }

        private String getServerPath() {
            return serverPath;
        }

        private UploadRequestModel setServerPath(String serverPath) {
            this.serverPath = serverPath;
            return this;
        }

        public String getOriginImagePath() {
            return mOriginImagePath;
        }

        public UploadRequestModel setOriginImagePath(String mOriginImagePath) {
            this.mOriginImagePath = mOriginImagePath;
            return this;
        }

        public UploadRequestModel setFileName(String filaName) {
            this.mFileName = filaName;
            return this;
        }

        public String getFileName() {
            return this.mFileName;
        }

    }

    /**
     * 批量上传回调监听
     */
    public interface BatchUploadListener {
        /**
         * Called for each failed or canceled file, with the first path the upload listener
         * reported and the original file path mapped back through temps.
         */
        void onError(String path, String savePath);

        /**
         * Called for each successful file with the count of files no longer pending; the full
         * total is reported when the last file succeeds.
         */
        void onComplete(int complete);

        /**
         * Called when no config is registered for the client type.
         */
        void onCancel(String message);

        /**
         * Called once by the full batchUpload before any file starts.
         */
        void onStart();

        /**
         * Called for an empty list, after the last file is done, or when a file that fails to
         * start leaves the dictionary empty.
         */
        void onFinish();
    }

}
