package com.zenvelor.pusherwrapper.sessionlive.renderer;

import android.graphics.SurfaceTexture;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;

import com.zenvelor.core.ICameraListener;
import com.zenvelor.pusherwrapper.sessionlive.capture.camera.CameraRenderer;
import com.zenvelor.pusherwrapper.sessionlive.renderer.opengl.TextureProgram;

import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description: 推流的渲染器：摄像头画面经 CameraRenderer 变成输出大小的 2D 纹理，画到每个加入的窗口
 * （Surface 或 SurfaceTexture，可镜像），再交给推流角色编码。It has no effect engine: parse loads
 * no effect and answers false.
 */
public class VideoRenderer implements IRenderer, OnTextureAvailableListener {
    /**
     * Full-viewport quad as a triangle strip: bottom-left, bottom-right, top-left, top-right, two
     * floats each.
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * The whole texture, in the same corner order as VERTICES.
     */
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final int outputWidth;
    private final int outputHeight;
    private CameraRenderer cameraRenderer;
    private TextureProgram windowProgram;
    /**
     * Keyed by the caller's Surface or SurfaceTexture. It is changed only in tasks run on the GL
     * thread.
     */
    private final Map<Object, EGLSurface> windows = new ConcurrentHashMap<>();
    private final FloatBuffer vertices = floatBuffer(VERTICES);
    private final FloatBuffer texCoords = floatBuffer(TEX_COORDS);
    /**
     * Set from the UI side and read on the GL thread for every frame.
     */
    private volatile boolean mirror;
    private volatile OnTextureAvailableListener textureListener;
    private final CameraListener cameraListener = new CameraListener();

    public VideoRenderer(int outputWidth, int outputHeight) {
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /** The preview size is the output size until the camera confirms its own. */
    @Override
    public void init() {
        cameraRenderer = new CameraRenderer(this, null);
        cameraRenderer.init(outputWidth, outputHeight, outputWidth, outputHeight);
    }

    @Override
    public void release() {
        if (cameraRenderer != null) {
            CameraRenderer renderer = cameraRenderer;
            // Window surfaces and the program are freed on the GL thread, in a task queued before
            // renderer.release().
            renderer.runOnGL(() -> {
                // ConcurrentHashMap allows removing entries while iterating its key set.
                for (Object surface : windows.keySet()) {
                    EGLSurface egl = windows.remove(surface);
                    if (egl != null) {
                        renderer.destroyWindowSurface(egl);
                    }
                }
                if (windowProgram != null) {
                    windowProgram.release();
                    windowProgram = null;
                }
            });
            renderer.release();
            // After this, getSurfaceTexture returns null and adding or removing windows does
            // nothing.
            cameraRenderer = null;
        }
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return cameraRenderer == null ? null : cameraRenderer.getSurfaceTexture();
    }

    @Override
    public ICameraListener getCameraListener() {
        return cameraListener;
    }

    @Override
    public void addSurface(int zOrderMediaOverlay, int zOrderOnTop, Surface surface) {
        addWindow(surface);
    }

    @Override
    public void addSurface(int zOrderMediaOverlay, int zOrderOnTop, SurfaceTexture surface) {
        addWindow(surface);
    }

    private void addWindow(Object surface) {
        // Read once, so the check and the post use the same renderer even if release runs
        // meanwhile.
        CameraRenderer renderer = cameraRenderer;
        if (renderer != null && surface != null) {
            renderer.runOnGL(() -> {
                // A surface added twice keeps its first EGL surface, with no second one made for
                // it.
                if (!windows.containsKey(surface)) {
                    windows.put(surface, renderer.createWindowSurface(surface));
                }
            });
        }
    }

    @Override
    public void removeSurface(Surface surface) {
        removeWindow(surface);
    }

    @Override
    public void removeSurface(SurfaceTexture surface) {
        removeWindow(surface);
    }

    private void removeWindow(Object surface) {
        CameraRenderer renderer = cameraRenderer;
        if (renderer != null && surface != null) {
            renderer.runOnGL(() -> {
                EGLSurface egl = windows.remove(surface);
                if (egl != null) {
                    renderer.destroyWindowSurface(egl);
                }
            });
        }
    }

    @Override
    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    @Override
    public boolean parse(JSONObject jsonObject, String dir) {
        return false;
    }

    @Override
    public void setOnTextureAvailableListener(OnTextureAvailableListener listener) {
        textureListener = listener;
    }

    /** On the GL thread: draws the frame into every window, then hands it on. */
    @Override
    public void onTextureAvailable(int fbo, int texture, int width, int height) {
        if (!windows.isEmpty()) {
            // Made lazily on the first frame with a window, on the GL thread where the context is
            // current.
            if (windowProgram == null) {
                windowProgram = new TextureProgram(TextureProgram.ProgramType.TEXTURE_2D);
            }
            float[] matrix = new float[16];
            Matrix.setIdentityM(matrix, 0);
            // Maps s to 1 - s for a horizontal flip. For example, s = 0.25 samples 0.75.
            if (mirror) {
                Matrix.translateM(matrix, 0, 1f, 0f, 0f);
                Matrix.scaleM(matrix, 0, -1f, 1f, 1f);
            }
            // Each window is made current in turn. After the loop the last window stays current.
            for (EGLSurface window : windows.values()) {
                cameraRenderer.makeCurrent(window);
                GLES20.glViewport(0, 0, width, height);
                windowProgram.draw(texture, matrix, vertices, texCoords);
                cameraRenderer.swapBuffers(window);
            }
        }
        // The frame goes on even with no window, so pushing works without a preview.
        OnTextureAvailableListener listener = textureListener;
        if (listener != null) {
            listener.onTextureAvailable(fbo, texture, width, height);
        }
    }

    /** The camera's confirmed preview size becomes the renderer's input size. */
    private class CameraListener implements ICameraListener {
        @Override public void onCameraPreOpen() { }
        @Override public void onCameraOpened(boolean isSuccess) { }
        @Override public void onCameraClosed(boolean isSuccess) { }
        @Override public void onCameraSwitched(boolean isSuccess) { }
        @Override public void onCameraPreviewed(boolean success) { }
        @Override public void onFlashOpened() { }
        @Override public void onFlashClosed() { }
        @Override public void onTakenPhoto(byte[] bytes, int result) { }
        @Override public void onPreviewFrame(byte[] bytes, int width, int height, int format, boolean needColor) { }
        @Override public void onError(int what, String msg) { }
        @Override public void onGetCameraOptimalSize(int width, int height) { }
        @Override public void onAutoFocus(boolean success) { }

        @Override
        public void onPreviewSizeConfirmed(int width, int height, int adjustWidth) {
            if (cameraRenderer != null) {
                // Until this arrives, the output size serves as the preview size.
                cameraRenderer.updatePreviewSize(width, height);
            }
        }
    }
}
