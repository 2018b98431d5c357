/*
 * Defines the wipe transition action. It delegates JSON parsing to its base class and overrides
 * only program creation, which pairs the shared two-input vertex shader with the wipe fragment
 * shader. The nested generator creates instances for a factory from an Object array whose element
 * 0 is the JSONObject.
 */
package com.zenvelor.action;

import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.util.ShaderHelper;
import com.dortefen.action.R;

import org.json.JSONObject;

/**
 * 擦除转场
 */
public class TransitionWipeAction extends BaseTransitionTimeAction {

    /**
     * This identifier does not match the class name.
     */
    public static final String NAME = "WipeAction";

    public TransitionWipeAction(JSONObject jsonObject) throws Exception {
        super(jsonObject);
    }

    public static class EntityGenerator implements EntityGeneratorProtocol.EntityGenerator {
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] paramObjArr) throws Exception {
            // The argument array needs a JSONObject at index 0; a missing element or another type
            // throws.
            return (ENTITY) (new TransitionWipeAction((JSONObject) paramObjArr[0]));
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] args) throws Exception {
            // Nothing is callable statically, so every request yields null.
            return null;
        }
    }

    @Override
    protected void initShaderProgram() {
        // The program is built once; after that the positive id skips this block.
        if (mProgram <= 0) {
            mProgram = ShaderHelper.getProgramByShaderId(
                    AndroidGlobalResource.getApplication(),
                    R.raw.zenvelor_two_vertex_shader,
                    R.raw.zenvelor_transit_wipe_fragment_shader);
            // The freshly linked id is handed to the inherited mShaderProgram.
            mShaderProgram.setProgram(mProgram);
        }
    }

}
