package com.telnetor.sdk.core.model;

public class MerInfoModel {
	public String merName; // 商家名称
	public String merId; // 商家id
	public String platType; // 商家平台
}
