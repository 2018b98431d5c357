/*
 * Wraps a plain string as a log payload whose show type is always debug logcat only.
 */
package com.dortefen.zlog.entity;

public class StringMessage implements IMessage {
    private String msg;

    public StringMessage(String str) {
        msg = str;
    }

    @Override
    public String toStringMsg() {
        return msg;
    }

    @Override
    public int logShowType() {
        return ShowType.SHOW_TYPE_ONLY_DEBUG_LOGCAT;
    }

}
