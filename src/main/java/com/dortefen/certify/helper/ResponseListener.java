package com.dortefen.certify.helper;

/**
 * A callback of a request's answer.
 */
public interface ResponseListener extends HttpRequest.Handler {
}
