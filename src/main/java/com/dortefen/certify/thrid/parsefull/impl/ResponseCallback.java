package com.dortefen.certify.thrid.parsefull.impl;

import com.dortefen.certify.helper.HttpRequest;

/**
 * A callback of a request's answer.
 */
public interface ResponseCallback extends HttpRequest.Handler {
}
