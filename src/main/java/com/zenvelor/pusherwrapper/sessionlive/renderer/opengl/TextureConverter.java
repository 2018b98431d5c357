package com.zenvelor.pusherwrapper.sessionlive.renderer.opengl;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Description: 把一个纹理（如摄像头的 OES 纹理）画进自己的帧缓冲，得到一个 2D 纹理
 */
public class TextureConverter {
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    private final TextureProgram program;
    private final FloatBuffer vertices = floatBuffer(VERTICES);
    /**
     * Not final, because centerCrop replaces it.
     */
    private FloatBuffer texCoords = floatBuffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});
    private int width;
    private int height;
    private final int[] fbo = new int[1];
    private final int[] texture = new int[1];

    public TextureConverter(TextureProgram.ProgramType type) {
        program = new TextureProgram(type);
    }

    static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /**
     * Runs on the GL thread with a context current. It makes an empty RGBA texture of this size
     * and attaches it to the framebuffer.
     */
    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glGenFramebuffers(1, fbo, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture[0], 0);
        // Unbound so later drawing goes to the default framebuffer again.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /** Takes the centre of the input that has the output's aspect ratio, so nothing stretches. */
    public void centerCrop(int inWidth, int inHeight, int outWidth, int outHeight) {
        // For example, a 1280x720 input (1.778) into a 720x1280 output (0.5625) gives cropX = (1 -
        // 0.5625/1.778)/2 = 0.342. That keeps the middle 31.6% of the width.
        float inRatio = (float) inWidth / inHeight;
        float outRatio = (float) outWidth / outHeight;
        float cropX = 0f;
        float cropY = 0f;
        if (inRatio > outRatio) {
            cropX = (1f - outRatio / inRatio) / 2f;
        } else {
            cropY = (1f - inRatio / outRatio) / 2f;
        }
        // Same corner order as VERTICES.
        texCoords = floatBuffer(new float[]{cropX, cropY, 1f - cropX, cropY, cropX, 1f - cropY, 1f - cropX, 1f - cropY});
    }

    public void convertTo2D(int inputTexture, float[] texMatrix) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo[0]);
        // The viewport is the output size given to init, not the input's.
        GLES20.glViewport(0, 0, width, height);
        program.draw(inputTexture, texMatrix, vertices, texCoords);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public int getFbo() {
        return fbo[0];
    }

    public int getTexture() {
        return texture[0];
    }

    public void release() {
        program.release();
        GLES20.glDeleteFramebuffers(1, fbo, 0);
        GLES20.glDeleteTextures(1, texture, 0);
    }
}
