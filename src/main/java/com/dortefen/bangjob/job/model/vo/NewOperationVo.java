/*
 * Models an operations response for Gson: resultcode and resultmsg sit beside a result object
 * whose keys map to a gift box, three popups, three banner lists and a float window.
 * @SerializedName ties each field to its JSON key, so a field can be renamed without changing the
 * JSON it reads as long as the annotation stays. Fields without the annotation, as in
 * BannerNearby, are matched by their own names. Absent keys leave wrapper and object fields null
 * and primitive fields zero or false.
 */
package com.dortefen.bangjob.job.model.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewOperationVo implements Serializable {
    /**
     * Wrapper Integer, so a missing resultcode is null rather than 0 and can be told apart from a
     * real zero.
     */
    @SerializedName("resultcode")
    public Integer resultcode;

    @SerializedName("resultmsg")
    public String resultmsg;

    @SerializedName("result")
    public Result result;

    /**
     * Every nested block is optional, and any field below is null when its key is absent from the
     * payload.
     */
    public static class Result implements Serializable{
        public static class FloatWindow implements Serializable {
            @SerializedName("config")
            public Config config;

            @SerializedName("activities")
            public List<FloatData> activities;

            public static class FloatData implements Serializable {
                @SerializedName("pic")
                public String pic;

                @SerializedName("url")
                public String url;

                /**
                 * The JSON key is lowercase "actionid" while the field is camel-cased; the
                 * annotation bridges the two.
                 */
                @SerializedName("actionid")
                public String actionId;
            }

            public static class Config implements Serializable{
                @SerializedName("status")
                public Integer status;

                @SerializedName("operationType")
                public Integer operationType;
                @SerializedName("moveType")
                public Integer moveType;

                @SerializedName("showPageType")
                public String showPageType;

                @SerializedName("duration")
                public Integer duration;

                /**
                 * Primitive float, so a missing ratioHeight or ratioWidth reads as 0 rather than
                 * null, unlike the Integer fields of this class; absence cannot be told apart from
                 * an explicit zero.
                 */
                @SerializedName("ratioHeight")
                public float ratioHeight;

                @SerializedName("ratioWidth")
                public float ratioWidth;

                @SerializedName("interval")
                public Integer interval;

            }

        }


        public static class GiftBox implements Serializable {
            @SerializedName("pic")
            public String pic;
            @SerializedName("url")
            public String url;
            @SerializedName("actionid")
            public String actionId;

            /**
             * Primitive boolean, so an absent showDot reads as false.
             */
            @SerializedName("showDot")
            public boolean showDot;
        }

        /**
         * PopupIm, PopupNearby and PopupJob declare the same four fields under the same keys; a
         * key change in one is not reflected in the others.
         */
        public static class PopupIm implements Serializable {
            @SerializedName("pic")
            public String pic;
            @SerializedName("url")
            public String url;
            @SerializedName("actionid")
            public String actionId;
            @SerializedName("interval")
            public Integer interval;
        }

        public static class PopupNearby implements Serializable {
            @SerializedName("pic")
            public String pic;
            @SerializedName("url")
            public String url;
            @SerializedName("actionid")
            public String actionId;
            @SerializedName("interval")
            public Integer interval;
        }

        public static class PopupJob implements Serializable {
            @SerializedName("pic")
            public String pic;
            @SerializedName("url")
            public String url;
            @SerializedName("actionid")
            public String actionId;
            @SerializedName("interval")
            public Integer interval;
        }

        public static class BannerNearby implements Serializable {
            public String pic;
            public String url;
            public String actionid;
            public String text;

            /**
             * Value equality over all four fields, where Objects.equals treats two nulls as equal.
             * For example, two banners with the same pic and url, null actionid in both and text
             * "x" are equal. Using getClass rather than instanceof means a subclass instance never
             * equals a BannerNearby.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                BannerNearby that = (BannerNearby) o;
                return Objects.equals(pic, that.pic) &&
                        Objects.equals(url, that.url)
                        && Objects.equals(actionid, that.actionid)
                        && Objects.equals(text, that.text);
            }

            /**
             * Hashes the same four fields that equals compares, so equal banners share a hash;
             * changing one method without the other breaks HashSet and HashMap lookups.
             */
            @Override
            public int hashCode() {
                return Objects.hash(pic, url, actionid, text);
            }

            /**
             * Quotes each field, so a null prints inside the quotes, e.g. pic='null'.
             */
            @Override
            public String toString() {
                return "BannerNearby{" +
                        "pic='" + pic + '\'' +
                        ", url='" + url + '\'' +
                        ", actionid='" + actionid + '\'' +
                        ", text='" + text + '\'' +
                        '}';
            }
        }

        /**
         * JSON keys are snake case (giftbox_im, popup_im, and so on) while fields are camel case;
         * the annotations connect them.
         */
        @SerializedName("giftbox_im")
        public GiftBox giftBox;

        @SerializedName("popup_im")
        public PopupIm popupIm;

        @SerializedName("popup_nearby")
        public PopupNearby popupNearby;

        @SerializedName("popup_job")
        public PopupJob popupJob;

        /**
         * banner_nearby, zcm_zp_analysis_top_banner and gj_area_banner all parse into BannerNearby
         * lists, so they share its four-field shape and equality; ArrayList.equals compares two
         * such lists element by element in order.
         */
        @SerializedName("banner_nearby")
        public ArrayList<BannerNearby> bannerNearby;

        @SerializedName("zcm_zp_analysis_top_banner")
        public ArrayList<BannerNearby> zcmAnalysisTopBanner;

        /**
         * The key matches the field name; config and activities inside it may each be null
         * independently.
         */
        @SerializedName("floatWindow")
        public FloatWindow floatWindow;

        @SerializedName("gj_area_banner")
        public ArrayList<BannerNearby> gjAreaBanner;
    }
}
