/*
 * Process-wide executors reached through getInstance(): a fixed disk pool, a fixed network pool, a
 * single-thread pool and a main-thread executor that posts to a Handler on the main Looper. Each
 * is created once, when the singleton is first built, and none is shut down here. poseDelayOnUi
 * reaches the main-thread Handler directly, so it depends on mainThread being a
 * MainThreadExecutor.
 */
package com.dortefen.client.framework.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 全局线程池，直接使用的话 使用{@link AppExecutors#getInstance()}.xxx即可。
 * 需要UI延时的话使用{@link AppExecutors#poseDelayOnUi(long, Runnable)}
 * <p>
 * 使用Single io线程池时请使用{@link AppExecutors#getSingleIO()}
 */
public class AppExecutors {

    // For Singleton instantiation
    private final static class SingletonHolder {
        /**
         * Holder idiom: the JVM builds INSTANCE once, on the first call to getInstance(), without
         * explicit locking.
         */
        private final static AppExecutors INSTANCE = new AppExecutors();
    }

    public static AppExecutors getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final Executor diskIO;

    private final Executor networkIO;

    private final Executor mainThread;
    private final Executor singleIO;

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Pool sizes follow the core count; for example, 4 cores give 8 disk threads and 5 network
     * threads.
     */
    private static final int IO_THREAD_COUNT = CPU_COUNT * 2;
    private static final int NET_THREAD_COUNT = CPU_COUNT + 1;

    /**
     * Package-private so other executors can be passed in; singleIO is still created here, and
     * poseDelayOnUi throws ClassCastException unless mainThread is a MainThreadExecutor.
     */
    AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
        singleIO = Executors.newSingleThreadExecutor();
    }

    public AppExecutors() {
        this(new DiskIOThreadExecutor(), new NetworkThreadExecutor(), new MainThreadExecutor());
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor networkIO() {
        return networkIO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    public Executor getSingleIO() {
        return singleIO;
    }

    /**
     * ONLY  UI handler
     *
     * @param deley          delay time.
     * @param actionRunnable which function needs run.
     */
    public void poseDelayOnUi(long deley, Runnable actionRunnable) {
        ((MainThreadExecutor) mainThread).mainThreadHandler.postDelayed(actionRunnable, deley);
    }

    private static class DiskIOThreadExecutor implements Executor {

        private final Executor mDiskIO = Executors.newFixedThreadPool(IO_THREAD_COUNT);


        public DiskIOThreadExecutor() {
        }

        @Override
        public void execute(Runnable command) {
            mDiskIO.execute(command);
        }
    }

    private static class NetworkThreadExecutor implements Executor {
        private final Executor mNetworkIO = Executors.newFixedThreadPool(NET_THREAD_COUNT);

        public NetworkThreadExecutor() {
        }

        @Override
        public void execute(Runnable command) {
            mNetworkIO.execute(command);
        }
    }


    private static class MainThreadExecutor implements Executor {
        /**
         * Bound to the main Looper, so posted tasks run on the UI thread in the order they were
         * posted.
         */
        private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mainThreadHandler.post(command);
        }
    }
}
