/*
 * Aggregates everything shown on a company information page: website, preview and status texts,
 * and one sub-object per section such as logo, certification, scales, welfare, summary, industry,
 * address, images, video and brand. Unlike the other value objects here it is not Parcelable, and
 * it is read and written only through plain getters, setters and a few public fields. The string
 * fields start empty and the sub-objects start as fresh instances, so a default instance returns
 * non-null values for them; the brand response, industry list and catering-specific fields start
 * null. isCommon is a static helper that maps an info-state string to a boolean.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

public class CompanyMainInfoVo {
	/** 公司网址*/
	private String website = "";
	/** 企业详情H5页URL*/
	private String previewUrl = "";
	/** 保存企业信息状态页描述（含跳转）*/
	private String authDesc = "";
	/** 欢迎语*/
	private CompanyGuideInfoVo guideInfo = new CompanyGuideInfoVo();
	/** 企业基本信息*/
	private CompanyBaseInfoVo companyInfo = new CompanyBaseInfoVo();
	/** 企业品牌标识*/
	private CompanyLogoVo companyLogo = new CompanyLogoVo();
	/** 企业认证信息*/
	private CompanyAuthInfoVo authInfo = new CompanyAuthInfoVo();
	/** 企业规模*/
	private ScaleVo companyScale = new ScaleVo();
	/** 员工规模*/
	private ScaleVo staffScale = new ScaleVo();
	/** 企业福利*/
	private CompanyWelfareVo companyWelfare = new CompanyWelfareVo();
	/** 企业摘要*/
	private CompanySummaryInfoVo companySummary = new CompanySummaryInfoVo();
	/** 所属行业*/
	private CompanyIndustryVo industryInfo = new CompanyIndustryVo();
	/** 企业地址*/
	private CompAddressInfoVo addressInfo = new CompAddressInfoVo();
	/** 企业图片*/
	private CompanyImageVo companyImage = new CompanyImageVo();
	/** 企业视频*/
	private CompanyVideoNewVo companyVideo = new CompanyVideoNewVo();
	/** 品牌项目*/
	private CompanyBrandInfoVo companyBrand = new CompanyBrandInfoVo();
	/** 相关品牌列表（B端企业信息页）*/
	private com.dortefen.jobb.information.vo.protoconfig.CompanyBrandResponse brandResponse;
	/** 所属行业列表（B端企业信息页）*/
	private java.util.List<com.dortefen.jobb.information.vo.IndustryItem> userIndustryList;
	/** 门店规模（餐饮）*/
	public ScaleVo shopScale;
	/** 餐厅类型（餐饮）*/
	public com.dortefen.jobb.information.vo.protoconfig.TypeVo restaurantType;
	/** 门店类型*/
	public com.dortefen.jobb.information.vo.protoconfig.CompanyStoreNameVo shopType;
	/** 是否展示门店管理入口*/
	public boolean isShowStoreEntrance;

	/**
	 * Leaves every field at its initializer value, so the sub-objects exist before any setter is
	 * called.
	 */
	public CompanyMainInfoVo() {

	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getPreviewUrl() {
		return previewUrl;
	}

	public void setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
	}

	public String getAuthDesc() {
		return authDesc;
	}

	public void setAuthDesc(String authDesc) {
		this.authDesc = authDesc;
	}

	public CompanyGuideInfoVo getGuideInfo() {
		return guideInfo;
	}

	public void setGuideInfo(CompanyGuideInfoVo guideInfo) {
		this.guideInfo = guideInfo;
	}

	public CompanyBaseInfoVo getCompanyInfo() {
		return companyInfo;
	}

	public void setCompanyInfo(CompanyBaseInfoVo companyInfo) {
		this.companyInfo = companyInfo;
	}

	public CompanyLogoVo getCompanyLogo() {
		return companyLogo;
	}

	public void setCompanyLogo(CompanyLogoVo companyLogo) {
		this.companyLogo = companyLogo;
	}

	public CompanyAuthInfoVo getAuthInfo() {
		return authInfo;
	}

	public void setAuthInfo(CompanyAuthInfoVo authInfo) {
		this.authInfo = authInfo;
	}

	public ScaleVo getCompanyScale() {
		return companyScale;
	}

	public void setCompanyScale(ScaleVo companyScale) {
		this.companyScale = companyScale;
	}

	public ScaleVo getStaffScale() {
		return staffScale;
	}

	public void setStaffScale(ScaleVo staffScale) {
		this.staffScale = staffScale;
	}

	public CompanyWelfareVo getCompanyWelfare() {
		return companyWelfare;
	}

	public void setCompanyWelfare(CompanyWelfareVo companyWelfare) {
		this.companyWelfare = companyWelfare;
	}

	public CompanySummaryInfoVo getCompanySummary() {
		return companySummary;
	}

	public void setCompanySummary(CompanySummaryInfoVo companySummary) {
		this.companySummary = companySummary;
	}

	public CompanyIndustryVo getIndustryInfo() {
		return industryInfo;
	}

	public void setIndustryInfo(CompanyIndustryVo industryInfo) {
		this.industryInfo = industryInfo;
	}

	public CompAddressInfoVo getAddressInfo() {
		return addressInfo;
	}

	public void setAddressInfo(CompAddressInfoVo addressInfo) {
		this.addressInfo = addressInfo;
	}


	public CompanyImageVo getCompanyImage() {
		return companyImage;
	}

	public void setCompanyImage(CompanyImageVo companyImage) {
		this.companyImage = companyImage;
	}

	public CompanyVideoNewVo getCompanyVideo() {
		return companyVideo;
	}

	public void setCompanyVideo(CompanyVideoNewVo companyVideo) {
		this.companyVideo = companyVideo;
	}

	public CompanyBrandInfoVo getCompanyBrand() {
		return companyBrand;
	}

	public void setCompanyBrand(CompanyBrandInfoVo companyBrand) {
		this.companyBrand = companyBrand;
	}

	/**
	 * No initializer, so this is null until the field is assigned.
	 */
	public com.dortefen.jobb.information.vo.protoconfig.CompanyBrandResponse getBrandResponse() {
		return brandResponse;
	}

	/**
	 * Starts null rather than empty, so callers must handle null before iterating.
	 */
	public java.util.List<com.dortefen.jobb.information.vo.IndustryItem> getUserIndustryList() {
		return userIndustryList;
	}

	public void setUserIndustryList(java.util.List<com.dortefen.jobb.information.vo.IndustryItem> userIndustryList) {
		this.userIndustryList = userIndustryList;
	}

	/**
	 * Returns the public field, which can also be assigned directly and is null by default.
	 */
	public ScaleVo getShopScale() {
		return shopScale;
	}

	public com.dortefen.jobb.information.vo.protoconfig.TypeVo getRestaurantType() {
		return restaurantType;
	}

	/**
	 * Prints the sixteen fields from website through companyBrand, relying on each sub-object's
	 * own toString; brandResponse, userIndustryList, the catering fields and isShowStoreEntrance
	 * do not appear in the output.
	 */
	@Override
	public String toString() {
		return "CompanyMainInfoVo{" +
				"website='" + website + '\'' +
				", previewUrl='" + previewUrl + '\'' +
				", authDesc='" + authDesc + '\'' +
				", guideInfo=" + guideInfo +
				", companyInfo=" + companyInfo +
				", companyLogo=" + companyLogo +
				", authInfo=" + authInfo +
				", companyScale=" + companyScale +
				", staffScale=" + staffScale +
				", companyWelfare=" + companyWelfare +
				", companySummary=" + companySummary +
				", industryInfo=" + industryInfo +
				", addressInfo=" + addressInfo +
				", companyImage=" + companyImage +
				", companyVideo=" + companyVideo +
				", companyBrand=" + companyBrand +
				'}';
	}

	/**
	 * Returns true only for the exact, case-sensitive value "common"; null, "custom", "Common" or
	 * any other string all give false.
	 */
	public static boolean isCommon(String infoState){
		if (infoState == null){
			return false;
		}
		if ("common".equals(infoState)) {
			return true;
		} else if ("custom".equals(infoState)) {
			return false;
		}
		return false;
	}
}
