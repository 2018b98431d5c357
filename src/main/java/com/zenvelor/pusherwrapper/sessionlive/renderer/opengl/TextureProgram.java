package com.zenvelor.pusherwrapper.sessionlive.renderer.opengl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.zenvelor.core.util.OpenGlUtils;

import java.nio.FloatBuffer;

/**
 * Description: 画一个铺满视口的纹理四边形的着色器程序（2D 纹理或摄像头的 OES 纹理）
 */
public class TextureProgram {
    public enum ProgramType {
        TEXTURE_2D, TEXTURE_EXT
    }

    /**
     * The matrix transforms only the texture coordinates, never the positions. Identity leaves the
     * image as it is.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uTexMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTextureCoord;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "    gl_Position = aPosition;\n"
                    + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
                    + "}\n";
    private static final String FRAGMENT_2D =
            "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform sampler2D sTexture;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";
    /**
     * The extension is required to sample a samplerExternalOES texture, such as a camera
     * SurfaceTexture.
     */
    private static final String FRAGMENT_EXT =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";

    private final int textureTarget;
    private int program;
    private final int positionLoc;
    private final int textureCoordLoc;
    private final int texMatrixLoc;

    /**
     * Needs a current GL context on the calling thread, as does every method here.
     */
    public TextureProgram(ProgramType type) {
        boolean ext = type == ProgramType.TEXTURE_EXT;
        textureTarget = ext ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
        program = OpenGlUtils.loadProgram(VERTEX_SHADER, ext ? FRAGMENT_EXT : FRAGMENT_2D);
        positionLoc = GLES20.glGetAttribLocation(program, "aPosition");
        textureCoordLoc = GLES20.glGetAttribLocation(program, "aTextureCoord");
        texMatrixLoc = GLES20.glGetUniformLocation(program, "uTexMatrix");
    }

    /** Draws the texture over the viewport; vertices and texture coordinates are 2 floats each. */
    public void draw(int textureId, float[] texMatrix, FloatBuffer vertices, FloatBuffer texCoords) {
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget, textureId);
        GLES20.glUniformMatrix4fv(texMatrixLoc, 1, false, texMatrix, 0);
        vertices.position(0);
        GLES20.glEnableVertexAttribArray(positionLoc);
        // A stride of 8 bytes is 2 floats of 4 bytes. The buffers hold only x,y pairs.
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 8, vertices);
        texCoords.position(0);
        GLES20.glEnableVertexAttribArray(textureCoordLoc);
        GLES20.glVertexAttribPointer(textureCoordLoc, 2, GLES20.GL_FLOAT, false, 8, texCoords);
        // Four vertices as a triangle strip make the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Attributes, texture and program are unbound, so later drawing on this context does not
        // inherit them.
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(textureCoordLoc);
        GLES20.glBindTexture(textureTarget, 0);
        GLES20.glUseProgram(0);
    }

    public void release() {
        GLES20.glDeleteProgram(program);
        // Zeroed after deletion. This instance is not drawn with again.
        program = 0;
    }
}
