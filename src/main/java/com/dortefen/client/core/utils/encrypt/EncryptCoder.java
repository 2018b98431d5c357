package com.dortefen.client.core.utils.encrypt;

public class EncryptCoder {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * The bytes as lower-case hex, two characters each.
     */
    public static String hexEncode(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // Null gives null, and an empty array gives "".
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Bytes are signed, and >> keeps the sign, so the mask is needed to keep the index in
            // 0 to 15. For example, (byte) 0xAB gives "ab".
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            chars[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(chars);
    }
}
