/*
 * Declares a logging contract: a message can be logged with or without a throwable, a tag can be
 * set, and three short level constants run from none to full output under a source-only marker
 * annotation.
 */
package com.dortefen.loginsdk.external;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 统一返回日志的接口
 */
public interface ILogger {

    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE, ElementType.METHOD})
    @Retention(RetentionPolicy.SOURCE)
    @interface LogLevel {
    }

    short NONE = 0;
    short STANDARD_LOG = 1;
    /// 所有日志都输出
    short FULL_LOG = 2;

    void log(String string);

    void log(String string, Throwable throwable);

    void setTag(String tag);
}
