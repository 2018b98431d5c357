/*
 * Navigates to an ARouter path given by script arguments. One argument opens the path directly;
 * three arguments open it with one string extra whose value is a string or the JSON text of a
 * JSONObject or JSONArray. Any other argument count, or an empty first argument, does nothing, and
 * the callback is never invoked.
 */
package com.dortefen.bangjob.du.extensible;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneral;

import org.json.JSONArray;
import org.json.JSONObject;

public class ARouterImpl extends IGeneral {
    private final String TAG = "ARouterImpl";


    @Override
    public void call(ICallback callback, Object... args) throws Exception {
        if (null == args || 0 == args.length) return;

        // args[0] must be a String or null; any other type makes the cast throw out of call.
        if (StringUtils.isEmpty((String) args[0])) return;

        if (1 == args.length) {  //path
            startPathARouter(args);
        } else if (3 == args.length) { //key value
            startKeyARouter(args);
        }
    }

    private void startPathARouter(Object... args) {
        String path = (String) args[0];

        if (StringUtils.isEmpty(path)) return;

        ARouter.getInstance().build(path).navigation();
    }

    private void startKeyARouter(Object... args) {
        String path = (String) args[0];

        if (StringUtils.isEmpty(path)) return;

        String key = (String) args[1];

        /*
         * 获取 value
         * */
        Object object = args[2];

        // A null or unsupported value type leaves the extra as an empty string, so the key is
        // still sent.
        String valueStr = "";

        if (null != object) {
            if (object instanceof String) {
                valueStr = (String) args[2];
            } else if (object instanceof JSONObject) {
                valueStr = ((JSONObject) args[2]).toString();
            }

            if (object instanceof JSONArray) {
                valueStr = ((JSONArray) args[2]).toString();
            }
        }


        ARouter.getInstance().build(path).withString(key, valueStr).navigation();
    }
}
