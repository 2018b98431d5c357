/*
 * Task-center identifiers held as strings: numeric IDs for single tasks, then a closing set of
 * event names for task updates, commit, completion and list loading. Because every ID is a String,
 * matching a received ID goes by string equality, so "1002" and "01002" never match. The IDs fall
 * in two ranges, four-digit 1000 to 1035 and five-digit 10038 to 10066, and inside each the
 * declaration order does not follow the numbers; 1023, 1022 and 1021 appear in reverse. Checked
 * entry by entry, no two IDs share a value, so a new ID must avoid every value already used. Each
 * event name equals its field name, except TASK_DATA_REFRESH, whose value is lower case.
 */
package com.dortefen.jobb.information.config;

/**
 * 任务中心
 */
public interface TaskIDConstant {
    /**
     * 新人专属
     */
    String NEW_FREE_SCORE_TASK = "1000";
    /**
     * 首次发布全职
     */
    String FIRST_PUBLISH_FULL_TIME = "1001";

    /**
     * TO_OFFER is 1020 while TO_OFFER_1 is 1002, so the suffixed name holds the lower ID; the two
     * are separate values, and matching one does not cover the other.
     */
    String TO_OFFER = "1020";
    /**
     * Apart from TO_OFFER, the IDs 1000 to 1019 appear from here on in ascending order with no
     * gap.
     */
    String TO_OFFER_1 = "1002";
    /**
     * 完成认证
     */
    String CERTIFICATION_COMPLETE = "1003";
    /**
     * 浏览简历引导
     */
    String SHOW_TUTORIAL = "1004";
    /**
     * 浏览刷新引导
     */
    String SHOW_REFRESH_TUTORIAL = "1005";
    /**
     * 下载简历
     */
    String DOWN_RESUME = "1006";
    /**
     * 购买置顶
     */
    String BUY_SET_TOP_AGAIN = "1007";
    /**
     * 购买简历
     */
    String BUY_RESUME_AGAIN = "1008";
    /**
     * 购买猫币
     */
    String BUY_CAT_COIN_AGAIN = "1009";
    /**
     * 首次购买置顶
     */
    String FIRST_BUY_SET_TOP = "1010";
    /**
     * 首次购买简历
     */
    String FIRST_BUY_RESUME = "1011";
    /**
     * 首次购买猫币
     */
    String FIRST_BUY_CAT_COIN = "1012";
    /**
     * 查看尊贵特权
     */
    String NOBLE_PRIVILEGE = "1013";
    /**
     * 发布全职
     */
    String PUBLISH_FULL_TIME = "1014";
    /**
     * 上传企业认证
     */
    String COMPLETE_COMPANY_AUTHENTICATION = "1015";
    /**
     * 完成企业邮箱认证
     */
    String COMPLETE_COMPANY_MAIL_AUTHENTICATION = "1016";
    /**
     * 完成芝麻信用认证
     */
    String SESAME_CERTIFICATION_COMPLETE = "1017";
    /**
     * 完成人脸识别
     */
    String FACE_CERTIFICATION_COMPLETE = "1018";
    /**
     * 完成岗位认证
     */
    String PROVE_CERTIFICATION_COMPLETE = "1019";
    /**
     * 跳过智能优化页
     */
    String SKIP_INTELLIGENT_OPTIMIZATION_PAGE = "1023";
    /**
     * 上架全职职位
     */
    String PUT_ON_A_FULL_TIME_POSITION = "1022";
    /**
     * 操作页面跳转能力
     */
    String OPERATION_URL = "1021";
    /**
     * 查看未读简历
     */
    String REVIEW_UNREAD_RESUME = "1024";
    /**
     * 查看未读消息
     */
    String REVIEW_UNREAD_IM_MESSAGE = "1025";
    /**
     * 查看最近到访足迹
     */
    String REVIEW_UNREAD_FOOTPRINTS = "1026";
    /**
     * 绑定微信号
     */
    String BIND_WCHAT_NUM = "1027";
    /**
     * 添加招才猫微信客服号
     */
    String ADD_ZCM_WCHAT_SERVICE_NUM = "1028";
    /**
     * 分享职位
     */
    String SHARE_JOB = "1029";

    /**
     * 海报分享职位
     */
    String SHARE_JOB_WITH_POSTER = "10066";
    /**
     * 招聘日报
     */
    String SHOW_RECRUITMENT_DAILY_REPORT = "1030";
    /**
     * 打赏导流
     */
    String REWARD_REWARD = "1031";
    /**
     * 发表企业动态
     */
    String PUBLISH_COMPANY_DYNAMIC = "1032";
    /**
     * 更新企业信息
     */
    String UPDATE_ENTERPRISE_INFO = "1033";
    /**
     * 上传营业执照
     */
    String UPLOAD_BUSINESS_PIC = "1034";
    /**
     * 上传企业logo
     */
    String UPLOAD_BUSINESS_LOGO = "10065";
    /**
     * 分享企业信息
     */
    String SHARE_BUSINESS_INFO = "1035";
    /**
     * 分享人才发掘之大学分享
     */
    String SHARE_COLLEGE_ARTICLE = "10039";

    /**
     * 上传企业视频
     */
    String UPLOAD_COMPANY_VIDEO = "10044";

    /**
     * 元宝商城兑换
     */
    String YUANBAO_STORE_EXCHANGE = "10043";

    /**
     * 开启推送消息提醒
     */
    String OPEN_PUSH_SWITCH = "10042";

    /**
     * boss圈新增回复任务
     */
    String BOSS_CIRCLE_DISCUSS_REPLY = "10038";

    /**
     * boss圈发布任务
     */
    String BOSS_CIRCLE_PUBLISH = "10040";
    /**
     * 显示vip特权引导
     */
    String SHOW_MEMBER_GRADE = "10041";

    /**
     * 显示认证引导
     */
    String SHOW_AUTH_GUIDE = "10045";

    /**
     * 积分特权引导
     */
    String SHOW_INTEGRAL_STORE = "10046";

    /**
     * 员工背调引导
     */
    String SHOW_STAFF_BACKGROUND = "10047";

    /**
     * 新员工减免引导
     */
    String SHOW_STAFF_INSURE = "10048";

    /**
     * 企业查询引导
     */
    String SHOW_COMPANY_QUERY = "10049";
    /**
     * 记账引导
     */
    String SHOW_AGENT_ACCOUNTING = "10050";
    /**
     * 开启小时工引导
     */
    String SHOW_HOUR_CLEANING = "10051";
    /**
     * 用户完成上架全职任务
     */
    String UPPER_FULL_TIME_JOB = "10052";
    /**
     * 职位推广引导
     */
    String SHOW_TUTORIAL_NEW = "10053";
    /**
     * 新增或刷新taskCenter中任务
     */
    String TASK_UPDATE = "TASK_UPDATE";

    /**
     * 无需检查直接提交任务
     */
    String TASK_COMMIT_WITHOUT_CHECK = "TASK_COMMIT_WITHOUT_CHECK";

    /**
     * taskCenter任务完成时
     */
    String TASK_COMPLETE = "TASK_COMPLETE";

    /**
     * taskCenter任务提交的时候
     */
    String TASK_COMMIT = "TASK_COMMIT";

    /**
     * 获取任务列表成功
     */
    String GET_TASK_LIST_SUCCESS = "GET_TASK_LIST_SUCCESS";

    /**
     * 任务中心数据刷新
     */
    String TASK_DATA_REFRESH = "task_data_refresh";

}
