/*
 * Adds only a registry name and an EntityGenerator to LayoutAction. Code outside this package and
 * its subclasses creates it through the generator, because the constructor is protected.
 */
package com.zenvelor.action;

import com.zenvelor.action.effect.LayoutAction;
import com.zenvelor.core.EntityGeneratorProtocol;

import org.json.JSONObject;

public class TransitionAction extends LayoutAction {

    public static final String NAME = "TransitionAction";

    protected TransitionAction(JSONObject json) throws Exception {
        // All parsing of the JSON is left to LayoutAction.
        super(json);
    }

    public static class EntityGenerator implements EntityGeneratorProtocol.EntityGenerator{

        // 构造参数：objArray[0] 为Action的JSON配置
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] objArray) throws Exception {
            // objArray[0] must be a JSONObject, or the cast throws ClassCastException.
            JSONObject json = (JSONObject) objArray[0];
            return (ENTITY) new TransitionAction(json);
        }

        // 按需实现
        @Override
        public <RESULT> RESULT invokeStaticMethod(String method, Object[] objArray) throws Exception {
            // Returns null for every method name.
            return null;
        }
    }
}
