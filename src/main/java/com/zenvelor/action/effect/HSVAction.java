/*
 * Passes the input through the HSV fragment shader with four scalar uniforms: alpha, hue,
 * saturation and value. The values are read once from JSON in the constructor. Uniform locations
 * are looked up in onAdded, after the base class has the program, and beforeDrawArrays uploads the
 * values on each call.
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

public class HSVAction extends OpenGLAction {
    public static final String NAME = "HSVAction";
    private int textureAlphaLocation;
    private int hueLocation;
    private int saturationLocation;
    private int valueLocation;

    private float alpha = 1f;
    private float hue = 0f;
    private float saturation = 1f;
    private float value = 1f;

    public static class HSVActionGenerator implements EntityGeneratorProtocol.EntityGenerator {

        @Override
        public <ENTITY> ENTITY generateEntity(Object[] ctorParams) throws Exception {
            return (ENTITY) new HSVAction((JSONObject) ctorParams[0]);
        }
        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] args) throws Exception {
            return null;
        }
    }

    protected HSVAction (JSONObject props) throws Exception {
        super(props);

        // JSON keys are alpha, hub, sat and val, defaulting to 1, 0, 1 and 1; floatValue converts
        // whatever numeric type the parser returns.
        alpha = JsonUtil.getParameterFromJson(props, "alpha", 1f).floatValue();
        hue = JsonUtil.getParameterFromJson(props, "hub", 0f).floatValue();
        saturation = JsonUtil.getParameterFromJson(props, "sat", 1f).floatValue();
        value = JsonUtil.getParameterFromJson(props, "val", 1f).floatValue();
    }

    @Override
    protected void initShaderProgram() {
        if (mProgram <= 0) {
            mProgram = ShaderHelper.getProgramByShaderId(
                    AndroidGlobalResource.getApplication(),
                    R.raw.zenvelor_vertex_shader,
                    R.raw.zenvelor_hsv_fragment_shader
            );
        }
    }

    @Override
    public void onAdded(RenderContext renderContext) {
        super.onAdded(renderContext);
        // Locations depend on mProgram being built by the base class; names missing from the
        // shader give -1 and their uploads are ignored.
        textureAlphaLocation = GLES20.glGetUniformLocation(
                mProgram,
                "uTextureAlpha"
        );
        hueLocation = GLES20.glGetUniformLocation(
                mProgram,
                "uHue"
        );
        saturationLocation = GLES20.glGetUniformLocation(
                mProgram,
                "uSat"
        );
        valueLocation = GLES20.glGetUniformLocation(
                mProgram,
                "uVal"
        );
    }

    @Override
    protected void beforeDrawArrays(RenderContext renderContext) {
        // glUniform1f writes to the program in use, so this must run after glUseProgram(mProgram).
        GLES20.glUniform1f(textureAlphaLocation, alpha);
        GLES20.glUniform1f(hueLocation, hue);
        GLES20.glUniform1f(saturationLocation, saturation);
        GLES20.glUniform1f(valueLocation, value);
    }
}
