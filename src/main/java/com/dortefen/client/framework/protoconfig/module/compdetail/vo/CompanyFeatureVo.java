/*
 * Holds a company feature title plus three comma-separated strings of names, ids and custom
 * inputs, and splits each into an array on request. All three split methods share one rule: a null
 * or empty source gives a one-element array holding an empty string.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import android.text.TextUtils;

public class CompanyFeatureVo {
    private String title;
    private String featureStr;
    private String featureIds;
    private String featuresInputs;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFeaturesInputs() {
        return featuresInputs;
    }

    public void setFeaturesInputs(String featuresInputs) {
        this.featuresInputs = featuresInputs;
    }

    public String getFeatureStr() {
        return featureStr;
    }

    public void setFeatureStr(String featureStr) {
        this.featureStr = featureStr;
    }

    public String getFeatureIds() {
        return featureIds;
    }

    public void setFeatureIds(String featureIds) {
        this.featureIds = featureIds;
    }
    /**
     * 获取名称
     */
    public String[] getFeatureNameList() {
        // Splits on commas with String.split, which drops trailing empty parts: "a,b," gives [a,
        // b], ",a" gives ["", a], and a lone "," gives an empty array.
        String[] splitName = {""};
        if (!TextUtils.isEmpty(featureStr)) {
            splitName = featureStr.split(",");
        }
        return splitName == null ? new String[]{""} : splitName;
    }

    /**
     * 获取id
     */
    public String[] getFeatureIDList() {
        // Ids are split the same way as names, so the two arrays line up by position only when
        // both strings list the same items in the same order.
        String[] splitID = {""};
        if (!TextUtils.isEmpty(featureIds)) {
            splitID = featureIds.split(",");
        }
        return splitID == null ? new String[]{""} : splitID;
    }

    /**
     * 获取自定义
     */
    public String[] getCustomerList() {
        String[] customerList = {""};
        if (!TextUtils.isEmpty(featuresInputs)) {
            customerList = featuresInputs.split(",");
        }
        return customerList == null ? new String[]{""} : customerList;
    }
}
