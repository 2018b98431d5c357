package com.dortefen.job.dynamicupdate.converter;

public class IntConverter implements Converter<Integer> {

    @Override
    public Integer convert(String s) {
        // Null or malformed input yields null.
        try {
            // Out-of-range text such as "3000000000" throws and so gives null.
            return Integer.parseInt(s);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Class getType(String s) {
        return Integer.TYPE;
    }
}
