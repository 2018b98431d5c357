/*
 * Turns a string into its first character and drops the rest; empty or null input gives null.
 */
package com.dortefen.job.dynamicupdate.converter;

public class CharConverter implements Converter<Character>{

    @Override
    public Character convert(String s) {
        char ch = 0;
        try {
            char[] chars = s.toCharArray();
            ch = chars[0];
            return ch;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Class getType(String s) {
        // Reports the primitive char type rather than Character.
        return Character.TYPE;
    }
}
