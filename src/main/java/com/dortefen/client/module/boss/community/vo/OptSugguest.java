/*
 * Holds one suggestion entry in which fields for several kinds of entries sit side by side, so an
 * entry may leave many of them unset (null or 0). toString prints every field and needs updating
 * whenever a field is added.
 */
package com.dortefen.client.module.boss.community.vo;

import java.util.List;

public class OptSugguest {
    /**
     * Kind values 0 and 1, the same numbers Topic uses for its TYPE_NORMAL and TYPE_QUESTION.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_QUESTION = 1;

    public String name;
    public String uid;
    public String icon;
    public String identify;
    public String company;
    public List<String> rectags;
    public String htid;
    public String hticon;
    public String id;
    public String text; //面谱问审
    public String title; //话题,服务于钱包
    public boolean isNew;
    public String action;
    public int actionType;

    //话题拓展
    public int topictype;// 2:话题投票 否则就是普通话题
    public int people;
    //封面图片
    public List<String> imageurls;
    /**
     * topicstyle, like topictype, is a plain int with no range check, so unknown server values
     * pass through unchanged.
     */
    public int topicstyle;//兼容话题结构样式
    public String topicdesc;

    @Override
    public String toString() {
        return "OptSugguest{" +
                "name='" + name + '\'' +
                ", uid='" + uid + '\'' +
                ", icon='" + icon + '\'' +
                ", identify='" + identify + '\'' +
                ", company='" + company + '\'' +
                ", rectags=" + rectags +
                ", htid='" + htid + '\'' +
                ", hticon='" + hticon + '\'' +
                ", id='" + id + '\'' +
                ", text='" + text + '\'' +
                ", title='" + title + '\'' +
                ", isNew=" + isNew +
                ", action='" + action + '\'' +
                ", actionType=" + actionType +
                ", topictype=" + topictype +
                ", people=" + people +
                ", imageurls=" + imageurls +
                ", topicstyle=" + topicstyle +
                ", topicdesc='" + topicdesc + '\'' +
                '}';
    }

}
