/*
 * String codes for request types, each a short lowercase token that callers compare or send as
 * plain text.
 */
package com.dortefen.client.framework.protoconfig.module.jobdetail.constant;

/**
 * Interface fields are implicitly public static final, so these strings are inlined into callers,
 * and changing a value needs those callers rebuilt.
 */
public interface NobleRequestType {
    /*
        刷新
    * */
    String TYPE_CAT_COIN = "catcoin";
    /*
        头部置顶
    * */
    String TYPE_TOP = "top";
    /*
        附近显示
    * */
    String TYPE_NEAR = "near";

    /*
        职位曝光
    * */
    String TYPE_INTEREST = "interest";
    /*
        发布职位
    * */
    String TYPE_PUBLISH = "publish";
    /*
        查看求职详情
    * */
    String TYPE_RESUME_DETAIL = "resume_detail";
    /*
        购买简历
    * */
    String TYPE_BUY_RESUME = "buy_resume";
    /**
     * 发起视频面试
     */
    String TYPE_VIDEO_INTERVIEW = "video_interview";

}
