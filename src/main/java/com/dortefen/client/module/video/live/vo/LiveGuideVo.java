/*
 * A titled list of guide entries for a live room, each with a title, subtitle and lines of
 * content; both levels are Serializable so the list travels as one object.
 */
package com.dortefen.client.module.video.live.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间引流商家列表
 */
public class LiveGuideVo implements Serializable {
    /**
     * 列表标题
     */
    public String title;
    /**
     * 列表内容
     */
    public List<LiveGuideInfoVo> content;


    /**
     * Being a non-static inner class, each instance keeps a reference to its enclosing
     * LiveGuideVo, and Java serialization writes that reference too.
     */
    public class LiveGuideInfoVo implements Serializable {
        /**
         * 介绍标题
         */
        public String title;
        /**
         * 介绍副标题
         */
        public String subTitle;
        /**
         * 介绍内容
         */
        public List<String> content;
    }
}
