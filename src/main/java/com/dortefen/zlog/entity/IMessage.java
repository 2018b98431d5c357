/*
 * Log payload contract: a text form plus a show type that selects none, debug logcat only, xlog
 * only, or both.
 */
package com.dortefen.zlog.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IMessage {
    @ShowType
    int logShowType();

    String toStringMsg();

    /**
     * With SOURCE retention nothing checks these values at runtime; they are plain int constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ShowType {
        int SHOW_TYPE_NONE = 0;
        int SHOW_TYPE_ONLY_DEBUG_LOGCAT = 1;
        int SHOW_TYPE_ONLY_XLOG = 2;
        int SHOW_TYPE_XLOG_AND_DEBUG_LOGCAT = 3;
    }
}
