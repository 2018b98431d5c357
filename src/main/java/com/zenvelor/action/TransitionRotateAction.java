/*
 * Defines the rotate transition action. It reuses the base class's JSON construction and supplies
 * only its GL program, which it builds lazily from the two-input vertex shader and the rotate
 * fragment shader. The nested generator lets a factory create instances from an Object array whose
 * first element is the JSONObject.
 */
package com.zenvelor.action;

import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.util.ShaderHelper;
import com.dortefen.action.R;

import org.json.JSONObject;

/**
 * Rotate转场
 */
public class TransitionRotateAction extends BaseTransitionTimeAction {

    public static final String NAME = "TransitionRotateAction";

    public TransitionRotateAction(JSONObject jsonObject) throws Exception {
        super(jsonObject);
    }

    public static class EntityGenerator implements EntityGeneratorProtocol.EntityGenerator {
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] paramObjArr) throws Exception {
            // Only element 0 is read, and it must be a JSONObject. An empty array or another type
            // throws, and the unchecked cast leaves the caller's ENTITY type unchecked.
            return (ENTITY) (new TransitionRotateAction((JSONObject) paramObjArr[0]));
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] args) throws Exception {
            // Exposes no static methods, so every method name yields null.
            return null;
        }
    }

    @Override
    protected void initShaderProgram() {
        // A positive id means a program is already linked and is kept; zero or below triggers a
        // build.
        if (mProgram <= 0) {
            mProgram = ShaderHelper.getProgramByShaderId(
                    AndroidGlobalResource.getApplication(),
                    R.raw.zenvelor_two_vertex_shader,
                    R.raw.zenvelor_transit_rotate_fragment_shader);
            // Passes the new id to the inherited mShaderProgram so that drawing uses it.
            mShaderProgram.setProgram(mProgram);
        }
    }

}
