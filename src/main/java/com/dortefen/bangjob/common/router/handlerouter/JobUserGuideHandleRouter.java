/*
 * Navigates through ARouter to the new user guide page, passing the packet's "source" field as the
 * new_source extra.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.client.framework.jump.router.RouterPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class JobUserGuideHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket packet) {
        String source = "";
        try {
            // A null packet still navigates with an empty source, while malformed JSON data throws
            // before navigation, so no page opens.
            if (null != packet) {
                JSONObject jsonObject = new JSONObject(packet.getData());
                source = jsonObject.optString("source", "");
            }
            ARouter.getInstance()
                    .build("/bangjob/new_user_guide")
                    .withString("new_source",source)
                    .navigation();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
