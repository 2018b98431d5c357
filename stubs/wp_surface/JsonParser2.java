// Stand-in for a helper package of the push SDK's newer version (no source here, not served):
// builds a bean that reads itself from JSON (IBaseBeanAction.decode).
package wp_surface;

import com.dortefen.wbpush.parameter.bean.IBaseBeanAction;

import org.json.JSONObject;

public class JsonParser2 {

    public static <T> T fromJson(String json, Class<T> type) throws Exception {
        T bean = type.newInstance();
        if (bean instanceof IBaseBeanAction) {
            ((IBaseBeanAction) bean).decode(new JSONObject(json));
        }
        return bean;
    }
}
