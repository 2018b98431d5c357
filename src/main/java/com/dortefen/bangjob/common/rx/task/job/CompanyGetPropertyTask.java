/*
 * Loads a list of company option items from whichever encrypted interface the caller names by tag,
 * sending only the uid. Each element of the reply's JSON array becomes a JobCompanyItemDataVo
 * holding its id and name, in array order. A nonzero resultcode becomes an ErrorResult, and the
 * list is observed on the Android main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class CompanyGetPropertyTask extends AbstractEncrptyRetrofitTask<ArrayList<JobCompanyItemDataVo>> {

    public CompanyGetPropertyTask(String tag) {
        super(tag);
        addParams("uid", mUid);
    }


    @Override
    public Observable<ArrayList<JobCompanyItemDataVo>> exeForObservable() {
        Observable<ArrayList<JobCompanyItemDataVo>> observable = encrptyExeForObservable().map(new Func1<Wrapper02, ArrayList<JobCompanyItemDataVo>>() {
            @Override
            public ArrayList<JobCompanyItemDataVo> call(Wrapper02 wrapper02) {
                if (wrapper02.resultcode != 0) {
                    throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                }
                // The success result must be a JSON array; an empty array yields an empty list
                // rather than an error.
                JSONArray array = (JSONArray) wrapper02.result;
                    ArrayList<JobCompanyItemDataVo> items = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // Each element must be a JSON object. Another type fails the cast, and a
                        // null element fails at optString; both end the stream with an error.
                        JSONObject object = (JSONObject) array.opt(i);
                        JobCompanyItemDataVo vo = new JobCompanyItemDataVo();
                        vo.setId(object.optString("id"));
                        vo.setData(object.optString("name"));
                        items.add(vo);
                    }
                return items;
            }
        }).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
