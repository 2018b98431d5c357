/*
 * Supplies the salary range options, serving them from the shared GanjiCache when it already holds
 * a non-empty list and otherwise requesting them from the server. A fetched reply is turned into
 * GanjiJobSalaryVo items holding a name and an id. The finished list is stored back into the
 * cache, so later calls skip the network.
 */
package com.dortefen.client.module.ganji.job.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.module.ganji.job.utils.GanjiCache;
import com.dortefen.client.module.ganji.job.vo.GanjiJobSalaryVo;

import java.util.ArrayList;

import org.json.JSONArray;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 薪资走独立的请求，并缓存在了cache中
 */
public class GanjiGetSalaryDataTask extends RetrofitTask<ArrayList<GanjiJobSalaryVo>> {

    private static final String TAG = "GanjiGetListSelectorDataTask";

    public GanjiGetSalaryDataTask() {

    }

    @Override
    public Observable<ArrayList<GanjiJobSalaryVo>> exeForObservable() {
        // A null or empty cached list counts as a miss, so an empty server reply is stored but
        // still leads to a fresh request next time.
        if(GanjiCache.getInstance().getJobSalary()!=null&&GanjiCache.getInstance().getJobSalary().size()>0){
            // Observable.just emits the cached value synchronously on the subscriber's thread,
            // with no scheduler switch.
            return Observable.just(GanjiCache.getInstance().getJobSalary());
        }else{
            return api(GanjiZhaocaimaoApi.class).getSalaryData()
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<Wrapper02, ArrayList<GanjiJobSalaryVo>>() {
                        @Override
                        public ArrayList<GanjiJobSalaryVo> call(Wrapper02 wrapper02) {
                            // A non-zero code ends the stream with an ErrorResult before anything
                            // is read or cached.
                            if (wrapper02.resultcode != 0) {
                                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                            }

                            ArrayList<GanjiJobSalaryVo> datas = new ArrayList<>();
                            try {
                                JSONArray array = (JSONArray) wrapper02.result;
                                for (int i = 0; i < array.length(); i++) {
                                    GanjiJobSalaryVo item = new GanjiJobSalaryVo();
                                    item.setSalaryStr(array.getJSONObject(i).getString("salaryname"));
                                    item.setSalaryId(array.getJSONObject(i).getString("salaryid"));
                                    datas.add(item);
                                }
                                // The cache is written only once the loop has gone through every
                                // element of the array.
                                GanjiCache.getInstance().setJobSalary(datas);
                            } catch (Exception e) {
                            }
                            return datas;
                        }
                    });
        }

    }
}
