package com.dortefen.bangjob.ganji.resume.vo;

import java.io.Serializable;

/**
 * The conditions of a resume search: keyword, experience, city, district, street, and the category
 * as a major (level 1) or a tag (level 2). An id that is not set is -1.
 */
public class GanjiSearchResumeConditionVo implements Serializable {
    /**
     * Serialized form version, kept at 1 so stored copies stay readable while the fields keep
     * their shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until a keyword is set; there is no empty-string default.
     */
    private String keyword;
    /**
     * -1, not 0, marks "not set", so test ids against -1.
     */
    private int experId = -1;
    /**
     * Each id has a paired name, and setting one does not set the other, so set both together.
     */
    private int localid = -1;
    private String localName;
    private int districtid = -1;
    private String districtName;
    private int streetId = -1;
    private String streetName;
    /**
     * Major is the level-1 category and tag the level-2 one; either may stay -1 when that level is
     * not chosen.
     */
    private int majorId = -1;
    private String majorName;
    private int tagId = -1;
    private String tagName;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getExperId() {
        return experId;
    }

    public void setExperId(int experId) {
        this.experId = experId;
    }

    public int getLocalid() {
        return localid;
    }

    public void setLocalid(int localid) {
        this.localid = localid;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public int getDistrictid() {
        return districtid;
    }

    public void setDistrictid(int districtid) {
        this.districtid = districtid;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public int getStreetId() {
        return streetId;
    }

    public void setStreetId(int streetId) {
        this.streetId = streetId;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public int getMajorId() {
        return majorId;
    }

    public void setMajorId(int majorId) {
        this.majorId = majorId;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
