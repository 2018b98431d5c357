/*
 * Keeps a show flag and a url in static fields, so every instance and the static accessors share
 * one value. parse returns null for a null json and leaves the values as they were. Otherwise it
 * overwrites both through the new instance, using false and an empty string for missing keys.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class JobManageCatCoinIsOpenWindowVo implements Serializable {
    public static boolean isShow;
    public static String url;

    public static boolean isIsShow() {
        return isShow;
    }

    public static void setIsShow(boolean isShow) {
        JobManageCatCoinIsOpenWindowVo.isShow = isShow;
    }

    public static void setUrl(String url) {
        JobManageCatCoinIsOpenWindowVo.url = url;
    }

    public static String getUrl() {
        return url;
    }

    public static JobManageCatCoinIsOpenWindowVo parse(JSONObject json) {
        if (json == null)
            return null;
        JobManageCatCoinIsOpenWindowVo jobManageCatCoinIsOpenWindowVo = new JobManageCatCoinIsOpenWindowVo();
        jobManageCatCoinIsOpenWindowVo.isShow = json.optBoolean("isShow");
        jobManageCatCoinIsOpenWindowVo.url = json.optString("url");
        return jobManageCatCoinIsOpenWindowVo;
    }
}
