/*
 * Serializable holder of one account's balance details, all kept as strings; GetInfoModel carries
 * a list of these.
 */
package com.telnetor.sdk.core.model;

import java.io.Serializable;

/**
 * 账户余额信息
 */
public class AccountInfoModel implements Serializable {
	public String accountType; // 账户类型
	public String accountName; // 账户名
	public String accountUnit; // 单位
	public String accountUnitCNY; // 单位的人民币表述
	public String remainMoney;
	public String freeMoney;
	public String userId;
	public String inputTitle;
	public String inputMsg;
	public String giftMsg;
}
