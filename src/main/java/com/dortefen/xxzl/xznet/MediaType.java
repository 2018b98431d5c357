package com.dortefen.xxzl.xznet;

/**
 * A content type such as "application/octet-stream", as sent in the Content-Type header.
 */
public final class MediaType {

    private final String value;

    private MediaType(String value) {
        this.value = value;
    }

    /**
     * Throws IllegalArgumentException when the text is not "type/subtype[; params]".
     */
    public static MediaType get(String value) {
        // Only the part before the first ';' is checked. "text/plain; charset=utf-8" passes;
        // "text", "/plain" and "text/" do not.
        String type = value == null ? "" : value.split(";", 2)[0].trim();
        int slash = type.indexOf('/');
        if (slash <= 0 || slash == type.length() - 1) {
            throw new IllegalArgumentException("No subtype found for: \"" + value + '"');
        }
        // The full text is kept, parameters included and trimmed, and toString returns it.
        return new MediaType(value.trim());
    }

    /**
     * Like get, but null for a text that is no media type.
     */
    public static MediaType parse(String value) {
        try {
            return get(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return value;
    }
}
