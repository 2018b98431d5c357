/*
 * Request that sends a single form-data part to a URL. The boundary is generated once per instance
 * from the current time in hex. It is used both in the Content-Type header and by the part while
 * writing, so the two always match. params and fileName are returned to the HttpRequest base type.
 */
package com.dortefen.xxzl.common.request;

import com.dortefen.xxzl.common.net.http.FormDataBody;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import org.json.JSONObject;

public class MultipartRequest extends HttpRequest {

    private String boundary = Long.toHexString(System.currentTimeMillis());
    private String url;
    private String fileName;
    private FormDataBody part;
    private JSONObject params;

    public MultipartRequest(String url, String fileName, FormDataBody part, JSONObject jsonObject) {
        this.url = url;
        this.fileName = fileName;
        this.part = part;
        this.params = jsonObject;
    }

    /**
     * A null part leaves the body empty.
     */
    private void writeParts(OutputStream output) {
        if (part != null) {
            part.setBoundary(boundary);
            part.writeTo(output);
        }
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void writeTo(HttpURLConnection con) throws IOException {
        OutputStream output = new BufferedOutputStream(con.getOutputStream());
        writeParts(output);
        // Flushes the buffer but leaves the connection's stream open.
        output.flush();
    }

    @Override
    public JSONObject getParams() {
        return params;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public String getContentType() {
        return "multipart/form-data;boundary="+boundary;
    }

}
