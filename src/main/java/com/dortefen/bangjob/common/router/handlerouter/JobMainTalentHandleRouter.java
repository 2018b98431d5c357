/*
 * Stores a job id from the route's JSON data in the shared JobCache, then always opens
 * JobMainInterfaceActivity on the "tanlent" page.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.jump.router.RouterPacket;

import org.json.JSONObject;

public class JobMainTalentHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket data) {
        try {
            // A null packet or empty data skips the id write, but the page still opens.
            if(data!= null && !TextUtils.isEmpty(data.getData())) {
                JSONObject jsonObject = new JSONObject(data.getData());
                String jobId = jsonObject.optString("jobid");

                if(!TextUtils.isEmpty(jobId)) {
                    // Only a non-empty jobid overwrites the cache, so a previously stored id
                    // survives a packet that lacks one.
                    JobCache.getInstance().mJobId = jobId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the page opens even when parsing fails.
        JobMainInterfaceActivity.startActivity(context, "tanlent");
    }
}
