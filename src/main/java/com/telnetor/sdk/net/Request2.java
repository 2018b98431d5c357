package com.telnetor.sdk.net;

import okhttp3.HttpUrl;

/**
 * One HTTP request of the pay SDK: a form of the common and the call's parameters sent to a URL,
 * which carries the URL parameters as its query.
 */
public class Request2 {
    private String requestId;
    private Object body;
    private String method;
    private String url;
    private RequestParams2 commonParams;
    private RequestParams2 params;
    private int retryCount;

    public String getRequestId() {
        return requestId;
    }

    public Object getBody() {
        return body;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public RequestParams2 getCommonParams() {
        return commonParams;
    }

    public RequestParams2 getParams() {
        return params;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public static class Builder {
        /**
         * The builder fills one draft; build copies it, so later builder calls do not change a
         * request already built.
         */
        private final Request2 request = new Request2();

        public Builder setRequestId(String requestId) {
            request.requestId = requestId;
            return this;
        }

        public Builder setBody(Object body) {
            request.body = body;
            return this;
        }

        public Builder setMethod(String method) {
            request.method = method;
            return this;
        }

        public Builder setUrl(String url, RequestParams2 urlParams) {
            // With no URL parameters the URL is kept as given and is not parsed here.
            if (urlParams != null && urlParams.size() > 0) {
                // HttpUrl.get throws on a URL it cannot parse.
                HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
                for (Param p : urlParams) {
                    // Only String values join the query; addQueryParameter encodes them, e.g. "a
                    // b" becomes "a%20b".
                    if (p.value instanceof String) builder.addQueryParameter(p.key, (String) p.value);
                }
                url = builder.build().toString();
            }
            request.url = url;
            return this;
        }

        public Builder setCommonParams(RequestParams2 commonParams) {
            request.commonParams = commonParams;
            return this;
        }

        /**
         * retryCount is the number of extra sends after a transport failure, not the total: 2
         * means up to three tries.
         */
        public Builder setParams(int retryCount, RequestParams2 params) {
            request.retryCount = retryCount;
            request.params = params;
            return this;
        }

        public Request2 build() {
            Request2 built = new Request2();
            built.requestId = request.requestId;
            built.body = request.body;
            built.method = request.method;
            built.url = request.url;
            built.commonParams = request.commonParams;
            built.params = request.params;
            built.retryCount = request.retryCount;
            return built;
        }
    }
}
