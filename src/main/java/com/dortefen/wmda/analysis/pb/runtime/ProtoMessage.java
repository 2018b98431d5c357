package com.dortefen.wmda.analysis.pb.runtime;

/**
 * Base of the generated messages: each writes its set fields, counts their size and reads them
 * back from the protobuf wire format.
 */
public abstract class ProtoMessage {

    /** Size from the last computeSerializedSize, -1 while unknown. */
    protected volatile int cachedSize = -1;

    /**
     * Computed only if never computed before; after fields change it stays stale until
     * getSerializedSize runs again.
     */
    public int getCachedSize() {
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    public int getSerializedSize() {
        // This recomputes on every call and refreshes the cached value.
        int size = computeSerializedSize();
        cachedSize = size;
        return size;
    }

    /** The size of the fields of this class; subclasses add theirs to it. */
    protected int computeSerializedSize() {
        return 0;
    }

    /**
     * The base class writes nothing; subclasses write their fields.
     */
    public void writeTo(ProtoWriter output) {
    }

    public abstract ProtoMessage mergeFrom(DispatchUnCallbackMessageTask input);

    public static byte[] toByteArray(ProtoMessage msg) {
        return ProtoSerializer.toByteArray(msg);
    }

    public static <T extends ProtoMessage> T mergeFrom(T msg, byte[] data) {
        return mergeFrom(msg, data, 0, data.length);
    }

    public static <T extends ProtoMessage> T mergeFrom(T msg, byte[] data, int off, int len) {
        DispatchUnCallbackMessageTask input = DispatchUnCallbackMessageTask.newInstance(data, off, len);
        msg.mergeFrom(input);
        // The top-level message must end at input end (tag 0); a stray end-group tag throws.
        input.checkLastTagWas(0);
        return msg;
    }
}
