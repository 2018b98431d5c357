package com.dortefen.job.dynamicupdate.converter;

public class ByteConverter implements Converter<Byte> {

    @Override
    public Byte convert(String s) {
        // Null or malformed input yields null.
        try {
            // The range is -128 to 127. "200" throws and gives null, as does null input.
            return Byte.parseByte(s);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Class getType(String s) {
        return Byte.TYPE;
    }
}
