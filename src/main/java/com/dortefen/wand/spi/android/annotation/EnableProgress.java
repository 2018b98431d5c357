/*
 * Marks a type with a required string value, readable by reflection at runtime; MAIN supplies the
 * constant "main" for that value.
 */
package com.dortefen.wand.spi.android.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EnableProgress {

    String value();

    public static final String MAIN = "main";
}
