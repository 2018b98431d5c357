package com.dortefen.client.core.rx.fun.xmlparse;

import rx.functions.Func1;

/**
 * Parses an xml text into a value, for use in an observable's map.
 */
public interface XmlParserFun<T> extends Func1<String, T> {
}
