/*
 * Renders the input through the gray fragment shader with the default vertex shader, leaving
 * textures, drawing and lifecycle to OpenGLAction.
 */
package com.zenvelor.action.effect;

import com.zenvelor.action.OpenGLAction;
import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.util.ShaderHelper;
import com.dortefen.action.R;

import org.json.JSONObject;

public class GrayAction extends OpenGLAction {
    public static final String NAME = "GrayAction";

    public static class GrayActionGenerator implements EntityGeneratorProtocol.EntityGenerator {

        @Override
        public <ENTITY> ENTITY generateEntity(Object[] ctorParams) throws Exception {
            // ctorParams[0] must be the props JSONObject; the protected constructor is reachable
            // from this nested class.
            return (ENTITY) new GrayAction((JSONObject) ctorParams[0]);
        }
        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] args) throws Exception {
            return null;
        }
    }

    protected GrayAction (JSONObject props) throws Exception {
        super(props);
    }

    @Override
    protected void initShaderProgram() {
        // Builds the program only while mProgram is zero or negative, so repeated calls reuse it.
        if (mProgram <= 0) {
            mProgram = ShaderHelper.getProgramByShaderId(
                    AndroidGlobalResource.getApplication(),
                    R.raw.zenvelor_vertex_shader,
                    R.raw.zenvelor_gray_fragment_shader
            );
        }
    }
}
