/*
 * Reads and saves the JobUserInfo record for the dynamic-update layer, chosen by the first
 * argument. "get" refreshes the singleton with the result of a GetPersonInfoTask request and
 * replies with it as JSON when data arrives. "save" parses JSON from the second argument into a
 * new record and passes it to UserComponent.updateZPInfo. "save_job_userinfo_sp" passes the
 * current singleton again without parsing anything.
 */
package com.dortefen.bangjob.du.extensible;

import android.text.TextUtils;
import android.util.Log;

import com.dortefen.bangjob.job.model.vo.JobPersonInfoVo;
import com.dortefen.bangjob.job.proxy.GetPersonInfoTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneral;

public class JobUserInfoImpl extends IGeneral {

    @Override
    public void call(final ICallback callback, Object... args) throws Exception {
        String key = (String) args[0];
        if ("get".equals(key)) {
            Log.d("dev_debug", "JobUserInfoImpl  getUser");
            // The singleton is captured before subscribing, so onNext changes that same object
            // rather than a copy fetched later.
            final JobUserInfo jobUserInfo = JobUserInfo.getInstance();
            // The reply comes only from onNext; on error, or when either object is null, the
            // callback is never called.
            new GetPersonInfoTask().exeForObservable().subscribe(new SimpleSubscriber<JobPersonInfoVo>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(JobPersonInfoVo jobPersonInfoVo) {
                    super.onNext(jobPersonInfoVo);
                    if (jobUserInfo != null && jobPersonInfoVo != null) {
                        jobUserInfo.setIcon(jobPersonInfoVo.getUserUrl());
                        jobUserInfo.setContact(jobPersonInfoVo.getContact());
                        jobUserInfo.setIdentity(jobPersonInfoVo.getIdentify());
                        // An empty icon score keeps the previous value, while icon, contact and
                        // identity are overwritten with whatever the response holds.
                        if (!TextUtils.isEmpty(jobPersonInfoVo.getIconScore())) {
                            jobUserInfo.setIconScore(jobPersonInfoVo.getIconScore());
                        }
                        callback.callBack(JsonUtils.toJson(jobUserInfo));
                    }
                }
            });

        } else if ("save".equals(key)) {
            Log.d("dev_debug", "JobUserInfoImpl  save");
            String value = (String) args[1];
            JobUserInfo jobUserInfo = JsonUtils.getDataFromJson(value, JobUserInfo.class);
            Docker.getComponent(UserComponent.class).updateZPInfo(jobUserInfo);
            // The reply is the plain string "success", not JSON.
            callback.callBack("success");
        } else if ("save_job_userinfo_sp".equals(key)) {
            // This branch sends no reply, and does nothing when no singleton exists.
            JobUserInfo localJobUserInfo = JobUserInfo.getInstance();
            if (localJobUserInfo != null) {
                Docker.getComponent(UserComponent.class).updateZPInfo(localJobUserInfo);
            }
        }
    }
}
