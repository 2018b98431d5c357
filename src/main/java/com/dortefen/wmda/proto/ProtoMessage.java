package com.dortefen.wmda.proto;

import java.io.IOException;

/**
 * Base of the generated messages: each writes its set fields, counts their size and reads them
 * back from the protobuf wire format.
 */
public abstract class ProtoMessage {

    /** Size from the last computeSerializedSize, -1 while unknown. */
    protected volatile int cachedSize = -1;

    public int getCachedSize() {
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    public int getSerializedSize() {
        int size = computeSerializedSize();
        cachedSize = size;
        return size;
    }

    /** The size of the fields of this class; subclasses add theirs to it. */
    protected int computeSerializedSize() {
        return 0;
    }

    public void writeTo(ProtoWriter output) throws IOException {
    }

    public abstract ProtoMessage mergeFrom(DispatchUnCallbackMessageTask input) throws IOException;

    public static byte[] toByteArray(ProtoMessage msg) {
        byte[] result = new byte[msg.getSerializedSize()];
        try {
            ProtoWriter output = ProtoWriter.newInstance(result);
            msg.writeTo(output);
            output.checkNoSpaceLeft();
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException", e);
        }
        return result;
    }

    public static <T extends ProtoMessage> T mergeFrom(T msg, byte[] data) throws ProtoParseException {
        try {
            DispatchUnCallbackMessageTask input = DispatchUnCallbackMessageTask.newInstance(data, 0, data.length);
            msg.mergeFrom(input);
            input.checkLastTagWas(0);
            return msg;
        } catch (ProtoParseException e) {
            throw e;
        } catch (IOException e) {
            throw new RuntimeException("Reading from a byte array threw an IOException", e);
        }
    }
}
