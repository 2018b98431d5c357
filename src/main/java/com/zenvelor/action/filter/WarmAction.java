/*
 * Defines a blend filter action that only chooses its fragment shader and its filter texture. It
 * adds no uniforms of its own, so all binding and drawing is left to the base class. A nested
 * factory builds it from the JSON config.
 */
package com.zenvelor.action.filter;

import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.util.OpenGlUtils;
import com.zenvelor.core.util.ShaderHelper;
import com.dortefen.action.R;

import org.json.JSONObject;

public class WarmAction extends BaseBlendFilterAction {

    public static final String NAME = "WarmAction";

    public WarmAction(JSONObject config) throws Exception {
        super(config);
    }

    @Override
    protected void initShaderProgram() {
        mProgram = ShaderHelper.getProgramByShaderId(AndroidGlobalResource.getApplication(),
                R.raw.zenvelor_vertex_shader,
                R.raw.filter_fragment_shader_warm);
    }

    @Override
    protected void onLoadFilterTexture() {
        mFilterTexture = OpenGlUtils.getTextureById(AndroidGlobalResource.getApplication(), R.raw.d1010_warmfilter);
    }


    public static class Factory implements EntityGeneratorProtocol.EntityGenerator {
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] args) throws Exception {
            // The first argument must be the JSONObject config.
            return (ENTITY) new WarmAction((JSONObject) args[0]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] args) throws Exception {
            // No static methods are exposed, so every method name yields null.
            return null;
        }
    }
}
