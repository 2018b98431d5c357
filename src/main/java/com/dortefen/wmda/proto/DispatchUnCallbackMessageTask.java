package com.dortefen.wmda.proto;

import java.io.IOException;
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
    public int readTag() throws IOException {
        if (bufferPos >= end()) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        if (lastTag == 0) {
            throw ProtoParseException.invalidTag();
        }
        return lastTag;
    }

    public void checkLastTagWas(int value) throws IOException {
        if (lastTag != value) {
            throw new ProtoParseException("message end-group tag did not match the expected tag");
        }
    }

    /** Skips the field whose tag was just read; false for an end-group tag. */
    public boolean skipField(int tag) throws IOException {
        switch (tag & 7) {
            case WireUtil.WIRETYPE_VARINT:
                readRawVarint64();
                return true;
            case WireUtil.WIRETYPE_FIXED64:
                skipRawBytes(8);
                return true;
            case WireUtil.WIRETYPE_LENGTH_DELIMITED:
                skipRawBytes(readRawVarint32());
                return true;
            case WireUtil.WIRETYPE_START_GROUP:
                skipMessage();
                checkLastTagWas(WireUtil.makeTag(tag >>> 3, WireUtil.WIRETYPE_END_GROUP));
                return true;
            case WireUtil.WIRETYPE_END_GROUP:
                return false;
            case WireUtil.WIRETYPE_FIXED32:
                skipRawBytes(4);
                return true;
            default:
                throw new ProtoParseException("invalid wire type");
        }
    }

    private void skipMessage() throws IOException {
        while (true) {
            int tag = readTag();
            if (tag == 0 || !skipField(tag)) {
                return;
            }
        }
    }

    public int readInt32() throws IOException {
        return readRawVarint32();
    }

    public long readInt64() throws IOException {
        return readRawVarint64();
    }

    public int readEnum() throws IOException {
        return readRawVarint32();
    }

    public boolean readBool() throws IOException {
        return readRawVarint32() != 0;
    }

    public double readDouble() throws IOException {
        return Double.longBitsToDouble(readRawLittleEndian64());
    }

    public float readFloat() throws IOException {
        return Float.intBitsToFloat(readRawLittleEndian32());
    }

    public String readString() throws IOException {
        int size = readRawVarint32();
        if (size < 0) {
            throw ProtoParseException.negativeSize();
        }
        if (size > end() - bufferPos) {
            throw ProtoParseException.truncated();
        }
        String result = new String(buffer, bufferPos, size, StandardCharsets.UTF_8);
        bufferPos += size;
        return result;
    }

    public byte[] readBytes() throws IOException {
        int size = readRawVarint32();
        if (size < 0) {
            throw ProtoParseException.negativeSize();
        }
        if (size > end() - bufferPos) {
            throw ProtoParseException.truncated();
        }
        byte[] result = new byte[size];
        System.arraycopy(buffer, bufferPos, result, 0, size);
        bufferPos += size;
        return result;
    }

    /** Reads a length-delimited message into the given one. */
    public void readMessage(ProtoMessage msg) throws IOException {
        int length = readRawVarint32();
        if (recursionDepth >= RECURSION_LIMIT) {
            throw new ProtoParseException("message nested too deeply");
        }
        int oldLimit = pushLimit(length);
        ++recursionDepth;
        msg.mergeFrom(this);
        checkLastTagWas(0);
        --recursionDepth;
        popLimit(oldLimit);
    }

    public int readRawVarint32() throws IOException {
        return (int) readRawVarint64();
    }

    public long readRawVarint64() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw ProtoParseException.malformedVarint();
    }

    public int readRawLittleEndian32() throws IOException {
        return (readRawByte() & 0xff) | ((readRawByte() & 0xff) << 8)
                | ((readRawByte() & 0xff) << 16) | ((readRawByte() & 0xff) << 24);
    }

    public long readRawLittleEndian64() throws IOException {
        return (readRawLittleEndian32() & 0xffffffffL) | ((long) readRawLittleEndian32() << 32);
    }

    public byte readRawByte() throws IOException {
        if (bufferPos >= end()) {
            throw ProtoParseException.truncated();
        }
        return buffer[bufferPos++];
    }

    public void skipRawBytes(int size) throws IOException {
        if (size < 0) {
            throw ProtoParseException.negativeSize();
        }
        if (size > end() - bufferPos) {
            throw ProtoParseException.truncated();
        }
        bufferPos += size;
    }

    /** Limits reading to the next byteLimit bytes; returns the limit to restore afterwards. */
    public int pushLimit(int byteLimit) throws IOException {
        if (byteLimit < 0) {
            throw ProtoParseException.negativeSize();
        }
        byteLimit += bufferPos;
        int oldLimit = currentLimit;
        if (byteLimit > oldLimit) {
            throw ProtoParseException.truncated();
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
