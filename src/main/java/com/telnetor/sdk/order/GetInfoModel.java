/*
 * Server reply that pairs merchant info with account info, each null until set.
 */
package com.telnetor.sdk.order;

/**
 * @description 服务器返回对象
 */
public class GetInfoModel {

    public Info info;
    public AccountModel accountinfo;

    public static class Info {
        public String mer_name; // 商户全名
        public String mer_id;   // 商户编号
    }
}
