/*
 * Byte sizes of the position and texture-coordinate vertex buffers that ShaderProgram.createVBO
 * allocates, counted in four-byte floats.
 */
package com.zenvelor.action.texture;

public class Constants
{
    public static final int FLOAT_BYTE_SIZE = 4;
    public static final int POS_VERTEX_BYTE_SIZE = 16;
    public static final int POS_BUFFER_BYTE_SIZE = 16 * FLOAT_BYTE_SIZE;
    public static final int TEX_VERTEX_BYTE_SIZE = 8;
    public static final int TEX_BUFFER_BYTE_SIZE = 8 * FLOAT_BYTE_SIZE;
}
