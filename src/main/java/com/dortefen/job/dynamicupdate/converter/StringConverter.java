/*
 * Identity conversion: returns the source unchanged and reports String as its type.
 */
package com.dortefen.job.dynamicupdate.converter;

public class StringConverter implements Converter<String> {

    @Override
    public Class getType(String source) {
        return String.class;
    }

    @Override
    public String convert(String source) {
        return source;
    }
}
