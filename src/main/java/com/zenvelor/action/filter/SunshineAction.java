/*
 * Defines a blend filter action with its own fragment shader and filter texture that also sets a
 * 3x3 texture-coordinate matrix uniform. The constructor builds the matrix, the addition handler
 * finds its location after the base lookups, and beforeDrawArrays uploads it before each draw.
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

public class SunshineAction extends BaseBlendFilterAction {

    public static final String NAME = "SunshineAction";

    private int glHGlobalTexCoMatrix;
    /**
     * Holds nine floats for a 3x3 matrix. The constructor fills it as the identity, so texture
     * coordinates pass through as they are.
     */
    private float[] mGlobalTexCoordMatrix = new float[9];

    public SunshineAction(JSONObject config) throws Exception {
        super(config);
        mGlobalTexCoordMatrix[0] = 1.0f;
        mGlobalTexCoordMatrix[1] = 0.0f;
        mGlobalTexCoordMatrix[2] = 0.0f;
        mGlobalTexCoordMatrix[3] = 0.0f;
        mGlobalTexCoordMatrix[4] = 1.0f;
        mGlobalTexCoordMatrix[5] = 0.0f;
        mGlobalTexCoordMatrix[6] = 0.0f;
        mGlobalTexCoordMatrix[7] = 0.0f;
        mGlobalTexCoordMatrix[8] = 1.0f;
    }

    @Override
    protected void initShaderProgram() {
        mProgram = ShaderHelper.getProgramByShaderId(AndroidGlobalResource.getApplication(),
                R.raw.zenvelor_vertex_shader,
                R.raw.filter_fragment_shader_sun_shine);
    }

    @Override
    protected void onInitAdditionHandler() {
        super.onInitAdditionHandler();
        glHGlobalTexCoMatrix = GLES20.glGetUniformLocation(mProgram, "uGlobalTexCoordMatrix");
    }

    @Override
    protected void onLoadFilterTexture() {
        mFilterTexture = OpenGlUtils.getTextureById(AndroidGlobalResource.getApplication(), R.raw.d1011_yangguangwuyu);
    }

    @Override
    protected void beforeDrawArrays(RenderContext renderContext) {
        // The matrix is uploaded untransposed on every draw. Because it is the identity, row order
        // and column order give the same result.
        GLES20.glUniformMatrix3fv(glHGlobalTexCoMatrix, 1, false, mGlobalTexCoordMatrix, 0);
    }

    public static class Factory implements EntityGeneratorProtocol.EntityGenerator {
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] args) throws Exception {
            // args[0] must be the JSONObject config. Any other type fails the cast with a
            // ClassCastException.
            return (ENTITY) new SunshineAction((JSONObject) args[0]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] args) throws Exception {
            return null;
        }
    }
}
