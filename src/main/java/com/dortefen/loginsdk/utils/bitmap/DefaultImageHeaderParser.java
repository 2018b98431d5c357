package com.dortefen.loginsdk.utils.bitmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the signature of GIF, JPEG, PNG and WebP files; PNG and WebP say whether they have an
 * alpha channel. Anything else is UNKNOWN.
 */
public class DefaultImageHeaderParser implements ImageHeaderParser {
    private static final int HEADER_SIZE = 30;

    @Override
    public ImageType getType(InputStream is) throws IOException {
        // Consumes up to 30 bytes and leaves the stream open. A caller that decodes afterwards
        // must reset or reopen it.
        byte[] h = new byte[HEADER_SIZE];
        int n = 0;
        // One read may return fewer bytes, so this loops until 30 bytes or end of stream. Every
        // check below is guarded by n.
        while (n < h.length) {
            int read = is.read(h, n, h.length - n);
            if (read < 0) {
                break;
            }
            n += read;
        }
        if (n >= 4 && h[0] == 'G' && h[1] == 'I' && h[2] == 'F' && h[3] == '8') {
            return ImageType.GIF;
        }
        if (n >= 2 && (h[0] & 0xFF) == 0xFF && (h[1] & 0xFF) == 0xD8) {
            return ImageType.JPEG;
        }
        // Byte 25 is 8 signature + 4 length + 4 "IHDR" + 4 width + 4 height + 1 bit depth.
        if (n >= 26 && (h[0] & 0xFF) == 0x89 && h[1] == 'P' && h[2] == 'N' && h[3] == 'G') {
            // IHDR colour type: 4 (grey with alpha) and 6 (RGBA) carry alpha.
            int colorType = h[25] & 0xFF;
            return colorType == 4 || colorType == 6 ? ImageType.PNG_A : ImageType.PNG;
        }
        if (n >= 16 && h[0] == 'R' && h[1] == 'I' && h[2] == 'F' && h[3] == 'F'
                && h[8] == 'W' && h[9] == 'E' && h[10] == 'B' && h[11] == 'P') {
            // VP8X keeps its alpha flag (0x10) in the flags byte at 20. VP8L's alpha bit is bit 4
            // of byte 24. Plain lossy VP8 reports no alpha.
            if (h[12] == 'V' && h[13] == 'P' && h[14] == '8') {
                if (h[15] == 'X' && n >= 21) {
                    return (h[20] & 0x10) != 0 ? ImageType.WEBP_A : ImageType.WEBP;
                }
                if (h[15] == 'L' && n >= 25) {
                    return (h[24] & 0x10) != 0 ? ImageType.WEBP_A : ImageType.WEBP;
                }
                return ImageType.WEBP;
            }
        }
        return ImageType.UNKNOWN;
    }
}
