package com.telnetor.sdk.order;

/**
 * @description 服务器返回对象
 */
public class AccountModel {

    /**
     * Account fields from the server reply, all kept as strings.
     */
    public String account_name; // 账户名称
    public String account_type; // 账户类型
    public String account_msg;  // 账户类型描述
    public String money;        // 余额
    public String userid;       // 用户编号
}
