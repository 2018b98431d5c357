package com.dortefen.client.module.number.publish.net.base;

/**
 * 网络请求响应基类
 */
public interface ZpBaseResponse<T> {

    /**
     * 获取数据实体
     * @return
     */
    T getData();

    /**
     * 获取请求响应码
     * @return
     */
    String getCode();

    /**
     * 获取响应提示信息
     * @return
     */
    String getMessage();
}
