package com.zenvelor.core.codec;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.OpenGlUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a source image (a texture, or RGBA data it uploads) into its own frame buffer texture of
 * the output size, turned by the preview degree and fitted (display mode 1) or filled (0).
 */
public class PureSessiorTexture {
    private static final String VERTEX_SHADER =
            "uniform mat4 uMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = uMatrix * aPosition;\n"
            + "  vTexCoord = aTexCoord;\n"
            + "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D sTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(sTexture, vTexCoord);\n"
            + "}\n";

    private final boolean flipVertical;
    protected int sourceWidth;
    protected int sourceHeight;
    private int viewportWidth;
    private int viewportHeight;
    private int degree;
    private int displayMode = 1;
    private int program;
    private int inputTextureId = OpenGlUtils.NO_TEXTURE;
    private boolean ownsInputTexture;
    private int[] fbo;
    private int[] fboTexture;
    private int fboWidth;
    private int fboHeight;
    private FloatBuffer vertices;
    private final float[] matrix = new float[16];

    public PureSessiorTexture(boolean flipVertical) {
        this.flipVertical = flipVertical;
    }

    public void setSourceWidthAndHeight(int width, int height) {
        this.sourceWidth = width;
        this.sourceHeight = height;
    }

    public void setViewportWidthAndHeight(int width, int height) {
        this.viewportWidth = width;
        this.viewportHeight = height;
    }

    public void setPreviewDegree(int degree) {
        this.degree = ((degree % 360) + 360) % 360;
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    /** Prepares the program on the GL thread for a source of the given size. */
    public void onAdded(int width, int height) {
        setSourceWidthAndHeight(width, height);
        if (program == 0) {
            program = OpenGlUtils.loadProgram(VERTEX_SHADER, FRAGMENT_SHADER);
            float top = flipVertical ? 0f : 1f;
            float bottom = flipVertical ? 1f : 0f;
            float[] data = {-1f, -1f, 0f, bottom, 1f, -1f, 1f, bottom, -1f, 1f, 0f, top, 1f, 1f, 1f, top};
            vertices = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            vertices.put(data).position(0);
        }
    }

    /** The next render draws this texture. */
    public void onTextureInput(int textureId) {
        releaseInputTexture();
        inputTextureId = textureId;
        ownsInputTexture = false;
    }

    /** The next render draws this RGBA image of the source size. */
    public void setData(byte[] rgba) {
        uploadRgba(rgba);
    }

    protected void uploadRgba(byte[] rgba) {
        if (rgba == null || sourceWidth <= 0 || sourceHeight <= 0) {
            return;
        }
        if (!ownsInputTexture) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            inputTextureId = ids[0];
            ownsInputTexture = true;
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTextureId);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTextureId);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, sourceWidth, sourceHeight, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(rgba));
    }

    /** Draws the input into the frame buffer of width x height and describes it in output. */
    public void onRender(TextureBundle output, int width, int height) {
        if (program == 0 || inputTextureId == OpenGlUtils.NO_TEXTURE || width <= 0 || height <= 0) {
            return;
        }
        prepareFrameBuffer(width, height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo[0]);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        computeMatrix(width, height);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMatrix"), 1, false, matrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTextureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 0);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int coord = GLES20.glGetAttribLocation(program, "aTexCoord");
        vertices.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, vertices);
        GLES20.glEnableVertexAttribArray(position);
        vertices.position(2);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 16, vertices);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        if (output != null) {
            output.textureId = fboTexture[0];
            output.width = width;
            output.height = height;
        }
    }

    private void computeMatrix(int width, int height) {
        Matrix.setIdentityM(matrix, 0);
        int srcWidth = degree % 180 == 0 ? viewportOr(viewportWidth, sourceWidth) : viewportOr(viewportHeight, sourceHeight);
        int srcHeight = degree % 180 == 0 ? viewportOr(viewportHeight, sourceHeight) : viewportOr(viewportWidth, sourceWidth);
        if (srcWidth > 0 && srcHeight > 0) {
            float srcRatio = (float) srcWidth / srcHeight;
            float dstRatio = (float) width / height;
            float scaleX = 1f;
            float scaleY = 1f;
            boolean fit = displayMode != 0;
            if (srcRatio > dstRatio) {
                if (fit) {
                    scaleY = dstRatio / srcRatio;
                } else {
                    scaleX = srcRatio / dstRatio;
                }
            } else {
                if (fit) {
                    scaleX = srcRatio / dstRatio;
                } else {
                    scaleY = dstRatio / srcRatio;
                }
            }
            Matrix.scaleM(matrix, 0, scaleX, scaleY, 1f);
        }
        Matrix.rotateM(matrix, 0, degree, 0f, 0f, 1f);
    }

    private static int viewportOr(int viewport, int source) {
        return viewport > 0 ? viewport : source;
    }

    private void prepareFrameBuffer(int width, int height) {
        if (fbo != null && fboWidth == width && fboHeight == height) {
            return;
        }
        releaseFrameBuffer();
        fbo = new int[1];
        fboTexture = new int[1];
        GLES20.glGenFramebuffers(1, fbo, 0);
        GLES20.glGenTextures(1, fboTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, fboTexture[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, fboTexture[0], 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        fboWidth = width;
        fboHeight = height;
    }

    public int getFboId() {
        return fbo == null ? -1 : fbo[0];
    }

    private void releaseFrameBuffer() {
        if (fbo != null) {
            GLES20.glDeleteFramebuffers(1, fbo, 0);
            GLES20.glDeleteTextures(1, fboTexture, 0);
            fbo = null;
            fboTexture = null;
        }
    }

    private void releaseInputTexture() {
        if (ownsInputTexture && inputTextureId != OpenGlUtils.NO_TEXTURE) {
            GLES20.glDeleteTextures(1, new int[]{inputTextureId}, 0);
        }
        inputTextureId = OpenGlUtils.NO_TEXTURE;
        ownsInputTexture = false;
    }

    public void release() {
        releaseFrameBuffer();
        releaseInputTexture();
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
