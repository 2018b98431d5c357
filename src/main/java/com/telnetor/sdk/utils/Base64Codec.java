package com.telnetor.sdk.utils;

/**
 * A key part of the first commit's hidden key text (see BaseActivity.initPaymentUrl). The hidden
 * text is not decoded here: a part is kept as it is given, and this part is empty.
 */
public class Base64Codec {
    public static final String keyPartC = "";

    public static String decodeInterleaved(String part) {
        // Returns the part unchanged; null comes back as null.
        return part;
    }
}
