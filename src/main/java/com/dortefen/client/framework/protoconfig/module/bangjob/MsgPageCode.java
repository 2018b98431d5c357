package com.dortefen.client.framework.protoconfig.module.bangjob;

/**
 * ToolBox进入消息页面
 */
public @interface MsgPageCode {

    /**
     * 聊天消息
     */
    int CODE_CHAT = 100;

    /**
     * 所有聊天消息
     */
    int CODE_CHAT_ALL = 110;

    /**
     * 面试聊天
     */
    int CODE_CHAT_INTERVIEW = 120;

    /**
     * 新的意向
     */
    int CODE_INTENT = 200;

    /**
     * 投递
     */
    int CODE_INTENT_DELIVERY = 210;

    /**
     * 感兴趣
     */
    int CODE_INTENT_INTERESTED = 220;

    /**
     * 推荐
     */
    int CODE_INTENT_RECOMMEND = 230;

    /**
     * 新的面试
     */
    int CODE_INTERVIEW = 300;

    /**
     * 面试邀约
     */
    int CODE_INTERVIEW_AGREE = 310;

    /**
     * 完成面试
     */
    int CODE_INTERVIEW_COMPLETE = 320;

    /**
     * AI视频面试
     */
    int CODE_INTERVIEW_AI_VIDEO = 330;

}
