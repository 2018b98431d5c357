/*
 * Fetches one page of work addresses, 20 per page, for a given address id and emits them as a list
 * on the Android main thread. The constructor adds the fixed parameters. setPage only stores the
 * page number, which getRequestParams adds when the request is built, so it must be called before
 * execution. Any non-zero result code becomes an error instead of a list.
 */
package com.dortefen.client.module.job.detail.task;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobWorkAddress;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JobWorkAddressListTask extends AbstractEncrptyRetrofitTask<List<JobWorkAddress>> {

    public static final int PAGE_SIZE = 20;

    private int page;

    public JobWorkAddressListTask(String addressId) {
        super("job.getworkaddress");

        addParams("uid", mUid);
        addParams("pagesize", PAGE_SIZE);
        addParams("addressid", addressId);
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public Observable<List<JobWorkAddress>> exeForObservable() {
        return encrptyExeForObservable().subscribeOn(Schedulers.io()).map(new Func1<Wrapper02, List<JobWorkAddress>>() {
            @Override
            public List<JobWorkAddress> call(Wrapper02 wrapper) {
                // Throwing inside map turns a non-zero code into onError, carrying the code and
                // message as an ErrorResult.
                if (wrapper.resultcode != 0) {
                    throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
                }

                String json = wrapper.result.toString();
                // An empty payload gives an empty list, but a payload without a "list" key gives
                // result.list as null.
                if (!TextUtils.isEmpty(json)) {
                    Result result = new Gson().fromJson(json, Result.class);
                    return result.list;
                }

                return new ArrayList<>();
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        // The page is added at request time instead of in the constructor, so the latest setPage
        // value is sent.
        addParams("page", page);
        return super.getRequestParams();
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    public static class Result {
        List<JobWorkAddress> list;
    }
}
