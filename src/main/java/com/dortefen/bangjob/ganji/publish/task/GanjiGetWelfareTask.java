/*
 * Fetches the list of welfare (benefit) options for the current user and turns it into id/text
 * items. The request sends the user's uid and a fixed "12". The reply is mapped on an IO thread
 * and delivered on the Android main thread. A nonzero result code becomes an error; otherwise each
 * array element's "welfareid" and "welfarestring" fill one item, in array order.
 */
package com.dortefen.bangjob.ganji.publish.task;

import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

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

    @Override
    public Observable<ArrayList<JobCompanyItemDataVo>> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).getJobWelfareInfo(mUser.getUid(),"12")
                .map(new Func1<Wrapper02, ArrayList<JobCompanyItemDataVo>>() {
                    @Override
                    public ArrayList<JobCompanyItemDataVo> call(Wrapper02 wrapper02) {
                        // A nonzero code ends the stream through onError with an ErrorResult that
                        // carries the server's own code and message, so no list is emitted.
                        if(wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        ArrayList<JobCompanyItemDataVo> dataS = new ArrayList<>();
                        try {
                            // The result must already be a parsed JSONArray. An empty array yields
                            // an empty list rather than an error.
                            JSONArray jsonArray = (JSONArray) wrapper02.result;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JobCompanyItemDataVo vo = new JobCompanyItemDataVo();
                                vo.setId(jsonArray.getJSONObject(i).getString("welfareid"));
                                vo.setData(jsonArray.getJSONObject(i).getString("welfarestring"));
                                dataS.add(vo);
                            }
                        } catch (JSONException e) {
                            // A JSONException, such as an element lacking "welfareid" or
                            // "welfarestring", is wrapped so it reaches subscribers as an
                            // Observable error instead of escaping as a checked exception.
                            throw new RuntimeException(e);
                        }
                        return dataS;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
