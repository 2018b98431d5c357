/*
 * Source-only int priorities from VERBOSE 0 to FATAL 5, with NONE at -1 below every real priority.
 */
package com.dortefen.zlog.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ZLogPriority {
    int NONE = -1;
    int VERBOSE = 0;
    int DEBUG = 1;
    int INFO = 2;
    int WARNING = 3;
    int ERROR = 4;
    int FATAL = 5;
}
