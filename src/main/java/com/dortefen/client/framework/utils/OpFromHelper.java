/*
 * Keeps one op-from string in memory and mirrors it to a preference store, so the value outlives
 * the process.
 */
package com.dortefen.client.framework.utils;

import android.text.TextUtils;

import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.utils.sp.SpManager;

public class OpFromHelper {
    private static String mOFrom = "";

    public static void setOpFrom(String opFrom) {
        // Null or empty input leaves both the in-memory and the stored value unchanged.
        if (opFrom == null || StringUtils.isEmpty(opFrom)) {
            return;
        }
        mOFrom = opFrom;
        SpManager.getSP("job_op_from_key").setString("fengchao_op_from_info", mOFrom);
    }

    public static String getOpFrom() {
        if (!TextUtils.isEmpty(mOFrom)) {
            return mOFrom;
        }
        // Reached after a restart or a clear, returning the persisted value or an empty string.
        return SpManager.getSP("job_op_from_key").getString("fengchao_op_from_info", "");
    }

    public static void clearOpFrom() {
        mOFrom = "";
        SpManager.getSP("job_op_from_key").setString("fengchao_op_from_info", "");
    }

}
