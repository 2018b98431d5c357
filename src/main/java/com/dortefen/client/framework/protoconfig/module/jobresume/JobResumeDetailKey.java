/*
 * String keys for the values passed to a resume detail screen, with the integer codes that record
 * which entry point opened it, plus two invite data keys, a position key and a request code.
 */
package com.dortefen.client.framework.protoconfig.module.jobresume;

public interface JobResumeDetailKey {
    String KEY_FROM = "from";

    String KEY_FROM_REPORT = "fromReport";

    int FROM_RESUME_FILTER_VIEW = 1;  //筛选简历
    int FROM_RESUME_INVITE_VIEW = 4;  //邀请面试
    int FROM_WEB_RESUME_INVITE_VIEW = 2;
    int FROM_WEB_INVITE_VIEW = 3;
    int FROM_PHONE_VIEW = 5;
    /**
     * FROM_EXT_FILTER shares the value 1 with FROM_RESUME_FILTER_VIEW, so a code read back cannot
     * be told apart by its value alone; the reader must know which of the two code sets was
     * written.
     */
    int FROM_EXT_FILTER = 1;  //高级筛选
    int FROM_EXT_RECOMMEND = 0;
    int FROM_APPLY_RESUME_LIST = 6;  //投递简历
    int FROM_CHAT_VIEW = 7; //聊天界面
    int FROM_INVITE_LIST_DETIAL = 8; //已邀请面试简历列表详情
    int FROM_PUSH_RESUME_INVITE_VIEW = 9; //推送筛选简历
    int FROM_PUSH_INVITE_VIEW = 10; //推送邀请面试
    int FROM_INVITE_CARD = 11; //专属卡片
    int FROM_INVITE_CARD_CONFIRM = 12; //专属卡片已确认
    int FROM_INTERESTME = 13; //我感兴趣的页面进入
    int FROM_VIDEO_INTERVIEW = 14;//视频面试请求标识

    String TYPE_RESUMEVIEW_FILTER_INVITE_DATA = "resumeview_filter_invite_data"; // 筛选简历界面邀请面试跳转key
    String TYPE_RESUMEVIEW_INVITE_DATA = "resumeview_invite_data";  // 邀请面试跳转key

    String KEY_POSITION = "position";

    int CLEAR_REQUEST_CODE = 100;
}
