/*
 * Runs image and file uploads on background executors and hands progress and results to caller
 * listeners. File paths are sorted by prefix into default, video and audio groups, each with its
 * own executor, lock, completion condition and listener-to-future map, while images share one
 * executor and the lock monitor. Each upload task starts the upload through getCommonToolsImp()
 * and then blocks its worker thread until the completion callback sets a flag and wakes it. init
 * must run before any upload: it fills the groups, builds executors when logged in, and rebuilds
 * them on every login status change, which interrupts running tasks and forgets stored handles.
 */
package com.common.gmacs.core;

import com.common.gmacs.utils.GLog;
import com.dortefen.wchat.api.Define;
import com.dortefen.wchat.api.bean.UploadResultInfo;
import com.dortefen.wmdalite.api.WmdaLiteAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * MediaTool只维护一份
 */

public class MediaToolManager extends InternalProxy implements IMediaToolManager {
    /**
     * 普通文件
     */
    public static final String FILE_TYPE_DEFAULT = "file";
    /**
     * 视频
     */
    public static final String FILE_TYPE_VIDEO = "video";
    /**
     * 语音
     */
    public static final String FILE_TYPE_AUDIO = "audio";

    /**
     * Keyed by the three FILE_TYPE constants once init has run; getFileType only returns those
     * keys, so lookups in uploadFile find a tool.
     */
    private HashMap<String, ConcurrentControllerTool> controllers = new HashMap<>();
    /**
     * Single executor for image uploads, null while logged out; shut down under lock by
     * resetExecutors and read under lock by submitImageTask.
     */
    private ThreadPoolExecutor imageExecutor;

    /**
     * Monitor shared by image submission, each running image task and its done callback; wait()
     * inside a task releases it so the callback can take it.
     */
    private final Object lock = new Object();

    MediaToolManager() {
    }

    /**
     * volatile so the double-checked read in getInstance sees a fully built object.
     */
    private volatile static MediaToolManager instance;
    /**
     * Static, so one proxy is shared by every instance and can be set before getInstance is first
     * called.
     */
    private static VideoCompressProxy videoCompressProxy;

    /**
     * 向传文件时,控制并发控制的数据类型
     */
    private class ConcurrentControllerTool {
        /**
         * 当线程池shutdown 时 见{@link MediaToolManager#resetExecutors()} 需要中断
         */
        ThreadPoolExecutor executor;
        /**
         * Guards executor and futures, and is held by a running file task except while it awaits
         * condition.
         */
        final ReentrantLock lock = new ReentrantLock();
        /**
         * Signalled by onDone to wake the task thread that started the upload.
         */
        final Condition condition = lock.newCondition();
        /**
         * Maps a caller's listener to its pending task so pauseUpload can cancel it; a second
         * upload with the same listener replaces the first entry.
         */
        final HashMap<UploadFileListener, Future<?>> futures = new HashMap<>();
    }

    void init(WChatClient client) {
        initClient(client);
        // The groups must exist before resetExecutors, which only iterates this map; with it empty
        // no file executor would be created.
        controllers.put(FILE_TYPE_DEFAULT, new ConcurrentControllerTool());
        controllers.put(FILE_TYPE_VIDEO, new ConcurrentControllerTool());
        controllers.put(FILE_TYPE_AUDIO, new ConcurrentControllerTool());
        resetExecutors();
        /*
         * 线程池配置，对登录事件进行监听，在登录状态变化时重置线程池
         */
        ClientManager.LoginStatusListener loginStatusListener = new ClientManager.LoginStatusListener() {
            @Override
            public void onLoginStatusChanged(String channelId, int status, boolean fromNetwork) {
                // Every status change shuts down all executors, interrupting running uploads, and
                // creates new ones only if the client is then logged in.
                resetExecutors();
            }
        };
        this.client.getClientManager().addLoginStatusListener(loginStatusListener);
    }

    /*
     关闭现有的上传线程池，已登录时重新创建
     */
    private void resetExecutors() {
        for(Map.Entry<String, ConcurrentControllerTool> controller : controllers.entrySet()) {
            ConcurrentControllerTool tool = controller.getValue();
            try {
                tool.lock.lock();
                if(tool.executor != null) {
                    // shutdownNow interrupts running tasks, so a task blocked in await ends with
                    // InterruptedException and its finally block releases this lock.
                    tool.executor.shutdownNow();
                    tool.executor = null;
                }
                // Cancelled handles are dropped, so a later pauseUpload for these listeners finds
                // nothing and sends no pause.
                tool.futures.clear();
                if (client.isLoggedIn()) {
                    tool.executor = ClientManager.createNamedExecutor("WChatUploadExecutor" + controller.getKey());
                }
            } finally {
                tool.lock.unlock();
            }
        }

        synchronized (lock) {
            if(imageExecutor != null) {
                imageExecutor.shutdownNow();
                imageExecutor = null;
            }
        }
        // Without a login imageExecutor stays null and submitImageTask drops image uploads.
        if (client.isLoggedIn()) {
            imageExecutor = ClientManager.createNamedExecutor("uploadImageExecutor");
        }

    }

    public static MediaToolManager getInstance() {
        // Double-checked locking: the outer check skips locking after creation, and the inner
        // check stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (MediaToolManager.class) {
                if (instance == null) {
                    instance = new MediaToolManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void uploadImageFile(final String path, final UploadImageListener listener) {
        if(isClientReady()) {
            submitImageTask(new Runnable() {
                @Override
                public void run() {
                    // Holding the monitor while starting the upload means a done() on another
                    // thread cannot set the flag and notify until this thread reaches wait(),
                    // which releases the monitor.
                    synchronized (lock) {
                        // One-element array because the anonymous callback can only capture
                        // effectively final locals but must change the flag.
                        final boolean[] finished = {false};
                        getCommonToolsImp().uploadImage(path, new Define.UploadCallback() {
                            @Override
                            public void done(int percentage) {
                                if(listener != null) {
                                    listener.onUploading(percentage);
                                }
                            }

                            @Override
                            public void done(Define.ErrorInfo errorInfo, String path) {
                                synchronized (lock) {
                                    // Sets the flag and wakes the task before analytics and the
                                    // listener run, so the waiting task can finish without waiting
                                    // for them.
                                    finished[0] = true;
                                    lock.notifyAll();
                                }
                                HashMap<String, String> params = new HashMap<>();
                                params.put("upimg", String.valueOf(errorInfo.errorCode));
                                params.put("msg", errorInfo.errorMessage);
                                params.put("userId", client.getUserId());
                                params.put("usersource", String.valueOf(client.getSource()));
                                // Reports the result code and message with the current user id and
                                // source as an analytics event for every finished image upload,
                                // success or failure.
                                WmdaLiteAPI.trackEvent(client.getContext(),
                                        "1003",
                                        params);
                                if(listener != null) {
                                    listener.done(errorInfo.errorCode, errorInfo.errorMessage, path);
                                }
                            }
                        });
                        try {
                            // The flag covers a done() that runs before wait() begins, so that
                            // case does not wait at all.
                            while (!finished[0]) {
                                lock.wait();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // When the client is not ready nothing is submitted and the listener is never called;
            // only a debug log records the error.
            GLog.d("MediaToolManager", "uploadImageFile: "+Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode()+Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage());
        }
    }

    @Override
    public void pauseUpload(String ownerId, String fileId, int otherSource, UploadFileListener listener) {
        GLog.d("MediaToolManager", "pauseUpload");
        // Searches every file-type group because the caller does not pass the type; the first
        // group holding this listener ends the search.
        for(Map.Entry<String, ConcurrentControllerTool> controller : controllers.entrySet()) {
            Future<?> future = controller.getValue().futures.remove(listener);
            if(future == null) continue;
            // cancel(true) interrupts the task if it is running, ending its await, or keeps it
            // from starting if still queued.
            future.cancel(true);

            if(isClientReady()) {
                // The remote pause is only sent when a handle was found, so an upload already
                // finished or cleared by a login change is not paused here.
                getCommonToolsImp().pauseUpload(ownerId, fileId, otherSource);
            }else {
                GLog.d("MediaToolManager", "pauseUpload: "+Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode()+Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage());
            }
            break;
        }
    }

    @Override
    public void uploadFile(final String ownerId, final String fileId, final int otherSource, final String filePath, final UploadFileListener listener) {
        if(isClientReady()) {
            // The group is chosen from the path's prefix, not its extension; see getFileType.
            final String fileType = getFileType(filePath);
            ConcurrentControllerTool tool = controllers.get(fileType);
            // getFileType only returns registered keys, so this holds once init has filled
            // controllers.
            assert tool != null;
            Future<?> future = submitFileTask(tool, new Runnable() {
                @Override
                public void run() {
                    try {
                        tool.lock.lock();
                        // A task cancelled or shut down while queued or while waiting for the lock
                        // returns before uploading; interrupted() also clears the flag so the
                        // later await is not cut short by it.
                        if(Thread.interrupted())return;
                        final boolean[] finished = {false};
                        getCommonToolsImp().uploadFile(ownerId, fileId, otherSource, fileType, filePath, new Define.FileUploadListener() {
                            @Override
                            public void onGetFileId(String fileId) {
                                if (listener != null) {
                                    listener.onGetFileId(fileId);
                                }
                            }

                            @Override
                            public void onProgress(int hasSend, int fileSize) {
                                if (listener != null) {
                                    listener.onProgress(hasSend, fileSize);
                                }
                            }

                            @Override
                            public void onDone(Define.ErrorInfo errorInfo, UploadResultInfo info) {
                                try {
                                    // If the callback runs on this task's own thread before await,
                                    // the reentrant lock is already held and signalAll finds no
                                    // waiter; the flag then lets the task skip await.
                                    tool.lock.lock();
                                    finished[0] = true;
                                    tool.condition.signalAll();
                                } finally {
                                    tool.lock.unlock();
                                }
                                if (listener != null) {
                                    // Drops the handle once the upload ends, so a later
                                    // pauseUpload with this listener neither cancels nor pauses
                                    // anything.
                                    tool.futures.remove(listener);
                                    listener.onDone(errorInfo.getErrorCode(), errorInfo.getErrorMessage(), info.url);
                                }
                            }
                        });
                        try {
                            // Waits until onDone; await releases tool.lock so onDone, other tasks
                            // of this group and uploadFile's registration can take it meanwhile.
                            while (!finished[0]) {
                                tool.condition.await();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } finally {
                        tool.lock.unlock();
                    }
                }
            });
            // With no listener there is no key pauseUpload could look up, so the handle is not
            // kept.
            if(listener == null) return;
            try {
                tool.lock.lock();
                // A null future means no executor existed, and a done future has nothing left to
                // cancel, so neither is stored.
                if(future == null || future.isDone()) return;
                tool.futures.put(listener, future);
            } finally {
                tool.lock.unlock();
            }
        }else {
            GLog.d("MediaToolManager", "uploadFile: "+Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode()+Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage());
        }
    }

    /**
     * Compares the start of the lowercased path with "video" and "audio": "Video_1.mp4" gives
     * video, "audio/a.amr" gives audio, while "/sdcard/video.mp4" gives file because it begins
     * with a slash; null also gives file.
     */
    private String getFileType(String fileName) {
        if (fileName != null) {
            if (fileName.toLowerCase().startsWith(FILE_TYPE_VIDEO)) {
                return FILE_TYPE_VIDEO;
            } else if (fileName.toLowerCase().startsWith(FILE_TYPE_AUDIO)) {
                return FILE_TYPE_AUDIO;
            }
        }
        return FILE_TYPE_DEFAULT;
    }

    private void submitImageTask(Runnable runnable) {
        synchronized (lock) {
            // Tasks submitted while logged out or after shutdown are dropped without notice to the
            // listener.
            if(runnable != null && imageExecutor != null && !imageExecutor.isShutdown()) {
                imageExecutor.execute(runnable);
            }
        }
    }

    private Future<?> submitFileTask(ConcurrentControllerTool tool, Runnable run) {
        try {
            tool.lock.lock();
            // Returns null when the group has no executor, which uploadFile treats as nothing to
            // register.
            if(run == null || tool.executor == null)return null;
            return tool.executor.submit(run);
        } finally {
            tool.lock.unlock();
        }
    }

    /**
     * 设置视频压缩代理
     *
     * @param proxy 视频压缩事件代理
     */
    public static void setVideoCompressProxy(VideoCompressProxy proxy) {
        // Static setter, so the proxy applies to every instance and may be called before
        // getInstance.
        videoCompressProxy = proxy;
    }

    @Override
    public VideoCompressProxy getVideoCompressProxy() {
        // Returns whatever setVideoCompressProxy last stored, or null if it was never called.
        return videoCompressProxy;
    }

    /**
     * 视频压缩 事件代理
     */
    public interface VideoCompressProxy {
        /**
         * 视频压缩
         *
         * @param path  需要压缩的视频文件的本地文件路径
         * @param callBack 监听状态
         */
        void startCompress(String path, VideoCompressListener callBack);

        /**
         * 取消视频压缩
         *
         * @param path     需要取消压缩的视频路径.与startCompress传入的path一致
         * @param callBack 监听状态
         */
        void cancelCompress(String path, VideoCompressListener callBack);
    }

    /**
     * 视频压缩 回调
     */
    public interface VideoCompressListener {
        void onProgressChanged(int percentage);

        void onError(int errorCode);

        void onSuccess(String path);
    }

    /**
     * 文件上传回调
     */
    public interface UploadFileListener {
        /**
         * 上传结果回调
         */
        void onDone(int errorCode, String errorMessage, String url);

        /**
         * 进度回调
         */
        void onProgress(int size, int total);

        /**
         * 当得到文件唯一ID时回调
         */
        void onGetFileId(String fileId);
    }

    /**
     * 图片上传回调
     */
    public interface UploadImageListener {
        /**
         * 图片上传结果回调
         */
        void done(int errorCode, String errorMessage, String url);

        void onUploading(int percentage);
    }
}
