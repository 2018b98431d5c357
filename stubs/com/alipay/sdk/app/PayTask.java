// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which no registry serves. There is
// no payment app here, so every payment answers unpaid (result status 6001, the user left without
// paying); only a test's own call to setAnswer gives another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String UNPAID = "resultStatus={6001};memo={};result={}";
    private static String answer = UNPAID;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer the next payments give; null restores the unpaid answer. */
    public static void setAnswer(String resultText) {
        answer = resultText == null ? UNPAID : resultText;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return answer;
    }
}
