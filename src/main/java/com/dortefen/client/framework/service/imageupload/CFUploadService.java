/*
 * Compresses local images and uploads them through executor tasks, keeping the server reply for Rx
 * callers and reporting progress for batch callers. Each upload resolves a per-client config,
 * compresses the source into a cache folder, and builds an UploadTask whose completion callback
 * routes the result. Rx callers get a result through a subscriber stored under the uploaded file's
 * path, and batch callers through a per-source-path listener map. The temps map records each
 * source-to-compressed path, and reverse lookups on it tie task callbacks back to source paths.
 * Static helpers rewrite image URLs between size variants.
 */
package com.dortefen.client.framework.service.imageupload;

import android.os.Environment;
import android.text.TextUtils;

import com.dortefen.client.core.download.ITask;
import com.dortefen.client.core.download.UDExecutors;
import com.dortefen.client.core.download.UploadTask;
import com.dortefen.client.core.download.UploadTask.OnUploadListener;
import com.dortefen.client.core.utils.CompressUtils;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.docker.BaseService;
import com.dortefen.client.framework.service.imageupload.config.CFGanjiUploadConfig;
import com.dortefen.client.framework.service.imageupload.config.CFImageUploadConfig;
import com.dortefen.client.framework.service.imageupload.config.CFWuBaUploadConfig;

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
 * Service holding several mutable maps shared by all uploads; the per-type config objects it hands
 * out are also changed by the upload calls, so a server path set by one call stays on that config
 * for later calls of the same type.
 */
public class CFUploadService extends BaseService<CFUploadConfig> {
    /**
     * Joins the source path and the server response in the strings emitted when needDevide is
     * true, for example "/sdcard/a.jpg" + DIVIDER + response, so callers can split the two apart.
     */
    public static final String DIVIDER = "_DIVIDER_";
    /**
     * Maps the path of the file actually being uploaded to the Rx subscriber waiting for its
     * response; created lazily by the Observable-based execute and read by the task completion
     * callback.
     */
    private Map<String, Subscriber> allSubscriber;
    private CFUploadConfig mServiceConfig;
    /**
     * Shared singleton executor that runs both the upload tasks and the deletion of finished
     * compressed files; stopAll closes it.
     */
    private UDExecutors mExecutors;
    /**
     * 批量上传监听器集合
     */
    private Map<String, UploadTask.OnUploadListener> mBatchListenerDictory;
    /**
     * 图片压缩存储的地址
     */
    public final String CACHE_DIR = "/58bangjob/images";
    /**
     * 批量上传的初始总数
     */
    private int batTotalCount = 0;
    /**
     * 以源文件的path为key，缓存的file为value,的map(若缓存失败或缓存文件不存在则不存)
     */
    Map<String, String> temps;
    /**
     * 维护当前执行任务的集合
     */
    private Map<String, ITask> workTasks;

    /**
     * Both client configs are registered before deleteImageDir runs, because that method reads
     * their temp paths; the deletion runs on its own thread, so it may still be running when init
     * returns.
     */
    @Override
    protected void init(CFUploadConfig config) {
        this.mServiceConfig = config;
        this.mServiceConfig.addUploadConfig(CFUploadConfig.UploadClientType.GANJI, new CFGanjiUploadConfig());
        this.mServiceConfig.addUploadConfig(CFUploadConfig.UploadClientType.WUBA, new CFWuBaUploadConfig());
        mExecutors = UDExecutors.getInstance();
        temps = new HashMap<>();
        this.deleteImageDir();
        this.initCacheDir();
    }


    @Override
    protected void destory() {

    }

    /**
     * 批量上传 - 回调
     */
    public interface BatchUploadListener {
        /**
         * Called once, before any upload of the batch is started.
         */
        void onStart();

        /**
         * Receives the running count of finished uploads, that is, the batch total minus the
         * uploads still pending; the last success passes the full total.
         */
        void onComplete(int uploadedCount);

        /**
         * Receives the upload URL and the source path that failed or was canceled.
         */
        void onError(String response, String failPath);

        void onCancel(String tip);

        /**
         * Called after the last pending upload of a batch is settled, whether it succeeded or not,
         * and also when the path list is empty.
         */
        void onFinish();
    }

    /**
     * Value holder that getUploadRequestModel fills from a config and uploadImage copies into an
     * UploadTask builder; each setter returns this so the fields can be chained.
     */
    class UploadRequestModel {
        private String mUploadUrl;//上传图片的URL
        private String mUploadPath;//图片路径，不能为空
        private long mRange;//断点
        private String mCustomData;//用户自定义数据，可选
        private Map<String, String> mParams;//上传参数，可选
        private int mReadTimeout;//读取超时间，可选
        private int mConnectTimeout;//连接超时间，可选
        private boolean doInput;//是否允许输入
        private boolean doOutput;//是否允许输出
        private boolean userCaches;//允许缓存
        private String mRequestMethod;//连接方式
        private Map<String, String> mRequestProperty;//连接属性
        private OnUploadListener mOnUploadListener;//监听器
        private boolean needRespStr; // 是否需要返回response
        private String serverPath;
        private String mOriginImagePath; // 原始文件路径

        private String getUploadUrl() {
            return mUploadUrl;
        }

        private UploadRequestModel setUploadUrl(String uploadUrl) {
            this.mUploadUrl = uploadUrl;
            return this;
        }

        private String getUploadPath() {
            return mUploadPath;
        }

        private UploadRequestModel setUploadPath(String uploadPath) {
            this.mUploadPath = uploadPath;
            return this;
        }

        private long getRange() {
            return mRange;
        }

        private UploadRequestModel setRange(long range) {
            this.mRange = range;
            return this;
        }

        private String getCustomData() {
            return mCustomData;
        }

        private UploadRequestModel setCustomData(String customData) {
            this.mCustomData = customData;
            return this;
        }

        private Map<String, String> getParams() {
            return mParams;
        }

        private UploadRequestModel setParams(Map<String, String> params) {
            this.mParams = params;
            return this;
        }

        private int getReadTimeout() {
            return mReadTimeout;
        }

        private UploadRequestModel setReadTimeout(int readTimeout) {
            this.mReadTimeout = readTimeout;
            return this;
        }

        private int getConnectTimeout() {
            return mConnectTimeout;
        }

        private UploadRequestModel setConnectTimeout(int connectTimeout) {
            this.mConnectTimeout = connectTimeout;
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
            this.mRequestMethod = requestMethod;
            return this;
        }

        private Map<String, String> getRequestProperty() {
            return mRequestProperty;
        }

        private UploadRequestModel setRequestProperty(Map<String, String> requestProperty) {
            this.mRequestProperty = requestProperty;
            return this;
        }

        private OnUploadListener getOnUploadListener() {
            return mOnUploadListener;
        }

        private UploadRequestModel setOnUploadListener(OnUploadListener onUploadListener) {
            this.mOnUploadListener = onUploadListener;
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
    }

    /**
     * 批量上传
     *
     * @param type     上传客户端类型
     * @param uploads  图片地址
     * @param listener 上传事件监听器
     */
    public void batchUpload(CFUploadConfig.UploadClientType type, List<String> uploads, BatchUploadListener listener) {
        // Passes a null URL, so the upload URL is left for startUpload to fill from the config at
        // upload time.
        batchUpload(type, null, uploads, null, listener);
    }

    /**
     * 批量上传
     *
     * @param type      上传客户端类型
     * @param uploadURL 上传地址
     * @param uploads   图片地址
     * @param listener  上传事件监听器
     */
    public void batchUpload(CFUploadConfig.UploadClientType type, String uploadURL, List<String> uploads, BatchUploadListener listener) {
        // With no config and no listener, execution goes on past this check with a null config.
        CFImageUploadConfig uploadConfig = mServiceConfig.getUploadConfig(type);
        if (uploadConfig == null && listener != null) {
            listener.onCancel("请先添加配置文件");
            return;
        }
        // An explicit URL wins; an empty one falls back to the config's URL.
        uploadURL = TextUtils.isEmpty(uploadURL) ? uploadConfig.getUploadUrl() : uploadURL;
        batchUpload(type, uploadURL, uploads, null, listener);
    }

    /**
     * 批量上传
     *
     * @param type        上传客户端类型
     * @param uploadUrl   上传地址
     * @param uploadPaths 上传文件地址列表
     * @param listener    监听器
     */
    public void batchUpload(CFUploadConfig.UploadClientType type, String uploadUrl, List<String> uploadPaths, String paramPath, BatchUploadListener listener) {
        // Returns null when the list is empty or no config exists for the type; it has then
        // already notified the listener, so this method just returns.
        CFImageUploadConfig uploadConfig = initBatchUpload(type, uploadPaths, paramPath, listener);
        if (uploadConfig == null) return;
        if (listener != null) listener.onStart();
        for (String uploadPath : uploadPaths) {
            // The listener is registered under the source path before the upload starts, so a task
            // that ends quickly still finds its entry when checkUploadResult removes it.
            initBatchUploadDictory(uploadPath, listener);
            try {
                // needRespStr is false here, so progress and results reach the batch listener only
                // through the registered OnUploadListener and never through an Rx subscriber.
                startUpload(uploadConfig, uploadUrl, uploadPath, false, mBatchListenerDictory.get(uploadPath));
            } catch (Exception e) {
                e.printStackTrace();
                // A path whose start throws is dropped from the pending map so it is not waited
                // for; without a listener the whole loop stops here and later paths are never
                // started.
                mBatchListenerDictory.remove(uploadPath);
                if (listener == null) return;
                if (mBatchListenerDictory.size() == 0) {
                    listener.onFinish();
                }
            }
        }
    }

    /**
     * 上传图片
     *
     * @param type
     * @param imagePath
     * @return
     */
    public final Observable<String> execute(final CFUploadConfig.UploadClientType type, final String imagePath) {
        // Wraps the single path in a new list, because execute1By1 removes items from the list it
        // is given as uploads finish.
        List<String> list = new ArrayList<>();
        list.add(imagePath);
        return execute1By1(type, list, null);
    }

    /**
     * 上传图片
     *
     * @param type
     * @param imageList
     * @return
     */
    public Observable<String> execute(CFUploadConfig.UploadClientType type, List<String> imageList, String serverPath) {
        return execute(type, imageList, serverPath, false);
    }


    /**
     * 上传图片
     *
     * @param type
     * @param imageList
     * @param needDevide，这两个参数只在有服务端返回结果的情况下设置有效，true为image和imageUrl一一对应，false或者不设置则只返回imageUrl
     * @return
     */
    public Observable<String> execute(final CFUploadConfig.UploadClientType type, List<String> imageList, String serverPath, boolean needDevide) {
        // Fills in the config's URL for the given type, then runs the parallel upload.
        CFImageUploadConfig uploadConfig = mServiceConfig.getUploadConfig(type);
        return execute(type, uploadConfig.getUploadUrl(), imageList, serverPath, needDevide);
    }


    /**
     * 上传图片
     *
     * @param type
     * @param imageList
     * @param serverPath
     * @param uploadUrl
     * @return
     */
    public Observable<String> execute(final CFUploadConfig.UploadClientType type, final String uploadUrl, final List<String> imageList, final String serverPath) {
        return execute(type, uploadUrl, imageList, serverPath, false);
    }

    /**
     * 上传图片
     *
     * @param type
     * @param imageList
     * @param serverPath
     * @param uploadUrl
     * @param needDevide，这两个参数只在有服务端返回结果的情况下设置有效，true为image和imageUrl一一对应，false或者不设置则只返回imageUrl
     * @return
     */
    public Observable<String> execute(final CFUploadConfig.UploadClientType type, final String uploadUrl, final List<String> imageList, final String serverPath, final boolean needDevide) {
        // Runs at call time, not at subscription: it sets the server path on the shared config,
        // creates the listener map and sets the batch total, all before anyone subscribes.
        final CFImageUploadConfig uploadConfig = initBatchUpload(type, imageList, serverPath, null);
        // Emits one inner upload Observable per image; mergeDelayError below subscribes to them
        // all at once, so the uploads run in parallel.
        Observable ob = Observable.create(new Observable.OnSubscribe<Observable<String>>() {
            @Override
            public void call(Subscriber<? super Observable<String>> subscriber) {

                // With no config for the type the stream completes with no values.
                if (uploadConfig == null) {
                    subscriber.onCompleted();
                    return;
                }

                // The empty-list error is raised only on subscription, since initBatchUpload lets
                // an empty list through when no listener is given.
                if (imageList == null || imageList.size() == 0) {
                    subscriber.onError(new Throwable("没有传入图片！"));
                    return;
                }

                String upload = uploadUrl;
                if (TextUtils.isEmpty(upload)) {
                    upload = uploadConfig.getUploadUrl();
                }

                // Each image gets a batch dictionary entry with a null listener, so when the task
                // reports finishing or canceling the entry is removed but nobody is notified.
                for (String projectId : imageList) {
                    initBatchUploadDictory(projectId, null);
                    // Passes the source path; the inner execute compresses it and uploads the
                    // compressed copy.
                    subscriber.onNext(execute(uploadConfig, upload, projectId, needDevide));
                }
                subscriber.onCompleted();
            }
        });
        // mergeDelayError holds back errors until every inner upload has ended; with more than one
        // failure the error arrives as a CompositeException, which getFailPathFromError can unpack
        // into the failed paths.
        return Observable.mergeDelayError(ob)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 上传图片
     *
     * @param type
     * @param imageList
     * @param serverPath
     * @return
     */
    public Observable<String> execute1By1(CFUploadConfig.UploadClientType type, List<String> imageList, String serverPath) {
        return execute1By1(type, imageList, serverPath, false);
    }

    /**
     * 上传图片
     *
     * @param type
     * @param imageList
     * @param serverPath
     * @return
     */
    public Observable<String> execute1By1(CFUploadConfig.UploadClientType type, List<String> imageList, String serverPath, boolean needDevide) {
        // Resolves the config's URL for the type, then runs the one-at-a-time variant.
        CFImageUploadConfig uploadConfig = mServiceConfig.getUploadConfig(type);
        return execute1By1(type, uploadConfig.getUploadUrl(), imageList, serverPath, needDevide);
    }

    /**
     * 上传图片
     *
     * @param type
     * @param imageList
     * @param serverPath
     * @param uploadUrl
     * @return
     */
    public Observable<String> execute1By1(final CFUploadConfig.UploadClientType type, final String uploadUrl, final List<String> imageList, final String serverPath, final boolean needDevide) {
        // Same setup as the parallel execute, done at call time before subscription.
        final CFImageUploadConfig uploadConfig = initBatchUpload(type, imageList, serverPath, null);
        Observable ob = Observable.create(new Observable.OnSubscribe<Observable<String>>() {
            @Override
            public void call(final Subscriber<? super Observable<String>> subscriber) {
                if (uploadConfig == null) {
                    subscriber.onCompleted();
                    return;
                }
                if (imageList == null || imageList.size() == 0) {
                    subscriber.onError(new Throwable("没有传入图片！"));
                    return;
                }
                String upload;
                if (TextUtils.isEmpty(uploadUrl)) {
                    upload = uploadConfig.getUploadUrl();
                } else {
                    upload = uploadUrl;
                }
                // Passes the outer subscriber on, so executePic can emit results and the final
                // completion into it one at a time.
                executePic(uploadConfig, upload, imageList, needDevide, subscriber);
            }
        });
        // Only one inner Observable is live at a time, so mergeDelayError here only flattens the
        // sequence of results.
        return Observable.mergeDelayError(ob)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Uploads the head of the list and recurses on the rest, consuming the list in place. For
     * ["a","b"]: "a" is uploaded; its reply is emitted, "a" is removed and "b" is uploaded; after
     * "b" the list is empty and the outer subscriber completes.
     */
    private void executePic(final CFImageUploadConfig uploadConfig, final String upload, final List<String> imageList, final boolean needDevide, final Subscriber<? super Observable<String>> subscriber) {
        if (!imageList.isEmpty()) {
            // The next step is driven only by onNext, and the inner onCompleted does nothing, so
            // an upload that completes without emitting a value leaves the chain waiting.
            execute(uploadConfig, upload, imageList.get(0), needDevide).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The first error ends the whole sequence; later images in the list
                            // are not uploaded.
                            subscriber.onError(e);
                        }

                        @Override
                        public void onNext(String s) {
                            subscriber.onNext(Observable.just(s));
                            // Removing the head before recursing is what moves the loop forward;
                            // it changes the caller's list.
                            imageList.remove(0);
                            executePic(uploadConfig, upload, imageList, needDevide, subscriber);
                        }
                    });
        } else {
            // Reached when the list has run out, which ends the outer stream.
            subscriber.onCompleted();
        }
    }

    /**
     * 上传图片
     *
     * @param type
     * @param imagePath
     * @param serverPath
     * @return
     */
    public final Observable<String> execute(CFUploadConfig.UploadClientType type, String imagePath, String serverPath,
                                            float compressWith, float compressHeight) {
        // The config is looked up but not null-checked, so the type must already have one
        // registered.
        CFImageUploadConfig uploadConfig = mServiceConfig.getUploadConfig(type);
        // 未传入serverPath时不带配置上传，上传会被取消
        CFImageUploadConfig config = null;
        // Without a server path the null config reaches startUpload, which cancels the upload
        // through the listener instead of sending it.
        if (!TextUtils.isEmpty(serverPath)) {
            uploadConfig.setServerPath(serverPath);
            uploadConfig.setImageWidth(compressWith);
            uploadConfig.setImageHeight(compressHeight);
            config = uploadConfig;
        }
        // The width and height stored on the config just above are read back here; with no server
        // path they are the config's earlier values, not the arguments.
        return execute(config, imagePath, uploadConfig.getUploadUrl(), uploadConfig.getImageWidth(), uploadConfig.getImageHeight());
    }

    /**
     * Arguments are in the order config, url, imagePath, serverPath; the config is changed in
     * place when a server path is given.
     */
    public final Observable<String> execute(CFImageUploadConfig config, String url, String imagePath, String serverPath) {
        // 未传入serverPath时不带配置上传，上传会被取消
        CFImageUploadConfig uploadConfig = null;
        if (!TextUtils.isEmpty(serverPath)) {
            config.setServerPath(serverPath);
            uploadConfig = config;
        }
        // Size limits are still read from the config given, even when a null config is passed on
        // for the upload.
        return execute(uploadConfig, imagePath, url, config.getImageWidth(), config.getImageHeight());
    }

    /**
     * 上传图片
     *
     * @param config
     * @param imagePath
     * @param url
     * @return
     */
    public final Observable<String> execute(CFImageUploadConfig config, String url, String imagePath) {
        return execute(config, url, imagePath, false);
    }

    /**
     * 上传图片
     *
     * @param config
     * @param imagePath
     * @param url
     * @param needDevide，这两个参数只在有服务端返回结果的情况下设置有效，true为image和imageUrl一一对应，false或者不设置则只返回imageUrl
     * @return
     */
    public final Observable<String> execute(CFImageUploadConfig config, String url, String imagePath, boolean needDevide) {
        // Note the argument order: the overload called takes the image path before the URL.
        return execute(config, imagePath, url, config.getImageWidth(), config.getImageHeight(), needDevide);
    }

    public final Observable<String> execute(CFImageUploadConfig config, String imagePath, String url, float compressWith, float compressHeight) {
        return execute(config, imagePath, url, compressWith, compressHeight, false);
    }

    /**
     * Core pipeline: on an io thread the source is compressed into a file, then the upload of that
     * file is started and its subscriber is parked in allSubscriber until the task callback fires.
     */
    public final Observable<String> execute(final CFImageUploadConfig config, final String imagePath, final String url,
                                            final float compressWith, final float compressHeight, final boolean needDevide) {
        // Created lazily so that the task callbacks can test it for null before any Rx upload has
        // run.
        if (allSubscriber == null) allSubscriber = new HashMap<>();
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(final Subscriber<? super File> subscriber) {
                // Emits the compressed file or an error, and records the source-to-compressed pair
                // in temps.
                getCompressedBitmapFile(subscriber, imagePath, compressWith, compressHeight, CACHE_DIR);
            }
        })
                .flatMap(new Func1<File, Observable<String>>() {
                    @Override
                    public Observable<String> call(final File file) {
                        return Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                try {
                                    String absolutePath = file.getAbsolutePath();
                                    // The subscriber is keyed by the compressed file's absolute
                                    // path; the completion callback looks it up by the path the
                                    // task reports, so results reach the caller only when those
                                    // two paths match.
                                    allSubscriber.put(absolutePath, subscriber);
                                    // needRespStr is true so the reply is routed to the
                                    // subscriber, and needCompress is false because the file is
                                    // already compressed; the batch listener is looked up by the
                                    // source path, since that is the key initBatchUploadDictory
                                    // used.
                                    startUpload(config, url, absolutePath, true, needDevide, false,
                                            mBatchListenerDictory == null ? null : mBatchListenerDictory.get(imagePath));
                                } catch (Exception e) {
                                    // The error carries the source path as its message, but it is
                                    // a plain Exception, so getFailPathFromError does not pick it
                                    // up.
                                    subscriber.onError(new Exception(imagePath));
                                }
                            }
                        });
                    }

                }).subscribeOn(Schedulers.io());
    }

    /**
     * 初始化批量上传字典
     *
     * @param uploadPath        上传文件的地址
     * @param batchUploadLisner 上传的回调方法
     */
    private void initBatchUploadDictory(String uploadPath, final BatchUploadListener batchUploadLisner) {
        // Adapter from one task's callbacks to the batch bookkeeping; start and progress events
        // are ignored, and only finishing or canceling settles the entry.
        UploadTask.OnUploadListener onUploadListener = new UploadTask.OnUploadListener() {
            @Override
            public void onStart(String url, String path) {

            }

            @Override
            public void onFinished(String url, String path, String response, String customData) {
                checkUploadResult(url, path, true, batchUploadLisner);
            }

            @Override
            public void onProgressChanged(String url, String path, int progress) {

            }

            @Override
            public void onCanceled(String url, String path) {
                checkUploadResult(url, path, false, batchUploadLisner);
            }
        };
        // A repeated path replaces its earlier listener, so a duplicate in one batch leaves a
        // single pending entry.
        mBatchListenerDictory.put(uploadPath, onUploadListener);
    }

    /**
     * Checks the input and prepares the shared state for a batch: the server path on the config,
     * the pending-listener map and the total count used for progress.
     */
    private CFImageUploadConfig initBatchUpload(CFUploadConfig.UploadClientType type, List<String> uploads, String paramPath, BatchUploadListener listener) {
        // The early return needs a listener; with none, an empty list goes on, and the size is
        // read further down.
        if ((uploads == null || uploads.size() == 0) && listener != null) {
            listener.onFinish();
            return null;
        }
        CFImageUploadConfig uploadConfig = mServiceConfig.getUploadConfig(type);
        if (uploadConfig == null) {
            if (listener != null) {
                listener.onCancel("请先添加配置文件");
            }
            return null;
        }
        // An empty server path is written explicitly, so a value left by an earlier call is
        // cleared rather than reused.
        if (!TextUtils.isEmpty(paramPath)) {
            uploadConfig.setServerPath(paramPath);
        } else {
            uploadConfig.setServerPath("");
        }
        if (mBatchListenerDictory == null)
            mBatchListenerDictory = new HashMap<String, UploadTask.OnUploadListener>();
        // A single shared field: starting a new batch overwrites the total of any batch still
        // running.
        batTotalCount = uploads.size();
        return uploadConfig;
    }

    /**
     * 单个任务结束后更新批量上传的进度
     *
     * @param uploadUrl
     * @param task
     * @param isSuccess
     * @param listener
     */
    private void checkUploadResult(String uploadUrl, String task, boolean isSuccess, BatchUploadListener listener) {
        // The task reports the path it uploaded, which is the compressed copy, so it is mapped
        // back to the source path that keys the pending map; getPathByTempPath returns "" when
        // temps has no match.
        String tempTask = getPathByTempPath(task);
        if (mBatchListenerDictory != null)
            mBatchListenerDictory.remove(tempTask);//每次完成任务后，移除key
        if (mBatchListenerDictory == null) {
            if (listener != null) {
                listener.onFinish();
            }
        } else {
            // An empty map means this was the last pending upload of the batch.
            if (mBatchListenerDictory.size() == 0) {
                if (isSuccess && listener != null) {
                    listener.onComplete(batTotalCount);
                } else if (listener != null) {
                    listener.onError(uploadUrl, tempTask);
                }
                // Nulling the map ends the batch; the next initBatchUpload creates a new one.
                mBatchListenerDictory.clear();
                mBatchListenerDictory = null;
                if (listener != null) {
                    listener.onFinish();
                }
            } else {
                if (isSuccess && listener != null) {// 上传成功
                    // Example with 3 uploads: after the first success 2 remain, so 3 - 2 = 1 is
                    // reported; after the second, 1 remains, so 2 is reported.
                    listener.onComplete(batTotalCount - mBatchListenerDictory.size());//返回当前上传的完成数
                } else if (listener != null) {
                    listener.onError(uploadUrl, tempTask);
                }
            }
        }
    }

    /**
     * Compresses synchronously on the calling thread and passes the result to the subscriber; the
     * CACHE_DIR parameter shadows the field with the same name.
     */
    private void getCompressedBitmapFile(Subscriber<? super File> subscriber, String imagePath, float compressWith,
                                         float compressHeight, String CACHE_DIR) {
        final File compressedFile = CompressUtils.getCompressedBitmapFileSyc(imagePath,
                compressWith, compressHeight, CACHE_DIR);// 同步执行
        if (temps == null) {
            temps = new HashMap<>();
        }
        // The pair is recorded before the content check, so temps holds the path even when the
        // file turns out to be empty.
        temps.put(imagePath, compressedFile.getPath());
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(compressedFile);
            // available() above zero is taken as proof that the compressed file has content; an
            // empty or unreadable file is reported as an error with no message.
            if (fis.available() > 0) {
                subscriber.onNext(compressedFile);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable());
            }
        } catch (IOException e) {
            subscriber.onError(new Throwable());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e2) {
                }
            }
        }
    }

    /**
     * @param type          ClientType
     * @param imagePath     源图片路径
     * @param uploadListner 上传回调
     */
    public synchronized void startUpload(final CFUploadConfig.UploadClientType type,
                                         final String imagePath,
                                         OnUploadListener uploadListner) {
        // Uses the config's URL and no response string, so the result reaches only the listener
        // given.
        CFImageUploadConfig config = mServiceConfig.getUploadConfig(type);
        if (config != null) {
            startUpload(config, config.getUploadUrl(), imagePath, false, uploadListner);
        } else {
            if (uploadListner != null) {
                // A null url is passed to the cancel callback, since no config means there is no
                // URL to report.
                uploadListner.onCanceled(null, imagePath);
            }
        }
    }

    public synchronized void startUpload(CFImageUploadConfig config,
                                         String url,
                                         String imagePath,
                                         boolean needRespStr,
                                         OnUploadListener uploadListner) {
        startUpload(config, url, imagePath, needRespStr, false, true, uploadListner);
    }

    /**
     * Resolves the file to send (a cached compressed copy, a fresh compression or the source
     * itself) and the URL, then queues the upload; being synchronized, concurrent calls cannot run
     * the compression and the temps update at the same time.
     */
    public synchronized void startUpload(CFImageUploadConfig config,
                                         String url, String imagePath,
                                         boolean needRespStr, boolean needDevide,
                                         boolean needCompress,
                                         OnUploadListener uploadListner) {

        // 校验config
        if (config == null) {
            // A null config cancels at once through the listener; no task is created.
            if (uploadListner != null) {
                uploadListner.onCanceled(url, imagePath);
            }
            return;
        }

        // 压缩图片
        if (temps == null) {
            temps = new HashMap<>();
        }
        // Compression is skipped when temps already holds a copy for this path and that file still
        // exists on disk, so a repeated upload of the same source reuses its copy.
        if (needCompress && (TextUtils.isEmpty(temps.get(imagePath)) || !new File(temps.get(imagePath)).exists())) {
            File compressedFile = CompressUtils.getCompressedBitmapFileSyc(imagePath,
                    config.getImageWidth(), config.getImageHeight(), CACHE_DIR);
            if (compressedFile != null) {
                temps.put(imagePath, compressedFile.getPath());
                // The subscriber parked under the source path is moved to the compressed path,
                // since the task will report the path of the file it actually sends.
                if (allSubscriber != null && allSubscriber.get(imagePath) != null) {
                    allSubscriber.put(temps.get(imagePath), allSubscriber.get(imagePath));
                    allSubscriber.remove(imagePath);
                }
            }
        }

        // Falls back to the source file when no compressed copy is recorded, for example when
        // compression returned null.
        String uploadImagePath = TextUtils.isEmpty(temps.get(imagePath)) ? imagePath : temps.get(imagePath);
        // An empty URL argument falls back to the config's URL.
        url = TextUtils.isEmpty(url) ? config.getUploadUrl() : url;
        UploadRequestModel model = getUploadRequestModel(config, url, uploadImagePath, needRespStr, uploadListner);
        uploadImage(model, needDevide);
    }

    /**
     * Copies the config's transfer settings into a new model; the method is always POST with
     * input, output and caches enabled, and the origin path is the key in temps whose value is the
     * uploaded file, or "" when the file is not a compressed copy.
     */
    private UploadRequestModel getUploadRequestModel(CFImageUploadConfig config, String url, String imagePath, boolean needRespStr, OnUploadListener uploadListner) {
        UploadRequestModel model = new UploadRequestModel();
        model.setUploadUrl(url)
                .setUploadPath(imagePath)
                .setRange(config.getRange())//获取文件传输断点
                .setCustomData(config.getCustomerData())//获取客户自定义数据
                .setParams(config.getBaseParams())//设置上传参数
                .setReadTimeout(config.getReadTimeOutTime())//设置流读取超时间
                .setConnectTimeout(config.getConnectionTimeOutTime())//设置流连接超时间
                .setRequestProperty(config.getRequestProperty())//设置请求头信息
                .setOnUploadListener(uploadListner)
                .setDoInput(true)//允许输入
                .setDoOutput(true)//允许输出
                .setUserCaches(true)//使用缓存
                .setNeedRespStr(needRespStr)
                .setRequestMethod("POST")//上传方式POST
                .setServerPath(config.getServerPath())
                .setOriginImagePath(getKeyByValue(temps, imagePath));//设置源图片路径
        return model;
    }

    /**
     * Removes the temp folders of both registered client configs on a background thread; each
     * lookup assumes that config is present.
     */
    private void deleteImageDir() {
        new Thread() {
            @Override
            public void run() {
                FileUtil.deleteDir(mServiceConfig.getUploadConfig(CFUploadConfig.UploadClientType.GANJI).getUploadImageTempPath());//删除以前保存图片缓存文件夹
                FileUtil.deleteDir(mServiceConfig.getUploadConfig(CFUploadConfig.UploadClientType.WUBA).getUploadImageTempPath());
            }
        }.start();
    }

    /**
     * Builds the cache folder under external storage; a failure is only printed, and later
     * compression may then fail to write.
     */
    private void initCacheDir() {
        try {
            File file = new File(Environment.getExternalStorageDirectory() + CACHE_DIR);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Drops all cached path pairs and pending batch listeners and closes the shared executor; maps
     * in use by running callbacks are left untouched, and temps is recreated lazily.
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
     * Takes a source path, finds its compressed copy through temps and cancels the task stored
     * under that path; a task uploaded from its source path without compression has no temps entry
     * and is not found this way.
     */
    public void stopTask(String path) {
        if (temps != null) {
            String tempPath = temps.get(path);
            if (workTasks != null) {
                ITask task = workTasks.get(tempPath);
                if (task != null) {
                    task.cancel();
                }
                // The entry is removed even when no task was found, so a later callback for it
                // finds nothing in workTasks.
                workTasks.remove(tempPath);
            }
        }
    }

    /**
     * Builds the task from the model, records it in workTasks under its upload path so stopTask
     * can cancel it, and submits it to the shared executor.
     */
    private void uploadImage(final UploadRequestModel model, final Boolean needDevide) {
        if (workTasks == null) {
            workTasks = new HashMap<>();
        }
        UploadTask task = new UploadTask.Builder()
                .setUploadUrl(model.getUploadUrl())
                .setUploadPath(model.getUploadPath())
                .setRange(model.getRange())//获取文件传输断点
                .setCustomData(model.getCustomData())//获取客户自定义数据
                .setParams(model.getParams())//设置上传参数
                .setReadTimeout(model.getReadTimeout())//设置流读取超时间
                .setConnectTimeout(model.getConnectTimeout())//设置流连接超时间
                .setDoInput(model.isDoInput())//允许输入
                .setDoOutput(model.isDoOutput())//允许输出
                .setUserCaches(model.isUserCaches())//使用缓存
                .setRequestMethod(model.getRequestMethod())
                .setRequestProperty(model.getRequestProperty())//设置请求头信息
                .setOnUploadListener(model.getOnUploadListener())//上传监听事件
                .setNeedRespStr(model.isNeedRespStr())
                .setServerPath(model.getServerPath())
                .setOriginImgPath(model.getOriginImagePath())
                .setCompleteListener(new UploadTask.OnCompleteListener() {
                    @Override
                    public void onComplete(final String path, String response) {
                        // The path reported here is expected to be the upload path used as the
                        // workTasks key below, which is what makes this removal work.
                        if (workTasks != null) {
                            workTasks.remove(path);
                        }
                        // Only uploads started with needRespStr have a subscriber to notify;
                        // listener-only uploads skip this.
                        if (model.isNeedRespStr() && allSubscriber != null) {
                            Subscriber subscriber = allSubscriber.get(path);
                            if (subscriber == null) return;
                            // When the path has no match in temps, the uploaded path itself is
                            // used as the left part of the divided string.
                            if (needDevide) {
                                String originPath = getKeyByValue(temps, path);
                                if (!TextUtils.isEmpty(originPath)) {
                                    subscriber.onNext(originPath + DIVIDER + response);
                                } else {
                                    subscriber.onNext(path + DIVIDER + response);
                                }
                            } else {
                                subscriber.onNext(response);
                            }
                        }
                        // Completion is sent and the entry removed even for uploads that emitted
                        // no value, so each subscriber ends once.
                        if (allSubscriber != null && allSubscriber.get(path) != null) {
                            allSubscriber.get(path).onCompleted();
                            allSubscriber.remove(path);
                        }
                        // One-shot task that deletes the uploaded compressed file; its status
                        // methods are fixed answers.
                        ITask task = new ITask() {
                            @Override
                            public void run() {
                                FileUtil.deleteDir(path);//删除已上传的压缩文件
                            }

                            @Override
                            public boolean isRunning() {
                                return false;
                            }

                            @Override
                            public void cancel() {

                            }

                            @Override
                            public boolean isDead() {
                                return false;
                            }
                        };
                        // The deletion is queued only when the uploaded file is the compressed
                        // copy of a source in temps, so a source file sent as is is never deleted.
                        if (!TextUtils.isEmpty(model.getOriginImagePath())) mExecutors.submit(task);
                    }

                    @Override
                    public void onError(String path, Exception e) {
                        if (workTasks != null) {
                            workTasks.remove(path);
                        }
                        // Errors reach only subscribers of needRespStr uploads; listener-only
                        // uploads learn of failures through their own OnUploadListener.
                        if (model.isNeedRespStr()) {
                            Subscriber subscriber = allSubscriber.get(path);
                            if (subscriber == null) return;
                            subscriber.onError(new UploadException(path));
                            allSubscriber.remove(path);
                        }
                    }
                })
                .build();
        // Keyed by the path actually uploaded, which is the compressed path when compression
        // succeeded.
        workTasks.put(model.getUploadPath(), task);
        mExecutors.submit(task);
    }

    /**
     * Error given to Rx subscribers when a task fails, carrying the uploaded file's path so
     * getFailPathFromError can collect it.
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
     * Collects failed upload paths from an error: a lone UploadException gives one path, a
     * CompositeException from mergeDelayError gives one per UploadException inside it, and any
     * other error gives an empty list.
     */
    public List<String> getFailPathFromError(Throwable error) {
        List<String> list = new ArrayList<String>();
        if (error instanceof UploadException) {
            list.add(((UploadException) error).getPath());
        } else if (error instanceof CompositeException) {
            List<Throwable> throwableList = ((CompositeException) error).getExceptions();
            for (int i = 0; i < throwableList.size(); i++) {
                Throwable t = throwableList.get(i);
                if (t instanceof UploadException) {
                    list.add(((UploadException) t).getPath());
                }
            }
        }
        return list;
    }

    /**
     * Reverse lookup from a compressed path to its source path in temps; when several sources map
     * to the same copy, the last one met in HashMap iteration order wins, and "" comes back when
     * nothing matches.
     */
    private String getPathByTempPath(String value) {
        if (temps != null && temps.size() > 0) {
            List<String> result = new ArrayList<>();
            for (Map.Entry<String, String> entry : temps.entrySet()) {
                if (entry.getValue().equals(value)) {
                    result.add(entry.getKey());
                }
            }
            if (result.size() > 0) {
                return result.get(result.size() - 1);
            }
        }
        return "";
    }

    /**
     * Like getPathByTempPath but on any map and without the null or size check; the last matching
     * key in iteration order is returned, or "" when none matches.
     */
    private String getKeyByValue(Map<String, String> map, String value) {
        String result = "";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                result = entry.getKey();
            }
        }
        return result;
    }

    /**
     * Path segments that mark the big, small and tiny variants of an image; the size helpers below
     * swap one for another.
     */
    public static final String NO_WATERMARK_BIG_PIC = "/userauth/pp/big/";
    public static final String NO_WATERMARK_SMALL_PIC = "/userauth/pp/small/";
    public static final String NO_WATERMARK_TINY_PIC = "/userauth/pp/tiny/";
    public static final int PIC_TYPE_BIG = 1;
    public static final int PIC_TYPE_SMALL = 2;
    public static final int PIC_TYPE_TINY = 3;

    /**
     * Picks the size rewrite by type; any type other than 1, 2 or 3 returns the URL unchanged.
     */
    public static String getNewIconUrl(String url, int type) {
        if (type == PIC_TYPE_TINY) {
            return getTinyPicUrl(url);
        } else if (type == PIC_TYPE_SMALL) {
            return getSmallPicUrl(url);
        } else if (type == PIC_TYPE_BIG) {
            return getBigPicUrl(url);
        } else {
            return url;
        }
    }

    /**
     * Only http or https URLs are rewritten, and the first matching branch wins. Example:
     * "/userauth/pp/big/a.jpg" becomes "/userauth/pp/tiny/a.jpg".
     */
    private static String getTinyPicUrl(String pic_url) {
        if (!StringUtils.isNullOrEmpty(pic_url) && StringUtils.isHttpOrHttpsUrl(pic_url)) {
            if (pic_url.contains(NO_WATERMARK_BIG_PIC)) {
                pic_url = pic_url.replaceAll(NO_WATERMARK_BIG_PIC, NO_WATERMARK_TINY_PIC);
            } else if (pic_url.contains(NO_WATERMARK_SMALL_PIC)) {
                pic_url = pic_url.replaceAll(NO_WATERMARK_SMALL_PIC, NO_WATERMARK_TINY_PIC);
            } else if (pic_url.contains("/bidding/big/")) {
                // Every "/big/" and "/small/" segment in the URL is replaced, not only the one
                // next to the marker.
                pic_url = pic_url.replaceAll("/big/", "/tiny/").replaceAll("/small/", "/tiny/");
            } else if (pic_url.contains("/p1/big/")) {
                pic_url = pic_url.replaceAll("/big/", "/tiny/").replaceAll("/small/", "/tiny/");
            } else if (pic_url.contains("/userauth/pp/")) {
                // Adds a tiny segment after a bare "/userauth/pp/" path, for example
                // "/userauth/pp/a.jpg" becomes "/userauth/pp/tiny/a.jpg".
                pic_url = pic_url.replaceAll("/userauth/pp/", "/userauth/pp/tiny/");
            }
        }
        return pic_url;
    }

    /**
     * Rewrites toward the small variant; a bare pp path is checked first and must not already
     * carry the big or tiny marker.
     */
    private static String getSmallPicUrl(String pic_url) {
        if (!StringUtils.isNullOrEmpty(pic_url) && StringUtils.isHttpOrHttpsUrl(pic_url)) {
            // Example: "/userauth/pp/a.jpg" becomes "/userauth/pp/small/a.jpg", while
            // "/userauth/pp/big/a.jpg" is handled by the next branch.
            if (pic_url.contains("/userauth/pp/") && !pic_url.contains(NO_WATERMARK_BIG_PIC) && !pic_url.contains(NO_WATERMARK_TINY_PIC)) {
                pic_url = pic_url.replaceAll("/userauth/pp/", NO_WATERMARK_SMALL_PIC);
            } else if (pic_url.contains(NO_WATERMARK_BIG_PIC)) {
                pic_url = pic_url.replaceAll(NO_WATERMARK_BIG_PIC, NO_WATERMARK_SMALL_PIC);
            } else if (pic_url.contains(NO_WATERMARK_TINY_PIC)) {
                pic_url = pic_url.replaceAll(NO_WATERMARK_TINY_PIC, NO_WATERMARK_SMALL_PIC);
            } else if (pic_url.contains("/bidding/big/")) {
                pic_url = pic_url.replaceAll("/big/", "/small/").replaceAll("/tiny/", "/small/");
            } else if (pic_url.contains("/p1/big/")) {
                pic_url = pic_url.replaceAll("/big/", "/small/").replaceAll("/tiny/", "/small/");
            }
        }
        return pic_url;
    }

    /**
     * Mirror of getSmallPicUrl toward the big variant; the bidding and p1 branches replace every
     * tiny and small segment with a big one.
     */
    private static String getBigPicUrl(String pic_url) {
        if (!StringUtils.isNullOrEmpty(pic_url) && StringUtils.isHttpOrHttpsUrl(pic_url)) {
            // Example: "/userauth/pp/a.jpg" becomes "/userauth/pp/big/a.jpg"; a URL already
            // holding the big marker also enters here and is rewritten by the same replace.
            if (pic_url.contains("/userauth/pp/") && !pic_url.contains(NO_WATERMARK_SMALL_PIC) && !pic_url.contains(NO_WATERMARK_TINY_PIC)) {
                pic_url = pic_url.replaceAll("/userauth/pp/", NO_WATERMARK_BIG_PIC);
            } else if (pic_url.contains(NO_WATERMARK_SMALL_PIC)) {
                pic_url = pic_url.replaceAll(NO_WATERMARK_SMALL_PIC, NO_WATERMARK_BIG_PIC);
            } else if (pic_url.contains(NO_WATERMARK_TINY_PIC)) {
                pic_url = pic_url.replaceAll(NO_WATERMARK_TINY_PIC, NO_WATERMARK_BIG_PIC);
            } else if (pic_url.contains("/bidding/big/")) {
                pic_url = pic_url.replaceAll("/tiny/", "/big/").replaceAll("/small/", "/big/");
            } else if (pic_url.contains("/p1/big/")) {
                pic_url = pic_url.replaceAll("/tiny/", "/big/").replaceAll("/small/", "/big/");
            }
        }
        return pic_url;
    }
}
