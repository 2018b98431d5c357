/*
 * Loads the current user's phone list through an encrypted request that sends only uid. For a zero
 * resultcode, the JSONObject result is passed to the MyPhoneVO constructor. A JSONException there
 * is rethrown as a RuntimeException, and any non-zero code becomes an ErrorResult, so both
 * failures reach onError. The item is observed on the main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.MyPhoneVO;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GetCanPhoneList extends DemotionNewBaseEncryptTask<MyPhoneVO> {


    public GetCanPhoneList() {
        super(JobRetrofitEncrptyInterfaceConfig.USER_GET_PHONE_LIST);
    }


    @Override
    protected void processParams() {
        addParams("uid", mUid);
    }

    @Override
    public Observable<MyPhoneVO> exeForObservable() {
        return encrptyExeForObservable().
                map(new Func1<Wrapper02, MyPhoneVO>() {
                    @Override
                    public MyPhoneVO call(Wrapper02 data) {
                        if (data.resultcode == 0) {
                            try {
                                // The cast assumes the result is a JSONObject whenever the code is
                                // zero; any other type would throw a ClassCastException.
                                return new MyPhoneVO((JSONObject) data.result);
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        } else {
                            throw new ErrorResult(data.resultcode, data.resultmsg);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 23;
    }
}
