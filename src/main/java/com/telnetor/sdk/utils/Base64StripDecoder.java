package com.telnetor.sdk.utils;

/**
 * A key part of the first commit's hidden key text (see BaseActivity.initPaymentUrl), read from a
 * string resource. The hidden text is not decoded here: the part is kept as it is given.
 */
public class Base64StripDecoder {
    public static String decodeStripped(String part) {
        // Returns the part unchanged; null comes back as null.
        return part;
    }
}
