/*
 * Defines a curve-style filter action that gives its base class two things: a filter texture read
 * from a raw resource and a fixed 4x4 color matrix. A nested factory builds the action from its
 * JSON config.
 */
package com.zenvelor.action.filter;

import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.util.OpenGlUtils;
import com.dortefen.action.R;

import org.json.JSONObject;

public class FashionAction extends BaseCurve2DAction {

    public static final String NAME = "FashionAction";

    public FashionAction(JSONObject config) throws Exception {
        super(config);
    }

    @Override
    protected void onLoadFilterTexture() {
        mFilterTexture = OpenGlUtils.getTextureById(AndroidGlobalResource.getApplication(), R.raw.d1008_shishang);
    }

    @Override
    protected void onInitMatrix() {
        // The sixteen values form four groups of four. The fourth value of each group is 0 and the
        // last group is 0, 0, 0, 1, so the fourth component passes through unchanged and does not
        // mix into the other three.
        mColorMatrix = new float[]{0.5326f, 0.1993f, 0.1993f, 0.0f,
                                    0.3910f, 0.7243f, 0.3910f, 0.0f,
                                    0.0760f, 0.0760f, 0.4093f, 0.0f,
                                    0.0f, 0.0f, 0.0f, 1.0f};
    }

    public static class Factory implements EntityGeneratorProtocol.EntityGenerator {
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] args) throws Exception {
            return (ENTITY) new FashionAction((JSONObject) args[0]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] args) throws Exception {
            return null;
        }
    }

}
