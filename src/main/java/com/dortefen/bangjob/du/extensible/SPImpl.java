/*
 * Gives scripts access to SpManager key-value storage. args[0] is the action (set, get or
 * getArray), args[1] the value type, args[2] the key or key array, and args[3] the value or
 * default. set stores silently, get answers the callback with the serialized value, and getArray
 * reads booleans for a list of keys.
 */
package com.dortefen.bangjob.du.extensible;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneral;

import java.util.ArrayList;

import org.json.JSONArray;

public class SPImpl extends IGeneral {

    public static class Result {
        public String value;
    }

    private String TAG = "SPImpl";

    @Override
    public void call(ICallback callback, Object... args) throws Exception {

        String action = (String) args[0];
        String type = (String) args[1];

        // Action and type are matched case-sensitively; any other combination does nothing and
        // never calls back.
        if (("set").equals(action)) {
            String key = (String) args[2];
            if (("string").equals(type)) {
                String value = (String) args[3];
                SpManager.getSP().setString(key, value);
            } else if (("int").equals(type)) {
                // args[3] must already be the matching boxed type; an Integer passed with type
                // "long" throws ClassCastException.
                Integer value = (Integer) args[3];
                SpManager.getSP().setInt(key, value);
            } else if (("boolean").equals(type)) {
                Boolean value = (Boolean) args[3];
                SpManager.getSP().setBoolean(key, value);
            } else if (("float").equals(type)) {
                Float value = (Float) args[3];
                SpManager.getSP().setFloat(key, value);
            } else if (("long").equals(type)) {
                Long value = (Long) args[3];
                SpManager.getSP().setLong(key, value);
            }
        } else if (("get").equals(action)) {
            String key = (String) args[2];
            if (("string").equals(type)) {
                String defValue = (String) args[3];
                callback.callBack(JsonUtils.toJson(SpManager.getSP().getString(key, defValue)));
            } else if (("int").equals(type)) {
                Integer defValue = (Integer) args[3];
                // Non-string values are turned into Strings before serializing, so an int 5
                // reaches the callback serialized as the string "5", not the number.
                callback.callBack(JsonUtils.toJson(String.valueOf(SpManager.getSP().getInt(key, defValue))));
            } else if (("boolean").equals(type)) {
                Boolean defValue = (Boolean) args[3];
                callback.callBack(JsonUtils.toJson(String.valueOf(SpManager.getSP().getBoolean(key, defValue))));
            } else if (("float").equals(type)) {
                Float defValue = (Float) args[3];
                callback.callBack(JsonUtils.toJson(String.valueOf(SpManager.getSP().getFloat(key, defValue))));
            } else if (("long").equals(type)) {
                Long defValue = (Long) args[3];
                callback.callBack(JsonUtils.toJson(String.valueOf(SpManager.getSP().getLong(key, defValue))));
            }
        } else if (("getArray").equals(action)) {
            JSONArray keyArray = (JSONArray) args[2];
            JSONArray defValue = (JSONArray) args[3];
            // Keys and defaults are paired by index, and a defaults array shorter than the keys
            // makes getBoolean throw JSONException. Any type other than "boolean" returns a
            // serialized empty list.
            int arrayLen = keyArray.length();

            ArrayList arrayList = new ArrayList();
            if (("boolean").equals(type)) {
                for (int i = 0; i < arrayLen; i++) {
                    String key = keyArray.getString(i);
                    boolean def = defValue.getBoolean(i);
                    // With keys ["a","b"], defaults [true,false] and only "a" stored as false, the
                    // list is [false,false].
                    arrayList.add(SpManager.getSP().getBoolean(key, def));
                }
            }

            callback.callBack(JsonUtils.toJson(arrayList));
        }
    }
}
