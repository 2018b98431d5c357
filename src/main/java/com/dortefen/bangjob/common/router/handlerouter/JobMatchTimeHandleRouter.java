/*
 * Starts JobMatchTimeHelper with an info id, but only when the context is an RxActivity. The id is
 * taken from the route key's infoId query parameter, or from the JSON data when the key has none.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.bangjob.job.business.JobMatchTimeHelper;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.jump.router.RouterPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动约面服务，infoId 取自链接参数，没有时取自 json 数据
 */
public class JobMatchTimeHandleRouter extends AbstractHandleRouter {

    @Override
    protected void hand(Context context, RouterPacket data) {
        // Any other context type does nothing at all.
        if (context instanceof RxActivity) {
            RouterPacket event = data;
            // getQueryParam is declared outside this class. A value found in the key takes
            // precedence, so any infoId in the JSON data is ignored in that case.
            String jobIds = getQueryParam(event.getKey(), "infoId");
            if (TextUtils.isEmpty(jobIds)) {
                String dataValue = event.getData();
                if (!TextUtils.isEmpty(dataValue)) {
                    try {
                        JSONObject json = new JSONObject(dataValue);
                        // The JSON value is read only when the key gave nothing and the field
                        // exists.
                        if (json.has("infoId")) {
                            jobIds = json.optString("infoId");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The helper is called even when neither source supplied an id, so jobIds may still be
            // empty here.
            JobMatchTimeHelper.startJobMatchHelper(jobIds, (RxActivity) context);
        }
    }
}
