/*
 * Converts nothing: every input gives null, and the declared type is null as well.
 */
package com.dortefen.bangjob.du.converter;

import com.dortefen.job.dynamicupdate.converter.Converter;

public class MyConverter implements Converter {
    @Override
    public Object convert(String value) {
        return null;
    }

    @Override
    public Class getType(String s) {
        return null;
    }

}
