/*
 * Asks the unencrypted ZpbbApi getJobPass call about a job's pass status, for the current user, a
 * job id and a type. The request runs on the io scheduler. A result code of 0 yields a JobStatusVO
 * built from five optional fields. Any other code fails with a RuntimeException holding the
 * envelope's string form. Results are observed on the Android main thread.
 */
package com.dortefen.client.module.job.detail.task;

import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.JobStatusVO;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetJobPassTask extends RetrofitTask<JobStatusVO> {
    String jobid;
    private int type;

    public GetJobPassTask(String jobid) {
        this.jobid = jobid;
        // The one-argument constructor always sends type -2.
        type = -2;
    }

    public GetJobPassTask(String jobid, int type) {
        this.jobid = jobid;
        this.type = type;
    }

    @Override
    public Observable<JobStatusVO> exeForObservable() {
        return api(ZpbbApi.class).getJobPass(mUser.getUid(), jobid, type)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, JobStatusVO>() {
                    @Override
                    public JobStatusVO call(Wrapper02 wrapper02) {
                        try {
                            if (wrapper02.resultcode == 0) {
                                JSONObject resultObject = (JSONObject) wrapper02.result;
                                // The opt reads fill in gaps: a missing ispass gives 0 and missing
                                // strings give empty text. So a sparse object such as {"ispass":1}
                                // still builds a status, with a blank title, message and buttons.
                                int ispass = resultObject.optInt("ispass", 0);
                                String msg = resultObject.optString("msg", "");
                                String title = resultObject.optString("title", "");
                                String btnPost = resultObject.optString("btnPost", "");
                                String btnNegative = resultObject.optString("btnNegative", "");
                                return new JobStatusVO(ispass, title, msg, btnPost, btnNegative);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new RuntimeException(e);
                        }
                        throw new RuntimeException(wrapper02.toString());
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
