/*
 * Stores on/off switches and once-a-day markers in SpManager's key-value store. Each key is a
 * name, often followed by the current user's uid taken from UserComponent via Docker. Int flags
 * read back as FLAG_UNSET until written, and only FLAG_ON or FLAG_OFF may be written. Day markers
 * hold the last set time and report true until they are set again on the current calendar day. A
 * separate global boolean records whether the notification-permission request is still enabled.
 */
package com.dortefen.client.framework.constant;

import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.utils.sp.SpManager;

public class JobSwitchUtil {

    private static final String KEY_REQ_NOTIFY_PERMISSION_TIP = "key_req_notify_permission_tip";
    public static final String LABLE_HAS_LOGIN_SUCCESS = "lable_has_login_success";
    public static final String SHOW_CARD_INVITE_GUIDE = "show_card_invite_guide";

    private static JobSwitchUtil instance;
    /**
     * 构造方法私有化，防止直接实例化对象
     */
    private JobSwitchUtil() {
    }

    /**
     * Creates the single instance on the first call and returns that same object afterwards; the
     * flag methods are instance methods, so callers reach them through here.
     */
    public static JobSwitchUtil getInstance() {
        if (instance == null) {
            instance = new JobSwitchUtil();
        }
        return instance;

    }

    public static final String LABLE_WEIBO_LOGIN_DATA_CLEAR = "lable_weibo_login_data_clear";
    public static final String LABLE_IS_CLICK_ASK_FOR_RESUME="lable_is_click_ask_for_resume";
    public static final String LABLE_IS_SAVA_ASK_FOR_RESUME_MESSAGE="lable_is_sava_ask_for_message";

    public static final String GUDIE_LOGIN_PUSH_IS_REGISTER="gudie_login_push_is_register";
    public static final String LABLE_IM_GUIDE_BACK_CLICK="lable_im_guide_back_click";
    public static final String LABLE_SETTING_INTERVIEW_WARN="setting_interview_warn";
    public static final String LABLE_INTERVIEW_LIST_SHOULD_REFRESH="interview_list_should_refresh";
    public static final String SETTING_LIST_ITEM_MONEY_JOB_UNREAD="MyMoneyJobNewIcon"; //金牌工作红点
    public static final String LABLE_WORKBENCH_INTEREST_ME_WRAN="lable_workbench_interest_me_wran"; //求职者</问他们看过你的职位提示
    public static final String LABLE_WORKBENCH_RESUME_LIST_WRAN="lable_workbench_resume_list_wran"; //投递记录新上线提示
    public static final String LABLE_CAN_OPEN_FLOAT_PERMIT_SET="lable_can_open_float_permit_set"; //用户点击了关闭按钮
    public static final String LABLE_NEED_CLEAR_RESUME_TABLE="lable_need_clear_resume_table";
    public static final String JOB_INVITE_FRAGMENT_POSITION_SELECT_SHWO="job_invite_fragment_position_select_shwo";
    public static final String WHEN_PUBLISH_NEED_COMPANY_INFO="when_publish_need_company_info";
    public static final String LABLE_IS_COMPATIBLE_PLAINTEXT_USERID="lable_is_compatible_plaintext_userid";
    public static final String LABLE_IM_MORE_VIEW_QA_WARM="lable_im_more_view_qa_warm";
    public static final String GUIDE_PUBLISH_JOB_CARD_IS_APPEAR = "guide_publish_job_card_is_appear";

    public static final int FLAG_UNSET = 0; //未设置
    public static final int FLAG_ON = 1;  // 开
    public static final int FLAG_OFF = -1; // 关

    /**
     * The real key is the name followed directly by the uid: the name lable_has_login_success with
     * uid 123 gives lable_has_login_success123. A missing key returns FLAG_UNSET before any read.
     */
    private int getFlag(String key, String uid) {
        String realKey = key + uid;
        if(!SpManager.getSP().isContainKey(realKey)){
            return FLAG_UNSET;
        }
        return SpManager.getSP().getInt(realKey, FLAG_UNSET);
    }

    public int getFlag(String key) {
        return getFlag(key, String.valueOf(Docker.getComponent(UserComponent.class).getUser().getUid()));
    }

    /**
     * An empty uid makes the real key equal the bare name, so the flag is the same whichever user
     * is logged in.
     */
    public int getFlagWithOutUid(String key) {
        return getFlag(key, "");
    }

    private void setFlag(String key, String uid, int flag) {
        // FLAG_UNSET is rejected along with any other value, so a written flag can only switch
        // between on and off.
        if (flag != FLAG_ON && flag != FLAG_OFF) {
            throw new IllegalArgumentException("[setFlag]flag的值只能为 FLAG_ON 或者 FLAG_OFF");
        }
        String realKey = key + uid;
        SpManager.getSP().setInt(realKey, flag);
    }

    public void setFlag(String key, int flag) {
        setFlag(key, String.valueOf(Docker.getComponent(UserComponent.class).getUser().getUid()), flag);
    }

    public void setFlagWithOutUid(String key, int flag) {
        setFlag(key, "", flag);
    }

    /**
     * Returns true when nothing is stored (the -1 default) or when the stored time falls on a
     * different day string from now. For example, a time set at 23:50 and checked at 00:10 gives
     * two different days, so the result is true even though only 20 minutes passed.
     */
    public static boolean getFlagOneDay(String key) {
        long now = System.currentTimeMillis();
        String realKey = key + Docker.getComponent(UserComponent.class).getUser().getUid();

        long lastTime = SpManager.getSP().getLong(realKey, -1);
        boolean ret ;
        if(lastTime != -1){
            String lastTimeStr = DateUtil.formatDayDate(lastTime);
            String now_str = DateUtil.formatDayDate(now);
            ret = !lastTimeStr.equals(now_str);
        }else{
            ret = true;
        }

        return ret;
    }


    /**
     * Stores the current time under the user-suffixed key, so getFlagOneDay returns false for the
     * rest of this calendar day.
     */
    public static void setFlagOneDay(String key) {
        long now = System.currentTimeMillis();
        String realKey = key + Docker.getComponent(UserComponent.class).getUser().getUid();

        SpManager.getSP().setLong(realKey, now);
    }

    public static void setReqNotifyPermissionDisable() {
        SpManager.getSP().setBoolean(KEY_REQ_NOTIFY_PERMISSION_TIP, false);
    }


    /**
     * Defaults to true when nothing is stored; the key carries no uid, so disabling it applies to
     * every user.
     */
    public static boolean isReqNotifyPermissionEnable() {
        return SpManager.getSP().getBoolean(KEY_REQ_NOTIFY_PERMISSION_TIP, true);
    }

}
