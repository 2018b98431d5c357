package com.zenvelor.capture.picture;

import android.graphics.Bitmap;

import com.zenvelor.capture.IRendererListener;
import com.zenvelor.core.IAudioListener;
import com.zenvelor.core.preview.gl.EGL10SurfaceEnv;
import com.zenvelor.core.preview.gl.EGLShareContext;
import com.zenvelor.core.struct.RecorderConfig;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.OpenGlUtils;

/**
 * Streams one still picture (e.g. the pause image of a live push) as video at the given frame
 * rate, with silence as its audio: on its own GL thread, sharing textures with the global
 * context, it hands the picture's texture to the render listener once a frame and the matching
 * run of silent PCM (16 bit, default rate and channels) to the audio listener.
 */
public class PictureCapture {
    private final Bitmap picture;
    private final int width;
    private final int height;
    private final int fps;
    private final IRendererListener renderListener;
    private final IAudioListener audioListener;
    private volatile boolean running;
    private Thread thread;

    public PictureCapture(Bitmap picture, int width, int height, int fps,
                          IRendererListener renderListener, IAudioListener audioListener) {
        this.picture = picture;
        this.width = width;
        this.height = height;
        // A rate of zero or less falls back to the default, which also keeps the divisions in
        // loop() from dividing by zero.
        this.fps = fps > 0 ? fps : RecorderConfig.DEFAULT_FRAME_RATE;
        this.renderListener = renderListener;
        this.audioListener = audioListener;
    }

    /**
     * Synchronized with stop(). A second start while running is ignored, so only one capture
     * thread exists.
     */
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                loop();
            }
        }, "PictureCapture");
        thread.start();
    }

    private void loop() {
        EGLShareContext shareContext = EGLShareContext.getInstance();
        // Paired with deoccupyResource in the finally block, so every exit from the loop gives the
        // shared context back.
        shareContext.occupyResource();
        // This uses the global context as share context, so the texture loaded here is visible to
        // users of that context.
        EGL10SurfaceEnv env = new EGL10SurfaceEnv(null, shareContext.getEGLContext(), 2);
        int texture = OpenGlUtils.NO_TEXTURE;
        // A null or recycled picture leaves no texture, and the loop then sends only silence.
        if (picture != null && !picture.isRecycled()) {
            Bitmap scaled = Bitmap.createScaledBitmap(picture, width, height, true);
            // The last argument is false when createScaledBitmap returned the picture itself,
            // which it does when the size already matches.
            texture = OpenGlUtils.loadTexture(scaled, OpenGlUtils.NO_TEXTURE, scaled != picture);
        }
        // Integer millisecond division: at 30 fps the period is 33 ms, so frames come a little
        // faster than 30 per second.
        long period = 1000L / fps;
        // Bytes of 16-bit PCM per frame. For example, at 44100 Hz, 2 channels and 30 fps:
        // 44100*2*2/30 = 5880. Any remainder of the division is dropped each frame.
        int silentBytes = RecorderConfig.DEFAULT_AUDIO_SAMPLE_RATE * RecorderConfig.DEFAULT_AUDIO_CHANNELS * 2 / fps;
        byte[] silence = new byte[silentBytes];
        long startNanos = System.nanoTime();
        try {
            while (running) {
                long frameStart = System.currentTimeMillis();
                if (texture != OpenGlUtils.NO_TEXTURE && renderListener != null) {
                    TextureBundle bundle = new TextureBundle(texture, width, height, 0);
                    // Timestamps count from the thread's start, not from the epoch.
                    bundle.nanoTime = System.nanoTime() - startNanos;
                    renderListener.onRendering(0, bundle);
                }
                if (audioListener != null) {
                    audioListener.onAudioOutput(silence, silence.length);
                }
                // Only the rest of the period is slept. A frame that overruns is not made up
                // later.
                long left = period - (System.currentTimeMillis() - frameStart);
                if (left > 0) {
                    Thread.sleep(left);
                }
            }
        } catch (InterruptedException e) {
            // stop() interrupts to cut the sleep short. The flag is restored before cleanup runs.
            Thread.currentThread().interrupt();
        } finally {
            // The texture is deleted on this thread, while env's context still exists.
            if (texture != OpenGlUtils.NO_TEXTURE) {
                android.opengl.GLES20.glDeleteTextures(1, new int[]{texture}, 0);
            }
            env.release();
            shareContext.deoccupyResource();
        }
    }

    public synchronized void stop() {
        // running is cleared before the interrupt, so the loop also ends when the interrupt lands
        // outside sleep. stop() returns without waiting; GL cleanup finishes later on the capture
        // thread.
        running = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }
}
