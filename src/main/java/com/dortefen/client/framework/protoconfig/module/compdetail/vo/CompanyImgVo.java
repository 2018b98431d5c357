/*
 * Carries a title, a list of company licence-image items and a tag-visibility flag, and passes
 * them between Android components as a Parcelable. writeToParcel writes title, list and flag in
 * that order, and the Parcel constructor, which CREATOR calls, must read them back in that same
 * order.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * *企业证照信息
 */
public class CompanyImgVo implements Parcelable {

	/**
	 * 企业证照信息
	 */
	private String title;
	/**
	 * 证照图片路径
	 */
	private List<CompImgItemVo> companyUrls = new ArrayList<>();

	/**
	 * Defaults to true for new instances; the Parcel constructor overwrites it with the stored
	 * byte, where any non-zero value counts as true.
	 */
	private boolean isShowTag = true;

	public CompanyImgVo() {
	}

	protected CompanyImgVo(Parcel in) {
		title = in.readString();
		// readList appends into the empty list made by the field initializer, so this constructor
		// keeps that list object rather than assigning a new one.
		in.readList(companyUrls, CompImgItemVo.class.getClassLoader());
		isShowTag = in.readByte() != 0;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<CompImgItemVo> getCompanyUrls() {
		return companyUrls;
	}

	public void setCompanyUrls(List<CompImgItemVo> companyUrls) {
		this.companyUrls = companyUrls;
	}

	public boolean isShowTag() {
		return isShowTag;
	}

	public void setShowTag(boolean showTag) {
		isShowTag = showTag;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeList(companyUrls);
		dest.writeByte((byte) (isShowTag ? 1 : 0));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<CompanyImgVo> CREATOR = new Creator<CompanyImgVo>() {
		@Override
		public CompanyImgVo createFromParcel(Parcel in) {
			return new CompanyImgVo(in);
		}

		@Override
		public CompanyImgVo[] newArray(int size) {
			return new CompanyImgVo[size];
		}
	};

}
