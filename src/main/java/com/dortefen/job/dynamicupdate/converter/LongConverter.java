/*
 * Parses a string as a long, returning null for null or unparseable input such as "1.5" instead of
 * throwing.
 */
package com.dortefen.job.dynamicupdate.converter;

public class LongConverter implements Converter<Long>{

    @Override
    public Long convert(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Class getType(String s) {
        return Long.TYPE;
    }
}
