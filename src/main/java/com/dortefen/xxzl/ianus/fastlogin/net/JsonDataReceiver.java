/*
 * Collects a response body chunk by chunk, then decrypts and parses it into a JSONObject and an
 * HttpError. The expected order is onStart, any number of onData calls, then onSuccess, after
 * which getResult and getError return the parsed values.
 */
package com.dortefen.xxzl.ianus.fastlogin.net;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

import com.dortefen.xxzl.ianus.fastlogin.cipher.CipherFactory;

public class JsonDataReceiver implements ResponseListener<JSONObject> {
    private ByteArrayOutputStream buffer = null;
    private HttpError error = null;
    private JSONObject result = null;

    private CipherFactory.Cipher2 operator;

    @Override
    public void onStart() {
        // The buffer is created on the first onStart and reset on later ones, so one receiver can
        // be reused across requests; onData before any onStart has no buffer to write to.
        if (buffer == null) {
            buffer = new ByteArrayOutputStream(1024);
        }
        buffer.reset();
    }

    @Override
    public void onData(byte[] data, int size) {
        buffer.write(data, 0, size);
    }

    @Override
    public void onEnd() {
    }

    @Override
    public HttpError getError() {
        return error;
    }

    @Override
    public void onSuccess() {
        ResponseParser parser = new ResponseParser();
        byte[] bytes = getBytes();
        // 首字节决定解密方式
        if (bytes.length > 0) {
            // The first byte selects the cipher; the whole array, that byte included, is passed to
            // its transform. An empty body skips decryption and goes straight to the parser.
            operator = CipherFactory.getCipher(bytes[0]);
             bytes = operator.transform(bytes);
        }
        parser.parseResponse(bytes);
        this.result = parser.getJson();
        // Both fields are overwritten on each success, so a reused receiver reports only its
        // latest response.
        this.error = parser.getError();
    }

    public byte[] getBytes() {
        return buffer.toByteArray();
    }

    @Override
    public JSONObject getResult() {
        return getResult2();
    }

    public JSONObject getResult2() {
        return this.result;
    }

    @Override
    public String toString() {
        // Null error or result prints as code 0, an empty description and an empty result rather
        // than failing.
        int error_code = 0;
        String error_description = "";
        if (error != null) {
            error_code = error.code;
            error_description = error.description;
        }
        String result = "";
        if (this.result != null) {
            result = this.result.toString();
        }

        return String
                .format(
                        "<JsonDataReceiver: error_code = %s, error_description = %s, \n  result = %s>",
                        error_code, error_description, result);
    }
}
