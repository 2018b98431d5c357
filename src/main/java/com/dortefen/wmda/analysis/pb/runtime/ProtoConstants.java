package com.dortefen.wmda.analysis.pb.runtime;

/**
 * Shared constants of the message runtime.
 */
public final class ProtoConstants {

    /** Guards the lazy creation of each message type's shared empty array. */
    public static final Object LOCK = new Object();

    public static final int WIRETYPE_VARINT = 0;
    public static final int WIRETYPE_FIXED64 = 1;
    public static final int WIRETYPE_LENGTH_DELIMITED = 2;
    public static final int WIRETYPE_START_GROUP = 3;
    public static final int WIRETYPE_END_GROUP = 4;
    public static final int WIRETYPE_FIXED32 = 5;

    /**
     * A tag is the field number shifted left by these bits, ORed with the wire type.
     */
    public static final int TAG_TYPE_BITS = 3;

    private ProtoConstants() {
    }

    static int makeTag(int fieldNumber, int wireType) {
        // For example, field 1 length-delimited gives (1 << 3) | 2 = 10.
        return (fieldNumber << TAG_TYPE_BITS) | wireType;
    }
}
