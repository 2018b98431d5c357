/*
 * Marks a parameter whose value is put into the route's Bundle under this key; with an empty key
 * the value is dropped.
 */
package com.dortefen.client.framework.protoconfig.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface JumpParam {

    String value() default "";
}
