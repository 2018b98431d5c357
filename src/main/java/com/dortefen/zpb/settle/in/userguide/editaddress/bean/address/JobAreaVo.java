/*
 * Holds one selected work area: city, district and business circle ids and names, coordinates and
 * address text. parse fills it from a JSONObject key by key, copy makes a deep copy by a Gson
 * round trip, and getUploadSqID picks the most specific area id. Fields are public and also have
 * getters and setters, so callers may use either.
 */
package com.dortefen.zpb.settle.in.userguide.editaddress.bean.address;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONObject;

public class JobAreaVo implements Serializable {
    private static final long serialVersionUID = 7278977918882883724L;

    public boolean isNew = false;

    /**
     * 城市id
     */
    public int cityId;
    public String cityName = "";
    /**
     * 区域id
     */
    public int dispLocalId = -1;
    /**
     * dispLocalId defaults to -1 rather than 0, so getUploadSqID returns -1 for an instance with
     * neither business circle nor district set.
     */
    public String dispLocalName = "";
    /**
     * 商圈id
     */
    public int bussId;
    /**
     * Unlike cityName and dispLocalName, this has no default and stays null until it is set.
     */
    public String bussName;
    /**
     * 经纬度
     */
    public double longitude = 0;
    public double latitude = 0;
    public String address = "";
    public String addressId = "";
    /**
     * Defaults to -1; neither parse nor getUploadSqID touches it.
     */
    public int fromType = -1;
    public int ispromotion;
    /**
     * 常用语
     */
    public String abbreviation;


    public String placeName;
    public String placeAddress;

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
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

    /**
     * Returns bussId when it is positive, otherwise dispLocalId. For example, bussId 0 and
     * dispLocalId 12 give 12, while bussId 305 gives 305 whatever the district is.
     */
    public int getUploadSqID() {
        if (bussId > 0) {
            return bussId;
        } else {
            return dispLocalId;
        }
    }


    /**
     * Returns null unless the argument is a JSONObject, and instanceof also rules out null. Each
     * key that is present overwrites its field, while absent keys keep the defaults, so a missing
     * dispLocalId stays -1. A present key whose value is not a number gives 0 from optInt. isNew,
     * fromType, ispromotion, abbreviation, placeName and placeAddress are never read from the
     * JSON.
     */
    public static JobAreaVo parse(Object object) {
        JobAreaVo bean = null;
        if (object != null && object instanceof JSONObject) {
            try {
                JSONObject item = (JSONObject) object;
                bean = new JobAreaVo();
                bean.longitude = 0;
                bean.latitude = 0;
                if (item.has("cityId")) {
                    bean.cityId = item.optInt("cityId");
                }
                if (item.has("cityName")) {
                    bean.cityName = item.optString("cityName");
                }
                if (item.has("dispLocalId")) {
                    bean.dispLocalId = item.optInt("dispLocalId");
                }
                if (item.has("dispLocalName")) {
                    bean.dispLocalName = item.optString("dispLocalName");
                }
                if (item.has("longitude")) {
                    bean.longitude = item.optDouble("longitude", 0);
                }
                if (item.has("latitude")) {
                    bean.latitude = item.optDouble("latitude", 0);
                }
                if (item.has("addressId")) {
                    bean.addressId = item.optString("addressId");
                }
                if (item.has("address")) {
                    bean.address = item.optString("address");
                }
                if (item.has("bussId")) {
                    bean.bussId = item.optInt("bussId");
                }
                if (item.has("bussName")) {
                    bean.bussName = item.optString("bussName");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bean;
    }

    /**
     * Created on the first call to copy and then reused by every instance; being static, it is not
     * written out by toJson.
     */
    private static Gson gson;

    /**
     * Writes this object to JSON with Gson and reads it back into a new JobAreaVo. Any exception
     * is swallowed and null is returned, so callers must handle a null copy.
     */
    public JobAreaVo copy() {
        if (gson == null) {
            gson = new Gson();
        }
        JobAreaVo bean = null;
        try {
            String json = gson.toJson(this);
            bean = gson.fromJson(json, JobAreaVo.class);
        } catch (Exception e) {
            // ignore
        }
        return bean;
    }
}
