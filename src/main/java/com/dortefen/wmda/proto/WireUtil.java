package com.dortefen.wmda.proto;

import java.io.IOException;

/**
 * Wire-format constants and the helpers the generated readers call for unknown and repeated
 * fields.
 */
public final class WireUtil {

    public static final int WIRETYPE_VARINT = 0;
    public static final int WIRETYPE_FIXED64 = 1;
    public static final int WIRETYPE_LENGTH_DELIMITED = 2;
    public static final int WIRETYPE_START_GROUP = 3;
    public static final int WIRETYPE_END_GROUP = 4;
    public static final int WIRETYPE_FIXED32 = 5;

    public static final int TAG_TYPE_BITS = 3;

    private WireUtil() {
    }

    static int makeTag(int fieldNumber, int wireType) {
        return (fieldNumber << TAG_TYPE_BITS) | wireType;
    }

    /**
     * Skips a field of an unknown number; false when the tag ends a group, which ends the message.
     */
    public static boolean skipField(DispatchUnCallbackMessageTask input, int tag) throws IOException {
        return input.skipField(tag);
    }

    /**
     * Counts how many fields with this tag follow one another from the current one, then goes
     * back, so the caller can size its array once.
     */
    public static int repeatedFieldArrayLength(DispatchUnCallbackMessageTask input, int tag) throws IOException {
        int arrayLength = 1;
        int startPos = input.getPosition();
        input.skipField(tag);
        while (input.readTag() == tag) {
            input.skipField(tag);
            arrayLength++;
        }
        input.rewindToPosition(startPos);
        return arrayLength;
    }
}
