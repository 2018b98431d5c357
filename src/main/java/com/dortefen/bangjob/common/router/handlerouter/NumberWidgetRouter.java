/*
 * Reads jobId and moduleKey from the packet's JSON data and starts the number publish action
 * widget, but only when the context is an Activity.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.app.Activity;
import android.content.Context;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.job.publish.NumberPublishHelper;
import com.dortefen.client.framework.jump.router.RouterPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class NumberWidgetRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket packet) {
        try {
            JSONObject jsonObject = new JSONObject(packet.getData());
            String jobId = jsonObject.optString("jobId", "");
            String moduleKey = jsonObject.optString("moduleKey", "");
            // A null or non-Activity context shows an error toast instead; missing fields are
            // passed on as empty strings.
            if (context != null && (context instanceof Activity)) {
                NumberPublishHelper.startActionWidget(context, jobId, moduleKey);
            } else {
                IMCustomToast.show(context, "context数据异常");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
