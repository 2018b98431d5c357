/*
 * String keys for update-flow events on the RxBus: publishers post and subscribers listen under
 * the same constant, so each value must stay unique and identical on both sides. For example,
 * UpdatingMsgActivity finishes when ACTION_MSG_DIALOG_DISMISS arrives.
 */
package com.dortefen.bangjob.common.update;

public class UpdateRxBusAction {

    public static final String ACTION_LAUNCH_ACTIVITY_FINISHED = "launch_activity_finished";

    //启动后台升级检查
    public static final  String ACTION_START_CHECK_BY_HTTP_AUTO="start_check_by_http_auto";


    //启动手动升级检查
    public final static String ACTION_START_CHECK_BY_HTTP_MANUAL="start_check_by_http_manual";

    /**
     * 直接下载
     */
    public static final String ACTION_DOWNLOAD_APK_WITH_PROGRESS = "download_apk_with_progress";

    /*
        显示更新提示语
     */
    public static final String ACTION_SHOW_MSG = "action_show_msg";


    /**
     * 通知关闭展示消息对话框
     */
    public static final String ACTION_MSG_DIALOG_DISMISS = "action_msg_dialog_dismiss";


    /*
        点击了取消按钮
     */
    public static final String ACTION_CANCEL_CLICK = "action_cancel_click";


    public static final String ACTION_IM_UPDATE_DATE = "action_im_update_date";


    /*
        switch 状态改变
     */
    public static final String ACTION_SWITCH_CHANGE = "action_switch_change";


}
