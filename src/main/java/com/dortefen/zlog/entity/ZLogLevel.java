/*
 * Source-only int levels for log categories, from 1 for plain logs up to 6 for high-volume trace
 * data.
 */
package com.dortefen.zlog.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ZLogLevel {
    int LOG = 1;

    int PAGE = 2;   // 页面访问
    int USER = 3;   // 用户关注
    int ERROR = 4;   // 需要获取到，错误上报

    int AUTO = 5;   // 各种自动发送
    int TRACE = 6;   // 大量数据
}
