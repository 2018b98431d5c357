/*
 * Plain data for the platform list: a master flag plus one PlatformDisplayItemBean per platform,
 * whose fields the adapter's holder reads to fill each row.
 */
package com.dortefen.bangjob.common.view.component;

import java.util.ArrayList;

public class PlatformDisplayBean {

    /**
     * 上线总开关, false关闭 ,true 打开
     */
    public boolean buttonDisplay;
    public ArrayList<PlatformDisplayItemBean> displayPlatformList;

    public static class PlatformDisplayItemBean{

        public int platformId;
        public String platformName;
        /**
         * 本地端展示状态
         */
        public int displayState;
        public String platformText;
        public String icon;
    }
}
