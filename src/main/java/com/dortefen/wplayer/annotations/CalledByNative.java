/*
 * Method-only marker annotation carrying an optional string value, kept in class files but not
 * readable through reflection at runtime.
 */
package com.dortefen.wplayer.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于native和java的注解
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface CalledByNative {
	String value() default "";
}
