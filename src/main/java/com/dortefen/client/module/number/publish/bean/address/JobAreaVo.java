/*
 * Location record for a job address, holding city, local district and business-area ids and names
 * plus coordinates and address text. It is filled in one of two ways: from a JobWorkAddress, whose
 * string fields are parsed into numbers, or from a JSON object through parse. copy makes an
 * independent duplicate through a Gson round trip. getUploadSqID picks which area id to send: the
 * business area when it is set, otherwise the local district.
 */
package com.dortefen.client.module.number.publish.bean.address;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 地理位置信息类型
 */
public class JobAreaVo implements Serializable {

    private static final long serialVersionUID = 7278977918882883724L;

    public boolean isNew = false;
    public int ispromotion;
    public String abbreviation;
    public String placeName;
    public String placeAddress;
    public String cityName = "";
    public int cityId;
    /**
     * -1 marks an unset local district; getUploadSqID returns it when bussId is not positive.
     */
    public int dispLocalId = -1;
    public String dispLocalName = "";
    public int bussId;
    public String bussName;
    public double longitude = 0;
    public double latitude = 0;
    public String address = "";
    public String addressId = "";
    public int fromType = -1;
    /**
     * Created lazily by copy and shared by all instances. Because it is static, Gson leaves it out
     * of the serialized JSON.
     */
    private static Gson gson;

    public JobAreaVo() {

    }

    public JobAreaVo(JobWorkAddress item) {
        // Each numeric field is parsed only when its string is non-empty, so blank input keeps the
        // defaults: cityId 0, dispLocalId -1, bussId 0 and coordinates 0.
        try {
            // A parse failure jumps to the catch, skipping every later assignment while keeping
            // the earlier ones. Example: cityid "12" with localid "x" gives cityId 12 and the city
            // name. dispLocalId stays -1, and the district, business area, address and coordinates
            // stay at their defaults.
            if (!TextUtils.isEmpty(item.getCityid())) {
                cityId = Integer.parseInt(item.getCityid());
            }
            cityName = item.getCityname();
            if (!TextUtils.isEmpty(item.getLocalid())) {
                dispLocalId = Integer.parseInt(item.getLocalid());
            }
            dispLocalName = item.getLocalname();
            if (!TextUtils.isEmpty(item.getCircleid())) {
                bussId = Integer.parseInt(item.getCircleid());
            }
            bussName = item.getCirclename();
            addressId = item.getAddressid();
            address = item.getAddress();
            if (!TextUtils.isEmpty(item.getLongitude())) {
                longitude = Double.parseDouble(item.getLongitude());
            }
            if (!TextUtils.isEmpty(item.getLatitude())) {
                latitude = Double.parseDouble(item.getLatitude());
            }
        } catch (Exception e) {

        }
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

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

    public int getUploadSqID() {
        // Example: bussId 0 with dispLocalId 5 returns 5, while bussId 7 returns 7 whatever
        // dispLocalId holds. With neither set the result is -1.
        if (bussId > 0) {
            return bussId;
        } else {
            return dispLocalId;
        }
    }

    public static JobAreaVo parse(Object obj) {
        // Anything other than a JSONObject, including null, yields null.
        if (obj == null || !(obj instanceof JSONObject)) {
            return null;
        }
        JobAreaVo areaVo = null;
        try {
            JSONObject json = (JSONObject) obj;

            areaVo = new JobAreaVo();
            areaVo.longitude = 0;
            areaVo.latitude = 0;

            // Each key is copied only when present, so absent keys keep the field-initializer
            // defaults. optInt turns a non-numeric value into 0, and optDouble falls back to 0.
            // placeName, abbreviation, ispromotion, isNew and fromType are not read here.
            if (json.has("cityId")) {
                areaVo.cityId = json.optInt("cityId");
            }
            if (json.has("cityName")) {
                areaVo.cityName = json.optString("cityName");
            }
            if (json.has("dispLocalId")) {
                areaVo.dispLocalId = json.optInt("dispLocalId");
            }
            if (json.has("dispLocalName")) {
                areaVo.dispLocalName = json.optString("dispLocalName");
            }
            if (json.has("longitude")) {
                areaVo.longitude = json.optDouble("longitude", 0);
            }
            if (json.has("latitude")) {
                areaVo.latitude = json.optDouble("latitude", 0);
            }
            if (json.has("addressId")) {
                areaVo.addressId = json.optString("addressId");
            }
            if (json.has("address")) {
                areaVo.address = json.optString("address");
            }
            if (json.has("bussId")) {
                areaVo.bussId = json.optInt("bussId");
            }
            if (json.has("bussName")) {
                areaVo.bussName = json.optString("bussName");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return areaVo;
    }

    public JobAreaVo copy() {
        // Gson writes this object to JSON and reads it back as a new instance with the same
        // serialized field values. Any failure returns null.
        if (gson == null) {
            gson = new Gson();
        }
        JobAreaVo result = null;
        try {
            String json = gson.toJson(this);
            result = gson.fromJson(json, JobAreaVo.class);
        } catch (Exception e) {

        }
        return result;
    }
}
