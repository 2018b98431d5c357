/*
 * Opens the job modify screen through the JobPublishService module API, using the jobId and type
 * read from the route's JSON data.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobPublishService;

import org.json.JSONObject;

public class JobModifyInfoHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket data) {


        // Empty data opens nothing.
        if(TextUtils.isEmpty(data.getData())){
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(data.getData());
            // getString throws JSONException when a key is missing, unlike optString; the catch
            // below swallows it, so both keys are required.
            final String jobId = jsonObject.getString("jobId");
            final String type = jsonObject.getString("type");

            // Present but empty values also stop the call.
            if(TextUtils.isEmpty(jobId) || TextUtils.isEmpty(type)){
                return;
            }
            // The service is looked up from Docker's module manager; when it is null, nothing
            // opens.
            JobPublishService jobPublishService = Docker.getModuleGlobalManager().getModuleApi(JobPublishService.class);

            if(jobPublishService != null) {
                // The context is passed on as an Activity.
                jobPublishService.openJobModifyActById((Activity) context, jobId, type);
            }
        } catch (Exception e) {
            // Any exception from parsing or opening ends here, printed only.
            e.printStackTrace();
        }
    }
}
