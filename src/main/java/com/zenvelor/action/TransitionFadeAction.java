/*
 * Supplies the fade fragment shader to BaseTransitionTimeAction, which handles timing and drawing.
 * The nested EntityGenerator creates it from JSON.
 */
package com.zenvelor.action;

import android.content.Context;

import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.util.ShaderHelper;
import com.dortefen.action.R;

import org.json.JSONObject;

/**
 * 淡入淡出转场
 */
public class TransitionFadeAction extends BaseTransitionTimeAction {

    public final static String NAME = "TransitionFadeAction";

    @Override
    protected void initShaderProgram() {
        // A positive program id means the program is already built, so it is compiled only once.
        if (mProgram > 0) return;
        Context ctx = AndroidGlobalResource.getApplication();
        // The two-input vertex shader goes with transitions between two sources.
        mProgram = ShaderHelper.getProgramByShaderId(ctx, R.raw.zenvelor_two_vertex_shader, R.raw.zenvelor_transit_fade_fragment_shader);
        // Hands the same program id to the shared ShaderProgram holder.
        mShaderProgram.setProgram(mProgram);
    }

    public TransitionFadeAction(JSONObject json) throws Exception {
        super(json);
    }

    public static class EntityGenerator implements EntityGeneratorProtocol.EntityGenerator{

        // 构造参数：objArray[0] 为Action的JSON配置
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] objArray) throws Exception {
            // objArray[0] must be a JSONObject, or the cast throws ClassCastException.
            JSONObject json = (JSONObject) objArray[0];
            return (ENTITY) new TransitionFadeAction(json);
        }

        // 按需实现
        @Override
        public <RESULT> RESULT invokeStaticMethod(String method, Object[] objArray) throws Exception {
            // Returns null for every method name.
            return null;
        }
    }
}
