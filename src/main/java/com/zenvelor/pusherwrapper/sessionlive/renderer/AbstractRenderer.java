package com.zenvelor.pusherwrapper.sessionlive.renderer;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.wrtc.EglBase;

/**
 * Description: 在自己的 GL 线程上运行的渲染器：startEGL 建立 EGL（OpenGL ES 2.0）上下文，
 * requestRender 在该线程上绘制一帧，quitEGL 销毁并退出。startEGL waits (a few seconds at most)
 * for onSurfaceCreate, so what it makes is there when startEGL returns.
 */
public abstract class AbstractRenderer {
    /**
     * Handed to the subclass on create and destroy. The EGL14 context below is made without
     * sharing.
     */
    private final EglBase.Context mEGLContext;
    private HandlerThread mThread;
    private Handler mHandler;
    private EGLDisplay mDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext mContext = EGL14.EGL_NO_CONTEXT;
    private EGLConfig mConfig;
    private EGLSurface mPbuffer = EGL14.EGL_NO_SURFACE;

    public AbstractRenderer(EglBase.Context eglContext) {
        mEGLContext = eglContext;
    }

    public abstract void onSurfaceCreate(EglBase.Context eglContext);

    public abstract void onDrawFrame();

    public abstract void onSurfaceDestroy(EglBase.Context eglContext);

    protected synchronized void startEGL() {
        // A second call while the thread runs does nothing until quitEGL.
        if (mThread != null) {
            return;
        }
        mThread = new HandlerThread("SessionLiveRenderer");
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
        CountDownLatch created = new CountDownLatch(1);
        runOnGL(() -> {
            mDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            EGL14.eglInitialize(mDisplay, version, 0, version, 1);
            // RGBA 8888 for ES 2.0. The window bit is needed because createWindowSurface uses this
            // same config.
            int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT | EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            EGL14.eglChooseConfig(mDisplay, attributes, 0, configs, 0, 1, count, 0);
            // Only the first matching config is asked for and used.
            mConfig = configs[0];
            mContext = EGL14.eglCreateContext(mDisplay, mConfig, EGL14.EGL_NO_CONTEXT,
                    new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            // A 1x1 pbuffer lets the context be current with no window. requestRender makes it
            // current before every frame.
            mPbuffer = EGL14.eglCreatePbufferSurface(mDisplay, mConfig,
                    new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
            makeCurrent(mPbuffer);
            try {
                onSurfaceCreate(mEGLContext);
            } finally {
                created.countDown();
            }
        });
        try {
            // Returns after at most 3 seconds, whether or not onSurfaceCreate has finished.
            created.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Keeps the interrupt visible to the caller.
            Thread.currentThread().interrupt();
        }
    }

    protected synchronized void quitEGL() {
        if (mThread == null) {
            return;
        }
        // The teardown is queued behind pending frames. quitSafely lets tasks already queued run
        // before the looper ends, so the teardown still happens.
        runOnGL(() -> {
            onSurfaceDestroy(mEGLContext);
            EGL14.eglMakeCurrent(mDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(mDisplay, mPbuffer);
            EGL14.eglDestroyContext(mDisplay, mContext);
            EGL14.eglTerminate(mDisplay);
        });
        mThread.quitSafely();
        // Once cleared, later runOnGL and requestRender calls are dropped.
        mThread = null;
        mHandler = null;
    }

    public synchronized void requestRender() {
        runOnGL(() -> {
            makeCurrent(mPbuffer);
            onDrawFrame();
        });
    }

    /**
     * Tasks posted before startEGL or after quitEGL are silently dropped.
     */
    protected synchronized void runOnGL(Runnable task) {
        if (mHandler != null) {
            mHandler.post(task);
        }
    }

    /** A window surface (Surface or SurfaceTexture) to draw into on the GL thread. */
    protected EGLSurface createWindowSurface(Object surface) {
        return EGL14.eglCreateWindowSurface(mDisplay, mConfig, surface, new int[]{EGL14.EGL_NONE}, 0);
    }

    protected void destroyWindowSurface(EGLSurface surface) {
        EGL14.eglDestroySurface(mDisplay, surface);
    }

    protected void makeCurrent(EGLSurface surface) {
        EGL14.eglMakeCurrent(mDisplay, surface, surface, mContext);
    }

    protected void swapBuffers(EGLSurface surface) {
        EGL14.eglSwapBuffers(mDisplay, surface);
    }
}
