/*
 * Asks the server for the refresh state of one job through the encrypted request path and maps the
 * reply into a JobRefreshStateVo. The constructor registers every request parameter up front, and
 * exeForObservable only runs the inherited encrypted call and parses the reply. A success code
 * yields a filled value object; any other code becomes an ErrorResult. The result is delivered on
 * the main thread.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.App;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobComNameContactVo;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.JobRefreshStateVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class JobRefreshTask extends AbstractEncrptyRetrofitTask<JobRefreshStateVo> {

    private String jobinfoId;

    public JobRefreshTask(String jobinfoId) {
        // The interface constant passed to the parent selects which encrypted endpoint this task
        // calls.
        super(JobRetrofitEncrptyInterfaceConfig.BUSINESS_POSTION_REFRESH_STATE);
        this.jobinfoId = jobinfoId;
        // mUid comes from the parent task, so the uid is fixed when the task is built, not when it
        // runs.
        addParams("uid", mUid);
        addParams("jobid", jobinfoId);
        addParams("fromcode", "zcm1");
        addParams("ip", AndroidUtil.getIP(App.getApp()));
        addParams("imei", com.dortefen.client.framework.utils.AndroidUtil.getDeviceId(App.getApp()));
    }

    @Override
    public Observable<JobRefreshStateVo> exeForObservable() {
        return encrptyExeForObservable()
                .map(new Func1<Wrapper02, JobRefreshStateVo>() {
                    @Override
                    public JobRefreshStateVo call(Wrapper02 wrapper02) {
                        // Only resultcode 0 is parsed; the result is cast to JSONObject, so any
                        // other payload type fails with a ClassCastException inside the stream.
                        if (wrapper02.resultcode == 0) {
                            JSONObject jsonObject = (JSONObject) wrapper02.result;
                            JobRefreshStateVo vo = new JobRefreshStateVo();
                            // optInt falls back to -1 when refreshstate is missing or not numeric,
                            // and the optString calls below fall back to an empty string, so
                            // absent fields never produce nulls.
                            vo.setRefreshstate(jsonObject.optInt("refreshstate", -1));
                            vo.setRefreshmsg(jsonObject.optString("refreshmsg"));
                            vo.setTips(jsonObject.optString("tips"));
                            vo.setSave(jsonObject.optString("save"));
                            vo.setDesc(jsonObject.optString("desc"));
                            vo.setButtonMsg(jsonObject.optString("buttonmsg"));
                            // The job id is not read from the reply; it is copied from the
                            // constructor argument so the value object records which job it
                            // describes.
                            vo.setJobId(jobinfoId);
                            // Company name and contact details are parsed from the same top-level
                            // reply object.
                            vo.setJobComNameContactVo(JobComNameContactVo.parse(jsonObject));
                            return vo;
                        }
                        throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        // Base-URL index handed to the parent, which resolves it to a host.
        return 1;
    }
}
