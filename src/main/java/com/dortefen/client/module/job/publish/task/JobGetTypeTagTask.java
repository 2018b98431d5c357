/*
 * Requests type tags for a category by sending "job.getjoblabelv2" with uid and an int cid on the
 * io scheduler. On the main thread, a zero result code has its result text parsed into a
 * JobTypeTagVo by JsonUtils.getDataFromJson. Any other code becomes an ErrorResult with the
 * server's code and message.
 */
package com.dortefen.client.module.job.publish.task;

import android.text.TextUtils;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;
import com.dortefen.client.module.job.publish.vo.JobTypeTagVo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JobGetTypeTagTask extends AbstractEncrptyRetrofitTask<JobTypeTagVo> {

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }



    public JobGetTypeTagTask(int cid) {
        super("job.getjoblabelv2");
        addParams("uid",mUid);
        addParams("cid",cid);
    }

    @Override
    public Observable<JobTypeTagVo> exeForObservable() {
        return encrptyExeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Wrapper02, JobTypeTagVo>() {
                    @Override
                    public JobTypeTagVo call(Wrapper02 wrapper02) {
                        if(wrapper02.resultcode == 0){
                            // A default instance is prepared so that an empty result string
                            // returns an empty JobTypeTagVo without a parse attempt.
                            JobTypeTagVo jobTypeTagVo = new JobTypeTagVo();
                            // The result is read through toString(), so a JSONObject result is
                            // parsed from its serialized text.
                            String respStr = wrapper02.result.toString();
                            if (!TextUtils.isEmpty(respStr)) {
                                jobTypeTagVo = JsonUtils.getDataFromJson(respStr, JobTypeTagVo.class);
                            }
                            return jobTypeTagVo;
                        }
                        throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                    }
                });
    }


}
