/*
 * Defines a blend filter action that draws with the shared vertex shader, its own fragment shader
 * and its own filter texture, and gives the shader the size of the texture being filtered. The
 * width and height uniform locations are looked up once, after the base setup, and both values are
 * uploaded right before every draw.
 */
package com.zenvelor.action.filter;

import android.opengl.GLES20;

import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.OpenGlUtils;
import com.zenvelor.core.util.ShaderHelper;
import com.dortefen.action.R;

import org.json.JSONObject;

public class GradientAction extends BaseBlendFilterAction{

    public static final String NAME = "GradientAction";

    private int heightLocation;
    private int widthLocation;

    public GradientAction(JSONObject config) throws Exception {
        super(config);
    }

    @Override
    protected void initShaderProgram() {
        mProgram = ShaderHelper.getProgramByShaderId(AndroidGlobalResource.getApplication(),
                R.raw.zenvelor_vertex_shader,
                R.raw.filter_fragment_shader_natural_beauty);
    }

    @Override
    protected void onLoadFilterTexture() {
        mFilterTexture = OpenGlUtils.getTextureById(AndroidGlobalResource.getApplication(), R.raw.d1001_gradient);
    }

    @Override
    protected void onInitAdditionHandler() {
        super.onInitAdditionHandler();

        // These lookups run after the base handler. If the program has no such uniform, the
        // location is -1 and the glUniform1f calls below do nothing.
        widthLocation = GLES20.glGetUniformLocation(mProgram, "width");
        heightLocation = GLES20.glGetUniformLocation(mProgram, "height");
    }

    @Override
    protected void beforeDrawArrays(RenderContext renderContext) {
        // The integer size is widened to float and sent on every draw, so a resized texture is
        // picked up without a new lookup.
        GLES20.glUniform1f(widthLocation, mTextureBundle.width);
        GLES20.glUniform1f(heightLocation, mTextureBundle.height);
    }

    public static class Factory implements EntityGeneratorProtocol.EntityGenerator {
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] args) throws Exception {
            return (ENTITY) new GradientAction((JSONObject) args[0]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] args) throws Exception {
            return null;
        }
    }
}
