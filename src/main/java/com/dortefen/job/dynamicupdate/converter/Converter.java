package com.dortefen.job.dynamicupdate.converter;

/**
 * 字符转成对应泛型的Converter
 */
public interface Converter<T> {

    /**
     * 安字符串转化为对应类型
     * @param s 字符串
     * @return  对应类型
     */
    T convert(String s);

    /**
     * 获取当前字符串对应的对象的Class
     * @param s 字符串
     */
    Class getType(String s);
}
