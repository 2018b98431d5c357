/*
 * Takes camera texture frames from a CameraCapturer and turns each one into an NV21 byte frame.
 * FrameRenderer redraws the texture, mirrored by default, into an offscreen texture; the pixels
 * are read back as RGBA, converted to I420 and then NV21 with YuvUtil, and passed to the
 * capturer's observer. All GL work runs as tasks posted to one HandlerThread, in this order: EGL
 * setup, renderer setup, one FrameTask per frame, and at release the renderer release and then the
 * EGL release. The tasks use the package-visible fields, and the constructor, renderFrame and
 * release lock on TAG.
 */
package com.dortefen.wrtc.render;

import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

import java.nio.ByteBuffer;

import com.dortefen.wrtc.util.Logger2;

import org.wrtc.CameraCapturer;
import org.wrtc.EglBase;
import org.wrtc.VideoCapturer;
import org.wrtc.YuvUtil;

public class TextureMirror implements CameraCapturer.ICapturerFrame {
    /**
     * Also serves as the lock for the constructor, renderFrame and release.
     */
    private final String TAG = TextureMirror.class.getSimpleName();
    private HandlerThread renderThread;
    private Handler renderHandler;
    private CameraCapturer cameraCapturer;


    /**
     * 输入
     */
    private final TextureInfo inputTexture = new TextureInfo(0);

    /**
     * 渲染器
     */
    FrameRenderer renderer;
    
    
    /**
     * Egl
     */
    EglBase eglBase;
    /**
     * 镜像
     */
    private boolean mirror = true;

    /**
     * Context from the capturer's surface helper, which InitEglTask passes to EglBase.create on
     * the render thread.
     */
    EglBase.Context sharedContext;

    /**
     * Current frame size; renderFrame resizes the renderer whenever an incoming frame differs.
     */
    int width;
    int height;

    /**
     * Reused between frames and reallocated only when the frame size changes.
     */
    private ByteBuffer rgbaBuffer;
    private byte[] i420Buffer;
    private byte[] nv21Buffer;


    public TextureMirror(CameraCapturer cameraCapturer, int width, int height) {
        Logger2.debug("TextureMirror",
                "TextureMirror() , cameraCapturer = [" + cameraCapturer + "], width = [" + width + "], height = [" + height + "]");
        synchronized (TAG) {
            this.renderThread = new HandlerThread("ELLARIACameraRenderer");
            this.renderThread.start();
            renderHandler = new Handler(this.renderThread.getLooper());

            this.width = width;
            this.height = height;

            sharedContext = cameraCapturer.getSurfaceHelper().getSharedContext();

            this.cameraCapturer = cameraCapturer;
            // 订阅原始相机图像
            cameraCapturer.setmICapturerFrame(this);
            // Building the renderer makes no GL call; its GL setup is the DrawTask posted after
            // InitEglTask, so the context is current by then.
            renderer = new FrameRenderer(this.width, this.height);
            renderer.markReady();
            this.post(new InitEglTask(this));
            this.post(new DrawTask(this));
        }
    }

    /**
     * 渲染
     */
    public final void renderFrame(int width, int height, int texture, int orientation, long timestamp) {
        synchronized (TAG) {
            // After release the renderer is null, but the frame is still returned to the surface
            // helper.
            if (renderer == null) {
                cameraCapturer.getSurfaceHelper().returnTextureFrame();
                return;
            }
            inputTexture.orientation = orientation;
            inputTexture.width = width;
            inputTexture.height = height;

            // Example: created at 640x480, a 1280x720 frame updates the size and rebuilds the
            // renderer's texture and framebuffer before drawing.
            if (this.width != inputTexture.width || this.height != inputTexture.height) {
                this.width = inputTexture.width;
                this.height = inputTexture.height;
                renderer.resize(this.width, this.height);
            }
            renderer.setInputTexture(inputTexture);
            // The renderer holds this same object, so the id set after setInputTexture is the one
            // draw binds.
            inputTexture.textureId = texture;
            renderer.setMirror(mirror);
            renderer.draw();

            TextureInfo outputTexture = renderer.getOutputTexture();
            int framebufferId = renderer.getFramebufferId();
            VideoCapturer.CapturerObserver capturerObserver = cameraCapturer.getCapturerObserver();

            int w, h;
            w = outputTexture.width;
            h = outputTexture.height;

            //读数据
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);

            // Four bytes per RGBA pixel, so 1280x720 needs 3,686,400; a heap buffer is used
            // because array() below needs a backing array.
            if (rgbaBuffer == null || rgbaBuffer.limit() != w * h * 4) {
                rgbaBuffer = ByteBuffer.allocate(w * h * 4);
            }
            rgbaBuffer.clear();
            // Alignment 1 packs rows without padding, so the buffer holds exactly w x h x 4 bytes.
            GLES20.glPixelStorei(GLES20.GL_PACK_ALIGNMENT, 1);
            GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgbaBuffer);
            byte[] rgba = rgbaBuffer.array();

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            // I420 and NV21 each take w x h x 3/2 bytes, 1,382,400 for 1280x720.
            if (null == i420Buffer || i420Buffer.length != w * h * 3 / 2) {
                i420Buffer = new byte[w * h * 3 / 2];
            }


            if (null == nv21Buffer || nv21Buffer.length != w * h * 3 / 2) {
                nv21Buffer = new byte[w * h * 3 / 2];
            }

            //数据格式转换
            System.currentTimeMillis();
            YuvUtil.yuvRgbaToI420(16781376, rgba, i420Buffer, w, h);
            YuvUtil.yuvI420ToNV21(i420Buffer, w, h, nv21Buffer);


            capturerObserver.onByteBufferFrameCaptured(nv21Buffer, w, h, 90, timestamp);
            // The texture goes back to the helper only after its pixels have been read and
            // converted.
            cameraCapturer.getSurfaceHelper().returnTextureFrame();
        }
    }

    @Override
    public void onTextureFrameCaptured(int width, int height, int texture, float[] mMatrix, int orientation,
            long timestamp) {
        // Only queues the frame; rendering happens later on the render thread.
        this.post(new FrameTask(this, width, height, texture, mMatrix, orientation, timestamp));
    }


    public final void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public final void release() {
        synchronized (TAG) {
            post(new ReleaseRendererTask(this));
            post(new ReleaseEglTask(this));
            // quitSafely lets the release tasks already posted run before the looper stops.
            renderThread.quitSafely();
        }
    }

    private void post(Runnable task) {
        renderHandler.post(task);
    }

}
