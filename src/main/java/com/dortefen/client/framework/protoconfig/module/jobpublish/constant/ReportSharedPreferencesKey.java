/*
 * Collects reporting source codes as numeric strings, a few key names for stored values, and
 * negative int publish error codes. Several codes share a string value, such as 109, 137 and 138.
 * Anything that reads only the value cannot tell which constant produced it.
 */
package com.dortefen.client.framework.protoconfig.module.jobpublish.constant;

/**
 * <pre>
 *     desc   : 这个文件用于记录一些关键的记录Key，规则上禁止多处存在一样的Key
 * </pre>
 */
public class ReportSharedPreferencesKey {

    public static final String FROM_MESSAGE_VIEW = "100";//消息页
    public static final String FROM_NORMAL_PUBLISH_VIEW = "101";//普通发布页面
    public static final String FROM_JIJIAN_PUBLISH_VIEW = "102";//极简发布页面
    public static final String FROM_BATCH_PUBLISH_VIEW = "103";//批量发布页面
    public static final String FROM_MODIFY_PUBLISH_VIEW = "104";//模板编辑页面
    public static final String FROM_KZ_PUBLISH_VIEW = "105";//开职订单来源

    /**
     * These five-digit codes put the resume list screens under one shared stem, from 10801 up to
     * 10806.
     */
    public static final String FROM_RESUME_APPAY_LIST = "10801"; //简历申请列表
    public static final String FROM_RESUME_DOWNLOAD_LIST = "10802";//简历下载列表
    public static final String FROM_RESUME_PHONE_LIST = "10803"; //电话简历申请列表
    public static final String FROM_RESUME_GROUP_LIST = "10804";//简历分组列表
    public static final String FROM_RESUME_TALK_LIST = "10805";//职位操作列表页
    public static final String FROM_RESUME_VIDEO_INTERVIEW_LIST = "10806";//视频面试列表页

    public static final String FROM_RESUME_FILTER_VIEW = "110"; //简历筛选页面

    public static final String FROM_SETTING_VIEW = "116"; //设置页面

    public static final String FROM_LAND_VIEW = "125";//登入页面

    public static final String FROM_RESUME_INVITE_VIEW = "126";//简历申请入口

    public static final String FROM_PHONE_VIEW = "132";//聊天进入的获取电话简历

    public static final String FROM_TALENTS_INVITE_LIST = "133"; //邀约列表
    public static final String FROM_TALENTS_NEARBY_LIST = "10701";//雷达页面的人才页面

    public static final String FROM_SHARE_RESUME = "134";//简历申请，分享简历（申请列表页，下载列表页，打招呼，电话，分组）

    public static final String FROM_INVITE_CARD_CONFRIM = "136";//确认邀约，是由拒绝简历上报时一起上传的
    public static final String FROM_INVITE_CARD = "135";//邀约列表，聊天页面邀约卡片

    /**
     * Holds 137, the same string as FROM_ROB_TALENT_FIGURE_CHAT.
     */
    public static final String FROM_CALL_BACK_PUSH = "137";//回拨电话是由点击回拨电话通知，是由10603包的回拨电话通知
    public static final String FROM_CALL_BACK_M = "138";//回拨原有回拨，走后台接口 上报时与FROM_CANYIN_VIEW相同

    public static final String FROM_RESUME_RECOMMEND_VIEW = "139";//推荐的牛人
    public static final String FROM_JOB_DETAIL_RECOMMEND_VIEW = "140";//职位详情-推荐的牛人

    public static final String FROM_CHAT_VIEW = "123"; //消息聊天页面

    public static final String FROM_CHECK_PHONE_VIEW = "111"; //check 手机号码页面

    public static final String FROM_COMPNAY_PUBLISH_VIEW = "109"; //公司列表页面

    public static final String FROM_PUBLISH_VIEW = "108"; //发布页面
    /**
     * Holds 109, the same string as FROM_COMPNAY_PUBLISH_VIEW, so a received 109 cannot be traced
     * to one of the two screens by value alone.
     */
    public static final String FROM_MANAGE_LIST_VIEW = "109"; //发布管理页

    public static final String FROM_RADAR_GUIDE_VIEW = "107"; //发布雷达引导页面

    public static final String FROM_CANYIN_VIEW = "138"; //发布餐饮页面

    public static final String FROM_NEW_PUBLISH_PROGRESS = "201";

    public static final String FROM_ROB_TALENT_ONLINE_LIST = "10601";//人才直邀-罗盘-在线牛人
    public static final String FROM_ROB_TALENT_OVER_LIST = "10602";//人才直邀-罗盘-过期牛人
    public static final String FROM_ROB_TALENT_OFFLINE_LIST = "10603";//人才直邀-罗盘-离线牛人
    /**
     * Holds 137, the same value as FROM_CALL_BACK_PUSH, although it sits with the 106xx talent
     * invite codes.
     */
    public static final String FROM_ROB_TALENT_FIGURE_CHAT = "137";//人才直邀-图表-牛人

    /***************组件字段,由外部app储存腾讯响应的字段********************/
    public static final String INVITE_FROM = "invite_from";//人才直接-罗盘-个人信息

    /**
     * 发布成功时内存记录的升职按钮的点击
     */
    public final static String PUBLISH_BUTTON_CLICK = "publish_button_click_reprot";

    /**
     * 发布成功时内存记录的升职按钮的from_type
     */
    public static final String PUBLISH_BUTTON_FROM_TYPE = "publish_button_click_from_type_reprot";
    /***************组件字段******end*************************/

    public static final int PUBLISH_ERROR_COMPANY = -51; //该公司下没有发布过职位，请先完整发布一条职位
    /**
     * Together with PUBLISH_ERROR_COMPANY these form a consecutive range from -51 down to -54,
     * held as ints rather than strings.
     */
    public static final int PUBLISH_ERROR_LIMIT = -52; //您今天发布该公司的职位达上限
    public static final int PUBLISH_ERROR_GOKU = -53; //达亿个赫,无法反馈的错误
    public static final int PUBLISH_ERROR_OTHER = -54; //其他错误

}
