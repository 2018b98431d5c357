package com.dortefen.client.framework.utils.sp;

import com.dortefen.client.framework.user.User;

/**
 * Keys of the second brand's preferences file ("ganji.shareInfo"); the get methods give the
 * keys kept per user.
 */
public class GJSPContents {

    /**
     * These keys are shared by all users of the file.
     */
    public static final String IS_FIRST_INVITE_TIMES = "is_first_invite_times";
    public static final String JOB_INVITE_LIST_GUIDE_SHOW = "job_invite_list_guide_show";
    public static final String JOB_RESUME_DETAIL_GUIDE_SHOW = "job_resume_detail_guide_show";
    public static final String MAX_RESUME_TIME = "max_resume_time";

    private static final String CAT_COIN = "cat_coin_";
    private static final String HOME_PAGE_SHARE = "home_page_share_";
    private static final String SHOW_SHARE_TIP = "show_share_tip_";

    /**
     * Built at each call from the signed-in user's uid. For example, uid 123 gives "cat_coin_123".
     * Read and write under the same user.
     */
    public static String getCatCoinSpKey() {
        return CAT_COIN + User.getInstance().getUid();
    }

    public static String getHomePageShareSpKey() {
        return HOME_PAGE_SHARE + User.getInstance().getUid();
    }

    public static String getShowShareTip() {
        return SHOW_SHARE_TIP + User.getInstance().getUid();
    }
}
