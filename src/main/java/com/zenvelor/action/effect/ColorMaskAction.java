/*
 * Reuses BlendAction's texture fetching, FBO handling and drawing, but swaps in a single
 * colour-mask fragment shader, so hybrid_type plays no part in shader choice. It adds three
 * uniforms: a threshold sensitivity, a smoothing width and an RGB colour to replace. These are
 * read from JSON in the constructor, located in onAdded and uploaded in beforeDrawArrays.
 */
package com.zenvelor.action.effect;

import android.opengl.GLES20;

import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.JsonUtil;
import com.zenvelor.core.util.ShaderHelper;
import com.dortefen.action.R;

import org.json.JSONObject;

public class ColorMaskAction extends BlendAction {
    public static final String NAME = "ColorMaskAction";

    private int thresholdSensitivityLocation;
    private int smoothingLocation;
    private int colorToReplaceLocation;
    //颜色灵敏度
    private float thresholdSensitivity = 0.4f;
    //平滑度
    private float smoothing = 0.06f;
    /**
     * Colour to replace as red, green and blue; the default {0, 1, 0} is pure green.
     */
    private float[] maskColor = new float[]{0, 1, 0};

    public static class ColorMaskActionGenerator implements EntityGeneratorProtocol.EntityGenerator {

        @Override
        public <ENTITY> ENTITY generateEntity(Object[] ctorParams) throws Exception {
            return (ENTITY) new ColorMaskAction((JSONObject) ctorParams[0]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] args) throws Exception {
            return null;
        }
    }

    public ColorMaskAction(JSONObject props) throws Exception {
        super(props);

        // Overwrites the field initializers with the JSON values, keeping the same defaults when
        // keys are missing.
        thresholdSensitivity = JsonUtil.getParameterFromJson(
                props,
                "threshold_sensitivity",
                0.4f
        );

        smoothing = JsonUtil.getParameterFromJson(
                props,
                "smoothing",
                0.06f
        );

        // Built from separate mask_red, mask_green and mask_blue keys; a missing key keeps that
        // channel's default.
        maskColor = new float[] {
            JsonUtil.getParameterFromJson(props,"mask_red", 0.0f),
            JsonUtil.getParameterFromJson(props,"mask_green", 1.0f),
            JsonUtil.getParameterFromJson(props,"mask_blue", 0.0f)
        };
    }

    @Override
    public void onAdded(RenderContext renderContext) {
        super.onAdded(renderContext);
        // Runs after super.onAdded so mProgram exists and uLastTexture is already located. A name
        // missing from the shader gives -1, which the glUniform calls ignore.
        thresholdSensitivityLocation = GLES20.glGetUniformLocation(
                mProgram,
                "thresholdSensitivity"
        );
        smoothingLocation = GLES20.glGetUniformLocation(
                mProgram,
                "smoothing"
        );
        colorToReplaceLocation = GLES20.glGetUniformLocation(
                mProgram,
                "colorToReplace"
        );
    }

    @Override
    protected void initShaderProgram() {
        // Built once while mProgram is unset, bypassing the parent's mode switch entirely.
        if (mProgram <= 0) {
            mProgram = ShaderHelper.getProgramByShaderId(
                    AndroidGlobalResource.getApplication(),
                    R.raw.zenvelor_hybrid_vertex_shader,
                    R.raw.zenvelor_hybrid_fragment_shader_color_mask
            );
        }
    }

    @Override
    protected void beforeDrawArrays(RenderContext renderContext) {
        // glUniform writes to the program currently in use, so mProgram must be bound before this
        // hook runs.
        GLES20.glUniform1f(
                thresholdSensitivityLocation,
                thresholdSensitivity
        );
        GLES20.glUniform1f(
                smoothingLocation,
                smoothing
        );
        // Uploads one vec3 taken from maskColor starting at index 0.
        GLES20.glUniform3fv(
                colorToReplaceLocation,
                1,
                maskColor,
                0
        );
    }
}
