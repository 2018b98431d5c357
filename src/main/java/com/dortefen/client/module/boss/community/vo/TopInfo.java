/*
 * Immutable holder of an id, a text and an action URL, all set once in the constructor.
 */
package com.dortefen.client.module.boss.community.vo;

/**
 * FileName：TopInfo
 *
 * @Description：服务于顶部试图的数据载体
 *
 */
public class TopInfo {

    public final int id;
    public final String text;
    public final String actionurl;

    public TopInfo(int id, String text, String actionurl) {
        this.id = id;
        this.text = text;
        this.actionurl = actionurl;
    }

}
