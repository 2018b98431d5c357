package com.dortefen.job.dynamicupdate.converter;

public class FloatConverter implements Converter<Float>{
    @Override
    public Float convert(String s) {

        // Null or unparsable input yields null, not 0.
        try {
            float floatValue = Float.parseFloat(s);
            return floatValue;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Class getType(String s) {
        return Float.TYPE;
    }
}
