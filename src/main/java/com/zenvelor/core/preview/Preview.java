/*
 * Draws a texture as a full-viewport quad with a small textured shader. The target is either the
 * default framebuffer or an offscreen texture attached to this object's own framebuffer, which
 * getTextureBundle and getFboId then expose. The constructor fills the native vertex and
 * texture-coordinate buffers. onAdded must then build the program, look up its handles and
 * allocate the offscreen texture and framebuffer. onRender draws each frame, and release frees the
 * GL objects and native buffers. Every GL call needs the owning context current on the calling
 * thread.
 */
package com.zenvelor.core.preview;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.zenvelor.core.NativeBuffer;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.OpenGlUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Preview {
    public int getFboId() {
        return fboIds[0];
    }

    public TextureBundle getTextureBundle() {
        return textureBundle;
    }

    private float rawWidth;
    private float rawHeight;
    private int[] fboIds = {0};
    private int[] textureIds = {0};
    /**
     * Starts with textureId -1 and zero size; onRender in framebuffer mode fills it with the
     * offscreen texture id and the latest sw and sh.
     */
    private final TextureBundle textureBundle = new TextureBundle(-1, 0, 0, 0);
    private ByteBuffer texCoordByteBuffer;
    private ByteBuffer vertexByteBuffer;
    private FloatBuffer texCoordBuffer;
    private FloatBuffer vertexBuffer;
    private boolean useFramebuffer = false;
    private float[] modelMatrix = new float[16];
    private float[] viewMatrix = new float[16];
    private float[] projectionMatrix = new float[16];
    private float[] rotationMatrix = new float[16];
    private float[] positionMatrix = new float[16];
    private int programId = -1;
    /** OpenGl中的纹理坐标(分别为左下、左上、右下、右上) */
    private final float[] textureCoords = {0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f};
    /** OpenGl中的顶点坐标(分别为左上、左下、右上、右下), 与Bitmap图示一致 */
    private float[] vertexCoords = {-1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f, -1.0f};
    private int aPositionHandle;
    private int uTextureHandle;
    private int aTextureCoordHandle;
    //变换矩阵
    private int uPositionMatrixHandle;

    public Preview(boolean useFramebuffer) {
        this.useFramebuffer = useFramebuffer;
        //1.重置矩阵
        Matrix.setIdentityM(modelMatrix, 0/*lhsMatOffset*/);
        Matrix.setIdentityM(viewMatrix, 0/*lhsMatOffset*/);
        Matrix.setIdentityM(rotationMatrix, 0/*lhsMatOffset*/);
        Matrix.setIdentityM(positionMatrix, 0/*lhsMatOffset*/);
        // 2.调整参数
        if (this.useFramebuffer) {
            // In framebuffer mode the quad runs bottom-left, top-left, bottom-right, top-right,
            // matching textureCoords one to one. The default order pairs vertex (-1, 1) with
            // texture (0, 0), so it maps texture row t = 0 to the top of the screen instead of the
            // bottom.
            this.vertexCoords = new float[]{-1.0f, -1.0f, -1.0f, 1.0f, 1.0f, -1.0f, 1.0f, 1.0f};
        }
        // 3.初始化Buffer
        initBuffers();
    }

    public Preview() {
        //1.重置矩阵
        Matrix.setIdentityM(modelMatrix, 0/*lhsMatOffset*/);
        Matrix.setIdentityM(viewMatrix, 0/*lhsMatOffset*/);
        Matrix.setIdentityM(rotationMatrix, 0/*lhsMatOffset*/);
        Matrix.setIdentityM(positionMatrix, 0/*lhsMatOffset*/);
        // 2.初始化Buffer
        initBuffers();
    }

    private void initBuffers() {
        // 1.顶点坐标
        vertexByteBuffer = (ByteBuffer) NativeBuffer.allocateNativeBuffer(vertexCoords.length * 4);
        vertexByteBuffer.order(ByteOrder.nativeOrder());
        vertexBuffer = vertexByteBuffer.asFloatBuffer();
        // put leaves the position at 8, so it is reset to 0 next, because glVertexAttribPointer
        // reads from the buffer's current position.
        vertexBuffer.put(vertexCoords);
        ((Buffer) vertexBuffer).position(0);
        // 2.纹理坐标
        texCoordByteBuffer = (ByteBuffer) NativeBuffer.allocateNativeBuffer(textureCoords.length * 4);
        texCoordByteBuffer.order(ByteOrder.nativeOrder());
        texCoordBuffer = texCoordByteBuffer.asFloatBuffer();
        texCoordBuffer.put(textureCoords);
        ((Buffer) texCoordBuffer).position(0);
        ((Buffer) texCoordByteBuffer).clear();
    }

    /** 尺寸：在onRender绑定fbo, texture时同时每次刷新 */
    public void onAdded(int sw, int sh) {
        // 1.背景
        GLES20.glClearColor(0f, 0f, 0f, 1.0f);
        // 2.创建Program
        String defaultVertexShader = "attribute vec4 aPosition;\n" +
                "attribute vec2 aTextureCoord;\n" +
                "uniform mat4 uPositionMatrix;\n" +
                "varying vec2 vTextureCoord;\n" +
                "void main(){\n" +
                "    gl_Position=uPositionMatrix*aPosition;\n" +
                "    vTextureCoord=aTextureCoord;\n" +
                "}";
        String defaultFragShader = "varying highp vec2 vTextureCoord;\n" +
                "uniform sampler2D uTexture;\n" +
                "void main(){\n" +
                "    gl_FragColor=texture2D(uTexture,vTextureCoord);\n" +
                "}\n";
        // The vertex shader multiplies each corner by uPositionMatrix, which the constructor sets
        // to identity and nothing changes later. The fragment shader samples uTexture at the
        // interpolated coordinate.
        programId = OpenGlUtils.loadProgram(defaultVertexShader, defaultFragShader);
        // 3.句柄
        aPositionHandle = GLES20.glGetAttribLocation(programId, "aPosition");
        aTextureCoordHandle = GLES20.glGetAttribLocation(programId, "aTextureCoord");
        uTextureHandle = GLES20.glGetUniformLocation(programId, "uTexture");
        uPositionMatrixHandle = GLES20.glGetUniformLocation(programId, "uPositionMatrix");
        // 4.Framebuffer相关的初始化
        createFramebuffer(sw, sh);
    }

    /** 记录当前原始尺寸 */
    public void onRenderPrepare(RenderContext context) {
        if (context != null) {
            // Only a context with all four sizes non-zero updates the stored raw size. Otherwise
            // the previous values stay; for example, a raw size of 0 × 1920 leaves them unchanged.
            if (context.getOutputWidth() != 0 && context.getOutputHeight() != 0 && context.getCurRawWidth() != 0 && context.getCurRawHeight() != 0) {
                this.rawWidth = context.getCurRawWidth();
                this.rawHeight = context.getCurRawHeight();
            }
        }
    }

    public void onRender(TextureBundle tcbundle, int sw, int sh) {
        // 1.绑定fbo, texture
        if (useFramebuffer) {
            // Binding this object's framebuffer redirects the draw into the offscreen texture and
            // publishes its id and the current size through textureBundle.
            updateTextureBundle(sw, sh);
        } else {
            // Binding 0 makes the draw land on the default framebuffer even if other code left its
            // own framebuffer bound.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
        // 2.视口
        GLES20.glViewport(0, 0, sw, sh);
        // 3.渲染背景
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // 4.绘制图像
        // 4.1启动Program
        GLES20.glUseProgram(programId);
        // 4.2启动纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // The source texture goes on unit 0, which is why uTexture is set to 0 below.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tcbundle.textureId);
        // 4.3启动数据
        GLES20.glEnableVertexAttribArray(aPositionHandle);
        GLES20.glEnableVertexAttribArray(aTextureCoordHandle);
        // 4.4传递数据
        GLES20.glUniformMatrix4fv(uPositionMatrixHandle, 1, false, positionMatrix, 0);
        GLES20.glUniform1i(uTextureHandle, 0);
        // 4.5设置数据
        GLES20.glVertexAttribPointer(aPositionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glVertexAttribPointer(aTextureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        // 4.6绘制
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // 5.数据清理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // 6.解绑
        if (useFramebuffer) {
            // Unbinding restores the default framebuffer, so later drawing by other code does not
            // write into the offscreen texture.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    public void release() {
        freeResources();
    }

    /** 创建Framebuffer */
    private void createFramebuffer(int sw, int sh) {
        /** 纹理 */
        // 生成纹理
        GLES20.glGenTextures(1, textureIds, 0);
        // 绑定纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
        // The offscreen texture gets uninitialised sw × sh RGBA storage only here. Later onRender
        // calls change the viewport and the reported size but do not resize this texture.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, sw, sh, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        // 纹理拉伸规则
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // Linear filtering without mipmaps and clamp-to-edge wrapping keep the texture complete in
        // OpenGL ES 2.0 even when sw or sh is not a power of two.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        // 纹理边缘处理规则
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        /** Framebuffer */
        GLES20.glGenFramebuffers(1, fboIds, 0);
        //绑定Framebuffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds[0]);
        //将纹理图片绑定到Framebuffer中
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureIds[0], 0);
        //解绑
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /***
     * 更新纹理配置信息
     */
    private void updateTextureBundle(int sw, int sh) {
        textureBundle.width = sw;
        textureBundle.height = sh;
        //绑定到接口
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds[0]);
        textureBundle.textureId = textureIds[0];
    }

    /**
     * 销毁Framebuffer/Texture/Program/Buffer占用的资源
     */
    private void freeResources() {
        //Framebuffer
        if (fboIds != null) {
            // After deletion the id arrays become null, so a second release skips them, and
            // getFboId afterwards would throw a NullPointerException.
            GLES20.glDeleteFramebuffers(1, fboIds, 0);
            fboIds = null;
        }
        //Texture
        if (textureIds != null) {
            GLES20.glDeleteTextures(1, textureIds, 0);
            textureIds = null;
        }
        //Program
        GLES20.glDeleteProgram(programId);
        //Buffer
        if (vertexByteBuffer != null) {
            // The native buffers are freed through NativeBuffer and nulled. The float views are
            // then only cleared, which resets their position and limit.
            NativeBuffer.freeNativeBuffer(vertexByteBuffer);
            vertexByteBuffer = null;
        }
        if (texCoordByteBuffer != null) {
            NativeBuffer.freeNativeBuffer(texCoordByteBuffer);
            texCoordByteBuffer = null;
        }
        ((Buffer) texCoordBuffer).clear();
        ((Buffer) vertexBuffer).clear();
    }
}
