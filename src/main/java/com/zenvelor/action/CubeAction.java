/*
 * Cube transition that only supplies its shaders, the two-input vertex shader with the cube
 * fragment shader; uniforms, textures and drawing come from BaseTransitionTimeAction.
 */
package com.zenvelor.action;

import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.util.ShaderHelper;
import com.dortefen.action.R;

import org.json.JSONObject;

public class CubeAction extends BaseTransitionTimeAction {
    public final static String NAME = "CubeAction";

    public CubeAction(JSONObject json) throws Exception {
        super(json);
    }

    @Override
    protected void initShaderProgram() {
        // Built on the first call and shared with mShaderProgram; a positive mProgram is kept as
        // is.
        if (mProgram <= 0) {
            mProgram = ShaderHelper.getProgramByShaderId(AndroidGlobalResource.getApplication(),
                    R.raw.zenvelor_two_vertex_shader, R.raw.zenvelor_transit_cube_fragment_shader);
            mShaderProgram.setProgram(mProgram);
        }
    }

    public static class EntityGenerator implements EntityGeneratorProtocol.EntityGenerator {
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] args) throws Exception {
            // args[0] must be the JSONObject that describes the action.
            return (ENTITY) new CubeAction((JSONObject) args[0]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] args) throws Exception {
            return null;
        }
    }
}
