/*
 * An OpenGLAction that adds no parameters or per-frame uniforms of its own; it differs from the
 * base class only in the fragment shader it links in initShaderProgram. The nested generator
 * builds instances from a JSON object passed as the first parameter.
 */
package com.zenvelor.action.effect;

import com.zenvelor.action.OpenGLAction;
import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.util.ShaderHelper;
import com.dortefen.action.R;

import org.json.JSONObject;

public class InvertAction extends OpenGLAction {
    public static final String NAME = "InvertAction";

    protected InvertAction(JSONObject jsonObject) throws Exception {
        super(jsonObject);
    }

    public static class InvertActionGenerator implements EntityGeneratorProtocol.EntityGenerator {

        @Override
        public <ENTITY> ENTITY generateEntity(Object[] parameters) throws Exception {
            // parameters[0] must be the action's JSONObject; any other type fails the cast with a
            // ClassCastException.
            return (ENTITY) new InvertAction((JSONObject) parameters[0]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] parameters) throws Exception {
            return null;
        }
    }

    @Override
    protected void initShaderProgram() {
        // Links only once; a positive mProgram means a program already exists.
        if (mProgram <= 0) {
            mProgram = ShaderHelper.getProgramByShaderId(
                    AndroidGlobalResource.getApplication(),
                    R.raw.zenvelor_vertex_shader,
                    R.raw.zenvelor_invert_fragment_shader
            );
        }
    }
}
