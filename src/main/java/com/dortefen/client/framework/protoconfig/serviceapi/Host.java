/*
 * Runtime-retained type annotation holding a required publish host, an optional test host that
 * defaults to empty, and a debug flag that defaults to false.
 */
package com.dortefen.client.framework.protoconfig.serviceapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Url 服务器是用于区分线上还是线下
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Host {
    String publish();
    String test() default "";
    boolean isDebug() default false;
}
