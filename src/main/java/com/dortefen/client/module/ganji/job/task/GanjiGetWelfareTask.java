/*
 * Loads the welfare options for a job post, each as an id and a display text. The request carries
 * the current uid and a fixed "12" argument and runs on the io scheduler. The reply array is
 * mapped into JobCompanyItemDataVo items, which arrive on the main thread.
 */
package com.dortefen.client.module.ganji.job.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiGetWelfareTask extends RetrofitTask<ArrayList<JobCompanyItemDataVo>> {

    private static final String TAG = "GanjiGetLastInfoTask";

    String infoId;

    /**
     * Takes no arguments; the uid comes from the task's mUser when exeForObservable runs.
     */
    public GanjiGetWelfareTask() {


    }

    @Override
    public Observable<ArrayList<JobCompanyItemDataVo>> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class)
                .getJobWelfareInfo(mUser.getUid(), "12")
                .map(new Func1<Wrapper02, ArrayList<JobCompanyItemDataVo>>() {
                    @Override
                    public ArrayList<JobCompanyItemDataVo> call(Wrapper02 wrapper02) {
                        // A non-zero code becomes an ErrorResult carrying the server's code and
                        // message, so subscribers see it in onError.
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }

                        ArrayList<JobCompanyItemDataVo> datas = new ArrayList<>();
                        JSONArray array = (JSONArray) wrapper02.result;
                        // The try wraps the whole loop, so one element missing welfareid or
                        // welfarestring aborts the entire list; the JSONException is rethrown
                        // unchecked because Func1.call cannot declare it.
                        try {
                            for (int i = 0; i < array.length(); i++) {
                                JobCompanyItemDataVo data = new JobCompanyItemDataVo();
                                data.setId(array.getJSONObject(i).getString("welfareid"));
                                data.setData(array.getJSONObject(i).getString("welfarestring"));
                                datas.add(data);

                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        return datas;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
