/*
 * Renders the input texture through the four-screen split fragment shader as a full-viewport quad.
 * It sets only the texture, the matrix and the vertex data, so each frame depends on nothing that
 * changes over time. The nested EntityGenerator creates the action from its JSON configuration.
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
 * 四屏分割动画Action。
 */

public class SplitFourScreenAction extends NoOverLapAction {

    public final static String NAME = "SplitFourScreenction";

    @Override
    protected void initShaderProgram() {
        // The program is compiled only on the first call, while mProgram is not yet positive.
        if (mProgram > 0) return;
        Context ctx = AndroidGlobalResource.getApplication();
        mProgram = ShaderHelper.getProgramByShaderId(ctx, R.raw.zenvelor_vertex_shader, R.raw.zenvelor_split_four_screen_fragment_shader);
        mShaderProgram.setProgram(mProgram);
    }

    public SplitFourScreenAction(JSONObject json) throws Exception {
        super(json);
    }

    @Override
    public void onRender(RenderContext sc) {
        // 主要绘制逻辑
        GLES20.glViewport(0, 0, mTextureBundle.width, mTextureBundle.height);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glUseProgram(mProgram);

        // The start time is recorded once, though no uniform here reads it.
        if (mStartTimestamp == 0) {
            mStartTimestamp = sc.getRenderAbsoluteDur();
        }

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureBundle.textureId);
        // Texture unit 0 matches the glActiveTexture call above.
        GLES20.glUniform1i(glHTexture, 0);
        GLES20.glEnableVertexAttribArray(glHPosition);
        GLES20.glUniformMatrix4fv(glHPosMatrix, 1, false, modelViewProjectMatrix, 0);
        GLES20.glVertexAttribPointer(glHPosition, 2, GLES20.GL_FLOAT, false, 0, bPos);
        GLES20.glEnableVertexAttribArray(glHTexCoord);
        GLES20.glVertexAttribPointer(glHTexCoord, 2, GLES20.GL_FLOAT, false, 0, bCoord);
        // Four vertices as a triangle strip draw one full quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(glHPosition);
        GLES20.glDisableVertexAttribArray(glHTexCoord);

        // Unbinds the texture after the draw so later passes start clean.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public static class EntityGenerator implements EntityGeneratorProtocol.EntityGenerator{

        // 构造参数：objArray[0] 为Action的JSON配置
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] objArray) throws Exception {
            // objArray[0] must be a JSONObject, or the cast throws ClassCastException.
            JSONObject json = (JSONObject) objArray[0];
            return (ENTITY) new SplitFourScreenAction(json);
        }

        // 按需实现
        @Override
        public <RESULT> RESULT invokeStaticMethod(String method, Object[] objArray) throws Exception {
            // Returns null for any method name.
            return null;
        }
    }
}
