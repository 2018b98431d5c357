/*
 * Fetches the hot job names for the current user's uid on an io thread, turns the wrapped JSON
 * into a list of strings, and delivers it on the Android main thread. The list starts with the
 * response's "type" value as a string, followed by each entry of the "data" array, so a result of
 * type 3 with data ["a","b"] becomes ["3","a","b"]. A nonzero result code, or a missing or empty
 * "data" array, ends the stream with an ErrorResult.
 */
package com.dortefen.bangjob.ganji.resume.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiGetHotJobNameListTask extends RetrofitTask<List<String>> {

    public GanjiGetHotJobNameListTask() {
    }

    @Override
    public Observable<List<String>> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).getHotJobNameList(mUser.getUid())
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, List<String>>() {
                    @Override
                    public List<String> call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode == 0) {
                            // The result is cast straight to JSONObject, so a non-object payload
                            // makes the map step throw.
                            JSONObject jsonObject = (JSONObject) wrapper02.result;
                            JSONArray localhotearray = jsonObject.optJSONArray("data");
                            List<String> hotjobnamelist = new ArrayList<String>();
                            // The type goes in at index 0, so consumers must skip the first
                            // element to reach the names; optInt yields 0 when "type" is absent.
                            hotjobnamelist.add(String.valueOf(jsonObject.optInt("type")));
                            if ((localhotearray != null) && (localhotearray.length() > 0)) {
                                for (int i = 0; i < localhotearray.length(); i++) {
                                    // Each element is cast to String, so a non-string entry in
                                    // "data" makes the map step throw.
                                    hotjobnamelist.add((String) localhotearray.opt(i));
                                }
                                return hotjobnamelist;
                            }
                        }
                        // an empty hot list is reported as an error too
                        throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
