/*
 * Opens the interview detail screen through ARouter. The interview id read from the route's JSON
 * data is passed as a string extra.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.client.framework.jump.router.RouterPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 面试详情
 */
public class JobInterDetailHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket data) {
        try {

            // Empty data makes this constructor throw JSONException, which is caught below, so
            // nothing opens.
            JSONObject json = new JSONObject(data.getData());
            String interviewId = json.optString("interviewId", "");
            // A missing or empty interviewId stops here, before any navigation.
            if (TextUtils.isEmpty(interviewId)) return;
            // navigation() is called without a context, unlike the community routes that pass the
            // caller's one.
            ARouter.getInstance().build("/bangjob/job_inter_detail_activity")
                    .withString("interviewId", interviewId)
                    .navigation();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
