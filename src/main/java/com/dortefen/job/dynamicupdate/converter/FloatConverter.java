/*
 * Parses a string as a float, returning null for null or unparseable input instead of throwing.
 */
package com.dortefen.job.dynamicupdate.converter;

public class FloatConverter implements Converter<Float>{
    @Override
    public Float convert(String s) {

        try {
            return Float.parseFloat(s);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Class getType(String s) {
        return Float.TYPE;
    }
}
