// Helper package of the push SDK (wbpush), under the name its vendor receivers import:
// builds a bean that reads itself from JSON (IBaseBeanAction.decode).
package wp_surface;

import com.dortefen.wbpush.parameter.bean.IBaseBeanAction;

import org.json.JSONObject;

public class JsonParser2 {

    public static <T> T fromJson(String json, Class<T> type) throws Exception {
        // The type needs an accessible no-argument constructor, or newInstance throws.
        T bean = type.newInstance();
        // Any other type comes back with default fields, and the JSON is not parsed.
        if (bean instanceof IBaseBeanAction) {
            ((IBaseBeanAction) bean).decode(new JSONObject(json));
        }
        return bean;
    }
}
