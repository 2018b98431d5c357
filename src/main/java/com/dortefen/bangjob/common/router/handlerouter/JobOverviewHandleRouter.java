/*
 * Opens the job overview screen for a job id carried in the packet's JSON data. The id is read
 * from "jobid", and the job detail module then fetches that job's manager-list record
 * asynchronously. Only on success is the record passed to the overview route as the serializable
 * "get_vo" extra.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.module.jobdetail.listener.SearchResultListener;
import com.dortefen.client.framework.protoconfig.module.jobdetail.service.JobDetailService;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;

import org.json.JSONException;
import org.json.JSONObject;

public class JobOverviewHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket routerPacket) {
        String data = routerPacket.getData();
        try {
            JSONObject object = new JSONObject(data);
            // A missing key yields -1, so that value and any other id of zero or below end
            // handling before any lookup is made.
            final long jobId = object.optLong("jobid", -1);
            if (jobId <= 0) {
                return;
            }
            JobDetailService jobDetail = Docker.getModuleGlobalManager().getModuleApi(JobDetailService.class);
            // The module API can be absent, and then the route does nothing and shows no error.
            if (jobDetail != null) {
                jobDetail.getJobManagerListVoById(jobId, new SearchResultListener<JobJobManagerListVo>() {
                    @Override
                    public void onSuccess(JobJobManagerListVo jobVo) {
                        ARouter.getInstance().build("/jobdetail/overview_activity").withSerializable("get_vo", jobVo).navigation();
                    }

                    // A failed lookup is ignored, so the user sees neither navigation nor a
                    // message.
                    @Override
                    public void onFailure(String error) {
                    }
                });
            }
        } catch (JSONException e) {
            // Data that is not valid JSON is only logged, and no lookup is started.
            e.printStackTrace();
        }
    }
}
