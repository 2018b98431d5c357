/*
 * Business licence details, built empty or from JSON. The JSON constructor fills six fields from
 * keys with other names, such as "regNum" and "deadline". idcard, otherName, images and isLongTime
 * keep their defaults.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 营业执照信息
 */
public class LicenceInfoVo implements Serializable {

    // 机构编码
    public String regnum = "";
    // 公司名称
    public String company = "";
    // 别名
    public String otherName = "";
    // 法定代表人
    public String legal = "";
    // 身份证号码
    public String idcard = "";
    // 机构所在地区
    public String city = "";
    public String cityId = "";
    // 有效期
    public String endtime = "";
    // 是否长期有效 0：不有效 1：长期有效
    public int isLongTime = 1;
    // 图片地址
    public String images = "";

    public LicenceInfoVo() {

    }

    public LicenceInfoVo(JSONObject json) {

        // A null json leaves every default in place, including isLongTime at 1.
        if (json == null) {
            return;
        }

        try {
            // Missing keys give empty strings through optString, the same as the defaults.
            this.regnum = json.optString("regNum");
            this.city = json.optString("city");
            this.cityId = json.optString("cityId");
            this.company = json.optString("companyName");
            this.endtime = json.optString("deadline");
            this.legal = json.optString("name");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
