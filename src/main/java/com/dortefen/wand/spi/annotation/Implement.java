/*
 * Attaches a required array of classes to a type; SOURCE retention keeps it out of compiled class
 * files.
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
public @interface Implement {

    Class<?>[] value();
}
