/*
 * Unchecked argument error whose message is "source=" plus the number, or "null".
 */
package com.dortefen.bangjob.common.im.error;

/**
 *        来源错误
 */
public class IMSourceError extends IllegalArgumentException {

    public IMSourceError(int source) {
        super("source=" + source);
    }

    public IMSourceError() {
        super("null");
    }
}
