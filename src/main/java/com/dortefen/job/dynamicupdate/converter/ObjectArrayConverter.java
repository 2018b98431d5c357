/*
 * Parses a JSON array string into an Object array of its raw elements, returning null when the
 * string is not a JSON array.
 */
package com.dortefen.job.dynamicupdate.converter;

import org.json.JSONArray;
import org.json.JSONException;

public class ObjectArrayConverter implements Converter<Object[]> {

    @Override
    public Object[] convert(String array) {
        Object[] arr = null;
        try {
            JSONArray jsonArray = new JSONArray(array);
            int len = jsonArray.length();
            arr = new Object[len];
            for(int i = 0;i<len;i++){
                // Elements stay org.json values: nested JSONObject or JSONArray, boxed numbers and
                // booleans, and JSONObject.NULL for a JSON null.
                arr[i] = jsonArray.opt(i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arr;
    }

    @Override
    public Class getType(String s) {
        return Object[].class;
    }
}
