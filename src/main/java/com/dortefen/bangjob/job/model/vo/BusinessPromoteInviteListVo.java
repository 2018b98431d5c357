/*
 * Extends JobInviteOrderVo with two optional promotion payloads that Gson fills from the JSON keys
 * C and D: a bottom floating bar and a list-bottom entry, with no empty-view block. Each payload
 * pairs an int bsType with a guide template and a trigger entity. The floating bar's versions add
 * styleType and two coded triggers, while the list entry uses reduced X classes. All nested types
 * implement Serializable, so the object graph serializes with its parent.
 */
package com.dortefen.bangjob.job.model.vo;

import com.google.gson.annotations.SerializedName;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;

import java.io.Serializable;

public class BusinessPromoteInviteListVo extends JobInviteOrderVo implements Serializable {
    /**
     * Left null when the JSON lacks key C or D.
     */
    @SerializedName("C")
    public BottomFloatData bottomFloatData;
    @SerializedName("D")
    public ListBottomItem listBottomItem;

    public static class BottomFloatData implements Serializable {
        @SerializedName("bsType")
        public int bsType;

        @SerializedName("guideStrategyTemplate")
        public GuideStrategyTemplate guideStrategyTemplate;

        @SerializedName("triggerEntity")
        public TriggerEntity triggerEntity;

        public static class GuideStrategyTemplate implements Serializable {
            @SerializedName("buttonJumpUrl")
            public String buttonJumpUrl;
            @SerializedName("buttonName")
            public String buttonName;
            @SerializedName("iconUrl")
            public String iconUrl;
            /**
             * The JSON key is Subtitle with a capital S; changing the annotation would stop it
             * binding.
             */
            @SerializedName("Subtitle")
            public String subtitle;
            @SerializedName("title")
            public String title;
            /**
             * No annotation, so Gson matches it by field name; it is 0 if absent.
             */
            public int styleType;

            /**
             * Prints subtitle first and styleType unquoted; null strings appear as 'null'.
             */
            @Override
            public String toString() {
                return "GuideStrategyTemplate{" +
                        "subtitle='" + subtitle + '\'' +
                        ", buttonName='" + buttonName + '\'' +
                        ", buttonJumpUrl='" + buttonJumpUrl + '\'' +
                        ", iconUrl='" + iconUrl + '\'' +
                        ", title='" + title + '\'' +
                        ", styleType=" + styleType +
                        '}';
            }
        }

        public static class TriggerEntity implements Serializable {
            @SerializedName("entranceAndSceneDesc")
            public String entranceAndSceneDesc;
            @SerializedName("strategyType")
            public String strategyType;
            @SerializedName("strategyTypeDesc")
            public String strategyTypeDesc;
            /**
             * Two int trigger codes, each followed by a description string.
             */
            @SerializedName("trigger1")
            public int trigger1;
            @SerializedName("trigger1Desc")
            public String trigger1Desc;
            @SerializedName("trigger2")
            public int trigger2;
            @SerializedName("trigger2Desc")
            public String trigger2Desc;
        }
    }

    /**
     * bsType is a plain int, 0 when absent from the JSON.
     */
    public static class ListBottomItem implements Serializable {
        @SerializedName("bsType")
        public int bsType;

        @SerializedName("guideStrategyTemplate")
        public GuideStrategyTemplateX guideStrategyTemplate;

        @SerializedName("triggerEntity")
        public TriggerEntityX triggerEntity;

        /**
         * Like GuideStrategyTemplate but without styleType or toString, so printing it gives the
         * default class name and hash.
         */
        public static class GuideStrategyTemplateX implements Serializable {
            @SerializedName("buttonJumpUrl")
            public String buttonJumpUrl;
            @SerializedName("buttonName")
            public String buttonName;
            @SerializedName("iconUrl")
            public String iconUrl;
            @SerializedName("Subtitle")
            public String subtitle;
            @SerializedName("title")
            public String title;
        }

        /**
         * Only the strategy texts; the numbered triggers exist only in TriggerEntity.
         */
        public static class TriggerEntityX implements Serializable {
            @SerializedName("entranceAndSceneDesc")
            public String entranceAndSceneDesc;
            @SerializedName("strategyType")
            public String strategyType;
            @SerializedName("strategyTypeDesc")
            public String strategyTypeDesc;
        }
    }
}
