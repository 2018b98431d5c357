package com.dortefen.bangjob.job.model.vo;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The conditions of a resume search: city, district and category, each with id and name, and
 * the name of the job the search is for. A city or district id of -1 means none is set.
 */
public class JobSearchResumeConditionVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * -1 and empty names mean unset; parse uses the same fallbacks, so a missing key and a fresh
     * object read alike.
     */
    private int cityId = -1;
    private String cityName = "";
    private int localId = -1;
    private String localName = "";
    private String cateId = "";
    private String cateName = "";
    private String infoName = "";

    /**
     * Reads the "condition" object of a resume list answer; null when there is none.
     */
    public static JobSearchResumeConditionVo parse(JSONObject respObj) {
        // A null respObj and a missing "condition" both give null, never an empty vo.
        JSONObject object = respObj == null ? null : respObj.optJSONObject("condition");
        if (object == null) {
            return null;
        }
        JobSearchResumeConditionVo vo = new JobSearchResumeConditionVo();
        // A missing id stays -1, as in the field default.
        vo.cityId = object.optInt("cityId", -1);
        vo.cityName = object.optString("cityName", "");
        vo.localId = object.optInt("localId", -1);
        vo.localName = object.optString("localName", "");
        // cateId is a string, unlike the int city and district ids.
        vo.cateId = object.optString("cateId", "");
        vo.cateName = object.optString("cateName", "");
        vo.infoName = object.optString("infoName", "");
        return vo;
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

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getInfoName() {
        return infoName;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }
}
