/*
 * Collects a response body in a byte buffer, decodes it with the XzCipher given to setDecoder, and
 * parses the result through JsonResponse. The resulting JSON and error become getResult and
 * getError for HttpConnection's callback. reset must run before write because the buffer starts
 * null, and setDecoder must run before parse because the decoder starts null.
 */
package com.dortefen.xxzl.deviceid.http;

import java.io.ByteArrayOutputStream;

import com.dortefen.xxzl.deviceid.crypto.XzCipher;

import org.json.JSONObject;

public class ProtocolDataReceiver implements ResponseReceiver<JSONObject> {
    private ByteArrayOutputStream buffer = null;
    private HttpError error;
    private JSONObject json;
    private XzCipher decoder;

    public void setDecoder(XzCipher decoder) {
        this.decoder = decoder;
    }

    public ProtocolDataReceiver() {
        error = null;
        json = null;
    }

    @Override
    public void reset() {
        // The buffer is created once and then reused; reset empties it so each attempt starts from
        // zero bytes.
        if (buffer == null) {
            buffer = new ByteArrayOutputStream(1024);
        }
        buffer.reset();
    }

    @Override
    public void write(byte[] buffer, int size) {
        this.buffer.write(buffer, 0, size);
    }

    public byte[] getRawBytes() {
        return buffer.toByteArray();
    }

    public JSONObject getJson() {
        return json;
    }

    @Override
    public JSONObject getResult() {
        return getJson();
    }

    @Override
    public void parse() {
        JsonResponse jsonResp = new JsonResponse();
        getRawBytes();
        jsonResp.parseResponse(decoder.decode(getRawBytes()));
        // When the decoded bytes are not valid JSON, json becomes null and error carries code -4.
        json = jsonResp.getJson();
        error = jsonResp.getError();
    }

    @Override
    public HttpError getError() {
        return error;
    }

    @Override
    public String toString() {
        int errorCode = error != null ? error.code : 0;
        String errorDes = error != null ? error.description : "";
        String result = json != null ? json.toString() : "";
        return String.format("<ProtocolDataReceiver: error_code = %s, error_description = %s, \n  result = %s>",
                errorCode, errorDes, result);
    }

    @Override
    public void finish() {
    }
}
