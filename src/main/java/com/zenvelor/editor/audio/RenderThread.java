/*
 * Runs posted work on a dedicated HandlerThread that owns an EGL surface environment. start posts
 * message 0, which posts 1; message 1 creates the environment once, calls the ready listener once
 * and opens initLock. queueEvent feeds a shared task list that message 1000 drains one task at a
 * time. release posts 4, which runs the leftover tasks, releases the environment and quits the
 * looper.
 */
package com.zenvelor.editor.audio;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zenvelor.core.preview.gl.EGL10SurfaceEnv;

import java.util.ArrayList;

public class RenderThread {

    private HandlerThread handlerThread;
    private RenderHandler handler;
    private ConditionVariable initLock = new ConditionVariable();
    private Runnable pendingTask;
    private final ArrayList<Runnable> taskQueue = new ArrayList<>();
    private EGL10SurfaceEnv surfaceEnv;

    private OnReadyListener readyCallback;

    public interface OnReadyListener {
        void onReady(RenderThread renderRunner);
    }

    /**
     * The thread is started here so that its looper exists before the handler is built on it.
     */
    RenderThread(String name) {
        handlerThread = new HandlerThread(name);
        handlerThread.start();
        handler = new RenderHandler(handlerThread.getLooper());
    }

    public void start(OnReadyListener callback) {
        setCallback(callback);
        handler.sendEmptyMessage(0);
    }

    /**
     * Only one 1000 message is kept pending; it goes to the front of the queue, so a first task
     * overtakes other waiting messages.
     */
    void queueEvent(Runnable runnable) {
        synchronized (taskQueue) {
            taskQueue.add(runnable);
        }
        if (!handler.hasMessages(1000)) {
            handler.sendMessageAtFrontOfQueue(handler.obtainMessage(1000));
        }
    }

    void swap() {
        long time = System.nanoTime();
        surfaceEnv.swap();
        // The nanosecond difference is divided twice by 1000, so the logged time is in
        // milliseconds.
        Log.e("FilterRenderer", "swapBuffers time :" + (System.nanoTime() - time) / 1000 / 1000);
    }

    public void release() {
        handler.sendEmptyMessage(4);
    }

    /**
     * A null callback leaves any earlier listener in place.
     */
    private void setCallback(OnReadyListener callback) {
        if (callback != null) {
            readyCallback = callback;
        }
    }

    private class RenderHandler extends Handler{

        RenderHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    startInit();
                    break;
                case 1:
                    initEnv();
                    initLock.open();
                    break;
                case 1000:
                    doHandleRunnable();
                    break;
                case 1001:
                    if (pendingTask != null) {
                        try {
                            pendingTask.run();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        pendingTask = null;
                    }
                    initLock.open();
                    break;
                case 4:
                    releaseAll();
                    break;
            }
        }

        private void startInit() {
            sendEmptyMessage(1);
        }

        private void initEnv() {
            if (surfaceEnv == null) {
                surfaceEnv = new EGL10SurfaceEnv(null,null,2);
            }
            // The listener is cleared after the call, so it fires at most once.
            if (readyCallback != null) {
                readyCallback.onReady(RenderThread.this);
                readyCallback = null;
            }
        }

        /**
         * Runs one task per message and reposts 1000 at the back of the queue, so the remaining
         * tasks interleave with other messages. The cycle stops when the list is empty; a failing
         * task is logged and does not stop the queue.
         */
        private void doHandleRunnable() {
            Runnable task;
            synchronized (taskQueue) {
                task = taskQueue.isEmpty() ? null : taskQueue.remove(0);
            }
            if (task != null) {
                try {
                    task.run();
                } catch (Exception ex) {
                    Log.e("FilterRenderer",ex.toString()+ "--doHandleRunnable");
                    ex.printStackTrace();
                } finally {
                    // 继续处理队列中剩余的任务
                    if (!handler.hasMessages(1000)) {
                        handler.sendEmptyMessage(1000);
                    }
                }
            }
        }

        /**
         * Leftover tasks run under the list lock before the environment is released and the looper
         * quits.
         */
        private void releaseAll() {
            synchronized (taskQueue) {
                while (!taskQueue.isEmpty()) {
                    Runnable task = taskQueue.remove(0);
                    try {
                        task.run();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            if (surfaceEnv != null) {
                surfaceEnv.release();
            }
            handlerThread.quit();
        }

    }

}
