package com.zenvelor.core.preview.gl;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.egl.EGLContext;

/**
 * The process-wide GL context that previews, decoders and editors share textures with. It lives on
 * its own thread, where post() runs work with the context current. Users occupy it while they
 * share it; when the last one lets go (release), it is torn down and the observers hear
 * onStateEnd.
 */
public class EGLShareContext {

    public interface EGLStateObserver {
        void onStateEnd();
    }

    private static EGLShareContext instance;

    private final List<EGLStateObserver> observers = new ArrayList<>();
    private HandlerThread thread;
    private Handler handler;
    private EGL10SurfaceEnv env;
    private int occupied;

    public static synchronized EGLShareContext getInstance() {
        if (instance == null) {
            instance = new EGLShareContext();
        }
        return instance;
    }

    private synchronized void start() {
        if (handler != null) {
            return;
        }
        thread = new HandlerThread("EGLShareContext");
        thread.start();
        handler = new Handler(thread.getLooper());
        final CountDownLatch latch = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                env = new EGL10SurfaceEnv(null, null, 2);
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public EGLContext getEGLContext() {
        start();
        return env == null ? null : env.getEGLContext();
    }

    /** Runs the task on the context's thread; false when it could not be queued. */
    public boolean post(Runnable task) {
        start();
        return handler.post(task);
    }

    public synchronized void occupyResource() {
        occupied++;
    }

    public synchronized void deoccupyResource() {
        if (occupied > 0) {
            occupied--;
        }
    }

    public synchronized void registerEGLStateObserver(EGLStateObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void unRegisterEGLStateObserver(EGLStateObserver observer) {
        observers.remove(observer);
    }

    /** Tears the context down once nobody occupies it. */
    public void release() {
        final Handler oldHandler;
        final HandlerThread oldThread;
        final EGL10SurfaceEnv oldEnv;
        final List<EGLStateObserver> toTell;
        synchronized (this) {
            if (occupied > 0 || handler == null) {
                return;
            }
            oldHandler = handler;
            oldThread = thread;
            oldEnv = env;
            env = null;
            toTell = new ArrayList<>(observers);
            handler = null;
            thread = null;
        }
        oldHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EGLStateObserver observer : toTell) {
                    observer.onStateEnd();
                }
                if (oldEnv != null) {
                    oldEnv.release();
                }
                oldThread.quitSafely();
            }
        });
    }
}
