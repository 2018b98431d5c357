/*
 * Extends a resume list item with three optional promotion payloads that Gson fills from the JSON
 * keys C, D and E: a bottom floating bar, a list-bottom entry and an empty-view block. Each
 * payload pairs an int bsType with a guide template (jump URL, button name, icon, title, subtitle)
 * and a trigger entity describing the strategy. Only the floating bar's template has styleType,
 * and only its trigger carries two numbered trigger codes; the other two payloads each declare
 * their own reduced X classes. Every nested type implements Serializable, so the whole graph can
 * go through Java serialization with the outer object.
 */
package com.dortefen.bangjob.job.model.vo;

import com.google.gson.annotations.SerializedName;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;

import java.io.Serializable;

public class BusinessPromoteIntentDeliverVo extends JobResumeListItemVo implements Serializable {
    /**
     * If C, D or E is missing from the JSON, its field stays null, so readers must check before
     * use.
     */
    @SerializedName("C")
    public BottomFloatData bottomFloatData;
    @SerializedName("D")
    public ListBottomItem listBottomItem;

    @SerializedName("E")
    public EmptyViewData emptyViewData;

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
             * The JSON key is Subtitle with a capital S, unlike its neighbours; the annotation is
             * what binds it to the lower-case field.
             */
            @SerializedName("Subtitle")
            public String subtitle;
            @SerializedName("title")
            public String title;
            /**
             * Not annotated, so Gson matches the JSON key styleType by field name; it reads 0 when
             * absent.
             */
            public int styleType;

            /**
             * Quotes each string value and prints styleType bare; a null string shows as 'null'
             * inside quotes.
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
             * Each trigger is an int code with a matching description string.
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

    public static class ListBottomItem implements Serializable {
        @SerializedName("bsType")
        public int bsType;

        @SerializedName("guideStrategyTemplate")
        public GuideStrategyTemplateX guideStrategyTemplate;

        @SerializedName("triggerEntity")
        public TriggerEntityX triggerEntity;

        /**
         * Same fields as GuideStrategyTemplate minus styleType; although its name matches the one
         * in EmptyViewData, the two are separate types and cannot be assigned to each other.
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

        public static class TriggerEntityX implements Serializable {
            @SerializedName("entranceAndSceneDesc")
            public String entranceAndSceneDesc;
            @SerializedName("strategyType")
            public String strategyType;
            @SerializedName("strategyTypeDesc")
            public String strategyTypeDesc;
        }
    }

    /**
     * Same layout as ListBottomItem, but its nested classes are its own declarations, so values
     * are not interchangeable between the two.
     */
    public static class EmptyViewData implements Serializable{
        @SerializedName("bsType")
        public int bsType;

        @SerializedName("guideStrategyTemplate")
        public GuideStrategyTemplateX guideStrategyTemplate;

        @SerializedName("triggerEntity")
        public TriggerEntityX triggerEntity;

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
