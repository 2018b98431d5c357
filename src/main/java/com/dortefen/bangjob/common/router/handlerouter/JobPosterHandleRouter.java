/*
 * Opens the poster template flow, either in its generic form or for one template whose id comes
 * from the packet's "id" field.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.module.jobposter.JobPosterRouter;

import org.json.JSONObject;

public class JobPosterHandleRouter extends AbstractHandleRouter {

    @Override
    protected void hand(Context context, RouterPacket routerPacket) {
        String templateId = parseInfoId(routerPacket.getData());
        // An empty or null id falls back to the no-argument overload.
        if (TextUtils.isEmpty(templateId)) {
            JobPosterRouter.getInstance().startPostTemplate();
        } else {
            JobPosterRouter.getInstance().startPostTemplate(templateId);
        }
    }

    /**
     * Returns null for empty data or on any parse exception, while optString gives an empty string
     * when "id" is absent. hand treats both results the same way.
     */
    private String parseInfoId(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                return new JSONObject(data).optString("id");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
