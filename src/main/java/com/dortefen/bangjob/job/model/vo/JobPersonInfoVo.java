/*
 * Plain holder for a person's contact and location details, city and area ids with their names,
 * score and tip texts, a user URL and a wxId. Every field is private and is reached only through
 * its getter and setter. There are no checks, conversions or parsing, so values come back exactly
 * as they were set.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobPersonInfoVo {
	private String address;// 地址
	/**
	 * Longitude is kept as text, and so is lat; nothing here checks that either one parses as a
	 * number.
	 */
	private String lon;// 经度
	private String lat;// 纬度
	private String contact;// 联系人
	private String contactTel;// 联系电话
	private String email;// 邮箱
	private String cityname;
	private String sqname;
	private String localname;
	/**
	 * The three int ids default to 0 until set, while every String field defaults to null, so an
	 * unset id and an unset name look different to callers.
	 */
	private int sqid;
	private int plocalid;
	private int cityid;
	private String identify;
	/**
	 * The score and its "beyond" text are Strings, so any number formatting happens wherever they
	 * are set.
	 */
	private String iconScore;
	private String iconTips;
	private String scoreBeyond;
	private String emptyTips;
	private String userUrl;
	private String wxId;

	public void setUserUrl(String userUrl) {
		this.userUrl = userUrl;
	}

	public String getUserUrl() {
		return userUrl;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getContact() {
		return contact;
	}

	public void setIdentify(String identify) {
		this.identify = identify;
	}

	public String getIdentify() {
		return identify;
	}

	public String getIconScore() {
		return iconScore;
	}

	public void setIconScore(String iconScore) {
		this.iconScore = iconScore;
	}

	public String getScoreBeyond() {
		return scoreBeyond;
	}

	public void setScoreBeyond(String scoreBeyond) {
		this.scoreBeyond = scoreBeyond;
	}

	public String getIconTips() {
		return iconTips;
	}

	public void setIconTips(String iconTips) {
		this.iconTips = iconTips;
	}

	public String getEmptyTips() {
		return emptyTips;
	}

	public void setEmptyTips(String emptyTips) {
		this.emptyTips = emptyTips;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getContactTel() {
		return contactTel;
	}

	public void setContactTel(String contactTel) {
		this.contactTel = contactTel;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getSqname() {
		return sqname;
	}

	public void setSqname(String sqname) {
		this.sqname = sqname;
	}

	public String getLocalname() {
		return localname;
	}

	public void setLocalname(String localname) {
		this.localname = localname;
	}

	public int getSqid() {
		return sqid;
	}

	public void setSqid(int sqid) {
		this.sqid = sqid;
	}

	public int getPlocalid() {
		return plocalid;
	}

	public void setPlocalid(int plocalid) {
		this.plocalid = plocalid;
	}

	public int getCityid() {
		return cityid;
	}

	public void setCityid(int cityid) {
		this.cityid = cityid;
	}

	public String getWxId() {
		return wxId;
	}

	public void setWxId(String wxId) {
		this.wxId = wxId;
	}
}
