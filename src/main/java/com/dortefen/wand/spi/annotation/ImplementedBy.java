/*
 * Marks a type with the class that implements it; RUNTIME retention lets the Class value be read
 * by reflection at run time.
 */
package com.dortefen.wand.spi.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(value=RetentionPolicy.RUNTIME)
@Target(value=ElementType.TYPE)
public @interface ImplementedBy {
    /**
     * Specify the implement class.
     */
    Class<?> value();
}
