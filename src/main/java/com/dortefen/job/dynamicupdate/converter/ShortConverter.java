/*
 * Parses the string as a decimal short and reports short as its type.
 */
package com.dortefen.job.dynamicupdate.converter;

public class ShortConverter implements Converter<Short> {

    @Override
    public Short convert(String value) {
        try {
            return Short.parseShort(value);
        } catch (Exception e) {
            // Non-numeric, out-of-range or null input yields null instead of throwing.
            return null;
        }
    }

    @Override
    public Class getType(String value) {
        return short.class;
    }
}
