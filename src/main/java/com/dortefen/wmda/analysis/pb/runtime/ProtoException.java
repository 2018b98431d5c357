package com.dortefen.wmda.analysis.pb.runtime;

/**
 * Thrown when bytes do not form a valid message or a message does not fit its buffer.
 */
public class ProtoException extends RuntimeException {

    /**
     * Unchecked, so parse errors pass up through mergeFrom without being declared.
     */
    public ProtoException(String message) {
        super(message);
    }

    public static ProtoException malformedVarint() {
        return new ProtoException("malformed varint");
    }

    static ProtoException truncated() {
        return new ProtoException("message ended before the field that was being read");
    }

    static ProtoException negativeSize() {
        return new ProtoException("negative length for a length-delimited field");
    }

    static ProtoException invalidTag() {
        return new ProtoException("invalid tag (zero)");
    }

    static ProtoException outOfSpace() {
        return new ProtoException("output buffer too small for the message");
    }
}
