/*
 * Parses a JSON array string into an int array, returning null when the string is not a JSON
 * array.
 */
package com.dortefen.job.dynamicupdate.converter;

import org.json.JSONArray;
import org.json.JSONException;

public class IntArrayConverter implements Converter<int[]> {

    @Override
    public int[] convert(String array) {
        int[] arr = null;
        try {
            JSONArray jsonArray = new JSONArray(array);
            int len = jsonArray.length();
            arr = new int[len];
            for(int i = 0;i<len;i++){
                // optInt coerces numeric strings and gives 0 otherwise, e.g. [1,"2","x"] becomes
                // {1, 2, 0}.
                arr[i] = jsonArray.optInt(i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arr;
    }

    @Override
    public Class getType(String s) {
        return int[].class;
    }
}
