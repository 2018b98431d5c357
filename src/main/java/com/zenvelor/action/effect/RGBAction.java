/*
 * An OpenGLAction that passes three float uniforms, named red, green and blue, to its fragment
 * shader on every draw; the values are read once from JSON. Their locations are resolved in
 * onAdded, and beforeDrawArrays runs the base class's setup before uploading the three values. The
 * nested generator builds instances from a JSONObject in parameters[0].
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

public class RGBAction extends OpenGLAction {
    public static final String NAME = "RGBAction";

    private int redLocation;
    private int greenLocation;
    private int blueLocation;

    /**
     * Each channel defaults to 0 when its key is absent and stays fixed for the life of the
     * action.
     */
    private float red;
    private float green;
    private float blue;

    protected RGBAction(JSONObject jsonObject) throws Exception {
        super(jsonObject);
        this.red = JsonUtil.getParameterFromJson(jsonObject, "red", 0F);
        this.green = JsonUtil.getParameterFromJson(jsonObject, "green", 0F);
        this.blue = JsonUtil.getParameterFromJson(jsonObject, "blue", 0F);
    }

    @Override
    protected void initShaderProgram() {
        if (mProgram <= 0) {
            mProgram = ShaderHelper.getProgramByShaderId(
                    AndroidGlobalResource.getApplication(),
                    R.raw.zenvelor_vertex_shader,
                    R.raw.zenvelor_rgb_fragment_shader
            );
        }
    }

    @Override
    public void onAdded(RenderContext context) {
        super.onAdded(context);
        // Resolved once per add; a name that the linked program does not use yields -1, which
        // glUniform1f silently ignores.
        redLocation = GLES20.glGetUniformLocation(mProgram, "red");
        greenLocation = GLES20.glGetUniformLocation(mProgram, "green");
        blueLocation = GLES20.glGetUniformLocation(mProgram, "blue");
    }

    @Override
    protected void beforeDrawArrays(RenderContext context) {
        // The base setup runs first, then the three channel values are uploaded to the program in
        // use.
        super.beforeDrawArrays(context);
        GLES20.glUniform1f(redLocation, red);
        GLES20.glUniform1f(greenLocation, green);
        GLES20.glUniform1f(blueLocation, blue);
    }

    public static class RGBActionGenerator implements EntityGeneratorProtocol.EntityGenerator {

        @Override
        public <ENTITY> ENTITY generateEntity(Object[] parameters) throws Exception {
            return (ENTITY) new RGBAction((JSONObject) parameters[0]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] parameters) throws Exception {
            return null;
        }
    }
}
