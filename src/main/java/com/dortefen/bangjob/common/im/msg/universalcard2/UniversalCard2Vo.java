/*
 * Plain data for a universal card message, filled by UniversalCard2Converter from the message
 * fields and card_extend. The two helpers join card_labels into display text.
 */
package com.dortefen.bangjob.common.im.msg.universalcard2;

import org.json.JSONArray;

/**
 * 通用卡片消息实体
 */
public class UniversalCard2Vo {
    // 卡片标题
    public String card_title;
    // 卡片图片url
    public String card_picture_url;
    // 卡片图片宽度
    public String card_picture_w;
    // 卡片图片高度
    public String card_picture_h;
    // 卡片内容
    public String card_content;
    // 卡片模板
    public String card_version;
    // 卡片消息来源
    public String card_soucre;
    // 卡片跳转链接
    public String card_action_url;
    // 卡片pc跳转链接
    public String card_action_pc_url;
    // 卡片扩展信息，JSON格式
    public String card_extend;
    // 自定义数据，格式为数组
    public JSONArray card_labels;
    // 自定义文字
    public String card_price;
    // 自定义地点
    public String card_place;
    /**
     * When this is non-null with isposition 1, the converter builds a job card (type 0).
     */
    public GjZcmInfo info;      //职位信息
    /**
     * Set only when card_extend has a card_tag key.
     */
    public AIVideoInfo aiVideoInfo;

    /**
     * Example: labels ["a","b"] build "a | b | ". The delete removes the last " |" but not the
     * final space, giving "a | b ". Empty labels give "".
     */
    public String getWelfare() {
        String welfare = "";
        if (card_labels != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < card_labels.length(); i++) {
                builder.append(card_labels.optString(i) + " | ");
            }
            if (builder.length() > 0) builder.delete(builder.length() - 3, builder.length() - 1);
            welfare = builder.toString();
        }
        return welfare;
    }

    /**
     * Same join with " · ": ["a","b"] gives "a · b ".
     */
    public String getAiVideoDesc() {
        String desc = "";
        if (card_labels != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < card_labels.length(); i++) {
                builder.append(card_labels.optString(i) + " · ");
            }
            if (builder.length() > 0) builder.delete(builder.length() - 3, builder.length() - 1);
            desc = builder.toString();
        }
        return desc;
    }
}
