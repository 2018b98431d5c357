/*
 * Key names for values handed to live screens: the live id, the live info, whether push data is
 * reported, the screen orientation, the vertical-stream flag and the user id. The sending and the
 * reading side must use the same key string.
 */
package com.dortefen.client.framework.protoconfig.module.live.vo;

public interface LiveParamKey {

    /**
     * 直播Id
     */
    String KEY_LIVE_ID = "key_live_id";

    /**
     * 直播信息
     */
    String KEY_LIVE_INFO = "key_live_info";

    /**
     * 是否上报数据
     */
    String KEY_LIVE_PUSH_REPORT = "key_live_push_report";
    /**
     * 横竖屏
     */
    String SCREENORIENTATION = "screenOrientation";
    /**
     * 竖屏
     */
    String VERTIALSTREAM = "verticalStream";
    /**
     * 用户Id
     */
    String USER_ID = "user_id";
}
