package com.dortefen.wmda.analysis.pb.runtime;

import java.nio.charset.StandardCharsets;

/**
 * Reads protobuf wire-format fields from a byte array, one tag and value at a time.
 */
public final class DispatchUnCallbackMessageTask {

    private static final int RECURSION_LIMIT = 64;

    private final byte[] buffer;
    private final int bufferStart;
    private final int bufferSize;
    private int bufferPos;
    private int lastTag;
    private int currentLimit = Integer.MAX_VALUE;
    private int recursionDepth;

    private DispatchUnCallbackMessageTask(byte[] buffer, int off, int len) {
        this.buffer = buffer;
        this.bufferStart = off;
        this.bufferSize = off + len;
        this.bufferPos = off;
    }

    public static DispatchUnCallbackMessageTask newInstance(byte[] buf) {
        return newInstance(buf, 0, buf.length);
    }

    public static DispatchUnCallbackMessageTask newInstance(byte[] buf, int off, int len) {
        return new DispatchUnCallbackMessageTask(buf, off, len);
    }

    /** The next field's tag, or 0 at the end of the input or of the current message. */
    public int readTag() {
        if (bufferPos >= end()) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        if (lastTag == 0) {
            throw ProtoException.invalidTag();
        }
        return lastTag;
    }

    public void checkLastTagWas(int value) {
        if (lastTag != value) {
            throw new ProtoException("message end-group tag did not match the expected tag");
        }
    }

    /** Skips the field whose tag was just read; false for an end-group tag. */
    public boolean skipField(int tag) {
        switch (tag & 7) {
            case ProtoConstants.WIRETYPE_VARINT:
                readRawVarint64();
                return true;
            case ProtoConstants.WIRETYPE_FIXED64:
                skipRawBytes(8);
                return true;
            case ProtoConstants.WIRETYPE_LENGTH_DELIMITED:
                skipRawBytes(readRawVarint32());
                return true;
            case ProtoConstants.WIRETYPE_START_GROUP:
                skipMessage();
                checkLastTagWas(ProtoConstants.makeTag(tag >>> ProtoConstants.TAG_TYPE_BITS, ProtoConstants.WIRETYPE_END_GROUP));
                return true;
            case ProtoConstants.WIRETYPE_END_GROUP:
                return false;
            case ProtoConstants.WIRETYPE_FIXED32:
                skipRawBytes(4);
                return true;
            default:
                throw new ProtoException("invalid wire type");
        }
    }

    private void skipMessage() {
        while (true) {
            int tag = readTag();
            if (tag == 0 || !skipField(tag)) {
                return;
            }
        }
    }

    public int readInt32() {
        return readRawVarint32();
    }

    public long readInt64() {
        return readRawVarint64();
    }

    public int readEnum() {
        return readRawVarint32();
    }

    public boolean readBool() {
        return readRawVarint32() != 0;
    }

    public double readDouble() {
        return Double.longBitsToDouble(readRawLittleEndian64());
    }

    public float readFloat() {
        return Float.intBitsToFloat(readRawLittleEndian32());
    }

    public String readString() {
        int size = readRawVarint32();
        if (size < 0) {
            throw ProtoException.negativeSize();
        }
        if (size > end() - bufferPos) {
            throw ProtoException.truncated();
        }
        String result = new String(buffer, bufferPos, size, StandardCharsets.UTF_8);
        bufferPos += size;
        return result;
    }

    public byte[] readBytes() {
        int size = readRawVarint32();
        if (size < 0) {
            throw ProtoException.negativeSize();
        }
        if (size > end() - bufferPos) {
            throw ProtoException.truncated();
        }
        byte[] result = new byte[size];
        System.arraycopy(buffer, bufferPos, result, 0, size);
        bufferPos += size;
        return result;
    }

    /** Reads a length-delimited message into the given one. */
    public void readMessage(ProtoMessage msg) {
        int length = readRawVarint32();
        if (recursionDepth >= RECURSION_LIMIT) {
            throw new ProtoException("message nested too deeply");
        }
        int oldLimit = pushLimit(length);
        ++recursionDepth;
        msg.mergeFrom(this);
        checkLastTagWas(0);
        --recursionDepth;
        popLimit(oldLimit);
    }

    public int readRawVarint32() {
        return (int) readRawVarint64();
    }

    public long readRawVarint64() {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw ProtoException.malformedVarint();
    }

    public int readRawLittleEndian32() {
        return (readRawByte() & 0xff) | ((readRawByte() & 0xff) << 8)
                | ((readRawByte() & 0xff) << 16) | ((readRawByte() & 0xff) << 24);
    }

    public long readRawLittleEndian64() {
        return (readRawLittleEndian32() & 0xffffffffL) | ((long) readRawLittleEndian32() << 32);
    }

    public byte readRawByte() {
        if (bufferPos >= end()) {
            throw ProtoException.truncated();
        }
        return buffer[bufferPos++];
    }

    public void skipRawBytes(int size) {
        if (size < 0) {
            throw ProtoException.negativeSize();
        }
        if (size > end() - bufferPos) {
            throw ProtoException.truncated();
        }
        bufferPos += size;
    }

    /** Limits reading to the next byteLimit bytes; returns the limit to restore afterwards. */
    public int pushLimit(int byteLimit) {
        if (byteLimit < 0) {
            throw ProtoException.negativeSize();
        }
        byteLimit += bufferPos;
        int oldLimit = currentLimit;
        if (byteLimit > oldLimit) {
            throw ProtoException.truncated();
        }
        currentLimit = byteLimit;
        return oldLimit;
    }

    public void popLimit(int oldLimit) {
        currentLimit = oldLimit;
    }

    /** Where reading stops: the end of the buffer or of the message being read. */
    private int end() {
        return Math.min(bufferSize, currentLimit);
    }

    public int getPosition() {
        return bufferPos - bufferStart;
    }

    public void rewindToPosition(int position) {
        bufferPos = bufferStart + position;
    }
}
