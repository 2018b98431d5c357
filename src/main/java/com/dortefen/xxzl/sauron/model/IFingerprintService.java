/*
 * Contract for device fingerprint queries keyed by session id, plus a full device check with a
 * user id and an option type.
 */
package com.dortefen.xxzl.sauron.model;

public interface IFingerprintService {

    /**
     * 获取包含了多种属性的设备指纹
     */
    String getXxid(String sessionId);

    /**
     * 获取设备的唯一id，用来标识设备
     */
    String getBBid(String sessionId);


    void checkAll(String sessionId, String userId, int cardType,
                                  String ext);

}
