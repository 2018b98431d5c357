/*
 * Builds a Bundle from the packet's optional JSON data and starts the number publish flow through
 * NumberPublishHelper.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dortefen.bangjob.job.publish.NumberPublishHelper;
import com.dortefen.client.framework.jump.router.RouterPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class NumberDigitRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket packet) {
        try {
            String cateId = "";
            boolean showBelowSuccess = true;
            // Empty data keeps the defaults, so the bundle stays empty and publishing starts with
            // no options.
            if (!TextUtils.isEmpty(packet.getData())) {
                JSONObject jsonObject = new JSONObject(packet.getData());
                cateId = jsonObject.optString("cateId", "");
                showBelowSuccess = jsonObject.optBoolean("showPubSuccess", true);
            }
            Bundle bundle = new Bundle();
            // For example, data {"showPubSuccess":false,"cateId":"5"} yields openType
            // OPEN_TYPE_PUBLISH_NOBUSINESS plus cateId "5"; a missing or true flag adds no
            // openType.
            if (!showBelowSuccess) {
                bundle.putString("openType", "OPEN_TYPE_PUBLISH_NOBUSINESS");
            }
            if (!TextUtils.isEmpty(cateId)) {
                bundle.putString("cateId", cateId);
            }
            NumberPublishHelper.startPublish(context, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
