/*
 * Renders the input texture through the soul-out fragment shader as a four-vertex quad over the
 * whole viewport. It passes the render duration in seconds as the time uniform. The program is
 * built once, and the nested EntityGenerator creates the action from its JSON configuration.
 */
package com.zenvelor.action;

import android.content.Context;
import android.opengl.GLES20;

import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.ShaderHelper;
import com.dortefen.action.R;

import org.json.JSONObject;

/**
 * 灵魂出舍
 */
public class SoulOutAction extends NoOverLapAction {

    public final static String NAME = "SoulOutAction";

    @Override
    protected void initShaderProgram() {
        // A positive id means the program is already compiled, so it is not rebuilt.
        if (mProgram > 0) return;
        Context ctx = AndroidGlobalResource.getApplication();
        mProgram = ShaderHelper.getProgramByShaderId(ctx, R.raw.zenvelor_vertex_shader, R.raw.zenvelor_soul_out_fragment_shader);
        mShaderProgram.setProgram(mProgram);
    }

    public SoulOutAction(JSONObject json) throws Exception {
        super(json);
    }

    @Override
    public void onRender(RenderContext sc) {
        // 主要绘制逻辑
        GLES20.glViewport(0, 0, mTextureBundle.width, mTextureBundle.height);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glUseProgram(mProgram);

        // The start is recorded on the first frame only, but the time uniform below uses the whole
        // render duration, not the time since this start.
        if (mStartTimestamp == 0) {
            mStartTimestamp = sc.getRenderAbsoluteDur();
        }

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureBundle.textureId);
        GLES20.glUniform1i(glHTexture, 0);
        GLES20.glEnableVertexAttribArray(glHPosition);
        // Milliseconds become seconds: 2500 becomes 2.5.
        GLES20.glUniform1f(glHTime, (float) sc.getRenderAbsoluteDur() / 1000.0f);
        GLES20.glUniformMatrix4fv(glHPosMatrix, 1, false, modelViewProjectMatrix, 0);
        // Two floats per vertex. Four vertices drawn as a triangle strip cover the quad.
        GLES20.glVertexAttribPointer(glHPosition, 2, GLES20.GL_FLOAT, false, 0, bPos);
        GLES20.glEnableVertexAttribArray(glHTexCoord);
        GLES20.glVertexAttribPointer(glHTexCoord, 2, GLES20.GL_FLOAT, false, 0, bCoord);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(glHPosition);
        GLES20.glDisableVertexAttribArray(glHTexCoord);

        // Unbinds the texture so later GL calls do not draw with it by accident.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public static class EntityGenerator implements EntityGeneratorProtocol.EntityGenerator{

        // 构造参数：objArray[0] 为Action的JSON配置
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] objArray) throws Exception {
            // objArray[0] must be a JSONObject, or the cast throws ClassCastException.
            JSONObject json = (JSONObject) objArray[0];
            return (ENTITY) new SoulOutAction(json);
        }

        // 按需实现
        @Override
        public <RESULT> RESULT invokeStaticMethod(String method, Object[] objArray) throws Exception {
            // Returns null for every method name.
            return null;
        }
    }
}
