/*
 * Buffers a response body in memory. When start() is called after the read, it decodes the body
 * with a decoder chosen from its first byte and parses the result with JsonResponseParser. The
 * parsed JSONObject and HttpError are then exposed through getResult and getError. reset must run
 * before write, since the buffer is created there.
 */
package com.dortefen.xxzl.vcode.protocol;

import com.dortefen.xxzl.vcode.connection.ResponseReceiver;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

/**
 * 解析服务器降返回的数据
 * 
 * 
 * 
 */
public class ProtocolDataReceiver implements ResponseReceiver<JSONObject> {

    private DecoderFactory.Decoder decoder;

    private ByteArrayOutputStream buffer = null;

    private HttpError error = null;

    private JSONObject json = null;

    /**
     * Runs after the whole body is read. An empty body makes getBytes()[0] throw
     * ArrayIndexOutOfBoundsException, which runInBackground reports as a server error. Each call
     * replaces json and error with values from a fresh parser.
     */
    @Override
    public void start() {
        // the first byte of the response selects the decoder
        decoder = DecoderFactory.createDecoder(this.getBytes()[0]);
        byte[] response = decoder.decode(this.getBytes());

        JsonResponseParser parser = new JsonResponseParser();
        parser.parse(response);
        this.json = parser.getJson();
        this.error = parser.getError();
    }

    @Override
    public void write(byte[] data, int count) {
        // Only the first count bytes of the chunk are valid.
        this.buffer.write(data, 0, count);
    }

    @Override
    public void finish() {
    }

    @Override
    public JSONObject getResult() {
        return getJson();
    }

    @Override
    public HttpError getError() {
        return error;
    }

    /**
     * Creates the buffer lazily with an initial capacity of 1024 bytes, which grows as needed,
     * then empties it so each attempt starts from zero bytes.
     */
    @Override
    public void reset() {
        if (this.buffer == null) {
            this.buffer = new ByteArrayOutputStream(1024);
        }
        this.buffer.reset();
    }


    public byte[] getBytes() {
        return buffer.toByteArray();
    }

    public JSONObject getJson() {
        return json;
    }

    @Override
    public String toString() {
        int errorCode = 0;
        String errorDescription = "";
        if (this.error != null) {
            errorCode = this.error.code;
            errorDescription = this.error.description;
        }

        String resultJson = "";
        if (json != null) {
            resultJson = json.toString();
        }

        // Before start has run, this shows code 0, an empty description and an empty result.
        return String.format("<ProtocolDataReceiver: error_code = %s, error_description = %s, \n  result = %s>", errorCode, errorDescription, resultJson);
    }
}
