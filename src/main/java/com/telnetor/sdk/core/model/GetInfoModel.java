/*
 * Groups payment-page data: merchant info, an account notice, a list of account entries, channel
 * info and one account summary.
 */
package com.telnetor.sdk.core.model;

import java.util.List;

/**
 * 支付信息模型
 */
public class GetInfoModel {

	public MerInfoModel merInfo;
	public String accountNotice;
	public List<AccountInfoModel> accountInfo;

	public ChannelInfo channelInfo;
	
	public String accountName; // 账户名称
	public String accountBalance; // 账户余额
	public String accountUnit; // 账户单位
}
