/*
 * Source-only field annotation carrying a documentation text and optional extra strings, all empty
 * by default; it is discarded after compilation.
 */
package com.dortefen.zcm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解Api接口，在入参和返回值类上面加文档注解
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface Doc {
    String value() default "";
    String c() default "";
    String minVersion() default "";
    String ex1() default "";
    String ex2() default "";
    String ex3() default "";
    String ex4() default "";
    String ex5() default "";
    String ex6() default "";
    String ex7() default "";
    String ex8() default "";
}
