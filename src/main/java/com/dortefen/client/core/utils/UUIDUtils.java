package com.dortefen.client.core.utils;

import java.util.UUID;

public class UUIDUtils {

    public static String get12UUID() {
        return getUUID(12);
    }

    /**
     * The first characters of a random UUID without its dashes (at most 32).
     */
    public static String getUUID(int length) {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        // A length over 32 gives all 32 characters. A negative length makes substring throw.
        return uuid.substring(0, Math.min(length, uuid.length()));
    }
}
