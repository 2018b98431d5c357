package com.dortefen.loginsdk.external;

/**
 * 登录回调接口
 * @Description: com.dortefen.loginsdk.external.ILoginCallback
 */
public interface ILoginCallback<T> {
    /**
     * 接口调用结果
     * @param info 返回内容
     */
    void onResult(T info);
}
