/*
 * Marker with no members, kept at run time and allowed only on fields, so the tag can be read
 * through reflection.
 */
package com.dortefen.bangjob.mvp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
/**
 * presenter或者模型中要在intent中传值，传稍页面可以读取的值用这个标记
 * @see IntentValueParam
 */
public @interface IntentValueField {

}
