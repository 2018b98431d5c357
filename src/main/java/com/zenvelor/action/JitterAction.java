/*
 * Draws a texture bundle full-viewport through a shader program built from two raw resources,
 * passing render time as a uniform. JitterAction reuses NoOverLapAction's program handle,
 * attribute and uniform locations, vertex buffers and matrix; this class supplies the shader
 * sources and the per-frame draw. initShaderProgram must have produced a valid program before
 * onRender is called. EntityGenerator builds an instance from the first argument, which must be
 * the feature JSON.
 */
package com.zenvelor.action;

import android.opengl.GLES20;

import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.ShaderHelper;
import com.dortefen.action.R;

import org.json.JSONObject;

import static android.opengl.GLES20.*;

public class JitterAction extends NoOverLapAction {

    public static final String NAME = "JitterAction";

    public static class EntityGenerator implements EntityGeneratorProtocol.EntityGenerator {

        @Override
        public <ENTITY> ENTITY generateEntity(Object[] args) throws Exception {
            return (ENTITY) new JitterAction((JSONObject)args[0]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] args) throws Exception {
            return null;
        }
    }

    public JitterAction(JSONObject feature) throws Exception {
        super(feature);
    }

    @Override
    protected void initShaderProgram() {
        // The program is built only while the handle is zero or negative, so later calls keep the
        // existing program.
        if (this.mProgram <= 0) {
            this.mProgram = ShaderHelper.getProgramByShaderId(AndroidGlobalResource.getApplication(),R.raw.zenvelor_vertex_shader,R.raw.zenvelor_jitter_fragment_shader);
            this.mShaderProgram.setProgram(this.mProgram);
        }
    }

    @Override
    public void onRender(RenderContext renderContext) {
        // The viewport matches the target texture's size rather than the screen.
        glViewport(0,0,mTextureBundle.width,mTextureBundle.height);
        glClearColor(0,0,0,1);
        glClear( GL_COLOR_BUFFER_BIT|GL_DEPTH_BUFFER_BIT);

        // 使用Shader的程序
        glUseProgram(mProgram);
        // Zero marks "not yet started", so only the first rendered frame records its time.
        if(mStartTimestamp == 0){
            mStartTimestamp = renderContext.getRenderAbsoluteDur();
        }

        //激活纹理单元
        glActiveTexture(GL_TEXTURE0);
        //绑定纹理
        glBindTexture(GL_TEXTURE_2D, mTextureBundle.textureId);
        //绑定参数
        glUniform1i(glHTexture, 0);
        //为顶点属性赋值
        glEnableVertexAttribArray(glHPosition);
        // Dividing by 1000f turns the render duration into a float, e.g. 2500 becomes 2.5.
        glUniform1f(glHTime, renderContext.getRenderAbsoluteDur() / 1000f);
        glUniformMatrix4fv(glHPosMatrix, 1, false, modelViewProjectMatrix, 0);

        // Each vertex takes two floats from bPos, read tightly packed.
        glVertexAttribPointer(glHPosition, 2, GL_FLOAT, false, 0, bPos);
        glEnableVertexAttribArray(glHTexCoord);
        glVertexAttribPointer(glHTexCoord, 2, GL_FLOAT, false, 0, bCoord);
        //画
        glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Disabling the arrays and unbinding the texture stops later draws from inheriting this
        // pass's state.
        glDisableVertexAttribArray(glHPosition);
        glDisableVertexAttribArray(glHTexCoord);
        glBindTexture(GL_TEXTURE_2D, 0);
    }
}
