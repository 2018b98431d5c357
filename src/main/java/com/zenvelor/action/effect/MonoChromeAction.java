/*
 * An OpenGLAction that links its own vertex and fragment shader pair and feeds the shader two
 * uniforms before each draw: intensity, read from JSON, and a fixed filter color. The uniform
 * locations are looked up once in onAdded, after super.onAdded.
 */
package com.zenvelor.action.effect;

import android.opengl.GLES20;

import com.zenvelor.action.OpenGLAction;
import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.JsonUtil;
import com.zenvelor.core.util.ShaderHelper;
import com.dortefen.action.R;

import org.json.JSONObject;

public class MonoChromeAction extends OpenGLAction {
    public static final String NAME = "MonoChromeAction";

    /**
     * Defaults to 1 when the JSON has no intensity key.
     */
    private float intensity = 1f;

    private int intensityLocation;
    private int filterColorLocation;

    protected MonoChromeAction(JSONObject jsonObject) throws Exception {
        super(jsonObject);
        this.intensity = JsonUtil.getParameterFromJson(jsonObject, "intensity", this.intensity);
    }

    @Override
    protected void initShaderProgram() {
        if (mProgram <= 0) {
            mProgram = ShaderHelper.getProgramByShaderId(
                    AndroidGlobalResource.getApplication(),
                    R.raw.zenvelor_vertex_monochrome,
                    R.raw.zenvelor_fragment_shader_monochrome
            );
        }
    }

    @Override
    public void onAdded(RenderContext context) {
        super.onAdded(context);
        // Both locations are resolved once here and reused by every call to beforeDrawArrays.
        intensityLocation = GLES20.glGetUniformLocation(mProgram, "intensity");
        filterColorLocation = GLES20.glGetUniformLocation(mProgram, "filterColor");
    }

    @Override
    protected void beforeDrawArrays(RenderContext context) {
        GLES20.glUniform1f(intensityLocation, intensity);
        // Sent as one vec3 of red 0.6, green 0.45 and blue 0.3; it is the same on every draw and
        // cannot be set from JSON.
        GLES20.glUniform3fv(filterColorLocation, 1, new float[]{0.6f, 0.45f, 0.3f}, 0);
    }

    public static class MonoChromeActionGenerator implements EntityGeneratorProtocol.EntityGenerator {

        @Override
        public <ENTITY> ENTITY generateEntity(Object[] parameters) throws Exception {
            return (ENTITY) new MonoChromeAction((JSONObject) parameters[0]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] parameters) throws Exception {
            return null;
        }
    }
}
