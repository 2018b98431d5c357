/*
 * Single-input fade transition that draws the action's own texture through the fade-color shader
 * on one quad. Each frame it passes elapsed time, length and extra to the shader. Time counts from
 * the first rendered frame, which is captured while mStartTimestamp is 0.
 */
package com.zenvelor.action;

import android.opengl.GLES20;

import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.ShaderHelper;
import com.dortefen.action.R;

import org.json.JSONObject;

public class FadeColorAction extends NoOverLapAction {
    public final static String NAME = "FadeColorAction";

    public FadeColorAction(JSONObject json) throws Exception {
        super(json);
    }

    @Override
    protected void initShaderProgram() {
        // Built once, and it pairs the single-input vertex shader with the fade-color fragment
        // shader.
        if (mProgram <= 0) {
            mProgram = ShaderHelper.getProgramByShaderId(AndroidGlobalResource.getApplication(),
                    R.raw.zenvelor_vertex_shader, R.raw.zenvelor_transit_fadecolor_fragment_shader);
            mShaderProgram.setProgram(mProgram);
        }
    }
    @Override
    public void onRender(RenderContext context) {
        //视口与清屏
        GLES20.glViewport(0, 0, mTextureBundle.width, mTextureBundle.height);
        GLES20.glClearColor(0.f, 0.f, 0.f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        //程序
        GLES20.glUseProgram(mProgram);

        // Zero marks a run that has not started, so the first frame stores the render clock and
        // time starts at 0.
        if (mStartTimestamp == 0){
            mStartTimestamp = context.getRenderAbsoluteDur();
        }

        //textures
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureBundle.textureId);
        GLES20.glUniform1i(glHTexture, 0);


        GLES20.glEnableVertexAttribArray(glHPosition);

        // Only time, duration and extra are set here; no ratio uniform and no second texture are
        // bound.
        GLES20.glUniform1f(glHTime , context.getRenderAbsoluteDur() - mStartTimestamp);
        GLES20.glUniform1f(glHDuration , (float)length);
        GLES20.glUniform1i(glHExtra , extra);

        //model矩阵
        GLES20.glUniformMatrix4fv(glHPosMatrix, 1, false, modelViewProjectMatrix, 0);

        //设置坐标
        GLES20.glVertexAttribPointer(glHPosition, 2, GLES20.GL_FLOAT, false, 0, bPos);
        GLES20.glEnableVertexAttribArray(glHTexCoord);
        GLES20.glVertexAttribPointer(glHTexCoord, 2, GLES20.GL_FLOAT, false, 0, bCoord);

        //绘画
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Disabling the attributes and unbinding the texture leaves no draw state for the next
        // action.
        GLES20.glDisableVertexAttribArray(glHPosition);
        GLES20.glDisableVertexAttribArray(glHTexCoord);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public static class EntityGenerator implements EntityGeneratorProtocol.EntityGenerator {
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] args) throws Exception {
            return (ENTITY) new FadeColorAction((JSONObject) args[0]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] args) throws Exception {
            return null;
        }
    }
}
