/*
 * Holds whether there are recommendations and a list of recommended businesses, each with a page
 * type, url and name.
 */
package com.dortefen.client.module.job.detail.vo;

import java.util.List;

public class JobQWZBusinessVo {
    public static final int RECOMMEND_INDEX = 0;
    /**
     * Page types 1 and 2 name the two webview targets for pageType.
     */
    public static final int WEBVIEW_DIALOG_TYPE = 1;  //跳转webview弹框
    public static final int WEBVIEW_TYPE = 2;  //跳转webview
    public boolean haveRecommend;
    public List<recommendBusiness> recommendList;

    public class recommendBusiness {
        public int pageType;
        public String url;
        public String name;
    }
}
