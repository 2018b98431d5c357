package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

/**
 * 企业信息分段信息 segment key
 */
public class CompanySegmentKey {

	/**
	 * 公司基本信息
	 */
	public static final int KEY_BASEINFO = 1;
	/**
	 * 图片
	 */
	public static final int KEY_IMAGE = 2;
	/**
	 * 公司摘要
	 */
	public static final int KEY_SUMMARY = 3;
	/**
	 * 公司特色
	 */
	public static final int KEY_FEATURE = 4;
	/**
	 * 公司福利
	 */
	public static final int KEY_WELFARE = 5;
	/**
	 * 关于公司
	 */
	public static final int KEY_ABOUT = 6;
	/**
	 * 公司logo
	 */
	public static final int KEY_LOGO = 7;

}
