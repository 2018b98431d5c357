package com.dortefen.loginsdk.model;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Account profile parsed from a passport response. Every field keeps its Java default (null, false
 * or 0) unless decode finds its key, so absent and default values cannot be told apart.
 */
public class LoginBasicInfoBean extends PassportCommonBean implements BaseType {
	
	private String nickname;
	private String mobile;
	private String face;
	private boolean qqverified;
	private boolean verifiedmobile;
	private boolean weixinverified;
	private String email;
	private String phone;
	private boolean hasMoney;
	private boolean isQianGui;
	private boolean isVip;
	private boolean weiboverified;
	
	private String aboutTime;
	private String address;
	private String birthday;
	private int credit;
	private String extend;
	private int homeTownID;
	private String lastUpdateTime;
	private int liveLocation;
	private String livePlace;
	private boolean locked;
	private int loginCity;
	private String loginIP;
	private String loginSource;
	private String msn;
	private String name;
	private String postZip;
	private String qq;
	private String realName;
	private int registCityID;
	private String registIP;
	private String registSource;
	private int sex;
	private boolean verifyBussiness;
	private boolean verifyEmail;
	private boolean verifyFace;
	private boolean verifyRealName;
	private int workLocationID;
	private String workPlace;

	
	/* (non-Javadoc)
	 * @see com.dortefen.loginsdk.model.PassportCommonBean#decode(org.json.JSONObject)
	 */
	@Override
	public void decode(JSONObject json) {
		// The superclass decode runs first so its common fields are set before this class reads
		// the data object.
		super.decode(json);
		JSONObject data;
		// All parsing shares one try block. Number and flag keys are read with opt, so a value of
		// the wrong type leaves only that field at its default and the later keys are still read.
		try {
			// With no data key nothing below runs, and the object holds only what the superclass
			// decoded.
			if (json.has("data")) {
				data = json.getJSONObject("data");
				// The raw data object is kept as text before any field is read, so it is stored
				// even if a later key fails to parse.
				this.setData(data.toString());
				if (data.has("MOBILE"))
					setMobile(data.getString("MOBILE"));
				if (data.has("FACE"))
					setFace(data.getString("FACE"));
				if (data.has("NICKNAME"))
					setNickname(data.getString("NICKNAME"));
				if (data.has("EMAIL"))
					setEmail(data.getString("EMAIL"));
				if (data.has("PHONE"))
					setPhone(data.getString("PHONE"));
				if (data.has("QQVERIFIED"))
					setQqverified(data.optBoolean("QQVERIFIED"));
				if (data.has("VERIFIEDMOBILE"))
					setVerifiedmobile(data.optBoolean("VERIFIEDMOBILE"));
				// Server key hasYue maps to the hasMoney field. Wire key names do not always match
				// field names, so match by key when adding fields.
				if (data.has("hasYue"))
					setHasMoney(data.optBoolean("hasYue"));
				// The key here is isQiangui with a lowercase g; the field and setter spell it
				// isQianGui.
				if (data.has("isQiangui"))
					setIsQianGui(data.optBoolean("isQiangui"));
				if (data.has("isVip"))
					setIsVip(data.optBoolean("isVip"));
				if (data.has("WEIXINVERIFIED"))
					setWeixinverified(data.optBoolean("WEIXINVERIFIED"));
				// ABOUTME is stored through setAboutTime; the field name differs from the key.
				if (data.has("ABOUTME"))
					setAboutTime(data.getString("ABOUTME"));
				if (data.has("ADDRESS"))
					setAddress(data.getString("ADDRESS"));
				if (data.has("BIRTHDAY"))
					setBirthday(data.getString("BIRTHDAY"));
				if (data.has("CREDIT"))
					setCredit(data.optInt("CREDIT"));
				// EMAIL is read a second time here with the same value, so the result is the same
				// as the earlier read.
				if (data.has("EMAIL"))
					setEmail(data.getString("EMAIL"));
				if (data.has("EXTEND"))
					setExtend(data.getString("EXTEND"));
				if (data.has("HOMETOWNID"))
					setHomeTownID(data.optInt("HOMETOWNID"));
				if (data.has("LASTUPDATETIME"))
					setLastUpdateTime(data.getString("LASTUPDATETIME"));
				// Key LIVINGLOCATIONID maps to liveLocation and LIVINGPLACE maps to livePlace.
				if (data.has("LIVINGLOCATIONID"))
					setLiveLocation(data.optInt("LIVINGLOCATIONID"));
				if (data.has("LIVINGPLACE"))
					setLivePlace(data.getString("LIVINGPLACE"));
				if (data.has("LOCKED"))
					setLocked(data.optBoolean("LOCKED"));
				if (data.has("LOGIN_CITY"))
					setLoginCity(data.optInt("LOGIN_CITY"));
				if (data.has("LOGIN_IP"))
					setLoginIP(data.getString("LOGIN_IP"));
				if (data.has("LOGIN_SOURCE"))
					setLoginSource(data.getString("LOGIN_SOURCE"));
				if (data.has("MSN"))
					setMsn(data.getString("MSN"));
				if (data.has("NAME"))
					setName(data.getString("NAME"));
				if (data.has("POSTZIP"))
					setPostZip(data.getString("POSTZIP"));
				if (data.has("QQ"))
					setQq(data.getString("QQ"));
				if (data.has("REALNAME"))
					setRealName(data.getString("REALNAME"));
				if (data.has("REG_CITYID"))
					setRegistCityID(data.optInt("REG_CITYID"));
				if (data.has("REG_IP"))
					setRegistIP(data.getString("REG_IP"));
				if (data.has("REG_SOURCE"))
					setRegistSource(data.getString("REG_SOURCE"));
				if (data.has("SEX"))
					setSex(data.optInt("SEX"));
				if (data.has("VERIFIEDBUSINESS"))
					setVerifyBussiness(data.optBoolean("VERIFIEDBUSINESS"));
				if (data.has("VERIFIEDEMAIL"))
					setVerifyEmail(data.optBoolean("VERIFIEDEMAIL"));
				if (data.has("VERIFIEDFACE"))
					setVerifyFace(data.optBoolean("VERIFIEDFACE"));
				if (data.has("VERIFIEDREALNAME"))
					setVerifyRealName(data.optBoolean("VERIFIEDREALNAME"));
				if (data.has("WORKLOCATIONID"))
					setWorkLocationID(data.optInt("WORKLOCATIONID"));
				if (data.has("WORKPLACE"))
					setWorkPlace(data.getString("WORKPLACE"));
				// optBoolean is used here rather than getBoolean, so a non-boolean value gives
				// false instead of stopping the rest of decode.
				if(data.has("WEIBOVERIFIED")){
				    setWeiboverified(data.optBoolean("WEIBOVERIFIED"));
				}
				// optString gives an empty string instead of throwing when the value is null. The
				// secret mobile setter belongs to the superclass.
				if (data.has("SECRETMOBILE"))
					setSecretMobile(data.optString("SECRETMOBILE"));
			}
		} catch (Exception e) {
		}
	}

	/* (non-Javadoc)
	 * @see com.dortefen.loginsdk.model.PassportCommonBean#encode(org.json.JSONObject)
	 */
	@Override
	public void encode(JSONObject json) {
		// Only the superclass fields are encoded. None of the profile fields read in decode are
		// written back.
		super.encode(json);
	}

	/**
	 * @return nickname
	 */
	public String getNickname() {
		return nickname;
	}

	/**
	 * 设置昵称
	 * 
	 * @param nickname
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * Overrides the superclass accessor, so code that reads the mobile through the base type gets
	 * this class's field.
	 */
	@Override
	public String getMobile() {
		return mobile;
	}

	/**
	 * @param mobile the mobile to set
	 */
	@Override
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * @return 用户头像
	 */
	public String getFace() {
		return face;
	}

	/**
	 * @param face
	 */
	public void setFace(String face) {
		this.face = face;
	}
	/**
	 * getQqverified and isQqverified return the same field. The same is true for the other
	 * duplicated get and is pairs below.
	 */
	public boolean getQqverified() {
		return qqverified;
	}

	/**
	 * @param qqverified
	 */
	public void setQqverified(boolean qqverified) {
		this.qqverified = qqverified;
	}

	public boolean getVerifiedmobile() {
		return verifiedmobile;
	}

	public void setVerifiedmobile(boolean verifiedmobile) {
		this.verifiedmobile = verifiedmobile;
	}

	public boolean getWeixinverified() {
		return weixinverified;
	}

	/**
	 * @param weixinverified
	 */
	public void setWeixinverified(boolean weixinverified) {
		this.weixinverified = weixinverified;
	}

	
	public String getEmail() {
		return email;
	}

	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * @param phone
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public boolean getHasMoney() {
		return hasMoney;
	}

	public void setHasMoney(boolean hasMoney) {
		this.hasMoney = hasMoney;
	}

	public void setIsQianGui(boolean isQianGui) {
		this.isQianGui = isQianGui;
	}

	public boolean getIsQianGui() {
		return isQianGui;
	}

	public boolean getIsVip() {
		return isVip;
	}

	public void setIsVip(boolean isVip) {
		this.isVip = isVip;
	}

	public String getAboutTime() {
		return aboutTime;
	}

	/**
	 * @param aboutTime
	 */
	public void setAboutTime(String aboutTime) {
		this.aboutTime = aboutTime;
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return the birthday
	 */
	public String getBirthday() {
		return birthday;
	}

	/**
	 * @param birthday the birthday to set
	 */
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	/**
	 * @return the credit
	 */
	public int getCredit() {
		return credit;
	}

	/**
	 * @param credit the credit to set
	 */
	public void setCredit(int credit) {
		this.credit = credit;
	}

	/**
	 * @return the extend
	 */
	public String getExtend() {
		return extend;
	}

	/**
	 * @param extend the extend to set
	 */
	public void setExtend(String extend) {
		this.extend = extend;
	}

	/**
	 * @return the homeTownID
	 */
	public int getHomeTownID() {
		return homeTownID;
	}

	/**
	 * @param homeTownID the homeTownID to set
	 */
	public void setHomeTownID(int homeTownID) {
		this.homeTownID = homeTownID;
	}

	/**
	 * @return the lastUpdateTime
	 */
	public String getLastUpdateTime() {
		return lastUpdateTime;
	}

	/**
	 * @param lastUpdateTime the lastUpdateTime to set
	 */
	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	/**
	 * @return the liveLocation
	 */
	public int getLiveLocation() {
		return liveLocation;
	}

	/**
	 * @param liveLocation the liveLocation to set
	 */
	public void setLiveLocation(int liveLocation) {
		this.liveLocation = liveLocation;
	}

	/**
	 * @return the livePlace
	 */
	public String getLivePlace() {
		return livePlace;
	}

	/**
	 * @param livePlace the livePlace to set
	 */
	public void setLivePlace(String livePlace) {
		this.livePlace = livePlace;
	}

	/**
	 * @return the locked
	 */
	public boolean isLocked() {
		return locked;
	}

	/**
	 * @param locked the locked to set
	 */
	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/**
	 * @return the loginCity
	 */
	public int getLoginCity() {
		return loginCity;
	}

	/**
	 * @param loginCity the loginCity to set
	 */
	public void setLoginCity(int loginCity) {
		this.loginCity = loginCity;
	}

	/**
	 * @return the loginIP
	 */
	public String getLoginIP() {
		return loginIP;
	}

	/**
	 * @param loginIP the loginIP to set
	 */
	public void setLoginIP(String loginIP) {
		this.loginIP = loginIP;
	}

	/**
	 * @return the loginSource
	 */
	public String getLoginSource() {
		return loginSource;
	}

	/**
	 * @param loginSource the loginSource to set
	 */
	public void setLoginSource(String loginSource) {
		this.loginSource = loginSource;
	}

	/**
	 * @return the msn
	 */
	public String getMsn() {
		return msn;
	}

	/**
	 * @param msn the msn to set
	 */
	public void setMsn(String msn) {
		this.msn = msn;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the postZip
	 */
	public String getPostZip() {
		return postZip;
	}

	/**
	 * @param postZip the postZip to set
	 */
	public void setPostZip(String postZip) {
		this.postZip = postZip;
	}

	/**
	 * @return the qq
	 */
	public String getQq() {
		return qq;
	}

	/**
	 * @param qq the qq to set
	 */
	public void setQq(String qq) {
		this.qq = qq;
	}


	public boolean isQqverified() {
		return qqverified;
	}

	/**
	 * @return the realName
	 */
	public String getRealName() {
		return realName;
	}

	/**
	 * @param realName the realName to set
	 */
	public void setRealName(String realName) {
		this.realName = realName;
	}

	/**
	 * @return the registCityID
	 */
	public int getRegistCityID() {
		return registCityID;
	}

	/**
	 * @param registCityID the registCityID to set
	 */
	public void setRegistCityID(int registCityID) {
		this.registCityID = registCityID;
	}

	/**
	 * @return the registIP
	 */
	public String getRegistIP() {
		return registIP;
	}

	/**
	 * @param registIP the registIP to set
	 */
	public void setRegistIP(String registIP) {
		this.registIP = registIP;
	}

	/**
	 * @return the registSource
	 */
	public String getRegistSource() {
		return registSource;
	}

	/**
	 * @param registSource the registSource to set
	 */
	public void setRegistSource(String registSource) {
		this.registSource = registSource;
	}

	/**
	 * @return the sex
	 */
	public int getSex() {
		return sex;
	}

	/**
	 * @param sex
	 */
	public void setSex(int sex) {
		this.sex = sex;
	}

	/**
	 * @return the verifyBussiness
	 */
	public boolean isVerifyBussiness() {
		return verifyBussiness;
	}

	/**
	 * @param verifyBussiness the verifyBussiness to set
	 */
	public void setVerifyBussiness(boolean verifyBussiness) {
		this.verifyBussiness = verifyBussiness;
	}

	/**
	 * @return the verifyEmail
	 */
	public boolean isVerifyEmail() {
		return verifyEmail;
	}

	/**
	 * @param verifyEmail the verifyEmail to set
	 */
	public void setVerifyEmail(boolean verifyEmail) {
		this.verifyEmail = verifyEmail;
	}

	/**
	 * @return the verifyFace
	 */
	public boolean isVerifyFace() {
		return verifyFace;
	}

	/**
	 * @param verifyFace the verifyFace to set
	 */
	public void setVerifyFace(boolean verifyFace) {
		this.verifyFace = verifyFace;
	}

	public boolean isVerifiedmobile() {
		return verifiedmobile;
	}

	/**
	 * @return the verifyRealName
	 */
	public boolean isVerifyRealName() {
		return verifyRealName;
	}

	/**
	 * @param verifyRealName the verifyRealName to set
	 */
	public void setVerifyRealName(boolean verifyRealName) {
		this.verifyRealName = verifyRealName;
	}

	public boolean isWeixinverified() {
		return weixinverified;
	}

	/**
	 * @return the workLocationID
	 */
	public int getWorkLocationID() {
		return workLocationID;
	}

	/**
	 * @param workLocationID the workLocationID to set
	 */
	public void setWorkLocationID(int workLocationID) {
		this.workLocationID = workLocationID;
	}

	/**
	 * @return the workPlace
	 */
	public String getWorkPlace() {
		return workPlace;
	}

	/**
	 * @param workPlace the workPlace to set
	 */
	public void setWorkPlace(String workPlace) {
		this.workPlace = workPlace;
	}

	public boolean isVip() {
		return isVip;
	}

	public boolean isQianGui() {
		return isQianGui;
	}

	public boolean isHasMoney() {
		return hasMoney;
	}

	public boolean isWeiboverified() {
		return weiboverified;
	}

	public void setWeiboverified(boolean weiboverified) {
		this.weiboverified = weiboverified;
	}

	/**
	 * Returns the plain mobile only if it is marked verified and is not empty. Otherwise it
	 * returns the secret mobile from the superclass, which may be null or empty. Example: verified
	 * with an empty mobile falls back to the secret value.
	 */
	public String getRealMobile() {
		if(isVerifiedmobile() && !TextUtils.isEmpty(mobile)){
			return mobile;
		}else{
			return getSecretMobile();
		}
		
	}
}
