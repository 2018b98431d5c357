package com.zenvelor.capture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.ICamera;
import com.zenvelor.core.ITimeline;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.preview.CustomGLSurfaceView;
import com.zenvelor.core.struct.ActionMessage;
import com.zenvelor.core.struct.RenderResult;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.LogUtils;
import com.zenvelor.core.util.OpenGlUtils;

import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The camera preview's renderer: the camera draws into an OES texture, that is turned upright
 * into a frame of the output size, passed through the effect Timeline (beauty, filter,
 * watermark, effects) and shown on the view; each frame goes to the listener (the encoder).
 */
public class CameraRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = "CameraRenderer";
    private static final int CODE_PARSE_DOING = 525057;
    private static final int CODE_TIMELINE_GENERATOR_NULL = 525058;
    private static final int CODE_INVALID_TIMELINE = 525060;
    private static final int CODE_TIMELINE_CHANGE = 525061;

    private static final String DRAW_VERTEX =
            "attribute vec4 aPosition;\nattribute vec2 aTexCoord;\nvarying vec2 vTexCoord;\n"
            + "void main() {\n  gl_Position = aPosition;\n  vTexCoord = aTexCoord;\n}\n";
    private static final String DRAW_FRAGMENT =
            "precision mediump float;\nvarying vec2 vTexCoord;\nuniform sampler2D sTexture;\n"
            + "void main() {\n  gl_FragColor = texture2D(sTexture, vTexCoord);\n}\n";

    private final ICamera camera;
    private final CustomGLSurfaceView surfaceView;
    private IRendererListener listener;
    private int outputWidth;
    private int outputHeight;
    private int viewWidth;
    private int viewHeight;
    private int captureRotation;
    private boolean captureFront;
    private boolean mirror;
    private int deviceOrient;

    private SurfaceTexture surfaceTexture;
    private TextureBundle inputBundle;
    private ExternalTextureRender externalRender;
    private final float[] stMatrix = new float[16];
    private int drawProgram;
    private FloatBuffer drawVertices;

    private volatile ITimeline timeline;
    private volatile boolean parsing;
    private ICameraPictureCallback pictureCallback;

    public CameraRenderer(ICamera camera, CustomGLSurfaceView surfaceView, IRendererListener listener,
                          int outputWidth, int outputHeight) {
        this.camera = camera;
        this.surfaceView = surfaceView;
        this.listener = listener;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        inputBundle = new TextureBundle(-1, outputWidth, outputHeight, 0);
        if (surfaceView != null) {
            surfaceView.setEGLContextClientVersion(2);
            surfaceView.setRenderer(this);
            surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        inputBundle.textureId = textures[0];
        surfaceTexture = new SurfaceTexture(textures[0]);
        surfaceTexture.setOnFrameAvailableListener(this);
        createExternalRender();
        drawProgram = OpenGlUtils.loadProgram(DRAW_VERTEX, DRAW_FRAGMENT);
        float[] quad = {-1, -1, 0, 0, 1, -1, 1, 0, -1, 1, 0, 1, 1, 1, 1, 1};
        drawVertices = ByteBuffer.allocateDirect(quad.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        drawVertices.put(quad).position(0);
        // The camera starts its preview once it has the texture to draw into.
        camera.setSurfaceTexture(surfaceTexture);
    }

    private void createExternalRender() {
        if (externalRender != null) {
            externalRender.onRemoved(null);
        }
        externalRender = new ExternalTextureRender();
        externalRender.setMode(0);
        externalRender.setInputTexture(inputBundle, outputWidth, outputHeight);
        externalRender.setRotation(captureRotation, captureFront ^ mirror);
        externalRender.start();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (surfaceTexture == null) {
            return;
        }
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(stMatrix);
        inputBundle.nanoTime = surfaceTexture.getTimestamp();
        long start = System.currentTimeMillis();
        externalRender.setTextureMatrix(stMatrix);
        externalRender.setRotation(captureRotation, captureFront ^ mirror);
        externalRender.prepareFrame();
        externalRender.drawFrame();
        externalRender.finishFrame();
        TextureBundle bundle = externalRender.getOutputTexture();
        int fbo = externalRender.getFbo();
        RenderResult result = renderTimeline(bundle);
        if (result != null && result.renderContext != null) {
            bundle = result.renderContext.getDefaultTexture();
            fbo = result.fbo;
            bundle.nanoTime = inputBundle.nanoTime;
        }
        bundle.filterTime = System.currentTimeMillis() - start;
        drawToView(bundle);
        if (listener != null) {
            listener.onRendering(fbo, bundle);
        }
    }

    private void drawToView(TextureBundle bundle) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        GLES20.glUseProgram(drawProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, bundle.textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(drawProgram, "sTexture"), 0);
        int position = GLES20.glGetAttribLocation(drawProgram, "aPosition");
        int coord = GLES20.glGetAttribLocation(drawProgram, "aTexCoord");
        drawVertices.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, drawVertices);
        GLES20.glEnableVertexAttribArray(position);
        drawVertices.position(2);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 16, drawVertices);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private RenderResult renderTimeline(TextureBundle bundle) {
        ITimeline current = timeline;
        if (current == null || parsing) {
            return null;
        }
        int state = current.getState();
        if (state != 17 && state != 20 && state != 21) {
            return null;
        }
        long now = System.currentTimeMillis();
        current.refreshCircularTimestamp(now);
        current.setInputTextureBundle("default", "", bundle);
        if (current.needLoadResource()) {
            try {
                current.loadResource();
            } catch (Exception e) {
                LogUtils.e(TAG, "loadResource " + e.getMessage());
            }
        }
        current.beforeRender();
        RenderResult result = current.render();
        current.afterRender();
        return result;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (surfaceView != null) {
            surfaceView.requestRender();
        }
    }

    public boolean isParsing() {
        return parsing;
    }

    /**
     * Loads an effect configuration (a circular Timeline) on the GL thread; a null json removes
     * the current effect. The listener hears onJsonLoaded, or onError.
     */
    public boolean parse(final JSONObject json, final String folder) throws Exception {
        if (parsing) {
            throw new CodeMessageException(CODE_PARSE_DOING, "正在加载特效，请勿重复调用。");
        }
        parsing = true;
        surfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                try {
                    loadTimeline(json, folder);
                    if (listener != null) {
                        listener.onJsonLoaded(json);
                    }
                } catch (CodeMessageException e) {
                    reportError(e.getCode(), e.getMessage());
                } catch (Exception e) {
                    reportError(CODE_INVALID_TIMELINE, e.getMessage());
                } finally {
                    parsing = false;
                }
            }
        });
        return true;
    }

    private void loadTimeline(JSONObject json, String folder) throws Exception {
        if (timeline != null) {
            timeline.release();
            timeline = null;
        }
        if (json == null) {
            return;
        }
        EntityGeneratorProtocol.EntityGenerator gen = EntityGeneratorProtocol.getGenerator("Timeline");
        if (gen == null) {
            throw new CodeMessageException(CODE_TIMELINE_GENERATOR_NULL, "无法加载Timeline，请确认Timeline的Generator已注册。");
        }
        ITimeline loaded = (ITimeline) gen.generateEntity();
        if (loaded == null) {
            throw new CodeMessageException(CODE_TIMELINE_GENERATOR_NULL, "无法生成Timeline，请检查Timeline的Generator。");
        }
        loaded.setOutputSize(outputWidth, outputHeight);
        loaded.updateDeviceOrient(deviceOrient);
        loaded.parseJson(json, folder);
        if (!"circular".equals(loaded.getType())) {
            loaded.release();
            throw new CodeMessageException(CODE_INVALID_TIMELINE, "Timeline类型不合法，请使用循环类型的Timeline。");
        }
        loaded.prepare();
        loaded.setCircularStartRealTime(System.currentTimeMillis());
        loaded.renderStart();
        timeline = loaded;
    }

    private void reportError(int code, String message) {
        LogUtils.e(TAG, "error " + code + " " + message);
        if (listener != null) {
            listener.onError(code, message);
        }
    }

    public boolean changeBeautyFilter(JSONObject json, boolean isRecord) {
        try {
            return timeline != null && timeline.changeBeautyFilter(json, isRecord);
        } catch (CodeMessageException e) {
            reportError(e.getCode(), e.getMessage());
            return false;
        }
    }

    public boolean changeGlobalFilter(JSONObject json, boolean isRecord) {
        try {
            return timeline != null && timeline.changeGlobalFilter(json, isRecord);
        } catch (CodeMessageException e) {
            reportError(e.getCode(), e.getMessage());
            return false;
        }
    }

    public boolean changeGlobalWatermark(JSONObject json, boolean isRecord) {
        try {
            return timeline != null && timeline.changeGlobalWatermark(json, isRecord);
        } catch (CodeMessageException e) {
            reportError(e.getCode(), e.getMessage());
            return false;
        }
    }

    public boolean updateFeatureParams(String key, String value) {
        if (timeline == null) {
            return false;
        }
        timeline.updateFeatureParams(key, value);
        return true;
    }

    public List<ActionMessage> getActionMessage() {
        return timeline != null ? timeline.getActionMessage() : null;
    }

    public void mirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void updateDeviceOrient(int orient) {
        deviceOrient = orient;
        if (timeline != null) {
            timeline.updateDeviceOrient(orient);
        }
    }

    /** A new output size: the frame buffer and the effect are rebuilt for it on the GL thread. */
    public void updateWidthAndHeight(final int width, final int height) {
        outputWidth = width;
        outputHeight = height;
        surfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (surfaceTexture != null) {
                    createExternalRender();
                }
                if (timeline != null) {
                    timeline.setOutputSize(width, height);
                }
            }
        });
    }

    /** The camera's preview size and the turn that makes its frames upright. */
    public void updateCaptureImageSize(int width, int height, int rotation, boolean front) {
        inputBundle.width = width;
        inputBundle.height = height;
        inputBundle.orientation = rotation;
        captureRotation = rotation;
        captureFront = front;
    }

    /** Asks the camera for a photo; {@link #setTakePhotoData} hands it to the callback. */
    public boolean takePhoto(ICameraPictureCallback callback) {
        pictureCallback = callback;
        if (!camera.takePhoto()) {
            pictureCallback = null;
            return false;
        }
        return true;
    }

    public void setTakePhotoData(byte[] jpeg, int degree) {
        ICameraPictureCallback callback = pictureCallback;
        pictureCallback = null;
        if (callback == null || jpeg == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) {
            reportError(CODE_TIMELINE_CHANGE, "照片解码失败");
            return;
        }
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(degree);
        if (captureFront ^ mirror) {
            matrix.postScale(-1, 1);
        }
        callback.onPictureTaken(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public void release() {
        listener = null;
        pictureCallback = null;
        surfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (timeline != null) {
                    timeline.release();
                    timeline = null;
                }
                if (externalRender != null) {
                    externalRender.onRemoved(null);
                    externalRender = null;
                }
                if (surfaceTexture != null) {
                    surfaceTexture.setOnFrameAvailableListener(null);
                    surfaceTexture.release();
                    surfaceTexture = null;
                }
                if (inputBundle.textureId != -1) {
                    GLES20.glDeleteTextures(1, new int[]{inputBundle.textureId}, 0);
                    inputBundle.textureId = -1;
                }
            }
        });
    }
}
