package com.dortefen.job.dynamicupdate.converter;

public class BooleanConverter implements Converter<Boolean> {

    @Override
    public Boolean convert(String s) {
        // Null or malformed input yields null.
        try {
            // parseBoolean never throws. Any text but "true", in any letter case, gives false.
            return s == null ? null : Boolean.parseBoolean(s);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Class getType(String s) {
        // Always the primitive boolean type, whatever s holds.
        return Boolean.TYPE;
    }
}
