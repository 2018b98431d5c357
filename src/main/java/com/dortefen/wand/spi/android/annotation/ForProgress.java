/*
 * Marks a class with one or more process names; RUNTIME retention keeps the value readable by
 * reflection while the app runs.
 */
package com.dortefen.wand.spi.android.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(value=RetentionPolicy.RUNTIME)
@Target(value=ElementType.TYPE)
public @interface ForProgress {
    /**
     * Specify the process name.
     */
    String[] value();
}
