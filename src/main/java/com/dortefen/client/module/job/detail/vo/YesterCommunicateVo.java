/*
 * Serializable communication stats for two platforms, plus a count and the state of a rise and of
 * an action button.
 */
package com.dortefen.client.module.job.detail.vo;

import android.text.TextUtils;

import java.io.Serializable;

public class YesterCommunicateVo implements Serializable {
    public int risestate=0;
    public String actionmsg;
    public String precent;
    public int actionbtnstate;
    public int count;
    public int ganjiCommunicate;
    public int wubaCommunicate;

    /**
     * A null or empty precent gives "0.0". For example, " -12.5 " is trimmed to "-12.5", and the
     * leading minus is removed to give "12.5". A value made only of spaces trims to "", and that
     * empty string is returned.
     */
    public String getPrecentStr() {
        String precentStr="0.0";
        if (!TextUtils.isEmpty(precent)) {
            precentStr = precent.trim();
            if (precentStr.startsWith("-")) {
                precentStr = precentStr.substring(1);
            }
        }
        return precentStr;
    }

}
