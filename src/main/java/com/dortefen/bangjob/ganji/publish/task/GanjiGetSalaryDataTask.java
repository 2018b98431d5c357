/*
 * Returns the list of salary options. It takes the list from GanjiCache when the cache holds a
 * non-empty one, and otherwise fetches it with getSalaryData. Each fetched entry becomes a
 * GanjiJobSalaryVo, and the full list is cached for later calls.
 */
package com.dortefen.bangjob.ganji.publish.task;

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

public class GanjiGetSalaryDataTask extends RetrofitTask<ArrayList<GanjiJobSalaryVo>> {


    private static final String TAG = "GanjiGetListSelectorDataTask";

    @Override
    public Observable<ArrayList<GanjiJobSalaryVo>> exeForObservable() {

        // A cache hit is emitted synchronously, with no scheduler applied.
        if(GanjiCache.getInstance().getJobSalary() != null && GanjiCache.getInstance().getJobSalary().size() > 0)
        {
            return  Observable.just(GanjiCache.getInstance().getJobSalary());
        }

        GanjiZhaocaimaoApi zhaocaimaoApi = api(GanjiZhaocaimaoApi.class);
        final Observable<Wrapper02> call;
        call = zhaocaimaoApi.getSalaryData();
        // subscribeOn moves the request to the io scheduler; no observeOn is applied here.
        return call.subscribeOn(Schedulers.io()).map(new Func1<Wrapper02, ArrayList<GanjiJobSalaryVo>>() {
            @Override
            public ArrayList<GanjiJobSalaryVo> call(Wrapper02 result) {
                // Non-zero result codes still fail the stream with ErrorResult.
                if (result.resultcode != 0) {
                    throw new ErrorResult(result.resultcode, result.resultmsg);
                }
                ArrayList<GanjiJobSalaryVo> list = new ArrayList<>();
                // Parsing errors are caught and the entries read so far are returned. The cache is
                // written only if every entry parsed. For example, a missing "salaryid" in the
                // third entry returns two items and leaves the cache unchanged.
                try {
                    JSONArray data = (JSONArray) result.result;
                    for (int i = 0; i < data.length(); i++) {
                        GanjiJobSalaryVo vo = new GanjiJobSalaryVo();
                        vo.setSalaryStr(data.getJSONObject(i).getString("salaryname"));
                        vo.setSalaryId(data.getJSONObject(i).getString("salaryid"));

                        list.add(vo);
                    }
                    GanjiCache.getInstance().setJobSalary(list);
                } catch (Exception e) {
                }
                return list;
            }
        });
    }
}
