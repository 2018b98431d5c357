/*
 * Draws an external-OES camera texture as a full-screen quad into an offscreen RGBA 2D texture
 * attached to a framebuffer, flipped horizontally when mirroring is on. The constructor only
 * builds matrices and vertex buffers and makes no GL call. setup must then run on a thread with a
 * current GL context to compile the program and create the texture and framebuffer. For each frame
 * the caller sets the input texture, calls draw, then reads the result through getOutputTexture
 * and getFramebufferId. resize rebuilds the GL objects at a new size, and release frees them.
 */
package com.dortefen.wrtc.render;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class FrameRenderer {
    /**
     * Linked program id, or 0 if linking failed; setup looks up the attribute and uniform handles
     * below in it.
     */
    protected int program;
    protected int positionHandle;
    protected int texCoordHandle;
    protected int mvpMatrixHandle;
    protected int textureHandle;
    /**
     * Held by reference, so later changes to the caller's object, such as its texture id, are used
     * by the next draw.
     */
    protected TextureInfo inputTexture;

    /**
     * Column-major 4x4 matrices in the layout android.opengl.Matrix uses; all start as identity,
     * and draw rebuilds texMatrix and both products each frame.
     */
    protected float[] texMatrix;
    protected float[] projMatrix;
    protected float[] viewMatrix;
    protected float[] viewProjMatrix;
    protected float[] mvpMatrix;

    /**
     * Size used for the output texture storage allocated in setup; set by the constructor and by
     * resize.
     */
    private int width;
    private int height;

    private boolean mirror;

    private int state;

    /**
     * Clip-space corners as x,y pairs in triangle-strip order: (-1,-1), (-1,1), (1,-1), (1,1), so
     * two triangles cover the whole viewport.
     */
    protected float[] vertexCoords;
    /**
     * One texture coordinate per vertex in the same order, so (-1,-1) samples (0,0) and (1,1)
     * samples (1,1).
     */
    protected float[] texCoords;
    private float[] mirrorMatrix;//翻转矩阵

    /**
     * Id stays -1 until setup stores the generated texture; width, height and orientation later
     * follow the input texture.
     */
    private final TextureInfo outputTexture;
    /**
     * Single-element arrays because the GL gen and delete calls take an array and an offset.
     */
    private int[] framebufferIds;
    private int[] textureIds;
    protected ByteBuffer vertexBytes;
    protected FloatBuffer vertexBuffer;
    protected ByteBuffer texCoordBytes;
    protected FloatBuffer texCoordBuffer;

    public FrameRenderer(int width, int height) {
        this.texMatrix = new float[16];
        this.projMatrix = new float[16];
        this.viewMatrix = new float[16];
        this.viewProjMatrix = new float[16];
        this.mvpMatrix = new float[16];
        this.width = 0;
        this.height = 0;
        this.mirror = false;
        this.state = 5;

        //顶点坐标
        this.vertexCoords = new float[] { -1.0F, -1.0F, -1.0F, 1.0F, 1.0F, -1.0F, 1.0F, 1.0F };
        this.texCoords = new float[] { 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F, 1.0F };
        this.mirrorMatrix = new float[16];
        this.outputTexture = new TextureInfo(-1);

        this.width = width;
        this.height = height;

        this.framebufferIds = new int[] { 0 };
        this.textureIds = new int[] { 0 };
        Matrix.setIdentityM(this.texMatrix, 0);
        Matrix.setIdentityM(this.projMatrix, 0);
        Matrix.setIdentityM(this.viewMatrix, 0);
        Matrix.setIdentityM(this.viewProjMatrix, 0);
        Matrix.setIdentityM(this.mvpMatrix, 0);
        Matrix.setIdentityM(this.mirrorMatrix, 0);
        // Negating element 0 turns the identity into a scale of -1 on x, so a vertex (x, y) maps
        // to (-x, y).
        this.mirrorMatrix[0] = -this.mirrorMatrix[0];
        // Four bytes per float: 8 coordinates need 32 bytes of direct memory, which
        // glVertexAttribPointer can read.
        this.vertexBytes = ByteBuffer.allocateDirect(4 * this.vertexCoords.length);
        this.vertexBytes.order(ByteOrder.LITTLE_ENDIAN);
        this.vertexBuffer = this.vertexBytes.asFloatBuffer();
        this.vertexBuffer.put(this.vertexCoords);
        // put leaves the position at 8; rewinding to 0 makes GL read from the first coordinate.
        this.vertexBuffer.position(0);
        this.texCoordBytes = ByteBuffer.allocateDirect(4 * this.texCoords.length);
        this.texCoordBytes.order(ByteOrder.LITTLE_ENDIAN);
        this.texCoordBuffer = this.texCoordBytes.asFloatBuffer();
        this.texCoordBuffer.put(this.texCoords);
        this.texCoordBuffer.position(0);
    }

    public final void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public final void markReady() {
        this.state = 1;
    }

    /**
     * 不能通过glsl将纹理对象的格式从GL_TEXTURE_EXTERNAL_OES转换为GL_TEXTURE_2D的纹理格式,
     * 自定义着色器并将纹理对象格式转换为我们在处理过程中可以使用的纹理格式
     */
    public final void setup() {
        // The vertex shader multiplies each corner by uPositionMatrix and passes its texture
        // coordinate through for interpolation.
        int vertexShader = ShaderUtil.compileShader(GLES20.GL_VERTEX_SHADER,
                "attribute vec4 aPosition;\n" + "attribute vec2 aTextureCoord;\n"
                        + "uniform mat4 uPositionMatrix;\n" + "varying vec2 vTextureCoord;\n\n"

                        //片段着色器应该知道进行修改后的片段的位置。因此，顶点着色器将生成的值传递到被光栅化单元处理过的片段着色器中
                        + "void main(){\n" + "    gl_Position=uPositionMatrix*aPosition;\n"
                        + "    vTextureCoord=aTextureCoord;\n" + "}");


        //片段着色器使用扩展GL_OES_external_image,因为相机图像并非是openglES标准中2D纹理
        int fragmentShader = ShaderUtil.compileShader(GLES20.GL_FRAGMENT_SHADER,
                "#extension GL_OES_EGL_image_external:require\n" + "precision mediump float;\n"
                        //从顶点着色器获得vTextureCoord作为传递的片段着色器
                        + "varying vec2 vTextureCoord;\n" + "uniform samplerExternalOES uTexture;\n\n" + "void main()"
                        + " {\n" + "      gl_FragColor=texture2D(uTexture,vTextureCoord);\n}\n");

        // glCreateProgram returns 0 on failure, and a failed link deletes the program and keeps 0.
        int program = GLES20.glCreateProgram();
        if (program != 0) {
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            GLES20.glLinkProgram(program);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] == GLES20.GL_FALSE) {
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }

        this.program = program;
        GLES20.glEnable(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        // Handles are looked up by the names declared in the shader sources above, so renaming a
        // variable there needs the same change here.
        this.positionHandle = GLES20.glGetAttribLocation(this.program, "aPosition");


        //获取指定着色器程序给定顶点属性变量的位置，它将监听给定的顶点属生变量列表，从最初的顶点到最终的片段着色器
        this.texCoordHandle = GLES20.glGetAttribLocation(this.program, "aTextureCoord");
        this.mvpMatrixHandle = GLES20.glGetUniformLocation(this.program, "uPositionMatrix");
        this.textureHandle = GLES20.glGetUniformLocation(this.program, "uTexture");
        // Storage is sized from the width and height given to the constructor or resize, not from
        // any input texture.
        this.outputTexture.width = this.width;
        this.outputTexture.height = this.height;
        this.outputTexture.orientation = 0;
        //生成指定数量的纹理对象
        GLES20.glGenTextures(1, this.textureIds, 0);

        //激活指定纹理单元
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        //绑定指定纹理，创建纹理对象
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureIds[0]);


        // A null data pointer only reserves width x height RGBA storage at 4 bytes per texel; draw
        // fills it through the framebuffer.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, this.outputTexture.width, this.outputTexture.height,
                0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, (Buffer) null);
        // No mipmaps are created, so the min filter must not be a mipmap mode, or the texture
        // would be incomplete.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);


        //创建帧缓冲
        GLES20.glGenFramebuffers(1, this.framebufferIds, 0);
        //绑定帧缓冲区
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferIds[0]);

        //将纹理与帧缓冲区关联
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
                this.textureIds[0], 0);

        //解绑帧缓冲区
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        //outPutTexture作为项目渲染器中画布
        this.outputTexture.textureId = this.textureIds[0];

        //绑定画布
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferIds[0]);
    }

    /**
     * Deletes the framebuffer and texture, then runs setup again, which also builds a new program,
     * so the GL context must be current here as well.
     */
    public final void resize(int width, int height) {
        this.width = width;
        this.height = height;
        this.releaseGlObjects();
        this.setup();
    }

    /**
     * The output takes the input's width, height and orientation, so the draw viewport and the
     * size read back follow each frame; the texture storage matches only if the caller resizes
     * first, as TextureMirror does.
     */
    public final void setInputTexture(TextureInfo texture) {
        this.inputTexture = texture;
        this.outputTexture.width = texture.width;
        this.outputTexture.height = this.inputTexture.height;
        this.outputTexture.orientation = texture.orientation;
    }

    /**
     * 绘制
     */
    public final void draw() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GLES20.glUseProgram(this.program);
        // Nothing is drawn until an input texture is set, setup has stored an output id, and both
        // output dimensions are nonzero.
        if (this.inputTexture != null && this.outputTexture.textureId >= 0 && this.outputTexture.width != 0
                && this.outputTexture.height != 0) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            // The camera texture is bound as external OES on unit 0, and the sampler uniform is
            // set to that unit.
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, this.inputTexture.textureId);
            GLES20.glUniform1i(this.textureHandle, 0);
            GLES20.glViewport(0, 0, this.outputTexture.width, this.outputTexture.height);

            //绑定画布
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferIds[0]);

            boolean mirror = this.mirror;
            // Rebuilt from identity each frame; a rotation by 0 degrees leaves it unchanged, so
            // without mirroring it stays identity.
            Matrix.setIdentityM(this.texMatrix, 0);
            Matrix.rotateM(this.texMatrix, 0, 0, 0.0F, 0.0F, 1.0F);
            if (mirror) {
                // With mirroring, vertex (-1,-1) lands at (1,-1), so the left edge of the camera
                // image is drawn on the right.
                Matrix.multiplyMM(this.texMatrix, 0, this.mirrorMatrix, 0, this.texMatrix, 0);
            }

            // mvp = view x proj x tex; the shader applies it to vertex positions, not to texture
            // coordinates.
            Matrix.multiplyMM(this.viewProjMatrix, 0, this.viewMatrix, 0, this.projMatrix, 0);
            Matrix.multiplyMM(this.mvpMatrix, 0, this.viewProjMatrix, 0, this.texMatrix, 0);
            GLES20.glUniformMatrix4fv(this.mvpMatrixHandle, 1, false, this.mvpMatrix, 0);
            GLES20.glEnableVertexAttribArray(this.positionHandle);
            GLES20.glEnableVertexAttribArray(this.texCoordHandle);
            // Two floats per vertex, and stride 0 means tightly packed.
            GLES20.glVertexAttribPointer(this.positionHandle, 2, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);
            GLES20.glVertexAttribPointer(this.texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, this.texCoordBuffer);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(this.positionHandle);
            GLES20.glDisableVertexAttribArray(this.texCoordHandle);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
            // Leaves the default framebuffer bound for whatever the caller draws next.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    public final TextureInfo getOutputTexture() {
        return this.outputTexture;
    }

    /**
     * Returns 0 after releaseGlObjects until setup generates a new framebuffer.
     */
    public final int getFramebufferId() {
        return this.framebufferIds[0];
    }

    /**
     * Needs the GL context current; the program is deleted only when its id is positive.
     */
    public final void release() {
        if (this.program > 0) {
            GLES20.glDeleteProgram(this.program);
        }

        this.releaseGlObjects();
        // clear only resets position and limit; setting the field to null drops this reference.
        if (this.vertexBytes != null) {
            this.vertexBytes.clear();
            this.vertexBytes = null;
        }

        if (this.texCoordBytes != null) {
            this.texCoordBytes.clear();
            this.texCoordBytes = null;
        }

        if (this.vertexBuffer != null) {
            this.vertexBuffer.clear();
        }

        if (this.texCoordBuffer != null) {
            this.texCoordBuffer.clear();
        }
    }

    /**
     * Deletes the framebuffer when its id is positive and the texture when its id is not negative,
     * then stores 0 and -1, so a repeated call deletes neither.
     */
    private void releaseGlObjects() {
        if (this.framebufferIds[0] > 0) {
            GLES20.glDeleteFramebuffers(1, this.framebufferIds, 0);
            this.framebufferIds[0] = 0;
        }

        if (this.textureIds[0] >= 0) {
            GLES20.glDeleteTextures(1, this.textureIds, 0);
            this.textureIds[0] = -1;
        }

    }
}
