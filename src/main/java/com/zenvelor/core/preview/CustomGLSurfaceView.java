/*
 * GLSurfaceView whose EGL contexts are OpenGL ES 2.0 contexts that share objects with the context
 * held by the EGLShareContext singleton. On create, the factory takes the singleton, uses its
 * context as the share source and marks the resource occupied. On destroy, it ends the occupation,
 * releases the singleton and drops the reference before destroying the context, so the next create
 * fetches the singleton again. checkEglError drains and logs pending EGL errors before and after
 * context creation.
 */
package com.zenvelor.core.preview;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.preview.gl.EGLShareContext;
import com.zenvelor.core.util.LogUtils;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class CustomGLSurfaceView extends GLSurfaceView {
    private static final String TAG = "CustomGLSurfaceView";

    public CustomGLSurfaceView(Context context) {
        this(context, null);
    }

    public CustomGLSurfaceView(Context context, AttributeSet attrs) {
        // The factory is installed in the constructor because GLSurfaceView only accepts a context
        // factory before setRenderer is called.
        super(context, attrs);
        //get OpenGL ES 2.0 Context Client
        setEGLContextFactory(new ContextFactory());
    }

    private static class ContextFactory implements EGLContextFactory {
        private static int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

        private EGLShareContext shareContext;

        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
            LogUtils.w(TAG, "creating OpenGL ES 2.0 mEGLContext");
            checkEglError("Before eglCreateContext", egl);
            // Requests client version 2; the attribute list ends with EGL_NONE as EGL requires.
            int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
            //创建共享EGLContext
            EGLContext sourceEGLContext = EGL10.EGL_NO_CONTEXT;
            // The shared context is read on every create, since destroyContext drops the reference
            // after releasing it.
            if (shareContext == null) {
                shareContext = EGLShareContext.getInstance();
                sourceEGLContext = shareContext.getEGLContext();
            }
            // A null context from the share holder falls back to EGL_NO_CONTEXT, giving an
            // unshared context instead of passing null to EGL.
            if (sourceEGLContext == null) {
                sourceEGLContext = EGL10.EGL_NO_CONTEXT;
            }
            if (shareContext != null) {
                shareContext.occupyResource();
            }
            EGLContext context = egl.eglCreateContext(display, eglConfig, sourceEGLContext, attrib_list);
            checkEglError("After eglCreateContext", egl);
            return context;
        }

        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            if (shareContext != null) {
                shareContext.deoccupyResource();
                shareContext.release();
                shareContext = null;
            }
            egl.eglDestroyContext(display, context);
        }
    }

    private static void checkEglError(String prompt, EGL10 egl) {
        int error;
        // eglGetError returns and clears one error per call, so the loop keeps reading until
        // EGL_SUCCESS and logs each code in hex.
        while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
            LogUtils.e(TAG, String.format("%s: EGL error: 0x%x", prompt, error));
        }
    }

    private static boolean checkCodecType() {
        EntityGeneratorProtocol.EntityGenerator generator = EntityGeneratorProtocol.getGenerator("grabber_codec");
        // Any failure ends in the catch and yields false, including a missing generator, a null
        // result or a non-boolean result.
        try {
            return (boolean) generator.generateEntity(null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
