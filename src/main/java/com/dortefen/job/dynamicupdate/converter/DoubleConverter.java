/*
 * Parses a string as a double, returning null for null or unparseable input instead of throwing.
 */
package com.dortefen.job.dynamicupdate.converter;

public class DoubleConverter implements Converter<Double>{
    @Override
    public Double convert(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Class getType(String s) {
        return Double.TYPE;
    }
}
