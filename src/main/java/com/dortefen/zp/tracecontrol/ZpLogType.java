/*
 * Source-only int constants for log levels: DEBUG is 1 and ERROR is 2.
 */
package com.dortefen.zp.tracecontrol;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
 * 日志类型
 * */
@Retention(RetentionPolicy.SOURCE)
public @interface ZpLogType {

    int DEBUG = 1;

    int ERROR = 2;

}
