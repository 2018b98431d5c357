package com.telnetor.sdk.core.model;

import java.io.Serializable;

/**
 * 转入
 */
public class TransferInfoModel implements Serializable {

	public String accountType; // 账户
	public String accountName; // 账户名
	public String freeMoney; // 可用余额
	public String userId; // 用户id
}
