/*
 * Holds one company's editable profile: names, scale and industry ids, location ids, nested
 * address and brand objects, certification entries and review state, all passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the twenty-two
 * fields in one fixed order, with ints, strings, a boolean byte, two nested Parcelables and a
 * typed list. Review state drives two derived reads: isCompAuthPassed compares status with the
 * approved code, and getVerifydesc substitutes a default message when no description is stored.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoVo implements Parcelable {

	/*** 是否已认证*/
	private boolean entauth;

	/*** 企业性质*/
	private String property;

	/*** 企业名称*/
	private String companyName;

	/*** 员工规模*/
	private String staffScale;

	/*** 企业规模*/
	private String companyScale;

	/*** 性质id*/
	private String propertyid;

	/*** 省份id*/
	private int plocalid;

	/*** 品牌（别名）*/
	private String anotherName;

	/*** 城市id*/
	private int cityid;

	/*** 企业名称是否可编辑*/
	private int companyNameEdit;

	/*** 标题*/
	private String title;

	/*** 公司规模id*/
	private String companyScaleId;

	/*** 公司地址详情*/
	private CompAddressInfoVo addressInfo;

	/*** 员工规模id*/
	private String staffScaleId;

	/*** 公司品牌信息*/
	private CompBrandVo brand;

	/*** 行业id*/
	private String industryid;

	/*** 行业名称*/
	private String industry;

	/*** 商圈id*/
	private int sqid;

	/** 企业认证信息*/
	private List<CompanyAuthVo> authlist = new ArrayList<>();
	/*** 审核状态 0未通过，1审核中，2通过*/
	private int status;

	/*** 审核描述*/
	private String verifydesc;

	/*** 公司网址*/
	private String website;

	/**
	 * Review status codes matching the status field; isCompAuthPassed tests only against 2, so 0,
	 * 1 or any unexpected value all report not passed.
	 */
	private final int TYPE_STATUS_COMPLETE = 2;
	private final int TYPE_STATUS_CHECKETING = 1;
	private final int TYPE_STATUS_UNPASS = 0;

	/**
	 * Returned by getVerifydesc only when verifydesc is null or empty and status equals 1.
	 */
	private final String CHECKING_DEF_STR = "审核中：您提交的内容预计在24小时内完成审核，审核通过后信息将会更新给求职者";
	/**
	 * Default text returned by getVerifydesc when no review description was supplied and the
	 * status is not under review.
	 */
	private final String UNPASS_DEF_STR = "审核不通过：您的企业资料因信息不规范未通过审核，请及时修改；如有异议请联系客服处理";

	private final String UNPASS_DEF_TITLE = "审核不通过：";

	public boolean isEntauth() {
		return entauth;
	}

	public void setEntauth(boolean entauth) {
		this.entauth = entauth;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getStaffScale() {
		return staffScale;
	}

	public void setStaffScale(String staffScale) {
		this.staffScale = staffScale;
	}

	public String getCompanyScale() {
		return companyScale;
	}

	public void setCompanyScale(String companyScale) {
		this.companyScale = companyScale;
	}

	public String getPropertyid() {
		return propertyid;
	}

	public void setPropertyid(String propertyid) {
		this.propertyid = propertyid;
	}

	public int getPlocalid() {
		return plocalid;
	}

	public void setPlocalid(int plocalid) {
		this.plocalid = plocalid;
	}

	public String getAnotherName() {
		return anotherName;
	}

	public void setAnotherName(String anotherName) {
		this.anotherName = anotherName;
	}

	public int getCityid() {
		return cityid;
	}

	public void setCityid(int cityid) {
		this.cityid = cityid;
	}

	public int getCompanyNameEdit() {
		return companyNameEdit;
	}

	public void setCompanyNameEdit(int companyNameEdit) {
		this.companyNameEdit = companyNameEdit;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCompanyScaleId() {
		return companyScaleId;
	}

	public void setCompanyScaleId(String companyScaleId) {
		this.companyScaleId = companyScaleId;
	}

	public CompAddressInfoVo getAddressInfo() {
		return addressInfo;
	}

	public void setAddressInfo(CompAddressInfoVo addressInfo) {
		this.addressInfo = addressInfo;
	}

	public String getStaffScaleId() {
		return staffScaleId;
	}

	public void setStaffScaleId(String staffScaleId) {
		this.staffScaleId = staffScaleId;
	}

	public CompBrandVo getBrand() {
		return brand;
	}

	public void setBrand(CompBrandVo brand) {
		this.brand = brand;
	}

	public String getIndustryid() {
		return industryid;
	}

	public void setIndustryid(String industryid) {
		this.industryid = industryid;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public int getSqid() {
		return sqid;
	}

	public void setSqid(int sqid) {
		this.sqid = sqid;
	}

	public List<CompanyAuthVo> getAuthlist() {
		return authlist;
	}

	public void setAuthlist(List<CompanyAuthVo> authlist) {
		this.authlist = authlist;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public CompanyInfoVo() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
	 * a field on one side only makes every later read pick up the wrong bytes.
	 */
	protected CompanyInfoVo(Parcel in) {
		entauth = in.readByte() != 0;
		property = in.readString();
		companyName = in.readString();
		staffScale = in.readString();
		companyScale = in.readString();
		propertyid = in.readString();
		plocalid = in.readInt();
		anotherName = in.readString();
		cityid = in.readInt();
		companyNameEdit = in.readInt();
		title = in.readString();
		companyScaleId = in.readString();
		// readParcelable loads the nested object with its own class's loader; a null written by
		// writeParcelable comes back as null.
		addressInfo = in.readParcelable(CompAddressInfoVo.class.getClassLoader());
		staffScaleId = in.readString();
		brand = in.readParcelable(CompBrandVo.class.getClassLoader());
		industryid = in.readString();
		industry = in.readString();
		sqid = in.readInt();
		// Rebuilds the list through CompanyAuthVo.CREATOR; if writeTypedList was given null, this
		// returns null and replaces the default empty list.
		authlist = in.createTypedArrayList(CompanyAuthVo.CREATOR);
		status = in.readInt();
		verifydesc = in.readString();
		website = in.readString();
	}

	/*** 审核通过：true， 审核中以及审核未通过：false*/
	public boolean isCompAuthPassed() {
		//注意：status=0 为审核不通过
		return status == TYPE_STATUS_COMPLETE;
	}

	/**
	 * Empty or null descriptions fall back to the under-review default text while the status is
	 * under review, and to the not-passed default text otherwise, so callers never get an empty
	 * string.
	 */
	public String getVerifydesc() {
		// Example: verifydesc "" with status 1 gives the under-review text; verifydesc null with
		// status 0 or 2 gives the not-passed text; verifydesc "ok" is returned as is for any
		// status.
		if (TextUtils.isEmpty(verifydesc)){
			return status == TYPE_STATUS_CHECKETING ? CHECKING_DEF_STR : UNPASS_DEF_STR;
		}else {
			return verifydesc;
		}
	}

	public void setVerifydesc(String verifydesc) {
		this.verifydesc = verifydesc;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Booleans travel as a single byte, 1 for true and 0 for false, matching the != 0 test in
		// the constructor.
		dest.writeByte((byte) (entauth ? 1 : 0));
		dest.writeString(property);
		dest.writeString(companyName);
		dest.writeString(staffScale);
		dest.writeString(companyScale);
		dest.writeString(propertyid);
		dest.writeInt(plocalid);
		dest.writeString(anotherName);
		dest.writeInt(cityid);
		dest.writeInt(companyNameEdit);
		dest.writeString(title);
		dest.writeString(companyScaleId);
		// The flags argument is passed on so nested objects see the same write context as this
		// one.
		dest.writeParcelable(addressInfo, flags);
		dest.writeString(staffScaleId);
		dest.writeParcelable(brand, flags);
		dest.writeString(industryid);
		dest.writeString(industry);
		dest.writeInt(sqid);
		// Each CompanyAuthVo is written through its own writeToParcel, so the read side must use
		// createTypedArrayList with CompanyAuthVo.CREATOR.
		dest.writeTypedList(authlist);
		dest.writeInt(status);
		// Writes the raw field, not getVerifydesc, so the default texts are never stored and an
		// empty description still falls back after unparcelling.
		dest.writeString(verifydesc);
		dest.writeString(website);
	}

	/**
	 * Android locates this public static field by the name CREATOR when rebuilding the object from
	 * a Parcel.
	 */
	public static final Creator<CompanyInfoVo> CREATOR = new Creator<CompanyInfoVo>() {
		@Override
		public CompanyInfoVo createFromParcel(Parcel in) {
			return new CompanyInfoVo(in);
		}

		@Override
		public CompanyInfoVo[] newArray(int size) {
			return new CompanyInfoVo[size];
		}
	};

}
