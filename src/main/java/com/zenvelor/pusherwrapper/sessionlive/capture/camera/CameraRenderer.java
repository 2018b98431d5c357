/*
 * Receives frames through an external OES texture wrapped in a SurfaceTexture and converts each
 * one into an ordinary 2D texture that is handed to a listener. init records the input and output
 * sizes and then starts EGL; onSurfaceCreate reads those sizes to create the OES texture, the
 * SurfaceTexture and the converter. Each frame arriving on the SurfaceTexture calls requestRender.
 * onDrawFrame then latches the newest image, converts it with its transform matrix and passes the
 * converter's FBO, texture and output size on. getSurfaceTexture returns null before
 * onSurfaceCreate and after onSurfaceDestroy.
 */
package com.zenvelor.pusherwrapper.sessionlive.capture.camera;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.zenvelor.pusherwrapper.sessionlive.renderer.AbstractRenderer;
import com.zenvelor.pusherwrapper.sessionlive.renderer.OnTextureAvailableListener;
import com.zenvelor.pusherwrapper.sessionlive.renderer.opengl.TextureConverter;
import com.zenvelor.pusherwrapper.sessionlive.renderer.opengl.TextureProgram;

import org.wrtc.EglBase;

/**
 * Description: 渲染器，将摄像头数据渲染成2D纹理
 * <p>
 */
public class CameraRenderer extends AbstractRenderer implements SurfaceTexture.OnFrameAvailableListener {
    private SurfaceTexture mSurfaceTexture;
    /**
     * Reused every frame to hold the SurfaceTexture's 4x4 texture-coordinate transform as 16
     * floats, so no array is allocated per draw.
     */
    private float[] transformMtx = new float[16];

    private TextureConverter oesConverter;
    private int inWidth;
    private int inHeight;
    private int outWidth;
    private int outHeight;
    /**
     * Single-element array holding the OES texture name; it is filled in onSurfaceCreate and set
     * to null in onSurfaceDestroy.
     */
    private int[] textures;

    /**
     * May be null, in which case frames are still converted but nothing is handed out.
     */
    private OnTextureAvailableListener mOnTextureAvailableListener;

    public CameraRenderer(OnTextureAvailableListener onTextureAvailableListener, EglBase.Context mEGLContext) {
        super(mEGLContext);
        mOnTextureAvailableListener = onTextureAvailableListener;
    }

    /**
     * The sizes are stored before startEGL because onSurfaceCreate reads them for the buffer size
     * and the crop.
     */
    public void init(int inWidth,int inHeight,int outWidth,int outHeight) {
        this.inWidth = inWidth;
        this.inHeight = inHeight;
        this.outWidth = outWidth;
        this.outHeight = outHeight;
        startEGL();
    }

    /**
     * Only updates the fields: the crop and buffer size were fixed in onSurfaceCreate from the
     * earlier values, so the new size takes effect only if onSurfaceCreate runs again.
     */
    public void updatePreviewSize(int width,int height) {
        this.inWidth = width;
        this.inHeight = height;
    }

    public void release() {
        quitEGL();
    }

    @Override
    public void onSurfaceCreate(EglBase.Context mEGLContext) {
        textures = new int[1];
        GLES20.glGenTextures(1,textures,0);
        int oesTexture = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,oesTexture);
        // External OES textures accept only linear or nearest filtering and clamp-to-edge
        // wrapping.
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);

        mSurfaceTexture = new SurfaceTexture(oesTexture);
        // Producer buffers are sized to the output dimensions, not the input ones.
        mSurfaceTexture.setDefaultBufferSize(outWidth,outHeight);
        mSurfaceTexture.setOnFrameAvailableListener(this);

        oesConverter = new TextureConverter(TextureProgram.ProgramType.TEXTURE_EXT);
        oesConverter.init(outWidth,outHeight);
        // Receives both the input and output sizes, so the converter can map the input image into
        // the output frame.
        oesConverter.centerCrop(inWidth,inHeight,outWidth,outHeight);
    }

    @Override
    public void onDrawFrame() {
        GLES20.glClearColor(0f,0f,0f,1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT|GLES20.GL_DEPTH_BUFFER_BIT);
        // Must come before getTransformMatrix, because the matrix describes the image that
        // updateTexImage has just latched.
        mSurfaceTexture.updateTexImage();
        Matrix.setIdentityM(transformMtx,0);
        mSurfaceTexture.getTransformMatrix(transformMtx);
        // The result lands in the converter's own framebuffer and texture, which are read back
        // just below and are valid only while the converter lives.
        oesConverter.convertTo2D(textures[0],transformMtx);
        int fbo = oesConverter.getFbo();
        int texture = oesConverter.getTexture();
        if (mOnTextureAvailableListener != null) {
            mOnTextureAvailableListener.onTextureAvailable(fbo,texture,outWidth,outHeight);
        }
    }

    @Override
    public void onSurfaceDestroy(EglBase.Context mEGLContext) {
        if (mSurfaceTexture != null) {
            // The SurfaceTexture is released before the OES texture it wraps is deleted.
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        oesConverter.release();
        GLES20.glDeleteTextures(1,textures,0);
        textures = null;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Each new frame only schedules a draw; the image itself is latched later in onDrawFrame.
        requestRender();
    }

    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }
}
