/*
 * Job post record that extends PostInfo with contact fields and a location. The location has city,
 * area and quan ids with names, plus longitude and latitude held as strings.
 */
package com.dortefen.bangjob.common.im.vo;

import com.dortefen.client.module.ganji.job.vo.PostInfo;

public class JobPostInfo extends PostInfo {

    public String nickName;
    public String phone;

    public String zpWorkAddress;
    public int cityId;
    public String cityName;
    public int areaId;
    public String areaName;
    public int quanId;
    public String quaName;
    public String longitude;
    public String latitude;

    /**
     * Prints only the fields declared here, none of those inherited from PostInfo.
     */
    @Override
    public String toString() {
        return "JobPostInfo{" +
                "nickName='" + nickName + '\'' +
                ", phone='" + phone + '\'' +
                ", zpWorkAddress='" + zpWorkAddress + '\'' +
                ", cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", areaId='" + areaId + '\'' +
                ", areaName='" + areaName + '\'' +
                ", quanId=" + quanId +
                ", quaName='" + quaName + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                '}';
    }
}
