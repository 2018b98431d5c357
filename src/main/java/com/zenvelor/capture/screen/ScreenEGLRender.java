/*
 * Feeds an external OES texture from a SurfaceTexture through an ExternalTextureRender pass and,
 * if one is loaded, a circular timeline, then reports the texture and FBO to a listener.
 * onSurfaceCreated must run first on the thread with a current GL context; it creates the texture,
 * the SurfaceTexture and the render pass. Each onDrawFrame latches the newest frame, runs the
 * pass, optionally replaces its output with the timeline's result, and stamps the frame's time.
 * parse swaps the timeline, and release frees everything on the GL thread.
 */
package com.zenvelor.capture.screen;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.zenvelor.capture.ExternalTextureRender;
import com.zenvelor.capture.IRendererListener;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.ITimeline;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.RenderResult;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.LogUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONObject;

public class ScreenEGLRender implements GLSurfaceView.Renderer {
    private static final String TAG = "ScreenEGLRender";

    /**
     * Codes carried by the exceptions that parse throws.
     */
    private static final int CODE_PARSE_DOING = 525057;
    private static final int CODE_TIMELINE_GENERATOR_NULL = 525058;
    private static final int CODE_INVALID_TIMELINE = 525060;

    private SurfaceTexture surfaceTexture;
    private int height;
    private int width;

    private TextureBundle inputBundle;
    private ExternalTextureRender renderThread; //渲染线程
    private ITimeline timeline;
    private IRendererListener captureListener;
    /**
     * Set while parse runs and cleared in its finally block, so a nested or concurrent call fails
     * fast.
     */
    private boolean parsing;
    /**
     * Wall-clock start of the current timeline; renderTimeline passes it with each frame so the
     * loop advances by elapsed real time.
     */
    private long circularStartMillis;

    public ScreenEGLRender(int width, int height) {
        // A textureId of -1 means no texture exists yet, which release checks before deleting.
        inputBundle = new TextureBundle(-1, 0, 0, 0);
        parsing = false;
        this.width = width;
        this.height = height;
    }


    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        inputBundle.width = width;
        inputBundle.height = height;
        inputBundle.textureId = createOesTexture();
        surfaceTexture = new SurfaceTexture(inputBundle.textureId);
        // Sizes the producer's buffers to the render size, so frames arrive at width by height.
        surfaceTexture.setDefaultBufferSize(width, height);
        renderThread = new ExternalTextureRender();
        renderThread.setMode(1);
        renderThread.setInputTexture(inputBundle, width, height);
        renderThread.start();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {


    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Latches the newest producer frame into the OES texture; it must come before the pass
        // that samples it.
        surfaceTexture.updateTexImage();
        syncRenderThread();
        TextureBundle bundle = renderThread.getOutputTexture();
        int fbo = renderThread.getFbo();
        if (timeline != null) {
            RenderResult result = renderTimeline(bundle);
            if (result != null) {
                // A timeline result replaces the pass output; a null result, for example when the
                // timeline's state is not one it renders in, keeps the pass output.
                bundle = result.renderContext.getDefaultTexture();
                fbo = result.fbo;
            }
        }
        //使用SurfaceTexture的原始时间戳
        bundle.nanoTime = surfaceTexture.getTimestamp();

        if (captureListener != null) {
            captureListener.onRendering(fbo, bundle);
        }
    }


    public void setCaptureListener(IRendererListener listener) {
        captureListener = listener;
    }

    public SurfaceTexture getSurface() {
        return surfaceTexture;
    }


    /**
     * The texture uses the external OES target required for SurfaceTexture, with edge clamping and
     * nearest filtering.
     */
    private int createOesTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(textures.length, textures, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        return textures[0];
    }

    /**
     * Any current timeline is released first, so a null json clears it and still notifies the
     * listener. On failure, a partly built timeline is released and the exception is rethrown,
     * leaving no timeline; true is returned only on success.
     */
    public boolean parse(JSONObject json, String folder) throws Exception {
        if (parsing) {
            LogUtils.d(TAG, "parse is doing");
            throw new CodeMessageException(CODE_PARSE_DOING, "正在加载特效，请勿重复调用。");
        }
        parsing = true;

        try {
            if (timeline != null) {
                try {
                    timeline.release();
                } catch (Exception e) {
                    LogUtils.e(TAG, "Error:loadjson " + e.getMessage());
                }
                timeline = null;
            }

            if (json != null) {
                // The loop body runs once: it either breaks at the end or throws.
                while (true) {
                    EntityGeneratorProtocol.EntityGenerator gen = EntityGeneratorProtocol.getGenerator("Timeline");
                    if (gen == null) {
                        throw new CodeMessageException(CODE_TIMELINE_GENERATOR_NULL, "无法加载Timeline，请确认Timeline的Generator已注册。");
                    }

                    timeline = (ITimeline) gen.generateEntity();
                    if (timeline == null) {
                        throw new CodeMessageException(CODE_TIMELINE_GENERATOR_NULL, "无法生成Timeline，请检查Timeline的Generator。");
                    }
                    timeline.setOutputSize(width, height);
                    timeline.parseJson(json, folder);

                    // Only "circular" timelines are accepted; the type is known only after
                    // parseJson, so another type is parsed and then released in the catch block.
                    if (!"circular".equals(timeline.getType())) {
                        throw new CodeMessageException(CODE_INVALID_TIMELINE, "Timeline类型不合法，请使用循环类型的Timeline。");
                    }
                    timeline.prepare();
                    timeline.renderStart();
                    // Recorded after renderStart, so frame time is measured from the moment the
                    // timeline began.
                    circularStartMillis = System.currentTimeMillis();
                    break;
                }
            }
            if (captureListener != null) {
                captureListener.onJsonLoaded(json);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "parse run timeline exception:" + e.getMessage());
            if (timeline != null) {
                try {
                    timeline.release();
                } catch (Exception releaseError) {
                    LogUtils.e(TAG, "Error:loadjson " + releaseError.getMessage());
                }
                timeline = null;
            }
            throw e;
        } finally {
            parsing = false;
        }
        return true;
    }

    private RenderResult renderTimeline(TextureBundle bundle) {
        boolean render = timeline != null ? true : false;
        if (!render) {
            return null;
        }
        // Only states 17, 20 and 21 render; any other state returns null and the untouched pass
        // output is sent.
        int state = timeline.getState();
        render = state == 17
                || state == 21
                || state == 20;

        RenderResult rrs = null;
        if (render) {
            long nowMillis = System.currentTimeMillis();
            // The start time is fixed when the timeline starts, so the circular timeline advances
            // by the wall-clock time elapsed since then.
            timeline.setCircularStartRealTime(circularStartMillis);
            timeline.setInputTextureBundle("default", "", bundle);
            timeline.refreshCircularTimestamp(nowMillis);
            if (timeline.needLoadResource()) {
                try {
                    // A resource load failure is ignored, and rendering goes on with whatever is
                    // loaded.
                    timeline.loadResource();
                } catch (Exception e) {
                }
            }
            timeline.beforeRender();
            rrs = timeline.render();
            timeline.afterRender();
        }
        return rrs;
    }

    /**
     * Deletes a GL texture, so it has to run on the thread whose context owns it. The frame
     * listener is detached before the SurfaceTexture is released, so no callback arrives for a
     * released texture.
     */
    public void release() {
        if (renderThread != null) {
            renderThread.onRemoved(null);
            renderThread = null;
        }

        if (inputBundle.textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{inputBundle.textureId}, 0);
            inputBundle.textureId = -1;
        }
        if (surfaceTexture != null) {
            surfaceTexture.setOnFrameAvailableListener(null);
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (captureListener != null) {
            captureListener = null;
        }

        if (timeline != null) {
            timeline.release();
        }
    }


    /**
     * One render pass over the OES input, always in prepare, draw, finish order.
     */
    private void syncRenderThread() {
        renderThread.prepareFrame();
        renderThread.drawFrame();
        renderThread.finishFrame();
    }
}
