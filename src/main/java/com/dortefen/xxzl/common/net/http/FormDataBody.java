package com.dortefen.xxzl.common.net.http;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.Iterator;

import org.json.JSONObject;

public class FormDataBody {

    private JSONObject params;
    private String boundary;

    public FormDataBody(JSONObject params) {
        this.params = params;
    }

    private String getMimeType(File file) {
        String suffix = "";
        String name = file.getName();
        int idx = name.lastIndexOf(".");
        if (idx < 0) {
            return "*/*";
        }
        suffix = name.substring(idx + 1, name.length()).toLowerCase();
        if (TextUtils.isEmpty(suffix)) {
            return "*/*";
        }
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String type = mime.getMimeTypeFromExtension(suffix);
        return type == null ? "*/*" : type;
    }

    private void writeFile(OutputStream os, String uri, String key) {
        try {
            uri = uri.replace("file://", "");
            File file = new File(uri);
            // A file that does not exist gets no part headers and no content.
            if (!file.exists()) {
                return;
            }
            // file part
            os.write("Content-Disposition:form-data;name=\"".getBytes());
            os.write(key.getBytes());
            os.write("\";filename=\"".getBytes());
            os.write(file.getName().getBytes());
            os.write("\"\r\nContent-Type: ".getBytes());
            os.write(getMimeType(file).getBytes());
            os.write("\r\nContent-Length:".getBytes());
            FileInputStream fis = new FileInputStream(file);
            // The Content-Length value is fis.available(), read before any bytes are copied.
            os.write((String.valueOf(fis.available())).getBytes());
            os.write("\r\n\r\n".getBytes());
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = fis.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            fis.close();
            // A CRLF ends the part content before the next boundary line.
            os.write("\r\n".getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void writeTo(OutputStream os) {
        try {
            boolean isWrote = false;
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = params.optString(key);
                // optString gives "" for an empty value, so that key produces no part at all.
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                isWrote = true;
                os.write("--".getBytes());
                os.write(boundary.getBytes());
                os.write("\r\n".getBytes());
                if (value.startsWith("file:///")) {
                    writeFile(os, value, key);
                } else {
                    os.write("Content-Disposition: form-data; name=\"".getBytes());
                    os.write(key.getBytes());
                    os.write("\"\r\nContent-Length:".getBytes());
                    // The length written here is value.length(), which counts chars.
                    os.write(String.valueOf(value.length()).getBytes());
                    os.write("\r\n\r\n".getBytes());
                    os.write(value.getBytes());
                    os.write("\r\n".getBytes());
                }
            }
            // The closing "--boundary--" line is written only when at least one part was. When
            // every value is empty, nothing at all is written.
            if (isWrote) {
                os.write("--".getBytes());
                os.write(boundary.getBytes());
                os.write("--".getBytes());
                os.write("\r\n".getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBoundary(String boundary) {
        this.boundary = boundary;
    }
}
