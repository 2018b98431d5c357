// Helper of the push SDK (wbpush): builds a bean that reads itself from JSON
// (IBaseBeanAction.decode).
package com.dortefen.wbpush.parameter.bean;

import org.json.JSONObject;

public class BeanJsonParser {

    public static <T> T fromJson(String json, Class<T> type) throws Exception {
        T bean = type.newInstance();
        if (bean instanceof IBaseBeanAction) {
            ((IBaseBeanAction) bean).decode(new JSONObject(json));
        }
        return bean;
    }
}
