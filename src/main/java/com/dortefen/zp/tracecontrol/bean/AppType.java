package com.dortefen.zp.tracecontrol.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description: 区分引用方app的类型
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface AppType {
    /**
     * 内网版打点
     */
    int ZCM = 1;

    /**
     * 外网打点
     */
    int GJ = 2;

    /**
     * 外网打点
     */
    int WUBA = 3;
}
