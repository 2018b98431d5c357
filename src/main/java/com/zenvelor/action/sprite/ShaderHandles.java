/*
 * Holds a GL program id, the shader attribute and uniform locations set by the caller, and two
 * vertex buffer object ids. uploadBuffers creates one buffer for vertex positions and one for
 * texture coordinates. releaseBuffers deletes them.
 */
package com.zenvelor.action.sprite;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public class ShaderHandles {
    protected int[] vboIds;
    protected int mProgram;
    protected int glHPosition;
    protected int glHTexture;
    protected int glHTexCoord;
    protected int glHPosMatrix;
    protected int glHTexAlpha;

    public void uploadBuffers(FloatBuffer vertexBuffer, FloatBuffer texCoorBuffer) {
        // Each call generates a new pair of buffer ids.
        vboIds = new int[2];
        GLES20.glGenBuffers(2, vboIds, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vboIds[0]);
        // 8 * 8 = 64 bytes, which is 16 floats; DYNAMIC_DRAW hints that the contents will be
        // rewritten.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 8 * 8, vertexBuffer, GLES20.GL_DYNAMIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vboIds[1]);
        // 8 * 4 = 32 bytes, which is 8 floats or four 2D coordinates; STATIC_DRAW hints that they
        // are set once.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 8 * 4, texCoorBuffer, GLES20.GL_STATIC_DRAW);
        // Unbinding keeps later attribute pointers from being read as offsets into this buffer.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    public void setProgram(int mProgram) {
        this.mProgram = mProgram;
    }

    public int getGlHPosition() {
        return glHPosition;
    }

    public void setGlHPosition(int glHPosition) {
        this.glHPosition = glHPosition;
    }

    public int getGlHTexCoord() {
        return glHTexCoord;
    }

    public void setGlHTexCoord(int glHTexCoord) {
        this.glHTexCoord = glHTexCoord;
    }

    public void setGlHPosMatrix(int glHPosMatrix) {
        this.glHPosMatrix = glHPosMatrix;
    }

    public void setGlHTexture(int glHTexture) {
        this.glHTexture = glHTexture;
    }

    public int getGlHTexAlpha() {
        return glHTexAlpha;
    }

    public void setGlHTexAlpha(int glHTexAlpha) {
        this.glHTexAlpha = glHTexAlpha;
    }

    public int[] getVboIds() {
        return vboIds;
    }

    public void releaseBuffers() {
        if (vboIds != null) {
            GLES20.glDeleteBuffers(2, vboIds, 0);
        }
        // Setting the ids to null makes a second release call do nothing.
        vboIds = null;
    }
}
