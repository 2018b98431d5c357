/*
 * Fetches a list of strings for the company search-job list through the encrypted request path,
 * sending only uid. exeForObservable turns a non-zero result code into ErrorResult, reads the
 * result as a JSONArray, copies each element with getString and delivers the list on the main
 * thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GetSearchJobList extends AbstractEncrptyRetrofitTask<List<String>> {

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    public GetSearchJobList() {
        super(JobRetrofitEncrptyInterfaceConfig.COMPANY_GET_SEARCH_JOB_LIST);
        addParams("uid", mUid);
    }

    @Override
    public Observable<List<String>> exeForObservable() {
        return encrptyExeForObservable()
                .map(new Func1<Wrapper02, List<String>>() {
                    @Override
                    public List<String> call(Wrapper02 response) {
                        // A non-zero code reaches onError as an ErrorResult.
                        if (response.resultcode != 0)
                            throw new ErrorResult(response.resultcode, response.resultmsg);
                        List<String> dataList = new ArrayList<>();
                        JSONArray json = (JSONArray) response.result;
                        // A null or empty result returns an empty list, never null.
                        if (json == null || json.length() == 0)
                            return dataList;
                        for (int i = 0; i < json.length(); i++) {
                            try {
                                // An element that makes getString throw is printed and skipped, so
                                // the returned list can be shorter than the array.
                                dataList.add(json.getString(i));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        return dataList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
