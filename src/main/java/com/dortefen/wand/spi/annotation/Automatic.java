/*
 * Member-less marker for types; with SOURCE retention the compiler drops it, so only source-level
 * tools can see it.
 */
package com.dortefen.wand.spi.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Automatic {
}
