/*
 * Fetches, for a given type and user id, an encrypted reply describing a job promotion page and a
 * list of jobs, and builds a JobPromotionInfo from it. Top-level strings default to empty and
 * bsType to -1 when absent. Each element of jobList becomes a JobPromotionInfo.Item. The result is
 * emitted on the Android main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobPromotionInfo;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Function:职位推广任务
 *
 */
public class GetJobPromotioListTask extends AbstractEncrptyRetrofitTask<JobPromotionInfo> {

    public GetJobPromotioListTask(int type, long uid) {
        super(JobRetrofitEncrptyInterfaceConfig.JOB_GET_JOB_LIST_BUSSINESS);
        addParams("type",type);
        addParams("uid",uid);
    }

    @Override
    public Observable<JobPromotionInfo> exeForObservable() {
        return encrptyExeForObservable().map(new Func1<Wrapper02, JobPromotionInfo>() {
            @Override
            public JobPromotionInfo call(Wrapper02 wrapper02) {
                // Only resultcode 0 is parsed. Any other code, and any exception during parsing,
                // makes the mapper return null instead of raising an error, so subscribers must
                // check for a null value.
                if (wrapper02.resultcode == 0 ) {
                    try {
                        JSONObject jsonObject = (JSONObject) wrapper02.result;
                        JobPromotionInfo vo = new JobPromotionInfo();
                        vo.bsType = jsonObject.optInt("bsType",-1);
                        vo.bsUrl = jsonObject.optString("bsUrl","");
                        vo.title = jsonObject.optString("title","");
                        vo.guideImg = jsonObject.optString("guideImg","");
                        vo.bsGraySrouce = jsonObject.optString("bsGraySrouce","");
                        vo.bsPageTitle = jsonObject.optString("bsPageTitle","");
                        vo.guideTitle = jsonObject.optString("guideTitle","");
                        vo.guideDesc = jsonObject.optString("guideDesc","");

                        vo.itemList = new ArrayList<JobPromotionInfo.Item>();
                        // getJSONArray throws if jobList is missing. That lands in the catch below
                        // and yields null, not a promotion with no items.
                        JSONArray jobList = jsonObject.getJSONArray("jobList");
                        JSONObject jobObject;
                        for(int i = 0; i < jobList.length();i++){
                            jobObject = jobList.getJSONObject(i);
                            String jobTitle = jobObject.optString("jobtitle","");
                            String jobId = jobObject.optString("jobid","");
                            int lookNum = jobObject.optInt("looknum",0);
                            int totalresume = jobObject.optInt("totalresume",0);
                            // When a job entry omits them, state defaults to 2 and the two counts
                            // default to 0.
                            int state = jobObject.optInt("state",2);
                            String handleBtn = jobObject.optString("handleBtn","");
                            vo.itemList.add(new JobPromotionInfo.Item(jobTitle,jobId,lookNum,totalresume,state,handleBtn));
                        }
                        return vo;
                    } catch (Exception e) {
                        // The exception is only printed, and execution falls through to the null
                        // return.
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
