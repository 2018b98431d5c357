/*
 * Describes a job's work area: city, district (the dispLocal fields), business circle (the buss
 * fields), street address and coordinates. An instance is built empty, from a JobWorkAddress whose
 * numeric values arrive as strings, from a JSONObject through parse, or as a Gson round-trip copy
 * of another instance. getUploadSqID then picks the most specific area id to send: the business
 * circle when one is set, otherwise the district.
 */
package com.dortefen.zpb.storemrg.bean.address;

import android.text.TextUtils;

import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobWorkAddress;
import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONObject;

public class JobAreaVo implements Serializable {

    /**
     * Fixed so that Java-serialized instances keep deserializing. Changing it makes older
     * serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7278977918882883724L;

    public boolean isNew = false;
    public String placeName;
    public String placeAddress;
    public String abbreviation;
    public int cityId;
    public String cityName = "";
    /**
     * Stays -1 until a district is assigned. getUploadSqID falls back to this value whenever
     * bussId is not positive.
     */
    public int dispLocalId = -1;// 3-区域id
    public String dispLocalName = "";// 3-区域名称
    public double longitude = 0;
    public double latitude = 0;
    public String address = "";
    public String addressId = "";
    public int ispromotion;
    public int bussId;
    public String bussName;
    public int fromType = -1;

    /**
     * Created lazily by copy() and shared by all instances. Being static, it is left out of both
     * Java serialization and Gson output.
     */
    private static Gson gson;


    public JobAreaVo() {

    }

    /**
     * Parses each numeric string only when it is non-empty. Any exception ends the copy where it
     * happened and is swallowed: if the city id is "abc", parseInt throws on the first step, so no
     * other field is copied and the defaults remain. The same applies to a null workAddress.
     */
    public JobAreaVo(JobWorkAddress workAddress) {
        try {
            if (!TextUtils.isEmpty(workAddress.getCityid())) {
                this.cityId = Integer.parseInt(workAddress.getCityid());
            }
            // Names and address text are copied as returned and may be null, replacing the ""
            // defaults.
            this.cityName = workAddress.getCityname();
            if (!TextUtils.isEmpty(workAddress.getLocalid())) {
                this.dispLocalId = Integer.parseInt(workAddress.getLocalid());
            }
            this.dispLocalName = workAddress.getLocalname();
            if (!TextUtils.isEmpty(workAddress.getCircleid())) {
                this.bussId = Integer.parseInt(workAddress.getCircleid());
            }
            this.bussName = workAddress.getCirclename();
            this.addressId = workAddress.getAddressid();
            this.address = workAddress.getAddress();

            if (!TextUtils.isEmpty(workAddress.getLongitude()))
                this.longitude = Double.parseDouble(workAddress.getLongitude());

            if (!TextUtils.isEmpty(workAddress.getLatitude()))
                this.latitude = Double.parseDouble(workAddress.getLatitude());

        } catch (Exception e) {

        }
    }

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
     * Chooses the id to upload. With bussId 5 and dispLocalId 12 it returns 5. With bussId 0 it
     * returns 12. When neither was set it returns the default -1.
     */
    public int getUploadSqID() {
        return bussId > 0 ? bussId : dispLocalId;
    }

    /**
     * Returns null unless the argument is a non-null JSONObject. Each key is read only if present,
     * so absent keys keep the field defaults (cityName "", dispLocalId -1). A key holding a
     * non-numeric value yields 0 through optInt and optDouble. isNew, placeName, placeAddress,
     * abbreviation, ispromotion and fromType are never read here.
     */
    public static JobAreaVo parse(Object jsonObject) {

        JobAreaVo job = null;
        if (jsonObject != null && jsonObject instanceof JSONObject) {
            try {
                JSONObject obj = (JSONObject) jsonObject;
                job = new JobAreaVo();
                job.longitude = 0;
                job.latitude = 0;
                if (obj.has("cityId")) {
                    job.cityId = obj.optInt("cityId");
                }
                if (obj.has("cityName")) {
                    job.cityName = obj.optString("cityName");
                }
                if (obj.has("dispLocalId")) {
                    job.dispLocalId = obj.optInt("dispLocalId");
                }
                if (obj.has("dispLocalName")) {
                    job.dispLocalName = obj.optString("dispLocalName");
                }
                if (obj.has("longitude")) {
                    job.longitude = obj.optDouble("longitude", 0);
                }
                if (obj.has("latitude")) {
                    job.latitude = obj.optDouble("latitude", 0);
                }
                if (obj.has("addressId")) {
                    job.addressId = obj.optString("addressId");
                }

                if (obj.has("address")) {
                    job.address = obj.optString("address");
                }

                if (obj.has("bussId")) {
                    job.bussId = obj.optInt("bussId");
                }

                if (obj.has("bussName")) {
                    job.bussName = obj.optString("bussName");
                }
            } catch (Exception e) {
                // The exception is only printed, so the caller still receives the partly filled
                // object.
                e.printStackTrace();
            }
        }
        return job;
    }


    /**
     * Makes an independent copy by writing this object to JSON and reading it back, so the result
     * shares no instance with the original. Returns null if that round trip throws.
     */
    public JobAreaVo copy() {
        if (gson == null) {
            gson = new Gson();
        }
        try {
            String jsonValue = gson.toJson(this);
            return gson.fromJson(jsonValue, JobAreaVo.class);
        } catch (Exception ex) {

        }

        return null;
    }
}
