/*
 * Converts between bytes and Base64 text and keeps no state. encode splits each 3-byte group into
 * four characters of the standard alphabet and pads a short final group with '='. decode does not
 * use ALPHABET. It trims trailing padding and whitespace, accepts both '+'/'-' for 62 and '/'/'_'
 * for 63, and skips embedded whitespace. It returns null on any other character or when a single
 * character is left over at the end.
 */
package com.dortefen.xxzl.deviceid.http;

import java.io.UnsupportedEncodingException;

public final class Base642 {
    private static final byte[] ALPHABET = {(byte) 'A', (byte) 'B',
            (byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F', (byte) 'G',
            (byte) 'H', (byte) 'I', (byte) 'J', (byte) 'K', (byte) 'L',
            (byte) 'M', (byte) 'N', (byte) 'O', (byte) 'P', (byte) 'Q',
            (byte) 'R', (byte) 'S', (byte) 'T', (byte) 'U', (byte) 'V',
            (byte) 'W', (byte) 'X', (byte) 'Y', (byte) 'Z',
            (byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd', (byte) 'e',
            (byte) 'f', (byte) 'g', (byte) 'h', (byte) 'i', (byte) 'j',
            (byte) 'k', (byte) 'l', (byte) 'm', (byte) 'n', (byte) 'o',
            (byte) 'p', (byte) 'q', (byte) 'r', (byte) 's', (byte) 't',
            (byte) 'u', (byte) 'v', (byte) 'w', (byte) 'x', (byte) 'y',
            (byte) 'z', (byte) '0', (byte) '1', (byte) '2', (byte) '3',
            (byte) '4', (byte) '5', (byte) '6', (byte) '7', (byte) '8',
            (byte) '9', (byte) '+', (byte) '/'};

    public static byte[] decode(String encoded) {
        int lastValidChar = encoded.length();
        // Walks back over trailing '=' and whitespace so padding never reaches the main loop;
        // input made only of these gives lastValidChar 0 and an empty array.
        while (lastValidChar > 0) {
            char c = encoded.charAt(lastValidChar - 1);

            if (c == '=' ||
                    c == '\n' ||
                    c == '\r' ||
                    c == ' ' ||
                    c == '\t')
                --lastValidChar;
            else
                break;
        }

        // Upper bound on the output size, since each character carries 6 bits: 3 characters give
        // 18 / 8 = 2 bytes. The long cast keeps lastValidChar * 6 from overflowing int. Skipped
        // whitespace makes this an overestimate, which is trimmed at the end.
        byte[] decoded = new byte[(int) ((long) lastValidChar * 6 / 8)];

        int shift = 0;
        int accum = 0;
        int index = 0;

        for (int ix = 0; ix < lastValidChar; ix++) {
            int value = encoded.charAt(ix);
            if (value >= 'A' && value <= 'Z') {
                value -= 'A';
            } else if (value >= 'a' && value <= 'z') {
                // Subtracting ('a' - 26) equals value - 'a' + 26, so 'a' maps to 26; the digit
                // branch below does the same with an offset of 52.
                value -= 'a' - 26;
            } else if (value >= '0' && value <= '9') {
                value -= '0' - 52;
            } else if (value == '+' || value == '-') {
                value = 62;
            } else if (value == '/' || value == '_') {
                value = 63;
            } else if (value == '\n' || value == '\r' || value == ' ' || value == '\t') {
                continue;
            } else {
                return null;
            }

            // Older bits pile up above bit 23 but are discarded by the byte casts below, so only
            // the latest 24 bits matter.
            accum = (accum << 6) | (byte) value;
            ++shift;

            // Every fourth character completes a 24-bit group that splits into three bytes, high
            // byte first.
            if (shift % 4 == 0) {
                decoded[index++] = (byte) (accum >> 16);
                decoded[index++] = (byte) (accum >> 8);
                decoded[index++] = (byte) accum;
            }
        }

        // Leftover characters after the last full group: 1 cannot form a whole byte, so the input
        // is rejected; 2 carry 12 bits; 3 carry 18 bits.
        switch (shift % 4) {
            case 1:
                return null;
            case 2:
                // The 12 leftover bits sit at positions 0..11; shifting left 12 then right 16
                // keeps their top 8 bits as one byte.
                decoded[index++] = (byte) (accum << 12 >> 16);
                break;
            case 3:
                // Shifting the 18 bits up by 6 aligns them as a 24-bit group, from which the top
                // two bytes are taken.
                accum <<= 6;
                decoded[index++] = (byte) (accum >> 16);
                decoded[index++] = (byte) (accum >> 8);
                break;
        }

        // When the size estimate was exact the buffer is returned as is; otherwise it is copied
        // into an array of exactly index bytes.
        if (index == decoded.length)
            return decoded;

        byte[] tmp = new byte[index];
        System.arraycopy(decoded, 0, tmp, 0, index);
        return tmp;
    }

    public static String encode(byte[] data) {
        return encodeWithAlphabet(data, ALPHABET);
    }

    private static String encodeWithAlphabet(byte[] data, byte[] alphabet) {
        // Sized to at least the padded output, e.g. 4 input bytes give 6 * 4 / 3 = 8 characters;
        // only the first j are used.
        byte[] encoded = new byte[((data.length + 2) * 4) / 3];
        // n3 is the number of bytes (0, 1 or 2) past the last full 3-byte group, and n is where
        // that tail starts.
        int n3 = (data.length % 3);
        int n = (data.length - n3);
        int j = 0;

        for (int i = 0; i < n; i += 3) {
            int b1 = data[i] & 0xFF;
            int b2 = data[i + 1] & 0xFF;
            int b3 = data[i + 2] & 0xFF;
            // The 24 bits of b1 b2 b3 split into four 6-bit indices: bytes 0xFF 0x00 0x00 give
            // indices 63, 48, 0, 0.
            encoded[j++] = alphabet[b1 >> 2];
            encoded[j++] = alphabet[(b1 & 3) << 4 | (b2 >> 4)];
            encoded[j++] = alphabet[(b2 & 0xF) << 2 | (b3 >> 6)];
            encoded[j++] = alphabet[b3 & 0x3F];
        }

        // A 2-byte tail yields three characters plus one '=', and a 1-byte tail yields two
        // characters plus two '='; with no tail nothing is added.
        switch (n3) {
            case 2: {
                int b1 = data[n] & 0xFF;
                int b2 = data[n + 1] & 0xFF;
                encoded[j++] = alphabet[b1 >> 2];
                encoded[j++] = alphabet[(b1 & 3) << 4 | (b2 >> 4)];
                encoded[j++] = alphabet[(b2 & 0xF) << 2];
                encoded[j++] = (byte) '=';
            }
            break;
            case 1: {
                int b1 = data[n] & 0xFF;
                encoded[j++] = alphabet[b1 >> 2];
                encoded[j++] = alphabet[(b1 & 3) << 4];
                encoded[j++] = (byte) '=';
                encoded[j++] = (byte) '=';
            }
            break;
        }

        String result;
        try {
            // Only the first j bytes are converted because the buffer may be longer. US-ASCII is a
            // charset every Java platform must support, so the AssertionError path is not expected
            // to run.
            result = new String(encoded, 0, j, "US-ASCII");
        } catch (UnsupportedEncodingException uee) {
            throw new AssertionError(uee);
        }
        return result;
    }
}
