/*
 * Loads the company main page data for the current uid from COMPANY_PAGE_MAIN_NEW and parses the
 * reply's JSON text into a CompanyMainInfoVo with JsonUtils. The reply then goes to the subscriber
 * on the main thread. A nonzero result code ends the stream with an ErrorResult.
 */
package com.dortefen.bangjob.module.companydetail.task;

import android.text.TextUtils;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyMainInfoVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CompanyGetMainInfoTask extends AbstractEncrptyRetrofitTask<CompanyMainInfoVo> {

    public CompanyGetMainInfoTask() {
        super(JobRetrofitEncrptyInterfaceConfig.COMPANY_PAGE_MAIN_NEW);
        addParams("uid", mUid);
    }

    @Override
    public Observable<CompanyMainInfoVo> exeForObservable() {
        // The request is subscribed on io, but map follows observeOn(mainThread), so the JSON
        // parsing runs on the main thread.
        return encrptyExeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Wrapper02, CompanyMainInfoVo>() {
                    @Override
                    public CompanyMainInfoVo call(Wrapper02 wrapper02) {
                        CompanyMainInfoVo tResp = null;
                        if (wrapper02.resultcode == 0) {
                            String result = wrapper02.result.toString();
                            // Non-empty result text is parsed directly into a CompanyMainInfoVo.
                            if (!TextUtils.isEmpty(result)) {
                                tResp = JsonUtils.getDataFromJson(result, CompanyMainInfoVo.class);
                                return tResp;
                            } else {
                                // An empty result gives a new, empty CompanyMainInfoVo, so the
                                // subscriber does not get null from this branch.
                                tResp = new CompanyMainInfoVo();
                            }
                        } else {
                            // The server's result code and message are carried to the subscriber
                            // in an ErrorResult.
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        return tResp;
                    }
                })
                ;
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

}
