/*
 * Groups the constants for reporting recommendation-slot events. KProtocol names the keys of a
 * report, and NetProtocol names fields read from the algorithm's response. Behavior holds integer
 * click-action codes, and SourceType holds origin codes sent as strings. Behavior codes share a
 * leading digit per page: 3xx for job-detail actions, 4xx for chat-page actions and 8xx for button
 * and management actions.
 */
package com.dortefen.client.framework.protoconfig.module.bangjob;

/**
 * 推荐位上报常量
 */
public interface RecConst {
    /**
     * 应用 key-value
     *
     */
    interface KProtocol {
        /** 当前的pageId */
        String PAGEID = "pageid";
        /** 点击位置 */
        String POS = "pos";
        /** 当前的点击行为 */
        String CLICK_BEHAVIOR = "clickbehavior";
        /** 默认字段 **/
        String SHOW_LOG = "showLog";
        /**
         * Key paired with SHOW_LOG for the click-side log entry.
         */
        String CLICK_LOG = "clickLog";
        /** 最终结果 **/
        String RECOMMEND_DATA = "recommendData";
        /** 用户选择的标签 **/
        String SELECT_PARAM = "selectparam";

        /**
         * Sub-keys under SELECT_PARAM, one for each filter the user can choose: location,
         * category, sex, age, education, experience, job state, job class, job type, sort order
         * and update time.
         */
        String SELECT_PARAM_LOCAL = "local";
        String SELECT_PARAM_CATE = "cate";
        String SELECT_PARAM_SEX = "sex";
        String SELECT_PARAM_AGE = "age";
        String SELECT_PARAM_EDU = "edu";
        String SELECT_PARAM_EXPER = "exper";
        String SELECT_PARAM_JOBSTATE = "jobstate";
        String SELECT_PARAM_JOBCLASS = "jobclass";
        String SELECT_PARAM_JOBTYPE = "jobtype";
        String SELECT_PARAM_SORTTYPE = "sorttype";
        String SELECT_PARAM_UPDATETIME = "updatetime";
    }

    /**
     * 当前应用算法返回字段
     *
     */
    interface NetProtocol {
        /**
         * Name of the response object that carries the recommendation payload.
         */
        String INFO_RECOMMEND_DATA = "infoRecommendData"; //返回jsonObject 字段
        /**
         * Same string as KProtocol.RECOMMEND_DATA, but a separate constant, so changing one does
         * not change the other.
         */
        String RECOMMEND_DATA ="recommendData"; //算法返回内容
    }

    /**
     *   点击行为  (不同页面单独设置即可)
     *
     */
    interface Behavior {
        /** 查看信息列表 */
        int CLICK_INFO = 100;
        /** 邀约 */
        int CLICK_SEARCH_INVITE = 201;
        /** 职位详情-邀约 */
        int CLICK_DETAIL_INVITE =301;
        /** 职详-拨打电话 */
        int CLICK_DETAIL_PHONE_CONTACT = 302;
        /** 职详-在线聊天 */
        int CLICK_DETAIL_CHAT_ONLINE = 303;
        /** 职详-分享 */
        int CLICK_DETAIL_SHARE = 304;
        /** 聊天页-邀约 **/
        int CLICK_CHAT_INVITE = 401;
        /** 聊天页 - 面试邀约 */
        int CLICK_CHAT_INTERVIEW_INVITE = 402;
        /** 聊天页 - 视频面试 */
        int CLICK_CHAT_VIDEO_INTERVIEW = 403;
        /** 聊天页 - 常用语 */
        int CLICK_CHAT_PHRASE = 404;

        /**
         * 单击签到按钮
         */
        int CLICK_SIGN = 801;
        /**
         * 单击搜索按钮
         */
        int CLICK_SEARCH = 802;

        /**
         * 管理列表 点击上/下架
         */
        int MANAGEMENT_SHELF = 803;

        /**
         * 管理列表 置顶点击
         */
        int MANAGEMENT_SET_TOP = 804;

        /**
         * 管理列表 点击刷新
         */
        int MANAGEMENT_REFRESH = 805;

        /**
         * 分享按钮
         */
        int MANAGEMENT_SHARE = 806;
        /**
         * 下载
         */
        int RESUME_DOWNLOAD = 807;
    }

    /**
     * 来源定义
     *
     */
    interface SourceType {
        /** 简历投递 **/
        String FROM_RESUME_DELIVER = "1";
        /** 职位管理 **/
        String FROM_MANAGEMENT = "2";
    }


}
