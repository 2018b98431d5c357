package com.zenvelor.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Direct buffers for vertex and texture coordinates handed to GL.
 */
public class NativeBuffer {

    /**
     * A direct buffer of the given size in native byte order.
     */
    public static Object allocateNativeBuffer(int size) {
        // Native byte order is the order GL reads. The return type is Object, so callers cast it
        // to ByteBuffer.
        return ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
    }

    /**
     * Direct buffers are freed by the collector; the buffer is only cleared here.
     */
    public static void freeNativeBuffer(ByteBuffer buffer) {
        if (buffer != null) {
            // clear() only resets position and limit. The contents stay, and the memory goes back
            // only when the buffer is collected.
            buffer.clear();
        }
    }
}
