package com.dortefen.wmda.analysis.pb.runtime;

/**
 * Helpers the generated readers call for fields they do not know and for repeated fields.
 */
public final class ProtoParsing {

    private ProtoParsing() {
    }

    /**
     * Skips a field of an unknown number; false when the tag ends a group, which ends the message.
     */
    public static boolean parseUnknownField(DispatchUnCallbackMessageTask input, int tag) {
        // The tag must be the one just read, with the position right after it.
        return input.skipField(tag);
    }

    /**
     * Counts how many fields with this tag follow one another from the current one, then goes
     * back, so the caller can size its array once.
     */
    public static int getRepeatedFieldArrayLength(DispatchUnCallbackMessageTask input, int tag) {
        // Counting starts at 1 for the field whose tag was already read.
        int arrayLength = 1;
        int startPos = input.getPosition();
        input.skipField(tag);
        // Stops at the first different tag or at the end; that tag is undone by the rewind.
        while (input.readTag() == tag) {
            input.skipField(tag);
            arrayLength++;
        }
        // Goes back to just after the first tag so the caller reads its value next. Three adjacent
        // fields give 3.
        input.rewindToPosition(startPos);
        return arrayLength;
    }
}
