/*
 * Holds one topic's id, title, description, image, type and layout style. The no-argument
 * constructor leaves every field at its default, while the other sets only topicid.
 */
package com.dortefen.client.module.boss.community.vo;

public class Topic {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_QUESTION = 1;


    public static final int STYLE_NONE_TITLE = 0;
    public static final int STYLE_HAVA_TITLE = 1;
    public String topicid;
    public String topictitle;
    public String topicdesc;
    public String topicimg;
    public int type;
    public int style;//整体结构 0：无标题，1:带标题

    public Topic() {
    }

    public Topic(String topicid) {
        this.topicid = topicid;
    }
}
