/*
 * Searches for company names matching the user's input through ZpbbApi.getSearchComList, passing
 * the current uid and the input text. The request runs on the io scheduler. The result is read as
 * a JSON array of strings and copied into a list, which is delivered on the main thread.
 */
package com.dortefen.client.module.job.publish.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 获取搜索公司请求任务
 */
public class GetSearchComList extends RetrofitTask<List<String>> {
    private String inputText;

    public GetSearchComList(String inputText) {
        this.inputText = inputText;
    }

    @Override
    public Observable<List<String>> exeForObservable() {
        return api(ZpbbApi.class).getSearchComList(mUser.getUid(), inputText)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, List<String>>() {
                    @Override
                    public List<String> call(Wrapper02 wrapper02) {
                        // A nonzero resultcode becomes an ErrorResult. Otherwise a null or empty
                        // array yields an empty list rather than an error.
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        JSONArray resultJa = (JSONArray) wrapper02.result;
                        List<String> resultList = new ArrayList<>();
                        if (resultJa != null && resultJa.length() != 0) {
                            for (int i = 0; i < resultJa.length(); i++) {
                                // Each element is read in its own try block, so an element that
                                // getString rejects is printed and skipped while the rest are
                                // still added.
                                try {
                                    resultList.add(resultJa.getString(i));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        return resultList;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
