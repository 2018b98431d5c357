/*
 * Sends a new brand text to the GET_MODIFY_BRAND encrypted endpoint and emits the raw Wrapper02 on
 * success. Parameters are built through RequestParams and set as a whole, unlike the tasks that
 * call addParams; func1 turns any non-zero result code into an ErrorResult.
 */
package com.dortefen.bangjob.module.companydetail.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.RequestParams;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 功能描述：修改品牌接口
 * [
 * brand	品牌文字
 * ]
 **/
public class JobModifyBrandTask extends AbstractEncrptyRetrofitTask<Wrapper02> {


    public JobModifyBrandTask(String brand) {
        super(JobRetrofitEncrptyInterfaceConfig.GET_MODIFY_BRAND);

        // Only the brand key is put here; anything else the request carries comes from
        // RequestParams or the parent task.
        RequestParams params = new RequestParams(true);
        params.put("brand", brand);
        setParams(params.params());
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        // func1 runs before observeOn, so only delivery, not the result-code check, is moved to
        // the main thread; no scheduler for the request itself is set here.
        return encrptyExeForObservable()
                .map(func1)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Public so other code can reuse the same check; a reply with code 0 passes through unchanged,
     * including its result object.
     */
    public Func1<Wrapper02, Wrapper02> func1 = new Func1<Wrapper02, Wrapper02>() {
        @Override
        public Wrapper02 call(Wrapper02 wrapper) {
            if (wrapper.resultcode != 0) {
                throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
            }
            return wrapper;
        }
    };

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
