package com.dortefen.loginsdk.qr;

/**
 * 扫码协议服务
 */
public interface IQRService {
    /**
     * 该协议是否支持
     *
     * @param protocol 协议，不做格式校验，如content:xxxx
     * @return 是否支持
     */
    boolean isSupportProtocol(String protocol);

    /**
     * 处理二维码协议业务
     *
     * @param protocol 协议，不做格式校验，如content:xxxx
     * @param callback 回调
     */
    void handleProtocol(String protocol, IQRCallback callback);
}
