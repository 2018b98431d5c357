package com.zenvelor.capture;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.OpenGlUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws an external (OES) texture, such as a camera preview or a virtual display, into a 2D
 * texture of its own frame buffer, so that effects and encoders can read it. Mode 0 turns and
 * mirrors the frame as the camera set it ({@link #setRotation}); mode 1 draws it as it is.
 * The frame is drawn in three steps on the GL thread: prepareFrame, drawFrame, finishFrame.
 */
public class ExternalTextureRender {
    /**
     * aTexCoord is fed two components, so GL fills z = 0 and w = 1, and uTexMatrix's translation
     * applies.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMatrix;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = uMatrix * aPosition;\n"
            + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
            + "}\n";
    /**
     * The extension is required to sample an OES texture.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(sTexture, vTexCoord);\n"
            + "}\n";
    private static final int GL_TEXTURE_EXTERNAL_OES = 36197;

    private int mode;
    private TextureBundle input;
    private int outputWidth;
    private int outputHeight;
    private int rotation;
    private boolean mirror;
    /**
     * Identity until the first setTextureMatrix, so a frame is drawn untransformed until then.
     */
    private final float[] texMatrix = new float[16];
    private final float[] matrix = new float[16];
    private int program;
    private int[] fbo;
    private int[] fboTexture;
    private FloatBuffer vertices;
    private TextureBundle output;

    public ExternalTextureRender() {
        Matrix.setIdentityM(texMatrix, 0);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** The OES texture to read and the size of the texture to draw it into. */
    public void setInputTexture(TextureBundle input, int outputWidth, int outputHeight) {
        // Keeps the bundle itself, so its later texture id and timestamp are read each frame. The
        // output size counts only at start().
        this.input = input;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
    }

    /** The transform that the SurfaceTexture gives for the latest frame. */
    public void setTextureMatrix(float[] matrix) {
        // Copied, so the caller may reuse its array; it must hold at least 16 values.
        System.arraycopy(matrix, 0, texMatrix, 0, 16);
    }

    /**
     * Used in drawFrame, and only in mode 0.
     */
    public void setRotation(int degrees, boolean mirror) {
        this.rotation = degrees;
        this.mirror = mirror;
    }

    /** Builds the program and the frame buffer; on the GL thread. */
    public void start() {
        // On the GL thread with the context current; call setInputTexture first, since the sizes
        // come from it.
        program = OpenGlUtils.loadProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        // Each vertex is x, y, s, t, so the stride is 16 bytes.
        float[] quad = {-1, -1, 0, 0, 1, -1, 1, 0, -1, 1, 0, 1, 1, 1, 1, 1};
        vertices = ByteBuffer.allocateDirect(quad.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertices.put(quad).position(0);
        createFrameBuffer();
    }

    private void createFrameBuffer() {
        fbo = new int[1];
        fboTexture = new int[1];
        GLES20.glGenTextures(1, fboTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, fboTexture[0]);
        // Null data reserves storage only; the size is fixed here, so a new size needs a new frame
        // buffer.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, outputWidth, outputHeight, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glGenFramebuffers(1, fbo, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, fboTexture[0], 0);
        // Unbound so that later draws do not land here by accident.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        output = new TextureBundle(fboTexture[0], outputWidth, outputHeight, 0);
    }

    public void prepareFrame() {
        // Cleared to opaque black, so nothing from the previous frame shows where the quad does
        // not reach.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo[0]);
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public void drawFrame() {
        Matrix.setIdentityM(matrix, 0);
        if (mode == 0) {
            // rotateM and scaleM each multiply on the right, so a vertex is flipped first and then
            // turned. A turn of 90 is a quarter turn of the whole quad.
            Matrix.rotateM(matrix, 0, rotation, 0f, 0f, 1f);
            if (mirror) {
                Matrix.scaleM(matrix, 0, -1f, 1f, 1f);
            }
        }
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GL_TEXTURE_EXTERNAL_OES, input.textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMatrix"), 1, false, matrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int coord = GLES20.glGetAttribLocation(program, "aTexCoord");
        vertices.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, vertices);
        GLES20.glEnableVertexAttribArray(position);
        vertices.position(2);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 16, vertices);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Disabled again so that the next program does not read these arrays.
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coord);
    }

    public void finishFrame() {
        // Leaves the default frame buffer bound for whoever draws next.
        GLES20.glBindTexture(GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // The output frame carries the input's timestamp.
        output.nanoTime = input.nanoTime;
    }

    public TextureBundle getOutputTexture() {
        return output;
    }

    public int getFbo() {
        // 0 before start or after onRemoved, which is the default frame buffer's id.
        return fbo == null ? 0 : fbo[0];
    }

    /** Frees the program and the frame buffer; on the GL thread. */
    public void onRemoved(Object renderContext) {
        // The checks make a second call do nothing; renderContext is not read.
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        if (fbo != null) {
            GLES20.glDeleteFramebuffers(1, fbo, 0);
            GLES20.glDeleteTextures(1, fboTexture, 0);
            fbo = null;
            fboTexture = null;
        }
    }
}
