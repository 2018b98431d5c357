/*
 * Holds one district of a job location, with an optional business circle, string coordinates, a
 * level, a flag for whether the district has sub-areas, and a city id. Gson fills level,
 * districtname, longitude, latitude and districtid from JSON. The remaining fields come from
 * setters or from parseFromJobAreaVo, which builds an instance out of a JobAreaVo.
 */
package com.dortefen.zpb.settle.in.userguide.selectcity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 招聘工作地点相关信息（城市、区域／商圈）
 */
public class JobDistrictVo implements Serializable {

    private static final long serialVersionUID = -2256159921713379276L;

    //商圈id
    private int commerialGroupId = -1;

    @SerializedName("level")
    private int level;

    @SerializedName("districtname")
    private String districtName;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("districtid")
    private int districtId;

    //是否有子区域(商圈) 默认为false表示没有商圈
    private boolean hasChildren = false;

    private int cityId;

    //商圈名称
    private String commerialGroupName = "";


    public int getCommerialGroupId() {
        return commerialGroupId;
    }

    public void setCommerialGroupId(int commerialGroupId) {
        this.commerialGroupId = commerialGroupId;
    }

    public String getCommerialGroupName() {
        return commerialGroupName;
    }

    public void setCommerialGroupName(String commerialGroupName) {
        this.commerialGroupName = commerialGroupName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**
     * 清空数据
     */
    public void clear() {
        // A fresh instance has null longitude, latitude and districtName, while clear sets them to
        // "". Code reading these fields after clear therefore sees empty strings, not null.
        level = 0;
        commerialGroupId = -1;
        longitude = "";
        latitude = "";
        districtId = 0;
        hasChildren = false;
        cityId = 0;
        commerialGroupName = "";
        districtName = "";
    }

    /**
     * Always returns a new object. A null vo gives an instance with only default values
     * (commerialGroupId -1, districtId 0). cityId and level are never copied, so they stay 0 even
     * when vo.cityId is set. bussName has no default in JobAreaVo and can arrive here as null.
     */
    public static JobDistrictVo parseFromJobAreaVo(JobAreaVo vo) {
        JobDistrictVo locationBean = new JobDistrictVo();
        if (vo != null) {
            locationBean.setDistrictId(vo.dispLocalId);
            locationBean.setDistrictName(vo.dispLocalName);
            locationBean.setCommerialGroupId(vo.bussId);
            locationBean.setCommerialGroupName(vo.bussName);
            locationBean.setLatitude(vo.latitude);
            locationBean.setLongitude(vo.longitude);
        }
        return locationBean;
    }
}
