/*
 * Requests business information for one job through the encrypted interface named by
 * BUSINESS_POSTION_BUS_STATE, sending the current uid and the job id. When the response envelope
 * has result code 0 it becomes a BusinessInfoVO; any other code becomes an ErrorResult.
 * Subscribers receive either one on the Android main thread.
 */
package com.dortefen.client.module.job.detail.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.BusinessInfoVO;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class BusinessPositionTask extends AbstractEncrptyRetrofitTask<BusinessInfoVO> {

    public BusinessPositionTask(String jobId) {
        super(JobRetrofitEncrptyInterfaceConfig.BUSINESS_POSTION_BUS_STATE);
        addParams("uid", mUid);
        addParams("jobid", jobId);
    }

    @Override
    public Observable<BusinessInfoVO> exeForObservable() {
        return encrptyExeForObservable().map(new Func1<Wrapper02, BusinessInfoVO>() {
            @Override
            public BusinessInfoVO call(Wrapper02 wrapper02) {
                try {
                    // Only code 0 is parsed. Any other code skips the try block and reaches the
                    // ErrorResult below, which carries the server's code and message.
                    if (wrapper02.resultcode == 0) {
                        JSONObject resultObject = (JSONObject) wrapper02.result;
                        return BusinessInfoVO.from(resultObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed cast or parse is wrapped in an unchecked exception so that it
                    // reaches the subscriber's error path.
                    throw new RuntimeException(e);
                }

                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    protected int getRetrofitBaseUrl() {
        return 2;
    }
}
