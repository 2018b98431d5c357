/*
 * Parses a JSON array string into a String array, element by element.
 */
package com.dortefen.job.dynamicupdate.converter;

import org.json.JSONArray;
import org.json.JSONException;

public class StringArrayConverter implements Converter<String[]> {

    @Override
    public String[] convert(String value) {
        try {
            JSONArray obj = new JSONArray(value);
            int len = obj.length();
            String[] real = new String[len];
            for (int i = 0; i < len; i++) {
                // Non-string elements become their text, so [1,"a"] gives {"1","a"}.
                real[i] = obj.optString(i);
            }
            return real;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Malformed JSON yields null, not an empty array.
        return null;
    }

    @Override
    public Class getType(String value) {
        return String[].class;
    }
}
