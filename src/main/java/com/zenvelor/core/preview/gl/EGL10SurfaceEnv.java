package com.zenvelor.core.preview.gl;

import com.zenvelor.core.util.LogUtils;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * An EGL10 display, context and surface made current on the calling thread: a window surface on
 * the given native window, or a 1x1 pbuffer when there is none. The context shares objects with
 * sharedContext when one is given.
 */
public class EGL10SurfaceEnv {
    private static final String TAG = "EGL10SurfaceEnv";
    /**
     * EGL10 has no constant for this attribute, so its value is spelled out.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;

    private final EGL10 egl;
    private EGLDisplay display = EGL10.EGL_NO_DISPLAY;
    private EGLContext context = EGL10.EGL_NO_CONTEXT;
    private EGLSurface surface = EGL10.EGL_NO_SURFACE;
    private EGLConfig config;

    public EGL10SurfaceEnv(Object nativeWindow, EGLContext sharedContext, int glVersion) {
        egl = (EGL10) EGLContext.getEGL();
        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, new int[2]);
        int[] configAttribs = {
                EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // On failure the constructor returns early: config stays null, the context and surface
        // stay EGL_NO_*, and nothing is made current.
        if (!egl.eglChooseConfig(display, configAttribs, configs, 1, count) || count[0] == 0) {
            LogUtils.e(TAG, "eglChooseConfig failed");
            return;
        }
        config = configs[0];
        int[] contextAttribs = {EGL_CONTEXT_CLIENT_VERSION, glVersion, EGL10.EGL_NONE};
        // When a shared context is given, textures made in either context are usable in both.
        context = egl.eglCreateContext(display, config,
                sharedContext != null ? sharedContext : EGL10.EGL_NO_CONTEXT, contextAttribs);
        if (nativeWindow != null) {
            surface = egl.eglCreateWindowSurface(display, config, nativeWindow, null);
        } else {
            // A context needs some surface to be current. With no window, a 1x1 pbuffer serves and
            // drawing goes to frame buffer objects.
            surface = egl.eglCreatePbufferSurface(display, config,
                    new int[]{EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_NONE});
        }
        // EGL contexts are current per thread, so this object is bound to the constructing thread.
        makeCurrent();
    }

    public boolean makeCurrent() {
        return egl.eglMakeCurrent(display, surface, surface, context);
    }

    public boolean swap() {
        return egl.eglSwapBuffers(display, surface);
    }

    public EGLContext getEGLContext() {
        return context;
    }

    public EGLConfig getEglConfig() {
        return config;
    }

    public void release() {
        if (display == EGL10.EGL_NO_DISPLAY) {
            return;
        }
        // Unbinds before destroying so the surface and context are not in use while destroyed.
        // Call this on the thread where they are current.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        if (surface != EGL10.EGL_NO_SURFACE) {
            egl.eglDestroySurface(display, surface);
        }
        if (context != EGL10.EGL_NO_CONTEXT) {
            egl.eglDestroyContext(display, context);
        }
        egl.eglTerminate(display);
        display = EGL10.EGL_NO_DISPLAY;
        surface = EGL10.EGL_NO_SURFACE;
        context = EGL10.EGL_NO_CONTEXT;
    }
}
