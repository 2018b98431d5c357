/*
 * Defines string keys for the company information sections that can be saved. Each value equals
 * the name of the matching field in CompanyMainInfoVo, for example "companyScale".
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

/**
 * 企业信息 vo key
 */
public class CompanySaveKey {

	/**
	 * 官方网站
	 */
	public static final String KEY_WEBSITE = "website";
	/**
	 * 企业公司规模
	 */
	public static final String KEY_COMPANY_SCALE = "companyScale";
	/**
	 * 员工规模
	 */
	public static final String KEY_STAFF_SCALE = "staffScale";
	/**
	 * 企业福利
	 */
	public static final String KEY_COMPANY_WELFARE = "companyWelfare";
	/**
	 * 企业摘要
	 */
	public static final String KEY_COMPANY_SUMMARY = "companySummary";
	/**
	 * 所属行业
	 */
	public static final String KEY_INDUSTRY_INFO = "industryInfo";
	/**
	 * 企业地址
	 */
	public static final String KEY_ADDRESS_INFO = "addressInfo";
	/**
	 * 企业图片
	 */
	public static final String KEY_COMPANY_IMAGE = "companyImage";
	/**
	 * 企业视频
	 */
	public static final String KEY_COMPANY_VIDEO = "companyVideo";
	/**
	 * 品牌项目
	 */
	public static final String KEY_COMPANY_BRAND = "companyBrand";

	/**
	 * Matches the companyLogo field of CompanyMainInfoVo, just like the other keys.
	 */
	public static final String KEY_COMPANY_LOGO = "companyLogo";

}
