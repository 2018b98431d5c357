/*
 * Opens WebViewDialogActivity with the title and url from the packet's JSON data, launched from
 * the app's current top activity.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.app.Activity;
import android.content.Context;

import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.common.view.activity.WebViewDialogActivity;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.jump.router.RouterPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class WebviewDialogRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket packet) {
        try {
            JSONObject jsonObject = new JSONObject(packet.getData());
            String title = jsonObject.optString("title", "");
            String url = jsonObject.optString("url", "");
            Activity activity = AppLike.topActivity;
            // The passed context serves as a fallback only when AppLike.topActivity is null and
            // the context is itself an Activity.
            if (activity == null && context != null && context instanceof Activity) {
                activity = (Activity) context;
            }
            // An empty url or no usable activity opens nothing, while an empty title is still
            // passed through.
            if (!StringUtils.isNullOrEmpty(url) && activity != null) {
                WebViewDialogActivity.Companion.startActivity(activity, title, url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
