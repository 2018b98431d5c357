/*
 * Holds a job's work area: city, display locality, coordinates, address and business-area ids,
 * through public fields with matching accessors. parse() builds one from a JSONObject by copying
 * only the keys that are present. getUploadSqID() picks which id to upload, preferring the
 * business-area id over the locality id.
 */
package com.dortefen.client.framework.protoconfig.module.gjjob.vo;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONObject;

public class GanjiJobAreaVo implements Serializable {

	public boolean isNew = false;

	private static final long serialVersionUID = 7278977918882883724L;
	public String abbreviation;

	public void setNew(boolean aNew) {
		isNew = aNew;
	}

	public boolean isNew() {
		return isNew;
	}

	public String getAbbreviation() {
		return abbreviation;
	}

	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}

	public int cityId;
	public String cityName = "";
	/**
	 * -1 means no locality is set. getUploadSqID falls back to this field, so an object with
	 * neither id set returns -1.
	 */
	public int dispLocalId = -1;
	public String dispLocalName = "";
	public double longitude; //经度
	public double latitude; //纬度
	public int ispromotion;//是否优商圈
	public String address = "";
	public String addressId = "";
	public int bussId; // 商圈id
	public String bussName; // 商圈名

	/**
	 * Defaults to -1, and parse neither reads nor sets it.
	 */
	public int fromType = -1;


	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public int getDispLocalId() {
		return dispLocalId;
	}

	public void setDispLocalId(int dispLocalId) {
		this.dispLocalId = dispLocalId;
	}

	public String getDispLocalName() {
		return dispLocalName;
	}

	public void setDispLocalName(String dispLocalName) {
		this.dispLocalName = dispLocalName;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public int getIspromotion() {
		return ispromotion;
	}

	public void setIspromotion(int ispromotion) {
		this.ispromotion = ispromotion;
	}

	public int getBussId() {
		return bussId;
	}

	public void setBussId(int bussId) {
		this.bussId = bussId;
	}

	public String getBussName() {
		return bussName;
	}

	public void setBussName(String bussName) {
		this.bussName = bussName;
	}

	/**
	 * 获取要上传的id(优先使用商圈id)
	 */
	public int getUploadSqID() {
		// Only a positive bussId wins. For example, bussId 305 returns 305, while a bussId of 0 or
		// less falls back to dispLocalId, which is -1 when no locality was parsed.
		if (bussId > 0) {
			return bussId;
		}
		return dispLocalId;
	}

	public static  GanjiJobAreaVo parse(Object obj) {
		GanjiJobAreaVo areaVo = null;
		// Returns null for null or for any value that is not a JSONObject, so callers must check
		// the result.
		if(null==obj||!(obj instanceof JSONObject)) return areaVo;
		try{
			JSONObject resultJson = (JSONObject) obj;

			areaVo = new GanjiJobAreaVo();
			areaVo.longitude = 0.0;
			areaVo.latitude = 0.0;
			// A field is copied only when its key exists, so missing keys keep their defaults:
			// cityName "", dispLocalId -1, and "" for address and addressId. A key that is present
			// but holds a non-numeric value still overwrites the field, because optInt gives 0.
			if (resultJson.has("cityId"))
				areaVo.cityId = resultJson.optInt("cityId");
			if (resultJson.has("cityName"))
				areaVo.cityName = resultJson.optString("cityName");
			if (resultJson.has("dispLocalId"))
				areaVo.dispLocalId = resultJson.optInt("dispLocalId");
			if (resultJson.has("dispLocalName"))
				areaVo.dispLocalName = resultJson.optString("dispLocalName");
			// optDouble falls back to 0.0 when the value cannot be read as a number.
			if (resultJson.has("longitude"))
				areaVo.longitude = resultJson.optDouble("longitude", 0.0);
			if (resultJson.has("latitude"))
				areaVo.latitude = resultJson.optDouble("latitude", 0.0);
			if (resultJson.has("addressId"))
				areaVo.addressId = resultJson.optString("addressId");
			if (resultJson.has("address"))
				areaVo.address = resultJson.optString("address");
			if (resultJson.has("bussId"))
				areaVo.bussId = resultJson.optInt("bussId");
			if (resultJson.has("bussName"))
				areaVo.bussName = resultJson.optString("bussName");
		}catch(Exception e){
			// An exception is only logged here; the partly filled areaVo is still returned instead
			// of null.
			Log.d("JobAreaVo","parse has error~!");
		}
		return areaVo;
	}


}
