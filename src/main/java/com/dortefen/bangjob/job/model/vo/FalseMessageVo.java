/*
 * Serializable message entry with name, icon, description, unread count and timestamp.
 * FalseMessageWorkbenchVo.parse converts it into a workbench item.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class FalseMessageVo implements Serializable {

    private static final long serialVersionUID = -3752236222118774008L;

    /**
     * 标题
     */
    public String name;

    /**
     * icon
     */
    public String icon;

    /**
     * 描述
     */
    public String desc;

    /**
     * 未读数
     */
    public int unRead;

    /**
     * 时间戳
     */
    public long time;
}
