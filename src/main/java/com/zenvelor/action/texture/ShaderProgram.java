/*
 * Holds a GL program id, integer GL handles that other code stores through the setters, and two
 * vertex buffers: index 0 for positions and index 1 for texture coordinates. createVBO fills both
 * and reslease deletes them, and each needs a current GL context.
 */
package com.zenvelor.action.texture;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public class ShaderProgram {
    protected int mProgram;
    protected int[] mVBO;
    protected int glHPosition;
    protected int glHTexCoord;
    protected int glHPosMatrix;
    protected int glHTexture;
    protected int glHTexAlpha;

    public void createVBO(FloatBuffer posBuffer, FloatBuffer texBuffer) {
        mVBO = new int[2];
        GLES20.glGenBuffers(2, mVBO, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVBO[0]);
        // Positions get 64 bytes with a dynamic-draw hint and texture coordinates 32 bytes with a
        // static hint, so each source buffer must hold at least that many bytes past its position.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, Constants.POS_BUFFER_BYTE_SIZE,
                posBuffer, GLES20.GL_DYNAMIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVBO[1]);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, Constants.TEX_BUFFER_BYTE_SIZE,
                texBuffer, GLES20.GL_STATIC_DRAW);
        // Unbinding leaves GL_ARRAY_BUFFER at 0, so later attribute pointers that point into
        // client memory are not read as offsets into these buffers.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }
    public int getProgram() {
        return mProgram;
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

    public int getGlHPosMatrix() {
        return glHPosMatrix;
    }

    public void setGlHPosMatrix(int glHPosMatrix) {
        this.glHPosMatrix = glHPosMatrix;
    }

    public int getGlHTexture() {
        return glHTexture;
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

    public int[] getVBO() {
        return mVBO;
    }

    /**
     * Nulling mVBO makes a second call do nothing.
     */
    public void reslease() {
        if (mVBO != null) {
            GLES20.glDeleteBuffers(2, mVBO, 0);
        }
        mVBO = null;
    }
}
