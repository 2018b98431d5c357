/*
 * Gson-mapped, serializable data for a promotion overview: a style flag and a bottom container
 * holding a business type and a guide template with title, subtitle, icon and a button with its
 * jump url.
 */
package com.dortefen.client.module.job.detail.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BusinessPromoteOverviewVo implements Serializable {
    /**
     * Kept as a String, so any check on it must compare text.
     */
    @SerializedName("isNewStyle")
    public String isNewStyle;
    /**
     * Read from the JSON key "Z", not from a key matching the field name.
     */
    @SerializedName("Z")
    public BottomContainer bottomContainer;

    public static class BottomContainer implements Serializable {
        @SerializedName("bsType")
        public int bsType;
        @SerializedName("guideStrategyTemplate")
        public GuideStrategyTemplate guideStrategyTemplate;


        public static class GuideStrategyTemplate implements Serializable {
            /**
             * Gson matches keys by case, so this field is filled only from "Subtitle" with a
             * capital S.
             */
            @SerializedName("Subtitle")
            public String subtitle;
            @SerializedName("title")
            public String title;
            @SerializedName("buttonName")
            public String buttonName;
            @SerializedName("iconUrl")
            public String iconUrl;
            @SerializedName("buttonJumpUrl")
            public String buttonJumpUrl;
        }
    }
}
