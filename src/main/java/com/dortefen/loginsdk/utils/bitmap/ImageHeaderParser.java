package com.dortefen.loginsdk.utils.bitmap;

import java.io.IOException;
import java.io.InputStream;

/** Tells an image's format from its first bytes. */
public interface ImageHeaderParser {

    enum ImageType {
        /**
         * DefaultImageHeaderParser never returns RAW.
         */
        GIF, JPEG, RAW, PNG_A, PNG, WEBP_A, WEBP, UNKNOWN
    }

    ImageType getType(InputStream is) throws IOException;
}
