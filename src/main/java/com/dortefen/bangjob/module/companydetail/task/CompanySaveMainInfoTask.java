/*
 * Saves company main info to the COMPANY_SAVE_INFO_NEW encrypted endpoint, adding the current uid
 * ahead of the caller's parameters. exeForObservable runs the request on the io scheduler and maps
 * the reply on the main thread: only result code 0 emits a value, an empty string, and any other
 * code ends as an ErrorResult.
 */
package com.dortefen.bangjob.module.companydetail.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CompanySaveMainInfoTask extends AbstractEncrptyRetrofitTask<String> {

    public CompanySaveMainInfoTask(Map<String, String> params) {
        super(JobRetrofitEncrptyInterfaceConfig.COMPANY_SAVE_INFO_NEW);

        addParams("uid", mUid);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            addParams(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Observable<String> exeForObservable() {

        return encrptyExeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Wrapper02, String>() {
                    @Override
                    public String call(Wrapper02 wrapper02) {
                        // Unlike the base-info task, no non-zero code counts as success; when a
                        // result is present, the error text comes from its "errorMessage" field,
                        // defaulting to an empty string.
                        if (wrapper02.resultcode == 0) {
                            return "";
                        } else if (wrapper02.result == null) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        // The cast requires the reply's result to be an org.json JSONObject; any
                        // other type raises ClassCastException inside the map, which also reaches
                        // the subscriber's onError.
                        JSONObject data = (JSONObject) wrapper02.result;
                        String errorMsg = data.optString("errorMessage","");
                        throw new ErrorResult(wrapper02.resultcode, errorMsg);
                    }
                });
    }

    @Override
    protected int getRetrofitBaseUrl() {
        // Same base-URL selector value as the other two tasks shown here.
        return 1;
    }
}
