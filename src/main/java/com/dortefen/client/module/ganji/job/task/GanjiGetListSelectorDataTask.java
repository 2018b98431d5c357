/*
 * Loads the option list for a list selector, either work experience or education, and returns it
 * as ListSelectorVo items. The constructor passes the given vo to init, which fills in the request
 * path and HTTP method from its type. exeForObservable then picks a GET or POST call from that
 * method, maps each element of the result array to a label and an integer value, and delivers the
 * list on the main thread. The same vo is changed by init and kept, so its type drives both the
 * request and the parsing.
 */
package com.dortefen.client.module.ganji.job.task;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.base.listselector.ListSelectorVo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiGetListSelectorDataTask extends RetrofitTask<ArrayList<ListSelectorVo>> {

    private static final String TAG = "GanjiGetListSelectorDataTask";

    ListSelectorVo vo;

    public GanjiGetListSelectorDataTask(ListSelectorVo data) {
        vo = data;
        init(vo);

    }

    /**
     * Changes the passed vo in place. A type other than the two known ones keeps whatever url and
     * method it already had. The length checks below reset values shorter than three characters: a
     * null or "/a" url becomes an empty string, and a null or "go" method becomes "get", each
     * logged with the type.
     */
    public void init(ListSelectorVo data) {
        if (data.getType().equals("experience")) {
            data.setUrl("/zhaocaimaogj/v1/job/gjpostwordexperlist");
            data.setMethod("get");
        } else if (data.getType().equals("education")) {
            data.setUrl("/zhaocaimaogj/v1/job/gjpostedulist");
            data.setMethod("get");
        }

        if (data.getUrl() == null || data.getUrl().length() <= 2) {
            data.setUrl("");
            Logger.te(TAG, "type not match url  not set ", data.getType());
        }
        if (data.getMethod() == null || data.getMethod().length() <= 2) {
            data.setMethod("get");
            Logger.te(TAG, "type not match method not set ", data.getType());
        }
    }

    @Override
    public Observable<ArrayList<ListSelectorVo>> exeForObservable() {
        Observable<Wrapper02> wrapper02Observable;
        // Only the exact string "get" selects the GET call; any other method text, such as "post"
        // or "GET", goes through postData.
        if (vo.getMethod().equals("get")) {
            wrapper02Observable = api(GanjiZhaocaimaoApi.class).getData(vo.getUrl());
        } else {
            wrapper02Observable = api(GanjiZhaocaimaoApi.class).postData(vo.getUrl());
        }
        return wrapper02Observable
                .map(new Func1<Wrapper02, ArrayList<ListSelectorVo>>() {
                    @Override
                    public ArrayList<ListSelectorVo> call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }

                        ArrayList<ListSelectorVo> datas = new ArrayList<>();
                        JSONArray array = (JSONArray) wrapper02.result;
                        for (int i = 0; i < array.length(); i++) {
                            ListSelectorVo data = new ListSelectorVo();
                            try {
                                // For a type outside these two, the item is still added, just with
                                // no label or value set. A missing key or a non-integer id raises
                                // JSONException, which is rethrown unchecked so the stream ends in
                                // onError.
                                if ("education".equals(vo.getType())) {
                                    data.setLabel(array.getJSONObject(i).getString("eduname"));
                                    data.setValue(array.getJSONObject(i).getInt("eduid"));
                                } else if ("experience".equals(vo.getType())) {
                                    data.setLabel(array.getJSONObject(i).getString("expername"));
                                    data.setValue(array.getJSONObject(i).getInt("experid"));
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                            datas.add(data);
                        }

                        return datas;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
