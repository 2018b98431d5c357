/*
 * Empty marker for fields only, with runtime retention so reflection can see it; it pairs with
 * IntentValueField.
 */
package com.dortefen.bangjob.mvp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
/**
 * 页面启动的时候传过来的值，用这个注解标记，方便presente或者模型取这个值时使用
 * @see IntentValueField
 */
public @interface IntentValueParam {

}
