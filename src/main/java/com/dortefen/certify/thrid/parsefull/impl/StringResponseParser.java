package com.dortefen.certify.thrid.parsefull.impl;

import com.dortefen.certify.helper.HttpRequest;

import java.nio.charset.Charset;

/**
 * Turns the body of the answer into text (UTF-8).
 */
public class StringResponseParser implements HttpRequest.Handler {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    public void onResponse(HttpRequest request, HttpRequest.HttpResponse response) {
        // Only bytes are converted; text or an already parsed body is left unchanged.
        if (response.body instanceof byte[]) {
            response.body = new String((byte[]) response.body, UTF_8);
        }
    }
}
