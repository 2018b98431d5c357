package com.telnetor.sdk.core.model;

/**
 * 签约信息
 */
public class ContractInfoModel {
	public String contractCode; // 合约代码
	public String contractState; // 合约状态:1表示已经签约
	public String planId; // 计划ID
}
