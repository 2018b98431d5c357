package com.zenvelor.action;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.NativeBuffer;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.JsonUtil;
import com.zenvelor.core.util.OpenGlUtils;

import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * An action drawn with one GL program: it takes its input texture (its input type and id, or the
 * current picture) before each render and draws it as a full quad into the bound frame buffer.
 * As "OpenGLAction" itself it is the timeline's base layer, which shows the picture unchanged;
 * effects subclass it with their own shaders and uniforms.
 */
public class OpenGLAction extends BaseAction {
    public static final String NAME = "OpenGLAction";

    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n"
            + "attribute vec2 aTextureCoord;\n"
            + "uniform mat4 uPositionMatrix;\n"
            + "varying vec2 vTextureCoord;\n"
            + "void main() {\n"
            + "  gl_Position = uPositionMatrix * aPosition;\n"
            + "  vTextureCoord = aTextureCoord;\n"
            + "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform sampler2D uTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(uTexture, vTextureCoord);\n"
            + "}\n";

    protected float[] modelMatrix = new float[16];
    protected float[] viewMatrix = new float[16];
    protected float[] projectMatrix = new float[16];
    protected float[] viewProjectMatrix = new float[16];
    protected float[] modelViewProjectMatrix = new float[16];

    protected int mProgram;
    protected int glHPosition;
    protected int glHTexCoord;
    protected int glHPosMatrix;
    protected int glHTexture;

    protected FloatBuffer bPos;
    protected FloatBuffer bCoord;
    private ByteBuffer posBytes;
    private ByteBuffer coordBytes;

    /** The input picture of the current render. */
    protected TextureBundle mTextureBundle;
    /** The action's own frame buffer, for actions that draw in passes. */
    protected int[] mFbo;
    protected int[] mFboTexture;
    protected TextureBundle mFboTextureBundle;
    /** The "extra" value of the action's JSON (e.g. a transition's variant). */
    protected int extra;

    public OpenGLAction(JSONObject json) throws Exception {
        super(json);
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.setIdentityM(viewMatrix, 0);
        Matrix.setIdentityM(projectMatrix, 0);
        Matrix.setIdentityM(viewProjectMatrix, 0);
        Matrix.setIdentityM(modelViewProjectMatrix, 0);
        posBytes = (ByteBuffer) NativeBuffer.allocateNativeBuffer(4 * 8);
        bPos = posBytes.asFloatBuffer();
        bPos.put(new float[]{-1f, -1f, -1f, 1f, 1f, -1f, 1f, 1f}).position(0);
        coordBytes = (ByteBuffer) NativeBuffer.allocateNativeBuffer(4 * 8);
        bCoord = coordBytes.asFloatBuffer();
        bCoord.put(new float[]{0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f}).position(0);
    }

    /** Builds mProgram; the base layer's program shows its input unchanged. */
    protected void initShaderProgram() {
        if (mProgram <= 0) {
            mProgram = OpenGlUtils.loadProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        }
    }

    /** Looks up the uniforms a subclass adds, once the program exists. */
    protected void onInitAdditionHandler() {
    }

    /** Sets a subclass's uniforms just before the quad is drawn. */
    protected void beforeDrawArrays(RenderContext renderContext) {
    }

    protected void afterDrawArrays(RenderContext renderContext) {
    }

    /** Reads the "extra" value of the JSON. */
    protected void parseActionExtra() {
        extra = JsonUtil.getParameterFromJson(inputJson, "extra", 0);
    }

    protected void updateMatrix() {
        Matrix.multiplyMM(viewProjectMatrix, 0, projectMatrix, 0, viewMatrix, 0);
        Matrix.multiplyMM(modelViewProjectMatrix, 0, viewProjectMatrix, 0, modelMatrix, 0);
    }

    /** Makes the action's own frame buffer with a texture of width x height. */
    protected void createSelfFBO(int width, int height) {
        mFbo = new int[1];
        mFboTexture = new int[1];
        GLES20.glGenFramebuffers(1, mFbo, 0);
        GLES20.glGenTextures(1, mFboTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mFboTexture[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFbo[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, mFboTexture[0], 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void onInitialized() {
    }

    @Override
    public void onAdded(RenderContext renderContext) {
        super.onAdded(renderContext);
        initShaderProgram();
        glHPosition = GLES20.glGetAttribLocation(mProgram, "aPosition");
        glHTexCoord = GLES20.glGetAttribLocation(mProgram, "aTextureCoord");
        glHPosMatrix = GLES20.glGetUniformLocation(mProgram, "uPositionMatrix");
        glHTexture = GLES20.glGetUniformLocation(mProgram, "uTexture");
    }

    @Override
    public void beforeRender(RenderContext renderContext) {
        mTextureBundle = renderContext.getTexture(inputType, inputId);
    }

    @Override
    public void onRender(RenderContext renderContext) {
        if (mTextureBundle == null || mTextureBundle.textureId <= 0) {
            return;
        }
        GLES20.glViewport(0, 0, mTextureBundle.width, mTextureBundle.height);
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glUseProgram(mProgram);
        updateMatrix();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureBundle.textureId);
        GLES20.glUniform1i(glHTexture, 0);
        GLES20.glUniformMatrix4fv(glHPosMatrix, 1, false, modelViewProjectMatrix, 0);
        GLES20.glEnableVertexAttribArray(glHPosition);
        GLES20.glEnableVertexAttribArray(glHTexCoord);
        GLES20.glVertexAttribPointer(glHPosition, 2, GLES20.GL_FLOAT, false, 0, bPos);
        GLES20.glVertexAttribPointer(glHTexCoord, 2, GLES20.GL_FLOAT, false, 0, bCoord);
        beforeDrawArrays(renderContext);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        afterDrawArrays(renderContext);
        GLES20.glDisableVertexAttribArray(glHPosition);
        GLES20.glDisableVertexAttribArray(glHTexCoord);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void onRemoved(RenderContext renderContext) {
        super.onRemoved(renderContext);
        if (mProgram > 0) {
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
    }

    @Override
    public void onReleased() {
        if (mFbo != null) {
            GLES20.glDeleteFramebuffers(mFbo.length, mFbo, 0);
            mFbo = null;
        }
        if (mFboTexture != null) {
            GLES20.glDeleteTextures(mFboTexture.length, mFboTexture, 0);
            mFboTexture = null;
        }
        NativeBuffer.freeNativeBuffer(posBytes);
        NativeBuffer.freeNativeBuffer(coordBytes);
    }

    public static class EntityGenerator implements EntityGeneratorProtocol.EntityGenerator {
        @Override
        @SuppressWarnings("unchecked")
        public <ENTITY> ENTITY generateEntity(Object[] args) throws Exception {
            return (ENTITY) new OpenGLAction((JSONObject) args[0]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String name, Object[] args) throws Exception {
            return null;
        }
    }
}
