/*
 * Rewrites the packet's data as JSON, uses its url field as the packet key, and opens
 * CommonWebViewActivity with the request bean parsed from the updated packet.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.jump.webviews.AbsBaseWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewPageRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket packet) {

        try {
            JSONObject json = new JSONObject();
            RouterPacket.paramsDataToJson(json, packet.getData());
            // The packet is changed in place before parseJson is called, so the parser receives
            // the converted data and the url as key.
            packet.setData(json.toString());
            packet.setKey(json.optString("url"));

            CommonWebViewActivity.startActivity(context, AbsBaseWebViewActivity.WebReqBean.parseJson(packet), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
