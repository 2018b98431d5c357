/*
 * Opens JobBusinessEntryActivity with a url and title read from a JSON string cached in
 * JobSharedPrefencesUtil. The router entry ignores the packet and delegates to the public static
 * zrfb, which needs only a context.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dortefen.bangjob.job.activity.JobBusinessEntryActivity;
import com.dortefen.bangjob.job.utils.JobSharedPrefencesUtil;
import com.dortefen.client.framework.jump.router.RouterPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class JobZrfbHandleRouter extends AbstractHandleRouter{

    @Override
    protected void hand(Context context, RouterPacket routerPacket) {
        zrfb(context);
    }

    public static void zrfb(Context context){
        if (context==null){
            return;
        }
        JSONObject resultObj;
        // If the cached string cannot be parsed as a JSON object, the method logs the error and
        // returns without navigating.
        String result = JobSharedPrefencesUtil.getInstance().getZrfbResultData();
        try {
            resultObj = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        String url = resultObj.optString("url");
        String title = resultObj.optString("title");
        // A missing or empty url stops navigation. An empty title is still passed as an extra.
        if(TextUtils.isEmpty(url)){
            return;
        }
        Intent intent = new Intent(context, JobBusinessEntryActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }
}
