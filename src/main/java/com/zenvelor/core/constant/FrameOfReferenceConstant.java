/*
 * Names the three base coordinate systems, timeline, action and stage, as string keys.
 */
package com.zenvelor.core.constant;

/**
 * Description:坐标系基础参照
 */

public class FrameOfReferenceConstant {
    /** 基础坐标系名称 */
    public static final String BASE_TIMELINE = "timeline";
    public static final String BASE_ACTION   = "action";
    public static final String BASE_STAGE    = "stage";
}
