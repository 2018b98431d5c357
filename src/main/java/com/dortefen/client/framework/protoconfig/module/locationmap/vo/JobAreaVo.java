/*
 * Mutable work-location value holding a city, a display area id and name, coordinates, an address,
 * a business district and a place picked on the map. Its fields are public and are also exposed
 * through getters and setters. parse builds one from an org.json JSONObject, copying only the keys
 * that are present. copy clones an instance through a Gson JSON round trip. getUploadSqID picks
 * the one id to send, preferring the business district over the display area.
 */
package com.dortefen.client.framework.protoconfig.module.locationmap.vo;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONObject;

public class JobAreaVo implements Serializable {

    private static final long serialVersionUID = 7278977918882883724L;

    public boolean isNew = false;

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String abbreviation;//城市简称                            | array[n].abbrevia      |
    public int cityId;//城市Id                              | array[n].cityId        |		int
    public String cityName = "";//城市名                              | array[n].cityName      |
    /**
     * -1 marks "no display area". getUploadSqID falls back to this value, so an object with bussId
     * 0 and no display area yields -1.
     */
    public int dispLocalId = -1;//城市展示lid                          | array[n].dispLocalId   |		int
    public String dispLocalName = "";//城市展示lid名字                        | array[n].dispLocalName |
    public double longitude = 0;//经度                               | array[n].longitude     |
    public double latitude = 0;//纬度                               | array[n].latitude      |
    public String address = "";//具体工作地点                           | array[n].address    |
    public String addressId = "";//工作地点分区域id                         | array[n].addressId     |
    public int ispromotion;//是否为帮我招信息：0代表否，1代表是          | array[n].ispromotion   |
    public int bussId;//商圈,无为0                                | array[n].bussId        |
    public String bussName;//商圈名,无为空                               | array[n].bussName  |
    /**
     * The place picked on the map: its name and its address.
     */
    public String placeName;
    public String placeAddress;

    /**
     * parse never sets this field, so a parsed object keeps -1; copy carries over whatever value
     * is set.
     */
    public int fromType = -1;//0地图定位 1列表选择（多个代表地图定位）2 HRAI创建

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

    /**
     * A positive bussId wins, otherwise dispLocalId is used. For example, bussId 12 with
     * dispLocalId 5 gives 12, and bussId 0 with the same dispLocalId gives 5. A negative bussId
     * also falls back.
     */
    public int getUploadSqID() {
        if (bussId > 0) {
            return bussId;
        }
        return dispLocalId;
    }
    /**
     * Returns null for a null argument or for anything that is not a JSONObject, such as a
     * JSONArray or a String. abbreviation, ispromotion, placeName, placeAddress, fromType and
     * isNew are never read from the JSON, so they keep their defaults.
     */
    public static JobAreaVo parse(Object json) {
        JobAreaVo jobAreaVo = null;
        if (json != null && json instanceof JSONObject) {
            try {
                JSONObject jsonObject = (JSONObject) json;
                jobAreaVo = new JobAreaVo();
                jobAreaVo.longitude = 0;
                jobAreaVo.latitude = 0;
                // The has() checks keep the field initializers for absent keys. optInt returns 0
                // for a missing key, so without the check dispLocalId would turn from -1 into 0.
                // Likewise optString would turn a null bussName into "".
                if (jsonObject.has("cityId")) {
                    jobAreaVo.cityId = jsonObject.optInt("cityId");
                }
                if (jsonObject.has("cityName")) {
                    jobAreaVo.cityName = jsonObject.optString("cityName");
                }
                if (jsonObject.has("dispLocalId")) {
                    jobAreaVo.dispLocalId = jsonObject.optInt("dispLocalId");
                }
                if (jsonObject.has("dispLocalName")) {
                    jobAreaVo.dispLocalName = jsonObject.optString("dispLocalName");
                }
                if (jsonObject.has("longitude")) {
                    jobAreaVo.longitude = jsonObject.optDouble("longitude", 0);
                }
                if (jsonObject.has("latitude")) {
                    jobAreaVo.latitude = jsonObject.optDouble("latitude", 0);
                }
                if (jsonObject.has("addressId")) {
                    jobAreaVo.addressId = jsonObject.optString("addressId");
                }
                if (jsonObject.has("address")) {
                    jobAreaVo.address = jsonObject.optString("address");
                }
                if (jsonObject.has("bussId")) {
                    jobAreaVo.bussId = jsonObject.optInt("bussId");
                }
                if (jsonObject.has("bussName")) {
                    jobAreaVo.bussName = jsonObject.optString("bussName");
                }

            } catch (Exception e) {
                // On any exception the partly filled object is returned, not null.
                e.printStackTrace();
            }
        }
        return jobAreaVo;
    }

    /**
     * Created on the first copy() and reused by every later call.
     */
    private static Gson gson = null;

    /**
     * Makes a field-by-field copy by serializing to JSON and reading it back. Every field is a
     * primitive or a String, so the copy shares no mutable state with the source. Static fields
     * such as serialVersionUID and this gson instance are not serialized. Returns null if Gson
     * throws.
     */
    public JobAreaVo copy() {
        if (gson == null) {
            gson = new Gson();
        }
        JobAreaVo aVo = null;
        try {
            // Gson leaves null fields out of the JSON and builds the result through the
            // no-argument constructor. As a result, a String field that is null in the source but
            // has an initializer (cityName, dispLocalName, address, addressId) comes back as "" in
            // the copy.
            aVo = gson.fromJson(gson.toJson(this), JobAreaVo.class);
        } catch (Exception e) {

        }
        return aVo;
    }
}
