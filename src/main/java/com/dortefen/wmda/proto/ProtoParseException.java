package com.dortefen.wmda.proto;

import java.io.IOException;

/**
 * Thrown when bytes do not form a valid message or a message does not fit its buffer.
 */
public class ProtoParseException extends IOException {

    public ProtoParseException(String message) {
        super(message);
    }

    static ProtoParseException malformedVarint() {
        return new ProtoParseException("malformed varint");
    }

    static ProtoParseException truncated() {
        return new ProtoParseException("message ended before the field that was being read");
    }

    static ProtoParseException negativeSize() {
        return new ProtoParseException("negative length for a length-delimited field");
    }

    static ProtoParseException invalidTag() {
        return new ProtoParseException("invalid tag (zero)");
    }

    static ProtoParseException outOfSpace() {
        return new ProtoParseException("output buffer too small for the message");
    }
}
