/*
 * Opens AuditActivity for one of two packet keys, passing the toast and source read from the
 * packet's JSON data and an audit type chosen by the key.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.bangjob.job.activity.AuditActivity;
import com.dortefen.client.framework.jump.router.RouterPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class JobHandUpAuditTouter extends AbstractHandleRouter {

    @Override
    protected void hand(Context context, RouterPacket packet) {
        try {
            JSONObject jsonObject = new JSONObject(packet.getData());
            String toast = jsonObject.optString("toast", "");
            String source = jsonObject.optString("source", "0");
            // Keys other than the two checked below open nothing; source defaults to "0" and toast
            // to empty when absent.
            String key = packet.getKey();
            if ("bjob:hand_up_audit".equals(key)) {//应聘审核合身份验证入口
                AuditActivity.startAuditActivity(context, toast, source, "apply_audit");
            } else if ("bjob:hand_up_self_audit".equals(key)) {//自件审核合身份验证入口
                AuditActivity.startAuditActivity(context, toast, source, "self_audit");
            }
        } catch (JSONException e) {
            // Data that is not a valid JSON object lands here, so no activity starts.
            e.printStackTrace();
        }

    }
}
