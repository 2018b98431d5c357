package com.dortefen.client.framework.protoconfig.module.router;

/**
 * 路由类型
 */
public enum RouterType {
    /**
     * Source of a route request. Adding a constant affects any switch over this enum that lacks a
     * default case.
     */
    SCHEME,//scheme跳转
    PUSH,//推送触发
    OPERATION,//运营任务图标或者文本
    SYSMSG,//系统消息
    WEB,//加载WEB
    CHAT,//微聊
    AIHR,//AI招聘专员
    NOBLE,//身份特权接口
    JOB_MANAGMENT,//职位管理新界面
    INVITE,//智能邀约
    AI_ANALYSIS,//AI简历面板
    JOB_OVERVIEW,//职位概览页
    COMMUNITY,//版块内部跳转
    JOB_GUIDE_COMPANY, //公司管理页
    INTEGRAL_TASK,
    VIDEO_INTERVIEW,//视频面试页
    SYSTEM_TIPS, //系统弹窗
    AI_VIDEO_RESUME, //AI视频简历
    AI_VIDEO_RESUME_JOB_LIST, //AI视频简历配置职位列表
    AI_VIDEO_RESUME_NO_DATA, //AI视频简历无数据
    LIVE_PUSHER,//直播
    LIVE_FINISH,//直播结束
    LIVE_MSG_VIDEO_PLAYER,//直播消息播放器
    MANAGER_LIST,//管理员列表
    SUS_USER_CHALLENGE_JUMP,//可疑用户校验跳转
    PUBLISH_BUSINESS,//发布页商业产品
}
