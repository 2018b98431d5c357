package com.dortefen.certify.helper;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.dortefen.certify.CertifyApp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 认证中心的一次http请求. Built by {@link RequestBuilder2}; its answer runs through the handlers in
 * the order they were added (parsers first, the callback last) on the main thread. A handler may
 * end the chain with {@link HttpResponse#stop()}.
 */
public class HttpRequest {

    /** One step of the answer's handling: a parser that changes the body, or a callback. */
    public interface Handler {
        void onResponse(HttpRequest request, HttpResponse<?> response);
    }

    /** The answer: the HTTP status (or an error code), its message, and the body as the handlers left it. */
    public static class HttpResponse<T> {
        public int code;
        public String message;
        public T body;
        private boolean stopped;

        public void stop() {
            stopped = true;
        }

        public boolean isStopped() {
            return stopped;
        }
    }

    private static final android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());

    private final Context context;
    private final Request request;
    private final List<Handler> handlers;
    private volatile Call call;
    private volatile boolean canceled;

    private HttpRequest(RequestBuilder2 builder) {
        this.context = builder.context;
        // buildRequest() runs here, so builder changes made after build() never reach this
        // request. It throws when no url was set.
        this.request = builder.buildRequest();
        // This is a copy, so handlers added later with parser() or callback() go after the
        // builder's and leave the builder untouched.
        this.handlers = new ArrayList<Handler>(builder.handlers);
        // deliver() unregisters it once an answer reaches the main thread.
        Sink.register(context, this);
    }

    /** Adds a handler after those of the builder. */
    public HttpRequest parser(Handler handler) {
        // Null handlers are skipped. A handler added on the main thread before the answer is
        // delivered still runs.
        if (handler != null) {
            handlers.add(handler);
        }
        return this;
    }

    public HttpRequest callback(Handler handler) {
        return parser(handler);
    }

    /** The account fields were added when the request was built: nothing is left to add. */
    public HttpRequest prepare() {
        return this;
    }

    /** Sends the request on OkHttp's threads; the handlers run on the main thread. */
    public void enqueue(OkHttpClient client) {
        // A request canceled before it is sent makes no call at all.
        if (canceled) {
            return;
        }
        // call is volatile so that cancel() from another thread sees it.
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // A network failure, including the one OkHttp reports for a canceled call, becomes
                // NET_ERROR with a null body.
                HttpResponse<Object> response = new HttpResponse<Object>();
                response.code = com.dortefen.certify.ErrorCode.NET_ERROR.getCode();
                response.message = com.dortefen.certify.ErrorCode.NET_ERROR.getMsg();
                deliver(response);
            }

            @Override
            public void onResponse(Call c, Response r) {
                // Every HTTP status reaches the handlers, 4xx and 5xx included. The body is raw
                // bytes, for the parsers to turn into objects.
                HttpResponse<Object> response = new HttpResponse<Object>();
                response.code = r.code();
                response.message = r.message();
                try {
                    // The whole body is read into memory on OkHttp's thread, so no handler touches
                    // the stream.
                    response.body = r.body() == null ? null : r.body().bytes();
                } catch (IOException e) {
                    // A body that breaks off midway replaces the HTTP status with NET_ERROR and
                    // leaves the body null.
                    response.code = com.dortefen.certify.ErrorCode.NET_ERROR.getCode();
                    response.message = com.dortefen.certify.ErrorCode.NET_ERROR.getMsg();
                } finally {
                    // Closing frees the connection; the bytes are already copied out.
                    r.close();
                }
                deliver(response);
            }
        });
    }

    /** Same as {@link #enqueue}: the callers run it from the main thread. */
    public void execute(OkHttpClient client) {
        enqueue(client);
    }

    public void send(OkHttpClient client) {
        enqueue(client);
    }

    /** Drops the request: a running call is stopped and no handler runs. */
    public void cancel() {
        // canceled is set before call.cancel(), so deliver() drops the failure that the cancel
        // triggers.
        canceled = true;
        // call is still null when cancel() comes before enqueue(); the canceled flag alone then
        // stops the later enqueue().
        if (call != null) {
            call.cancel();
        }
    }

    private void deliver(final HttpResponse<Object> response) {
        // Handlers always run on the main looper, whichever OkHttp thread answered.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Sink.unregister(context, HttpRequest.this);
                // This check runs on the main thread, so a cancel() there drops even an answer
                // that had already arrived.
                if (canceled) {
                    return;
                }
                // Handlers run in the order they were added. A parser may replace response.body
                // for those after it.
                for (Handler handler : handlers) {
                    handler.onResponse(HttpRequest.this, response);
                    if (response.isStopped()) {
                        return;
                    }
                }
            }
        });
    }

    /**
     * Builds a request: address, method (post() or get(), get by default), parameters (form fields
     * of a post, query of a get), headers, files, and the handlers of its answer. The account
     * fields of {@link CertifyApp} go with every request.
     */
    public static class RequestBuilder2 {
        private final Context context;
        private HttpUrl url;
        private boolean post;
        /**
         * Insertion order is kept in the query or the form. A repeated key keeps its first
         * position with the newest value.
         */
        private final Map<String, String> params = new LinkedHashMap<String, String>();
        private final Map<String, String> queries = new LinkedHashMap<String, String>();
        private final Map<String, String> headers = new LinkedHashMap<String, String>();
        private final List<Part> parts = new ArrayList<Part>();
        private final List<Handler> handlers = new ArrayList<Handler>();

        public RequestBuilder2(Context context) {
            this.context = context;
        }

        public RequestBuilder2 url(HttpUrl url) {
            this.url = url;
            return this;
        }

        public RequestBuilder2 url(String url) {
            // HttpUrl.parse gives null for an address it cannot read; build() then throws.
            return url(HttpUrl.parse(url));
        }

        public RequestBuilder2 httpUrl(HttpUrl url) {
            return url(url);
        }

        public RequestBuilder2 post() {
            post = true;
            return this;
        }

        public RequestBuilder2 get() {
            post = false;
            return this;
        }

        public RequestBuilder2 param(String key, String value) {
            // Null keys or values are dropped rather than sent.
            if (key != null && value != null) {
                params.put(key, value);
            }
            return this;
        }

        public RequestBuilder2 addParam(String key, String value) {
            return param(key, value);
        }

        public RequestBuilder2 addForm(String key, String value) {
            return param(key, value);
        }

        public RequestBuilder2 addQuery(String key, String value) {
            if (key != null && value != null) {
                queries.put(key, value);
            }
            return this;
        }

        public RequestBuilder2 addHeader(String key, String value) {
            if (key != null && value != null) {
                // The map keeps only one header per name: the last value set.
                headers.put(key, value);
            }
            return this;
        }

        public RequestBuilder2 addStream(String name, String contentType, String fileName, InputStream stream) {
            // The stream is read only when the body is written, and closed after that, so it must
            // stay open until the request goes out.
            parts.add(new Part(name, contentType, fileName, stream, null));
            return this;
        }

        public RequestBuilder2 addFile(String name, String contentType, String fileName, InputStream stream) {
            return addStream(name, contentType, fileName, stream);
        }

        public RequestBuilder2 addFile(String name, String contentType, File file) {
            // file.getName() becomes the uploaded file name.
            parts.add(new Part(name, contentType, file.getName(), null, file));
            return this;
        }

        public RequestBuilder2 addHandler(Handler handler) {
            if (handler != null) {
                handlers.add(handler);
            }
            return this;
        }

        public RequestBuilder2 parser(Handler handler) {
            return addHandler(handler);
        }

        public RequestBuilder2 addParser(Handler handler) {
            return addHandler(handler);
        }

        public RequestBuilder2 callback(Handler handler) {
            return addHandler(handler);
        }

        /** Adds the account fields now, so that callers may read or change them before build(). */
        public RequestBuilder2 prepare() {
            CertifyApp app = CertifyApp.getInstance();
            // putIfAbsent keeps any value the caller set with param(), and leaves out empty
            // account values.
            putIfAbsent("ppu", app.getPPU());
            putIfAbsent("appId", app.appId);
            putIfAbsent("uid", app.uid);
            putIfAbsent("pid", app.pid);
            putIfAbsent("deviceId", app.deviceId);
            putIfAbsent("smartId", app.smartId);
            putIfAbsent("cid", app.cid);
            putIfAbsent("cerV", CertifyApp.getVersion());
            return this;
        }

        public HttpRequest build() {
            // build() always adds the account fields, so calling prepare() first changes nothing:
            // values already present stay.
            prepare();
            return new HttpRequest(this);
        }

        /**
         * Returns the request so the caller can cancel it.
         */
        public HttpRequest send(OkHttpClient client) {
            HttpRequest request = build();
            request.send(client);
            return request;
        }

        private void putIfAbsent(String key, String value) {
            if (!TextUtils.isEmpty(value) && !params.containsKey(key)) {
                params.put(key, value);
            }
        }

        private Request buildRequest() {
            // Reached when url() was never called or its address failed to parse.
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            HttpUrl.Builder urlBuilder = url.newBuilder();
            // addQuery() fields go in the url for both post and get.
            for (Map.Entry<String, String> query : queries.entrySet()) {
                urlBuilder.addQueryParameter(query.getKey(), query.getValue());
            }
            Request.Builder builder = new Request.Builder();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
            if (!post) {
                // For a get, the params join the url query and any added files are ignored.
                for (Map.Entry<String, String> param : params.entrySet()) {
                    urlBuilder.addQueryParameter(param.getKey(), param.getValue());
                }
                return builder.url(urlBuilder.build()).get().build();
            }
            RequestBody body;
            // Without files the params go url-encoded. With any file the body is
            // multipart/form-data: the params as plain parts, then the files in the order added.
            if (parts.isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    form.add(param.getKey(), param.getValue());
                }
                body = form.build();
            } else {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> param : params.entrySet()) {
                    multipart.addFormDataPart(param.getKey(), param.getValue());
                }
                for (Part part : parts) {
                    multipart.addFormDataPart(part.name, part.fileName, part.body());
                }
                body = multipart.build();
            }
            return builder.url(urlBuilder.build()).post(body).build();
        }
    }

    private static class Part {
        final String name;
        final String contentType;
        final String fileName;
        final InputStream stream;
        final File file;

        Part(String name, String contentType, String fileName, InputStream stream, File file) {
            this.name = name;
            this.contentType = contentType;
            this.fileName = fileName;
            this.stream = stream;
            this.file = file;
        }

        RequestBody body() {
            // MediaType.parse gives null for a content type it cannot read, and the part then goes
            // without one.
            final MediaType type = MediaType.parse(contentType);
            if (file != null) {
                // The file is read anew each time the body is written.
                return RequestBody.create(type, file);
            }
            return new RequestBody() {
                // No contentLength is given, so a multipart body holding this part has no known
                // length.
                @Override
                public MediaType contentType() {
                    return type;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    // The stream can be written out only once: closing the source closes it too.
                    Source source = Okio.source(stream);
                    try {
                        sink.writeAll(source);
                    } finally {
                        source.close();
                    }
                }
            };
        }
    }
}
