package com.dortefen.bangjob.flutter.router;

/**
 * 路由常量
 */
public interface RouterConstant {
    //flutter 话题广场
    String FLUTTER_FEED_PAGE = "flutter://feed_page";
    //flutter 历史精选
    String FLUTTER_FEED_HISTORY_PAGE = "flutter://feed_history_page";
    /**
     * This entry has no comment of its own; the native constants below are matched by prefix in
     * PageRouter.
     */
    String FLUTTER_FEED_NEW_PAGE = "flutter://feed_new_page";
    //flutter 第一个页面示例
    String FLUTTER_FIRST_PAGE_URL = "flutter://firstPage";
    //flutter 第二个页面示例
    String FLUTTER_SECOND_PAGE_URL = "flutter://secondDemandPage";

    //原生 话题广场
    String NATIVE_FEED_PAGE = "native://feed_page";
    //原生 历史精选
    String NATIVE_FEED_HISTORY_PAGE = "native://feed_history_page";
    //原生 发布动态
    String NATIVE_COMMUNITY_DYNAMIC_PUBLISH_PAGE = "native://community_dynamic_publish_page";
    //原生 话题
    String NATIVE_COMMUNITY_TOPIC_PAGE = "native://community_topic_page";
    //原生 我的企业名片
    String NATIVE_MYBUSINESS_PAGE = "native://mybusiness_page";
    //原生 企业详情
    String NATIVE_BUSINESS_PAGE = "native://business_detail_page";
    //原生 动态详情
    String NATIVE_DYNAMIC_DETAIL_PAGE = "native://dynamic_detail_page";
    //原生 大图浏览页面
    String NATIVE_IMAGE_VIEWPAGER_PAGE = "native://image_viewpager_page";
    //原生 话题列表
    String NATIVE_TOPIC_PAGE = "native://topic_page";
    //原生 社区首页(发现)
    String NATIVE_COMMUNITY_HOME_PAGE = "native://community_home";
}
