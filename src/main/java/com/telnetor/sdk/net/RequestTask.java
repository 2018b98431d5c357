package com.telnetor.sdk.net;

import com.telnetor.sdk.callback.ResultListener;
import com.telnetor.sdk.task.Task2;

/**
 * A task that starts one request; run() names the handler. The fields are handed to the handler's
 * startRequest in this order: url, diagram, body, headers.
 */
public abstract class RequestTask extends Task2 {
    protected final String url;
    protected final String diagram;
    protected final RequestParams2 body;
    protected final RequestParams2 headers;
    /**
     * The listener that the request's result goes to.
     */
    protected final ResultListener context;

    /**
     * Values are stored as given, so a later change to body or headers is seen by the handler.
     */
    public RequestTask(String url, String diagram, RequestParams2 body, RequestParams2 headers,
                       ResultListener context) {
        this.url = url;
        this.diagram = diagram;
        this.body = body;
        this.headers = headers;
        this.context = context;
    }
}
