/*
 * Marks the primitive int parameter that becomes the route's intent flag; only one is allowed per
 * method.
 */
package com.dortefen.client.framework.protoconfig.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface JumpFlag {

}
