/*
 * Opens JobMsgFlowActivity with the url read from the route's JSON data, passed as the "url"
 * extra.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dortefen.bangjob.job.activity.JobMsgFlowActivity;
import com.dortefen.client.framework.jump.router.RouterPacket;

import org.json.JSONObject;

/**
 * 招聘通消息流
 */
public class JobMsgFlowHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket data) {
        try {
            // Empty data makes this throw; the catch below swallows it and nothing opens.
            JSONObject jsonObject = new JSONObject(data.getData());
            String url = "";
            // A missing url key leaves url empty, which the next check turns into an early return.
            if(jsonObject.has("url")){
                url = jsonObject.getString("url");
            }
            if (TextUtils.isEmpty(url))
                return;

            // An explicit intent started from the caller's context with no extra flags.
            Intent intent = new Intent(context, JobMsgFlowActivity.class);
            intent.putExtra("url", url);

            context.startActivity(intent);
        }catch (Exception e){
            // Any exception, JSON or launch, is only printed.
            e.printStackTrace();
        }
    }
}
