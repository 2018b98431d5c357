/*
 * Passes the string through unchanged as a CharSequence; null stays null.
 */
package com.dortefen.job.dynamicupdate.converter;

public class CharSequenceConverter implements Converter<CharSequence> {
    @Override
    public Class getType(String s) {
        return CharSequence.class;
    }

    @Override
    public CharSequence convert(String s) {
        return s;
    }
}
