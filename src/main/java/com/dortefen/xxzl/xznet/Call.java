package com.dortefen.xxzl.xznet;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One request, run once: at once on the calling thread (execute) or on a worker (enqueue).
 */
public final class Call {

    /**
     * The cached pool starts a new thread when none is idle, and all clients share it.
     */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    private final XZHttpClient client;
    private final XZRequest request;

    Call(XZHttpClient client, XZRequest request) {
        this.client = client;
        this.request = request;
    }

    public XZRequest request() {
        return request;
    }

    public XZResponse execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url()).openConnection();
        connection.setConnectTimeout(client.connectTimeoutMillis());
        connection.setReadTimeout(client.readTimeoutMillis());
        connection.setRequestMethod(request.method());
        // addRequestProperty keeps repeated names, so a header added twice is sent twice.
        for (String[] header : request.headers()) {
            connection.addRequestProperty(header[0], header[1]);
        }
        XZRequestBody body = request.body();
        if (body != null) {
            connection.setDoOutput(true);
            if (body.contentType() != null) {
                // The body's content type replaces any Content-Type added as a header.
                connection.setRequestProperty("Content-Type", body.contentType().toString());
            }
            OutputStream out = connection.getOutputStream();
            body.writeTo(out);
            out.close();
        }
        // This sends the request, and it throws IOException when no valid response arrives.
        int code = connection.getResponseCode();
        // For status 400 and above the body is in the error stream, which may be null; an empty
        // body is used then.
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        // The whole body is read into memory first, so the response can still be read after
        // disconnect.
        byte[] data = in == null ? new byte[0] : new StreamResponseBody(null, -1, in).bytes();
        XZResponseBody responseBody = new StreamResponseBody(connection.getContentType(), data.length, new ByteArrayInputStream(data));
        XZResponse response = new XZResponse(request, code, connection.getResponseMessage(), connection.getHeaderFields(), responseBody);
        connection.disconnect();
        return response;
    }

    public void enqueue(final Callback callback) {
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                XZResponse response;
                try {
                    response = execute();
                } catch (IOException e) {
                    callback.onFailure(Call.this, e);
                    return;
                }
                // An IOException from onResponse, e.g. while reading the body, also goes to
                // onFailure, so one call can see both callbacks.
                try {
                    callback.onResponse(Call.this, response);
                } catch (IOException e) {
                    callback.onFailure(Call.this, e);
                }
            }
        });
    }
}
