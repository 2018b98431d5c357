/*
 * Gson-mapped response model for a recommendation list: a result code and message wrap a Result
 * whose mypage_recommend array becomes a list of Recommend entries.
 */
package com.dortefen.bangjob.du;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewRecommendDataVo implements Serializable {
    @SerializedName("resultcode")
    public Integer resultcode;

    @SerializedName("result")
    public Result result;
    @SerializedName("resultmsg")
    public String resultmsg;

    public static class Result implements Serializable {
        /**
         * Maps the JSON key mypage_recommend and stays null when the key is absent, because no
         * default list is assigned.
         */
        @SerializedName("mypage_recommend")
        public List<Recommend> mypageRecommend;

        public static class Recommend implements Serializable {
            @SerializedName("action")
            public String action;
            @SerializedName("actionType")
            public Integer actionType;
            @SerializedName("icon")
            public String icon;
            @SerializedName("id")
            public String id;
            /**
             * Boxed types let absent keys stay null instead of false or 0, so readers must
             * null-check before unboxing.
             */
            @SerializedName("isNew")
            public Boolean isNew;
            @SerializedName("serviceType")
            public Integer serviceType;
            @SerializedName("text")
            public String text;
            @SerializedName("title")
            public String title;
        }
    }
}
