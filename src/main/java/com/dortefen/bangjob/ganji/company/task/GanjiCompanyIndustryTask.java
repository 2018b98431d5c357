/*
 * Loads the industry list for the current user and maps each entry of the reply array to a
 * JobCompanyItemDataVo holding an id and a display name. The list is delivered on the main thread.
 */
package com.dortefen.bangjob.ganji.company.task;

import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 获取行业列表
 */
public class GanjiCompanyIndustryTask extends RetrofitTask<ArrayList<JobCompanyItemDataVo>> {

    @Override
    public Observable<ArrayList<JobCompanyItemDataVo>> exeForObservable() {
        // The request passes the literal 12 alongside the uid, and parsing runs on the io
        // scheduler.
        return api(GanjiZhaocaimaoApi.class)
                .getCompanyIndestry(mUser.getUid(), 12)
                .subscribeOn(Schedulers.io())
                .map(parse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, ArrayList<JobCompanyItemDataVo>> parse = new Func1<Wrapper02, ArrayList<JobCompanyItemDataVo>>() {
        @Override
        public ArrayList<JobCompanyItemDataVo> call(Wrapper02 wrapper02) {
            // Any non-zero code becomes an ErrorResult error instead of a list.
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }

            ArrayList<JobCompanyItemDataVo> datas = new ArrayList<>();
            JSONArray jsonArray = (JSONArray)wrapper02.result;
            // The list keeps the order of the reply array, and an empty array gives an empty list.
            // optString turns a missing id or name into an empty string.
            for (int i = 0; i < jsonArray.length(); i++) {
                JobCompanyItemDataVo vo = new JobCompanyItemDataVo();
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                vo.setId(jsonObject.optString("id"));
                vo.setData(jsonObject.optString("name"));
                datas.add(vo);
            }
            return datas;
        }
    };
}
