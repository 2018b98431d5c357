/*
 * Extends JobInterestMeVo with three optional promotion payloads that Gson reads from the JSON
 * keys C, D and E: a bottom floating bar, a list-bottom entry and an empty-view block. Each pairs
 * an int bsType with a guide template and a trigger entity. Only the floating bar's template has
 * styleType, and only its trigger holds two coded triggers; the other payloads declare their own
 * reduced X classes. Every nested template and trigger class here overrides toString to dump its
 * fields.
 */
package com.dortefen.bangjob.job.model.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BusinessPromoteInterestedVo extends JobInterestMeVo implements Serializable {


    /**
     * Named style values 0 and 1; because an int defaults to 0, a styleType absent from the JSON
     * equals STYLE_TYPE_NORMAL.
     */
    public static final int STYLE_TYPE_NORMAL = 0;

    public static final int STYLE_TYPE_GANJI = 1;

    /**
     * A JSON key C, D or E that is absent leaves the matching field null.
     */
    @SerializedName("C")
    public BottomFloatData bottomFloatData;
    @SerializedName("D")
    public ListBottomItem listBottomItem;

    @SerializedName("E")
    public EmptyViewData emptyViewData;

    /**
     * The concatenation calls each payload's toString, or prints null for a missing one. The three
     * payload classes do not override toString themselves, so each prints as its class name and
     * hash code, and the nested toString methods are not reached from here.
     */
    @Override
    public String toString() {
        return "BusinessPromoteInterestedVo{" +
                "bottomFloatData=" + bottomFloatData +
                ", listBottomItem=" + listBottomItem +
                ", emptyViewData=" + emptyViewData +
                '}';
    }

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
             * The JSON key is capitalized Subtitle; the annotation, not the field name, does the
             * binding.
             */
            @SerializedName("Subtitle")
            public String subtitle;
            @SerializedName("title")
            public String title;
            /**
             * Unannotated, so it is bound by field name; it is 0 when the JSON omits it.
             */
            public int styleType;

            /**
             * Lists subtitle first even though it is declared fourth; strings are quoted and
             * styleType is not. Example: title Go with styleType 1 ends with title='Go',
             * styleType=1}.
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
             * trigger1 and trigger2 are int codes, each followed by its description.
             */
            @SerializedName("trigger1")
            public int trigger1;
            @SerializedName("trigger1Desc")
            public String trigger1Desc;
            @SerializedName("trigger2")
            public int trigger2;
            @SerializedName("trigger2Desc")
            public String trigger2Desc;

            /**
             * Fields come out in a mixed order, with trigger1Desc first and strategyType last, so
             * parse by name rather than position; ints print unquoted.
             */
            @Override
            public String toString() {
                return "TriggerEntity{" +
                        "trigger1Desc='" + trigger1Desc + '\'' +
                        ", strategyTypeDesc='" + strategyTypeDesc + '\'' +
                        ", entranceAndSceneDesc='" + entranceAndSceneDesc + '\'' +
                        ", trigger2=" + trigger2 +
                        ", trigger2Desc='" + trigger2Desc + '\'' +
                        ", trigger1=" + trigger1 +
                        ", strategyType='" + strategyType + '\'' +
                        '}';
            }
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
         * The floating bar's template without styleType; it is separate from the same-named class
         * in EmptyViewData.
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

            /**
             * Prints the five strings quoted, subtitle first.
             */
            @Override
            public String toString() {
                return "GuideStrategyTemplateX{" +
                        "subtitle='" + subtitle + '\'' +
                        ", buttonName='" + buttonName + '\'' +
                        ", buttonJumpUrl='" + buttonJumpUrl + '\'' +
                        ", iconUrl='" + iconUrl + '\'' +
                        ", title='" + title + '\'' +
                        '}';
            }
        }

        /**
         * Strategy description only, without the numbered triggers of TriggerEntity.
         */
        public static class TriggerEntityX implements Serializable {
            @SerializedName("entranceAndSceneDesc")
            public String entranceAndSceneDesc;
            @SerializedName("strategyType")
            public String strategyType;
            @SerializedName("strategyTypeDesc")
            public String strategyTypeDesc;

            /**
             * Prints strategyTypeDesc, entranceAndSceneDesc, then strategyType, each quoted.
             */
            @Override
            public String toString() {
                return "TriggerEntityX{" +
                        "strategyTypeDesc='" + strategyTypeDesc + '\'' +
                        ", entranceAndSceneDesc='" + entranceAndSceneDesc + '\'' +
                        ", strategyType='" + strategyType + '\'' +
                        '}';
            }
        }
    }

    /**
     * Mirrors ListBottomItem field for field but declares its own nested classes, so the two
     * payloads' templates and triggers are distinct types.
     */
    public static class EmptyViewData implements Serializable {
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

            /**
             * Same output format as ListBottomItem's GuideStrategyTemplateX, so the printed text
             * alone does not tell which payload it came from.
             */
            @Override
            public String toString() {
                return "GuideStrategyTemplateX{" +
                        "subtitle='" + subtitle + '\'' +
                        ", buttonName='" + buttonName + '\'' +
                        ", buttonJumpUrl='" + buttonJumpUrl + '\'' +
                        ", iconUrl='" + iconUrl + '\'' +
                        ", title='" + title + '\'' +
                        '}';
            }
        }

        /**
         * Holds only the three strategy strings; none of its fields is an int.
         */
        public static class TriggerEntityX implements Serializable {
            @SerializedName("entranceAndSceneDesc")
            public String entranceAndSceneDesc;
            @SerializedName("strategyType")
            public String strategyType;
            @SerializedName("strategyTypeDesc")
            public String strategyTypeDesc;

            @Override
            public String toString() {
                return "TriggerEntityX{" +
                        "strategyTypeDesc='" + strategyTypeDesc + '\'' +
                        ", entranceAndSceneDesc='" + entranceAndSceneDesc + '\'' +
                        ", strategyType='" + strategyType + '\'' +
                        '}';
            }
        }
    }


}
