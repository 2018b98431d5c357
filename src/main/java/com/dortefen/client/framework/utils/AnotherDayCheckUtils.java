/*
 * Does daily housekeeping from startDayCheck. It compares today's month-and-day string with the
 * one stored under coupon_day_rec. When they differ, it clears two per-user preference values and
 * stores the new day. It then always sets the address-dialog flag from the whole days passed since
 * a stored timestamp.
 */
package com.dortefen.client.framework.utils;

import com.dortefen.client.core.utils.TimeUtil;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.utils.sp.SpManager;

/**
 * 后台处理一些事情
 */

public class AnotherDayCheckUtils {

    /**
     * Public and not final, so other code can reassign it.
     */
    public static String KEY_COUPON_DAY_REC = "coupon_day_rec";

    public void startDayCheck() {
        String currentMonthAndDay = TimeUtil.getCurrentMonthAndDay();
        // On the first run the stored value defaults to "", so the cleanup runs once and the day
        // is recorded.
        if(!SpManager.getSP().getString(KEY_COUPON_DAY_REC, "").equals(currentMonthAndDay)) {
            //看日期是否有变化，有的话重置一些东西。
            cleanDaySpData();//清理一些数据
            SpManager.getSP().setString(KEY_COUPON_DAY_REC, currentMonthAndDay);
        }
        checkLongStep();
    }

    private void checkLongStep() {
        checkAddressDialog();
    }

    /**
     * 按距上次记录的天数设置地址弹框的标记
     */
    private void checkAddressDialog() {
        // With no stored timestamp the default 0 is used, so the day count is very large and the
        // flag below becomes false.
        long prePositionCheckLong = SpManager.getUserSp().getLong(JobSharedKey.JOB_DAY_COMPLETE_CHECK_POSITION_DIALOG, 0);
        int days = getStepDays(prePositionCheckLong);
        // 14 or more whole days set the flag to false, and 0 to 13 set it to true. For example, a
        // timestamp 3 days old gives 3, so the flag is true.
        if (days > 13) {
            SpManager.getUserSp().setBoolean(JobSharedKey.JOB_DAY_COMPLETE_CHECK_POSITION_DIALOG_SHOW, false);
        } else {
            SpManager.getUserSp().setBoolean(JobSharedKey.JOB_DAY_COMPLETE_CHECK_POSITION_DIALOG_SHOW, true);
        }
    }

    private void cleanDaySpData() {
        SpManager.getUserSp().setString("last_version_310", "");
        SpManager.getUserSp().setBoolean("job_ganji_welfare_resp_data", false);
    }

    /**
     * Counts whole days with the remainder dropped. A timestamp now or in the future gives 0. For
     * example, 36 hours is 129,600,000 ms, divided by 86,400,000 gives 1.
     */
    private int getStepDays(long timestamp){
        int result = 0;
        long nowMS = System.currentTimeMillis();
        long stepMS = nowMS - timestamp;

        if (stepMS > 0) {
            //多少天
            result = (int)(stepMS/(24*60*60*1000));
        }
        return result;
    }
}
