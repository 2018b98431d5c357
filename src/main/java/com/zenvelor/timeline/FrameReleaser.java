/*
 * Hands frames to one background HandlerThread that calls release() on each of them in turn, so
 * callers never run BaseFrame.release() on their own thread. The singleton constructor starts the
 * thread and posts a single ReleaseLoop, which takes from an unbounded blocking queue for the life
 * of the process; release() only enqueues.
 */
package com.zenvelor.timeline;

import android.os.Handler;
import android.os.HandlerThread;

import com.zenvelor.core.recorder.BaseFrame;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Timeline 中 frame 集中管理负责释放资源
 */

public class FrameReleaser {
    private final LinkedBlockingQueue<BaseFrame> frameQueue = new LinkedBlockingQueue<>();

    private Handler releaseHandler;

    private HandlerThread releaseThread;

    private static final FrameReleaser instance = new FrameReleaser();

    private FrameReleaser(){
        releaseThread = new HandlerThread("FrameReleaseThread");
        releaseThread.start();
        releaseHandler = new Handler(releaseThread.getLooper());
        releaseHandler.post(new ReleaseLoop());
    }

    public static FrameReleaser getInstance(){
        return instance;
    }

    /**
     * Null frames are ignored. Because the queue has no capacity bound, put() does not wait for
     * space, and an interrupt is only logged.
     */
    public synchronized void release(BaseFrame frame){
        if(frame != null){
            try {
                frameQueue.put(frame);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private class ReleaseLoop implements Runnable {
        @Override
        public void run() {

            try {
                while (true) {
                    // take() parks the release thread until a frame arrives, so frames are
                    // released in the order they were queued.
                    BaseFrame mBaseFrame = frameQueue.take();
                    mBaseFrame.release();
                }

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
}
