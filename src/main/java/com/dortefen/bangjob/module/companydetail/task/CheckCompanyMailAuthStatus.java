/*
 * Asks the server for the company mail authentication status and turns the reply into a
 * JobCompanyMailAuthVo. The constructor fixes the interface and sets the request parameters once.
 * exeForObservable then runs the encrypted call and passes each reply through the parser field. If
 * the result code is nonzero or parsing fails, the stream ends with an error instead of a value.
 */
package com.dortefen.bangjob.module.companydetail.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.jobauth.helper.JobAuthParseHelper;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobCompanyMailAuthVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.RequestParams;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class CheckCompanyMailAuthStatus extends AbstractEncrptyRetrofitTask<JobCompanyMailAuthVo> {

    public String brand = "";

    /**
     * Result code 0 means success, and then the result is cast to a JSONObject before it is
     * parsed.
     */
    private Func1<Wrapper02, JobCompanyMailAuthVo> parser = new Func1<Wrapper02, JobCompanyMailAuthVo>() {
        @Override
        public JobCompanyMailAuthVo call(Wrapper02 wrapper02) {

            int resultcode = wrapper02.resultcode;
            if (resultcode == 0) {

                try {
                    // The cast is inside the try as well, so a wrong result type or any parse
                    // exception is wrapped in a RuntimeException and reaches the subscriber as
                    // onError.
                    return JobAuthParseHelper.companyMailParse((JSONObject) wrapper02.result);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

            } else {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
        }
    };

    public CheckCompanyMailAuthStatus() {
        super(JobRetrofitEncrptyInterfaceConfig.GET_EMAIL_AUTH_STATE);
        // The request body comes only from RequestParams(true).params(); no addParams calls are
        // made here.
        setParams(new RequestParams(true).params());
    }

    @Override
    public Observable<JobCompanyMailAuthVo> exeForObservable() {
        // The parser runs before observeOn, so it runs on the emitting thread, and only the
        // subscriber runs on the main thread.
        return encrptyExeForObservable().map(parser).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

}
