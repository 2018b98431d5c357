/*
 * Single-method predicate that StreamTextReader uses to keep or drop each line.
 */
package com.dortefen.xxzl.core;

@FunctionalInterface
public interface Filter2<T> {

  boolean apply(T t);
}
