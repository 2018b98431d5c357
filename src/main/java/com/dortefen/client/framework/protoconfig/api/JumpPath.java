/*
 * Gives the route path a method navigates to; a missing or empty value fails when
 * ARouterMethodCall builds the method.
 */
package com.dortefen.client.framework.protoconfig.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JumpPath {

    String value() default "";
}
