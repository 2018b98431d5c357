/*
 * Compiles one GLSL shader and returns its id, or 0 when creation or compilation fails. On a
 * failed compile it logs the source, the shader type and the info log, then deletes the shader.
 * Callers must have a current GL context and must treat 0 as failure.
 */
package com.dortefen.wrtc.render;

import android.opengl.GLES20;

import com.dortefen.wrtc.util.Logger2;

public final class ShaderUtil {
    public static int compileShader(int shaderType, String shaderCode) {
        int shader = GLES20.glCreateShader(shaderType);
        if (shader != 0) {
            GLES20.glShaderSource(shader, shaderCode);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                Logger2.systemLogd("shader", "shaderCode->" + shaderCode);
                Logger2.systemLogd("shader", "compile shader fail:\n shader type -> " + shaderType + "\n"
                        + GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                return 0;
            }
        }
        return shader;
    }
}
