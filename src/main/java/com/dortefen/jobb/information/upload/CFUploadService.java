/*
 * Uploads local images and reports each server URL through RxJava 1 Observables. The execute
 * overloads compress an image into the cache directory, register the waiting subscriber under the
 * compressed path and call startUpload, which fetches an upload target from PicAuthTask and then
 * runs a PUT UploadTask on the UDExecutors pool. The task's completion listener emits the URL (or
 * original path, DIVIDER and URL), completes the subscriber and deletes the compressed copy.
 * Shared maps link the stages: temps maps original to compressed paths, while allSubscriber and
 * workTasks are keyed by upload path. Batches run merged in parallel or chained one at a time, and
 * static helpers rewrite image URLs between big, small and tiny sizes.
 */
package com.dortefen.jobb.information.upload;

import android.os.Environment;
import android.text.TextUtils;

import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.jobb.information.download.ITask;
import com.dortefen.jobb.information.download.UDExecutors;
import com.dortefen.jobb.information.download.UploadTask;
import com.dortefen.jobb.information.task.PicAuthTask;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.client.framework.service.imageupload.config.CFGanjiUploadConfig;
import com.dortefen.client.framework.service.imageupload.config.CFImageUploadConfig;
import com.dortefen.client.framework.service.imageupload.config.CFWuBaUploadConfig;
import com.dortefen.client.core.utils.CompressUtils;
import com.dortefen.jobb.position.share.ErrorResultHelper;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.jobb.information.vo.PicAuthVo;

import io.reactivex.functions.Consumer;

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

public class CFUploadService {


    /**
     * Size segments of the "/userauth/pp/" URL family; the getTinyPicUrl, getSmallPicUrl and
     * getBigPicUrl rewriters swap one of these for another.
     */
    public static final String NO_WATERMARK_TINY_PIC = "/userauth/pp/tiny/";
    public static final String NO_WATERMARK_SMALL_PIC = "/userauth/pp/small/";
    public static final String NO_WATERMARK_BIG_PIC = "/userauth/pp/big/";
    /**
     * Values accepted as newType by getNewIconUrl; any other number leaves the URL unchanged.
     */
    public static final int PIC_TYPE_TINY = 3;
    public static final int PIC_TYPE_SMALL = 2;
    public static final int PIC_TYPE_BIG = 1;
    /**
     * Handed to CompressUtils as the target folder for compressed copies, and appended to the
     * external storage root by initCacheDir.
     */
    public final String CACHE_DIR = "/58bangjob/images";
    /**
     * Source of the per-client CFImageUploadConfig objects; callers here change the returned
     * configs through setServerPath, setImageWidth and setImageHeight before using them.
     */
    private CFUploadConfig mServiceConfig;
    /**
     * Maps an original image path to the path of its compressed copy. It is filled by
     * getCompressedBitmapFile and startUpload and searched in reverse by getKeyByValue and
     * getPathByTempPath.
     */
    Map<String, String> temps;

    /**
     * Runs both the UploadTask instances and the small ITask that deletes a compressed copy after
     * a successful upload.
     */
    private UDExecutors mExecutors;
    /**
     * Maps an original image path to the listener created by initBatchUploadDictory. Entries leave
     * through checkUploadResult, and the map is set to null once the last entry is gone or stopAll
     * runs.
     */
    private Map<String, UploadTask.OnUploadListener> mBatchListenerDictory;
    /**
     * Keyed by the path of the file actually uploaded, so the completion and error callbacks,
     * which receive that path as key, can find the subscriber to signal.
     */
    private Map<String, Subscriber> allSubscriber;   //完成的回调
    /**
     * Running upload tasks keyed by upload path, so stopTask can cancel one; entries are removed
     * when a task completes or fails.
     */
    private Map<String, ITask> workTasks;

    /**
     * The config is created here and handed to init, so both client types, the temp map and the
     * cache directory are ready before any execute or startUpload call.
     */
    public CFUploadService() {
        mServiceConfig = new CFUploadConfig();
        init(mServiceConfig);
    }

    /**
     * The GANJI and WUBA configs are added before deleteImageDir starts its thread, because that
     * thread looks up both configs to find their temp folders.
     */
    protected void init(CFUploadConfig uploadConfig) {
        mServiceConfig = uploadConfig;
        mServiceConfig.addUploadConfig(CFUploadConfig.UploadClientType.GANJI, new CFGanjiUploadConfig());
        mServiceConfig.addUploadConfig(CFUploadConfig.UploadClientType.WUBA, new CFWuBaUploadConfig());
        mExecutors = UDExecutors.getInstance();
        temps = new HashMap<>();
        //上传之前，删除临时存储文件夹
        deleteImageDir();
        initCacheDir();

    }

    protected void destory() {

    }

    /**
     * 对自己进行重封装附件监听类
     *
     * @param uploadModel
     * @param needDevide
     */
    private void uploadImage(final UploadRequestModel uploadModel, final Boolean needDevide) {
        // Wraps the request model into an UploadTask, records it in workTasks and submits it.
        // needDevide only changes the form of the string emitted on success.
        if (workTasks == null) {
            workTasks = new HashMap<>();
        }
        // Every field is copied from the model as it stands; the model itself is not kept after
        // the task is built.
        UploadTask uploadTask = new UploadTask.Builder()
                .setUploadUrl(uploadModel.getUploadUrl())
                .setUploadPath(uploadModel.getUploadPath())
                .setRange(uploadModel.getRange())
                .setCustomData(uploadModel.getCustomData())
                .setParams(uploadModel.getParams())
                .setReadTimeout(uploadModel.getReadTimeout())
                .setConnectTimeout(uploadModel.getConnectTimeout())
                .setDoInput(uploadModel.isDoInput())
                .setDoOutput(uploadModel.isDoOutput())
                .setUserCaches(uploadModel.isUserCaches())
                .setRequestMethod(uploadModel.getRequestMethod())
                .setRequestProperty(uploadModel.getRequestProperty())
                .setOnUploadListener(uploadModel.getOnUploadListener())
                .setNeedRespStr(uploadModel.isNeedRespStr())
                .setServerPath(uploadModel.getServerPath())
                .setOriginImgPath(uploadModel.getOriginImagePath())
                .setFileName(uploadModel.getFileName())
                .setCompleteListener(new UploadTask.OnCompleteListener() {
                    // key is the uploaded file path. Emitting and completing only happen while its
                    // subscriber is still registered; the file is deleted only when it is a
                    // compressed copy.
                    @Override
                    public void onComplete(String key, String url) {
                        // Removing the task first means a later stopTask for this file finds
                        // nothing to cancel.
                        if (workTasks != null) {
                            workTasks.remove(key);
                        }
                        // Only uploads started with needRespStr true emit a value. The clientType
                        // startUpload passes false, so those uploads report only through their
                        // OnUploadListener.
                        if (uploadModel.isNeedRespStr() && allSubscriber != null) {
                            Subscriber subscriber = allSubscriber.get(key);
                            if (subscriber == null) {
                                return;
                            }
                            if (needDevide) {
                                String oldKey = getKeyByValue(temps, key);
                                String realKey = "";
                                if (TextUtils.isEmpty(oldKey)) {
                                    realKey += key;
                                } else {
                                    realKey += oldKey;
                                }
                                realKey = realKey + DIVIDER + url;
                                subscriber.onNext(realKey);
                            } else {
                                subscriber.onNext(url);
                            }

                        }
                        // Completion follows the emitted value, and removing the entry means a
                        // repeated callback for the same key no longer reaches this subscriber.
                        if (allSubscriber != null) {
                            if (allSubscriber.get(key) != null) {
                                allSubscriber.get(key).onCompleted();
                                allSubscriber.remove(key);
                            }
                        }
                        // The deletion is wrapped as an ITask only so it can run on the executor;
                        // cancel does nothing and it never reports itself as running or dead.
                        ITask iT = new ITask() {
                            @Override
                            public void run() {
                                FileUtil.deleteDir(key);
                            }

                            @Override
                            public void cancel() {

                            }

                            @Override
                            public boolean isRunning() {
                                return false;
                            }

                            @Override
                            public boolean isDead() {
                                return false;
                            }
                        };
                        //删除当前上传文件
                        if (!TextUtils.isEmpty(uploadModel.getOriginImagePath())) mExecutors.submit(iT);

                    }

                    @Override
                    public void onError(String key, Exception exception) {
                        // Mirrors onComplete: the task is dropped from workTasks and the waiting
                        // subscriber, if any, gets an UploadException carrying the uploaded file
                        // path, which getFailPathFromError can read back.
                        if (workTasks != null) {
                            workTasks.remove(key);
                        }
                        if (uploadModel.isNeedRespStr()) {
                            Subscriber subscriber = allSubscriber.get(key);
                            if (subscriber != null) {
                                subscriber.onError(new UploadException(key));
                                allSubscriber.remove(key);
                            }
                        }

                    }
                }).build();
        // Keyed by the upload path, the same path the completion callbacks receive as key.
        workTasks.put(uploadModel.getUploadPath(), uploadTask);
        mExecutors.submit(uploadTask);
    }


    /**
     * only one image
     *
     * @param clientType 客户端类型
     * @param imagePath  图片路径
     */
    public final Observable<String> execute(CFUploadConfig.UploadClientType clientType,
                                            final String imagePath) {
        // A fresh ArrayList is built because execute1By1 removes finished entries from the list it
        // gets; a null type clears the config's server path.
        List<String> images = new ArrayList<>();
        images.add(imagePath);
        return execute1By1(clientType, images, null);
    }

    /**
     * 批量上传接口，通过options填写上传文件的名称，服务器地址，是否加密等信息
     *
     * @param clientType     客户端类型
     * @param imagePathsList 图片路径的list
     * @param type           服务器的路径，如果为空则表名不传路径，使用服务器默认路径
     */
    public Observable<String> execute(CFUploadConfig.UploadClientType clientType,
                                      final List<String> imagePathsList,
                                      String type) {
        // Runs the parallel batch without the divider, so each emitted value is the bare server
        // URL.
        return execute(clientType, imagePathsList, type, false);
    }


    /**
     * @param clientType        客户端类型
     * @param imagePathsList    图片路径的list
     * @param type              服务器的路径，如果为空则表名不传路径，使用服务器默认路径
     * @param needDivier   是否需要重组需要
     */
    public Observable<String> execute(CFUploadConfig.UploadClientType clientType,
                                      final List<String> imagePathsList,
                                      String type,
                                      boolean needDivier) {

        // The config is read here only for its upload URL; initBatchUpload looks the same client
        // type up again.
        final CFImageUploadConfig config = mServiceConfig.getUploadConfig(clientType);
        return execute(clientType, config.getUploadUrl(),imagePathsList, type, needDivier);
    }

    /**
     * @param uploadType        客户端类型
     * @param uploaderUrl       地址
     * @param imagePathsList    图片路径的list
     * @param type              服务器的路径，如果为空则表名不传路径，使用服务器默认路径
     */
    public Observable<String> execute(CFUploadConfig.UploadClientType uploadType,
                                      final String uploaderUrl,
                                      final List<String> imagePathsList,
                                      String type) {
        // Same parallel batch as the five-argument form, with the divider off.
        return execute(uploadType, uploaderUrl,imagePathsList, type, false);
    }


    /**
     * @param uploadType        客户端类型
     * @param uploaderUrl       地址
     * @param imagePathsList    图片路径的list
     * @param type              服务器的路径，如果为空则表名不传路径，使用服务器默认路径
     * @param needDevide   是否需要重组需要
     */
    public Observable<String> execute(CFUploadConfig.UploadClientType uploadType,
                                      final String uploaderUrl,
                                      final List<String> imagePathsList,
                                      String type, final boolean needDevide) {
        // initBatchUpload sets the server path and batch count and makes sure the listener map
        // exists before any image is queued.
        final CFImageUploadConfig config = initBatchUpload(uploadType, imagePathsList, type, null);
        // mergeDelayError subscribes to each per-image Observable as it is emitted, so uploads run
        // side by side. A failure does not stop the others: with three images where the second
        // fails, the first and third still emit, and the error arrives last. Several failures
        // arrive together as one CompositeException.
        return Observable.mergeDelayError(Observable.create(new Observable.OnSubscribe<Observable<String>>() {
            @Override
            public void call(Subscriber<? super Observable<String>> subscriber) {
                if (config == null) {
                    subscriber.onCompleted();
                } else {
                    if (imagePathsList == null || imagePathsList.size() == 0) {
                        // An empty list ends the stream with an error and uploads nothing.
                        subscriber.onError(new Throwable("没有传入图片！"));
                    } else {
                        // An empty uploaderUrl falls back to the URL stored in the client's
                        // config.
                        String realUrl = uploaderUrl;
                        if (TextUtils.isEmpty(uploaderUrl)) {
                            realUrl = config.getUploadUrl();
                        }
                        for (String imagePath : imagePathsList) {
                            // The per-image listener has to be in mBatchListenerDictory before
                            // execute runs, because the per-image Observable looks it up by the
                            // same original path.
                            initBatchUploadDictory(imagePath, null);
                            subscriber.onNext(execute(config, realUrl, imagePath, needDevide));
                        }
                        subscriber.onCompleted();
                    }
                }
            }
        })).subscribeOn(Schedulers.io());
    }

    /**
     * 一个一个上传
     *
     * @param clientType     客户端类型
     * @param imagePathsList 图片路径list
     * @param type           服务器的路径，如果为空则表名不传路径，使用服务器默认路径
     */
    public Observable<String> execute1By1(CFUploadConfig.UploadClientType clientType,
                                          final List<String> imagePathsList,
                                          String type) {
        return execute1By1(clientType, imagePathsList, type, false);
    }

    /**
     * 一个一个上传
     *
     * @param clientType     客户端类型
     * @param imagePathsList 图片路径list
     * @param type           服务器的路径，如果为空则表名不传路径，使用服务器默认路径
     * @param needDevide   是否需要重组需要
     */
    public Observable<String> execute1By1(CFUploadConfig.UploadClientType clientType,
                                          final List<String> imagePathsList,
                                          String type, final boolean needDevide) {
        // The config is used here only for its upload URL; initBatchUpload in the next overload
        // fetches it again.
        final CFImageUploadConfig config = mServiceConfig.getUploadConfig(clientType);
        return execute1By1(clientType, config.getUploadUrl(), imagePathsList, type, needDevide);
    }

    /**
     * 按顺序上传多张图片
     *
     * @param clientType     客户端类型
     * @param uploaderUrl    上传地址
     * @param imagePathsList 图片路径list
     * @param type           服务器的路径，如果为空则表名不传路径，使用服务器默认路径
     * @param needDevide     是否需要重组需要
     * @return 上传的结果
     */
    public Observable<String> execute1By1(CFUploadConfig.UploadClientType clientType,
                                          final String uploaderUrl,
                                          final List<String> imagePathsList,
                                          String type, final boolean needDevide) {
        // Unlike the parallel form, no per-image listeners are registered, so every upload in this
        // chain gets a null listener.
        final CFImageUploadConfig config = initBatchUpload(clientType, imagePathsList, type, null);
        return Observable.mergeDelayError(Observable.create(new Observable.OnSubscribe<Observable<String>>() {
            @Override
            public void call(final Subscriber<? super Observable<String>> subscriber) {
                if (config == null) {
                    subscriber.onCompleted();
                } else {
                    if (imagePathsList == null || imagePathsList.size() == 0) {
                        subscriber.onError(new Throwable("没有传入图片！"));
                    } else {
                        String realUrl = uploaderUrl;
                        if (TextUtils.isEmpty(uploaderUrl)) {
                            realUrl = config.getUploadUrl();
                        }
                        // executePic starts the first upload and chains the rest, so only one
                        // image is in flight at a time.
                        executePic(config, realUrl, imagePathsList, needDevide, subscriber);
                    }
                }
            }
        })).subscribeOn(Schedulers.io());
    }

    /**
     * 执行递归调用上传
     *
     * @param config         上传参数
     * @param url            上传地址
     * @param imagePathsList 图片路径list
     * @param needDevide     是否需要重组需要
     * @param subscriber     回调
     */
    private void executePic(final CFImageUploadConfig config,
                            final String url,
                            final List<String> imagePathsList,
                            final boolean needDevide,
                            final Subscriber<? super Observable<String>> subscriber) {
        // An empty list means every path has been uploaded and removed, so the outer stream
        // completes.
        if (!imagePathsList.isEmpty()) {
            // Results are delivered on the main thread, so the next execute starts from there;
            // that execute still subscribes on the io scheduler.
            execute(config, url, imagePathsList.get(0), needDevide).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // An error ends the chain: the failed path and every path after it stay in the
                    // list and are not uploaded.
                    subscriber.onError(e);
                }

                @Override
                public void onNext(String s) {
                    // Each URL is wrapped in Observable.just because the outer stream carries
                    // Observables that mergeDelayError flattens.
                    subscriber.onNext(Observable.just(s));
                    // The caller's list shrinks as images finish, so it must support remove(0).
                    imagePathsList.remove(0);

                    // The next image starts only after the previous one has emitted its URL, which
                    // keeps the uploads in list order.
                    executePic(config, url, imagePathsList, needDevide, subscriber);
                }
            });

        } else {
            subscriber.onCompleted();
        }
    }

    /**
     * only one image
     *
     * @param clientType 上次配置文件
     * @param imagePath  图片路径
     * @param serverPath 服务器地址，为空时不使用上传配置
     * @param imgWidth   压缩图片宽度
     * @param imgHeight  压缩图片高度
     */
    public final Observable<String> execute(CFUploadConfig.UploadClientType clientType,
                                            final String imagePath,
                                            String serverPath,
                                            float imgWidth, float imgHeight) {
        //在这里填写其他配置项
        final CFImageUploadConfig uploadConfig = mServiceConfig.getUploadConfig(clientType);
        // With an empty serverPath the config passed on is null, and the upload then stops at the
        // null-config check in startUpload. Width and height come from uploadConfig in both cases:
        // when serverPath is set they were just overwritten with imgWidth and imgHeight, and
        // otherwise the config's stored size is used.
        CFImageUploadConfig config = null;
        if (!TextUtils.isEmpty(serverPath)) {
            uploadConfig.setServerPath(serverPath);
            uploadConfig.setImageWidth(imgWidth);
            uploadConfig.setImageHeight(imgHeight);
            config = uploadConfig;
        }
        return execute(config, imagePath,
                uploadConfig.getUploadUrl(), uploadConfig.getImageWidth(), uploadConfig.getImageHeight());
    }

    /**
     * 设置上传配置的接口
     *
     * @param config     上传配置
     * @param uploadUrl  上传地址
     * @param imagePath  图片路径
     * @param serverPath 服务器地址，为空时不使用上传配置
     */
    public final Observable<String> execute(CFImageUploadConfig config,
                                            final String uploadUrl,
                                            final String imagePath,
                                            String serverPath) {
        // config must not be null, since its image size is read even when serverPath is empty and
        // null is passed on as the config.
        CFImageUploadConfig realConfig = null;
        if (!TextUtils.isEmpty(serverPath)) {
            config.setServerPath(serverPath);
            realConfig = config;
        }
        return execute(realConfig, imagePath, uploadUrl,
                config.getImageWidth(), config.getImageHeight());
    }

    /**
     * 上传图片到服务器,默认会对图片进行压缩
     *
     * @param uploadUrl     服务器地址
     * @param imagePathList 图片路径
     * @return 批量回调des
     */
    public final Observable<String> execute(CFImageUploadConfig config,
                                            final String uploadUrl,
                                            final String imagePathList) {
        // Note the argument order: this overload takes the URL before the path, while the five-
        // and six-argument overloads take the path before the URL.
        return execute(config, uploadUrl, imagePathList, false);
    }

    /**
     * 上传图片到服务器,默认会对图片进行压缩
     *
     * @param uploadUrl     服务器地址
     * @param imagePathList 图片路径
     * @param needDevide   是否需要重组
     * @return 批量回调
     */
    public final Observable<String> execute(CFImageUploadConfig config,
                                            final String uploadUrl,
                                            final String imagePathList,
                                            final boolean needDevide) {
        // The config's stored image size becomes the compression target.
        return execute(config, imagePathList, uploadUrl,
                config.getImageWidth(), config.getImageHeight(), needDevide);
    }

    /**
     * 上传图片到服务器,压缩到指定宽高，这样可以快速降低带宽，又不至于图片模糊
     *
     * @param config     上传配置
     * @param imagePath  图片路径
     * @param uploadUrl  服务器地址
     * @param imgWidth   指定图片的宽度
     * @param imgHeight  指定图片的高度
     * @return 批量回调
     */
    public final Observable<String> execute(CFImageUploadConfig config,
                                            final String imagePath,
                                            final String uploadUrl,
                                            final float imgWidth,
                                            final float imgHeight) {

        // Divider off, so the emitted value is the bare server URL.
        return execute(config, imagePath, uploadUrl, imgWidth, imgHeight, false);
    }

    /**
     * 上传图片到服务器,压缩到指定宽高，这样可以快速降低带宽，又不至于图片模糊
     *
     * @param config     上传配置
     * @param imagePath  图片路径
     * @param uploadUrl  服务器地址
     * @param imgWidth   指定图片的宽度
     * @param imgHeight  指定图片的高度
     * @param needDivider 是否需要重组需要
     * @return 批量回调
     */
    public final Observable<String> execute(final CFImageUploadConfig config,
                                            final String imagePath,
                                            final String uploadUrl,
                                            final float imgWidth,
                                            final float imgHeight,
                                            final boolean needDivider) {
        // The map is created when the Observable is assembled, before any subscription can put a
        // subscriber into it.
        if (allSubscriber == null) {
            allSubscriber = new HashMap<>();
        }
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                // Compression runs synchronously on the io scheduler thread and emits the
                // compressed file once, or an error if the file is empty or unreadable.
                getCompressedBitmapFile(subscriber, imagePath, imgWidth, imgHeight, CACHE_DIR);
            }
        }).flatMap(new Func1<File, Observable<String>>() {
            @Override
            public Observable<String> call(final File file) {
                return Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        try {
                            String realPath = file.getAbsolutePath();
                            // The subscriber is registered under the compressed file's absolute
                            // path, the path startUpload uploads and the completion callbacks
                            // report as key.
                            allSubscriber.put(realPath, subscriber);
                            // Entries are added only by initBatchUploadDictory, which only the
                            // parallel batch execute calls, so other routes pass a null listener.
                            UploadTask.OnUploadListener listener = mBatchListenerDictory == null
                                    ? null : mBatchListenerDictory.get(imagePath);
                            // needRespStr is true so the completion listener emits the URL, and
                            // compress is false because the file passed in is already the
                            // compressed copy.
                            startUpload(config, uploadUrl, realPath, true, needDivider, false, listener);
                        } catch (Exception e) {
                            // This is a plain Exception carrying the original path, not an
                            // UploadException, so getFailPathFromError does not list it.
                            subscriber.onError(new Exception(imagePath));
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io());

    }

    /**
     * 初始化文件路径的下载监听器
     *
     * @param imagePath     图片路径
     * @param batchListener 是否批量上传
     */
    private void initBatchUploadDictory(String imagePath, final BatchUploadListener batchListener) {
        // The start and progress events are ignored; finish and cancel both go to
        // checkUploadResult, which drops this path from the dictionary and counts progress.
        UploadTask.OnUploadListener listener = new UploadTask.OnUploadListener() {

            @Override
            public void onStart(String url, String path) {

            }

            @Override
            public void onProgressChanged(String url, String path, int precent) {

            }

            @Override
            public void onFinished(String url, String path, String serverUrl, String fileName) {
                checkUploadResult(url, path, true, batchListener);

            }

            @Override
            public void onCanceled(String url, String path) {
                checkUploadResult(url, path, false, batchListener);
            }
        };
        // mBatchListenerDictory must already exist here; the parallel batch execute calls
        // initBatchUpload, which creates it, before this method.
        mBatchListenerDictory.put(imagePath, listener);
    }

    /**
     * Separator placed between the original path and the server URL when the divider option is on.
     */
    public static final String DIVIDER = "_DIVIDER_";
    /**
     * One field for the whole service, so each call to initBatchUpload overwrites the total of any
     * batch still running.
     */
    private int batTotalCount = 0;

    /**
     * 批量上传的初始化操作
     *
     * @param clientType    客户端类型
     * @param pathList      路径list
     * @param serverType    服务器类型，在设置完config后，是否需要设置对应的服务器地址
     * @param batchListener 批量上传监听器
     */
    private CFImageUploadConfig initBatchUpload(
            CFUploadConfig.UploadClientType clientType, List<String> pathList,
            String serverType, BatchUploadListener batchListener) {
        // The early finish applies only when a listener is given. With an empty list and a null
        // listener the config is still returned, and the subscribe step then reports the missing
        // images.
        if (((pathList == null || pathList.size() == 0)) && batchListener != null) {
            batchListener.onFinish();
            return null;
        }
        CFImageUploadConfig config = mServiceConfig.getUploadConfig(clientType);
        if (config == null) {
            if (batchListener != null) {
                batchListener.onCancel("请先添加配置文件");
            }
            return null;
        }
        // An empty or null serverType resets the server path to "", so a path set by an earlier
        // batch is not carried over.
        if (!TextUtils.isEmpty(serverType)) {
            config.setServerPath(serverType);
        } else {
            config.setServerPath("");
        }
        if (mBatchListenerDictory == null) {
            mBatchListenerDictory = new HashMap<>();
        }
        // Stored so that checkUploadResult can report how many images have finished.
        batTotalCount = pathList.size();
        return config;
    }

    /**
     * 批量上传的checkresult结果方法
     *
     * @param url           服务器地址
     * @param path          图片路径
     * @param batchListener 批量监听器
     */
    private void checkUploadResult(String url, String path, boolean result, BatchUploadListener batchListener) {
        // The callback reports the compressed path; the reverse lookup turns it back into the
        // original path under which the listener was stored.
        String origionPic = getPathByTempPath(path);

        if (mBatchListenerDictory != null) {
            mBatchListenerDictory.remove(origionPic);
        }
        // A null map means the batch was already closed, for example by stopAll or an earlier
        // final result, so only onFinish is reported.
        if (mBatchListenerDictory == null) {
            if (batchListener != null) {
                batchListener.onFinish();
            }
        } else if (mBatchListenerDictory.size() == 0) {
            // The last image closes the batch: success reports the full total, a failure reports
            // that image, and the map is cleared and set to null before onFinish.
            if (result && batchListener != null) {
                batchListener.onComplete(batTotalCount);
            } else if (batchListener != null) {
                batchListener.onError(url, origionPic);
            }
            mBatchListenerDictory.clear();
            mBatchListenerDictory = null;
            if (batchListener != null) {
                batchListener.onFinish();
            }
        } else {
            if (result) {
                if (batchListener != null) {
                    // Finished count is the total minus what is still pending; with a batch of 3
                    // and 2 entries left after this removal, onComplete gets 1.
                    batchListener.onComplete(batTotalCount - mBatchListenerDictory.size());
                }
            } else {
                if (batchListener != null) {
                    batchListener.onError(url, origionPic);
                }
            }
        }
    }

    /**
     * The temps entry is written before the readability check, so a mapping is recorded even when
     * the compressed file then turns out to be empty.
     */
    private void getCompressedBitmapFile(Subscriber<? super File> subscriber,
                                         String imagePath, float imgWidth, float imgHeight, String cachePath) {
        File file = CompressUtils.getCompressedBitmapFileSyc(imagePath, imgWidth, imgHeight, cachePath);

        if (temps == null) {
            temps = new HashMap<>();
        }
        temps.put(imagePath, file.getPath());
        FileInputStream fn = null;
        try {
            fn = new FileInputStream(file);
            // available() returning zero or less is treated as an empty file and reported as an
            // error without a value.
            if (fn.available() <= 0) {
                subscriber.onError(new Throwable());
                return;
            }
        } catch (IOException e) {
            subscriber.onError(new Throwable());
            return;
        } finally {
            if (fn != null) {
                try {
                    // A failure to close the stream is ignored; the file still counts as readable.
                    fn.close();
                } catch (IOException e) {
                }

            }
        }
        subscriber.onNext(file);
        subscriber.onCompleted();

    }


    /**
     * 进行上传文件操作，外界调用上传文件方法
     *
     * @param clientType 客户端类型
     * @param file       文件路径
     * @param listener   回调结果
     */
    public synchronized void startUpload(CFUploadConfig.UploadClientType clientType,
                                         final String file,
                                         UploadTask.OnUploadListener listener) {
        // Runs with needRespStr false, no divider and compression on, so results come only through
        // the listener.
        CFImageUploadConfig config = mServiceConfig.getUploadConfig(clientType);
        if (config != null) {
            startUpload(config, config.getUploadUrl(), file, false, listener);
        } else {
            if (listener != null) {
                // With no config for the client type, the listener hears a cancel with a null URL.
                listener.onCanceled(null, file);
            }
        }
    }

    /**
     * 进行上传文件操作，外界调用上传文件方法.该方法，在上传失败的时候，自己会移除临时文件夹中的内容
     *
     * @param config       　配置文件
     * @param uploadString 上传的地址
     * @param fileName     文件地址
     * @param needRespStr  是否重组
     * @param listener     　回调结果
     */
    public synchronized void startUpload(CFImageUploadConfig config,
                                         final String uploadString,
                                         final String fileName,
                                         boolean needRespStr,
                                         final UploadTask.OnUploadListener listener) {
        // The divider is off and compression on; needRespStr is passed through unchanged.
        startUpload(config, uploadString, fileName, needRespStr, false, true, listener);
    }


    /**
     * 进行上传文件操作，外界调用上传文件方法
     *
     * @param config       　配置文件
     * @param uploadString 上传的地址
     * @param fileName     文件地址
     * @param needRespStr  是否重组
     * @param needDivider   是否拼接路径,
     * @param compress     是否压缩
     * @param listener     　回调结果
     */
    public synchronized void startUpload(final CFImageUploadConfig config,
                                         final String uploadString,
                                         final String fileName,
                                         final boolean needRespStr,
                                         final boolean needDivider,
                                         boolean compress,
                                         final UploadTask.OnUploadListener listener) {
        // A missing config is reported as a cancel and nothing is uploaded.
        if (config == null) {
            if (listener != null) {
                listener.onCanceled(uploadString, fileName);
            }
            return;
        }
        if (temps == null) {
            temps = new HashMap<>();
        }
        // Compression runs only when no compressed copy is on record or the recorded file is gone;
        // the completion handler deletes copies after upload, so uploading the same path again
        // compresses it anew.
        if (compress && (TextUtils.isEmpty(temps.get(fileName)) || !new File(temps.get(fileName)).exists())) {
            File file = CompressUtils.getCompressedBitmapFileSyc(fileName, config.getImageWidth(), config.getImageHeight(), CACHE_DIR);

            if (file != null) {
                temps.put(fileName, file.getPath());
                // A subscriber registered under the original path is moved to the compressed path,
                // because the completion callbacks look subscribers up by the path actually
                // uploaded.
                if (allSubscriber != null && allSubscriber.get(fileName) != null) {
                    allSubscriber.put(temps.get(fileName), allSubscriber.get(fileName));
                    allSubscriber.remove(fileName);
                }
            }

        }
        // Without a compressed copy, the original file is uploaded.
        final String realPath = TextUtils.isEmpty(temps.get(fileName)) ? fileName : temps.get(fileName);
        // Each upload first asks PicAuthTask for a target URL and file name; that request uses
        // RxJava 2, so its result is moved onto the main thread with the RxJava 2 Android
        // scheduler.
        new PicAuthTask().method("POST").exec()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<PicAuthVo>>() {
                    @Override
                    public void accept(IBaseResponse<PicAuthVo> picAuthVoIBaseResponse) throws Exception {
                        PicAuthVo dataVo = picAuthVoIBaseResponse.getData();
                        // Both the file name and the URL must be present, otherwise the upload is
                        // cancelled and the waiting subscriber fails.
                        if (dataVo == null || StringUtils.isEmpty(dataVo.fileName)
                                || StringUtils.isEmpty(dataVo.url)) {
                            if (listener != null) {
                                listener.onCanceled(uploadString, fileName);
                            }
                            failSubscriber(realPath);
                            return;
                        }
                        // The PUT goes to the URL returned by the auth response; uploadString
                        // appears only in the cancel callbacks.
                        UploadRequestModel uploadRequestModel = getUploadRequestModel(config, dataVo.url,
                                realPath, needRespStr, dataVo.fileName, listener);
                        uploadImage(uploadRequestModel, needDivider);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed auth request cancels the listener, fails the waiting subscriber
                        // and shows the error message.
                        if (listener != null) {
                            listener.onCanceled(uploadString, fileName);
                        }
                        failSubscriber(realPath);
                        ErrorResultHelper.showErrorMsg(throwable);
                    }
                });
    }

    /**
     * The entry is removed before onError, so the same subscriber is not signalled twice through
     * this path.
     */
    private void failSubscriber(String path) {
        if (allSubscriber == null) return;
        Subscriber subscriber = allSubscriber.remove(path);
        if (subscriber != null) {
            subscriber.onError(new UploadException(path));
        }
    }

    /**
     * The request is always a PUT with input, output and caching on. originImagePath is the
     * original path only when realPath is a compressed copy in temps, otherwise "", and the
     * completion handler deletes the uploaded file only in the first case.
     */
    private UploadRequestModel getUploadRequestModel(CFImageUploadConfig config, String uploadString
            , String realPath, boolean needRespStr, String fileName, UploadTask.OnUploadListener listener) {
        return new UploadRequestModel().setUploadUrl(uploadString)
                .setUploadPath(realPath)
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
                .setOriginImagePath(getKeyByValue(temps, realPath))
                .setFileName(fileName);
    }

    /**
     * 删除之前没有删除成功的剩余图片
     */
    private void deleteImageDir() {

        // Both temp folders are deleted on a new background thread, so construction does not wait
        // for file removal.
        Thread myThread = new Thread() {
            @Override
            public void run() {
                FileUtil.deleteDir(mServiceConfig.getUploadConfig(CFUploadConfig.UploadClientType.GANJI).getUploadImageTempPath());
                FileUtil.deleteDir(mServiceConfig.getUploadConfig(CFUploadConfig.UploadClientType.WUBA).getUploadImageTempPath());
            }
        };
        myThread.start();
    }


    /**
     * Creates the folder under the external storage root when it is missing; any exception is
     * printed and ignored.
     */
    private void initCacheDir() {

        try {
            File dir = new File(Environment.getExternalStorageDirectory() + CACHE_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resets the path map and the batch listeners and closes the executor. allSubscriber and
     * workTasks are left as they are, and temps is created again on the next compression.
     */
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

    /**
     * file is an original path: its compressed copy in temps gives the workTasks key. The task is
     * cancelled and dropped, but its subscriber is not signalled here.
     */
    public void stopTask(String file) {
        if (temps != null) {
            String realPathKey = temps.get(file);
            if (workTasks != null) {
                ITask tk = workTasks.get(realPathKey);
                if (tk != null) {
                    tk.cancel();
                }
                workTasks.remove(realPathKey);
            }
        }
    }

    /**
     * 从exception中找出失败的image路径列表
     *
     * @param exception 异常
     */
    public List<String> getFailPathFromError(Throwable exception) {
        // Collects paths from an UploadException, or from every UploadException inside a
        // CompositeException as produced by mergeDelayError; any other throwable gives an empty
        // list.
        List<String> result = new ArrayList<>();
        if (exception instanceof UploadException) {
            result.add(((UploadException) exception).getPath());
        } else if (exception instanceof CompositeException) {
            List<Throwable> throwableList = ((CompositeException) exception).getExceptions();
            for (int i = 0; i < throwableList.size(); i++) {
                Throwable throwable = throwableList.get(i);
                if (throwable instanceof UploadException) {
                    result.add(((UploadException) throwable).getPath());
                }
            }
        }
        return result;
    }

    /**
     * Inner class carrying the path of the file whose upload failed; for compressed uploads this
     * is the compressed copy's path, not the original.
     */
    public class UploadException extends Exception {
        private String path;

        public UploadException(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * 对上传时的参数在此重新封装
     */
    class UploadRequestModel {
        /**
         * Plain holder for UploadTask settings; each setter returns this for chaining, and the
         * private accessors are reachable only from the enclosing service.
         */
        private String mUploadUrl;
        private String mUploadPath;
        private long mRange;
        private String mCustomData;
        private Map<String, String> mParams;
        private int mReadTimeout;
        private int mConnectTimeout;
        private boolean doInput;
        private boolean doOutput;
        private boolean userCaches;
        private String mRequestMethod;
        private Map<String, String> mRequestProperty;
        private UploadTask.OnUploadListener mOnUploadListener;
        private boolean needRespStr;
        private String serverPath;
        private String mOriginImagePath;
        private String mFileName;

        private String getUploadUrl() {
            return mUploadUrl;
        }

        private UploadRequestModel setUploadUrl(String uploadUrl) {
            mUploadUrl = uploadUrl;
            return this;
        }

        private String getUploadPath() {
            return mUploadPath;
        }

        private UploadRequestModel setUploadPath(String uploadPath) {
            mUploadPath = uploadPath;
            return this;
        }

        private long getRange() {
            return mRange;
        }

        private UploadRequestModel setRange(long range) {
            mRange = range;
            return this;
        }

        private String getCustomData() {
            return mCustomData;
        }

        private UploadRequestModel setCustomData(String customData) {
            mCustomData = customData;
            return this;
        }

        private Map<String, String> getParams() {
            return mParams;
        }

        private UploadRequestModel setParams(Map<String, String> params) {
            mParams = params;
            return this;
        }

        private int getReadTimeout() {
            return mReadTimeout;
        }

        private UploadRequestModel setReadTimeout(int readTimeout) {
            mReadTimeout = readTimeout;
            return this;
        }

        private int getConnectTimeout() {
            return mConnectTimeout;
        }

        private UploadRequestModel setConnectTimeout(int connectTimeout) {
            mConnectTimeout = connectTimeout;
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

        private UploadRequestModel setRequestMethod(String requestMethod) {
            mRequestMethod = requestMethod;
            return this;
        }

        private Map<String, String> getRequestProperty() {
            return mRequestProperty;
        }

        private UploadRequestModel setRequestProperty(Map<String, String> requestProperty) {
            mRequestProperty = requestProperty;
            return this;
        }

        private UploadTask.OnUploadListener getOnUploadListener() {
            return mOnUploadListener;
        }

        private UploadRequestModel setOnUploadListener(UploadTask.OnUploadListener onUploadListener) {
            mOnUploadListener = onUploadListener;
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

        public UploadRequestModel setOriginImagePath(String originImagePath) {
            this.mOriginImagePath = originImagePath;
            return this;
        }

        public String getFileName() {
            return mFileName;
        }

        public UploadRequestModel setFileName(String mFileName) {
            this.mFileName = mFileName;
            return this;
        }
    }

    /**
     * Returns the original path whose compressed copy equals path, or "" when temps is null, empty
     * or has no match. With several matches it takes the last one in the map's iteration order.
     */
    private String getPathByTempPath(String path) {
        if (temps != null && temps.size() > 0) {
            List<String> keys = new ArrayList<>();
            for (Map.Entry<String, String> entry : temps.entrySet()) {
                if (entry.getValue().equals(path)) {
                    keys.add(entry.getKey());
                }
            }
            if (keys.size() > 0) {
                return keys.get(keys.size() - 1);
            }

        }
        return "";
    }

    /**
     * Returns the last key in iteration order whose value equals keyvalue, or "" when none does;
     * keyvalue must not be null, and map must not be null.
     */
    private String getKeyByValue(Map<String, String> map, String keyvalue) {
        String result = "";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (keyvalue.equals(entry.getValue())) {
                result = entry.getKey();
            }
        }
        return result;
    }


    /**
     * 根据地址获取新的地址。
     *
     * @param url     旧地址
     * @param newType 要转化的目标图片类型
     */
    public static String getNewIconUrl(String url, int newType) {
        // URLs not starting with "http" are returned untouched.
        if (!url.startsWith("http")) {
            return url;
        }

        if (newType == CFUploadService.PIC_TYPE_TINY) {

            url = getTinyPicUrl(url);
        } else if (newType == CFUploadService.PIC_TYPE_SMALL) {

            url = getSmallPicUrl(url);
        } else if (newType == CFUploadService.PIC_TYPE_BIG) {
            url = getBigPicUrl(url);

        }
        return url;
    }


    /**
     * The first matching branch wins: a big segment is checked before small, then the bidding and
     * p1 families, and last the bare "/userauth/pp/" prefix, which gets "tiny/" inserted after it.
     */
    private static String getTinyPicUrl(String url) {
        if (!StringUtils.isNullOrEmpty(url) && StringUtils.isHttpOrHttpsUrl(url)) {
            if (url.contains(CFUploadService.NO_WATERMARK_BIG_PIC)) {
                url = url.replaceAll(CFUploadService.NO_WATERMARK_BIG_PIC, CFUploadService.NO_WATERMARK_TINY_PIC);
            } else if (url.contains(CFUploadService.NO_WATERMARK_SMALL_PIC)) {
                url = url.replaceAll(CFUploadService.NO_WATERMARK_SMALL_PIC, CFUploadService.NO_WATERMARK_TINY_PIC);
            } else if (url.contains("/bidding/big/")) {
                // Every "/big/" and "/small/" anywhere in the URL is replaced, not only the one
                // after "/bidding". These patterns contain no regex metacharacters, so replaceAll
                // works literally here.
                url = url.replaceAll("/big/", "/tiny/").replaceAll("/small/", "/tiny/");
            } else if (url.contains("/p1/big/")) {
                url = url.replaceAll("/big/", "/tiny/").replaceAll("/small/", "/tiny/");
            } else if (url.contains("/userauth/pp/")) {
                url = url.replaceAll("/userauth/pp/", "/userauth/pp/tiny/");
            }
        }

        return url;
    }

    /**
     * The bare "/userauth/pp/" check comes first, taken for urls under that prefix with no big or
     * tiny segment.
     */
    private static String getSmallPicUrl(String url) {
        if (!StringUtils.isNullOrEmpty(url) && StringUtils.isHttpOrHttpsUrl(url)) {
            if (url.contains("/userauth/pp/") && !url.contains(CFUploadService.NO_WATERMARK_BIG_PIC)
                    && !url.contains(CFUploadService.NO_WATERMARK_TINY_PIC)) {
                url = url.replaceAll("/userauth/pp/", CFUploadService.NO_WATERMARK_SMALL_PIC);
            } else if (url.contains(CFUploadService.NO_WATERMARK_BIG_PIC)) {
                url = url.replaceAll(CFUploadService.NO_WATERMARK_BIG_PIC, CFUploadService.NO_WATERMARK_SMALL_PIC);
            } else if (url.contains(CFUploadService.NO_WATERMARK_TINY_PIC)) {
                url = url.replaceAll(CFUploadService.NO_WATERMARK_TINY_PIC, CFUploadService.NO_WATERMARK_SMALL_PIC);
            } else if (url.contains("/bidding/big/")) {
                url = url.replaceAll("/big/", "/small/").replaceAll("/tiny/", "/small/");
            } else if (url.contains("/p1/big/")) {
                url = url.replaceAll("/big/", "/small/").replaceAll("/tiny/", "/small/");
            }

        }
        return url;
    }


    /**
     * Mirrors getSmallPicUrl with big as the target. The bare-prefix branch only excludes small
     * and tiny URLs; a small or tiny segment is swapped for big directly.
     */
    private static String getBigPicUrl(String url) {
        if (!StringUtils.isNullOrEmpty(url) && StringUtils.isHttpOrHttpsUrl(url)) {
            if (url.contains("/userauth/pp/") && !url.contains(NO_WATERMARK_SMALL_PIC)
                    && !url.contains(NO_WATERMARK_TINY_PIC)) {
                url = url.replaceAll("/userauth/pp/", NO_WATERMARK_BIG_PIC);
            } else if (url.contains(NO_WATERMARK_SMALL_PIC)) {
                url = url.replaceAll(NO_WATERMARK_SMALL_PIC, NO_WATERMARK_BIG_PIC);
            } else if (url.contains(NO_WATERMARK_TINY_PIC)) {
                url = url.replaceAll(NO_WATERMARK_TINY_PIC, NO_WATERMARK_BIG_PIC);
            } else if (url.contains("/bidding/big/")) {
                url = url.replaceAll("/tiny/", "/big/").replaceAll("/small/", "/big/");
            } else if (url.contains("/p1/big/")) {
                url = url.replaceAll("/tiny/", "/big/").replaceAll("/small/", "/big/");
            }
        }

        return url;
    }

    /**
     * Batch callbacks driven by initBatchUpload and checkUploadResult: onComplete gets the number
     * of images finished so far, onError the failing original path, onCancel a message when no
     * config exists, and onFinish ends the batch.
     */
    public interface BatchUploadListener {
        void onStart();

        void onComplete(int index);

        void onFinish();

        void onCancel(String msg);

        void onError(String url, String path);
    }
}
