/*
 * Loads the options of a list selector, such as education or experience levels, from a server path
 * chosen by the selector's type. The constructor runs init, which writes the request path and HTTP
 * method into the given ListSelectorVo. exeForObservable then sends a GET or POST and maps the
 * returned array into new ListSelectorVo items.
 */
package com.dortefen.bangjob.ganji.publish.task;

import com.dortefen.client.framework.base.listselector.ListSelectorVo;
import com.dortefen.client.core.logger.core.Logger;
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

public class GanjiGetListSelectorDataTask extends RetrofitTask<ArrayList<ListSelectorVo>> {


    private static final String TAG = "GanjiGetListSelectorDataTask";

    ListSelectorVo vo;

    public GanjiGetListSelectorDataTask(ListSelectorVo vo) {
        this.vo = vo;
        init(vo);
    }

    /**
     * Changes the caller's vo in place, and getType must not be null because equals is called on
     * it. For other types, a preset url or method is kept only if it is longer than two
     * characters. Otherwise the url becomes "" and the method "get", and each fallback is logged.
     */
    public void init(ListSelectorVo vo) {
        if (vo.getType().equals("experience")) {
            vo.setUrl("/zhaocaimaogj/v1/job/gjpostwordexperlist");
            vo.setMethod("get");
        } else if (vo.getType().equals("education")) {
            vo.setUrl("/zhaocaimaogj/v1/job/gjpostedulist");
            vo.setMethod("get");
        }


        if (vo.getUrl() == null || vo.getUrl().length() <= 2) {
            vo.setUrl("");
            Logger.te(TAG, "type not match url  not set ", vo.getType());
        }

        if (vo.getMethod() == null || vo.getMethod().length() <= 2) {
            vo.setMethod("get");
            Logger.te(TAG, "type not match method not set ", vo.getType());
        }
    }

    @Override
    public Observable<ArrayList<ListSelectorVo>> exeForObservable() {

        GanjiZhaocaimaoApi zhaocaimaoApi = api(GanjiZhaocaimaoApi.class);
        final Observable<Wrapper02> call;
        // Any method other than exactly "get" is sent as POST.
        if ("get".equals(vo.getMethod())) {
            call = zhaocaimaoApi.getData(vo.getUrl());
        } else {
            call = zhaocaimaoApi.postData(vo.getUrl());
        }
        return call.map(new Func1<Wrapper02, ArrayList<ListSelectorVo>>() {
            @Override
            public ArrayList<ListSelectorVo> call(Wrapper02 response) {
                if (response.resultcode != 0) {
                    throw new ErrorResult(response.resultcode, response.resultmsg);
                }

                ArrayList<ListSelectorVo> list = new ArrayList<>();
                JSONArray data;
                // The result must be a JSON array; any other type makes the cast throw and the
                // stream fail.
                data = (JSONArray) response.result;
                for (int i = 0; i < data.length(); i++) {
                    // This local vo shadows the field, which is why the type is read through
                    // GanjiGetListSelectorDataTask.this.vo.
                    ListSelectorVo vo = new ListSelectorVo();
                    try {
                        // For a type other than education or experience, each entry is still
                        // added, but with no label or value set.
                        if ("education".equals(GanjiGetListSelectorDataTask.this.vo.getType())) {
                            vo.setLabel(data.getJSONObject(i).getString("eduname"));
                            vo.setValue(data.getJSONObject(i).getInt("eduid"));
                        } else if ("experience".equals(GanjiGetListSelectorDataTask.this.vo.getType())) {
                            vo.setLabel(data.getJSONObject(i).getString("expername"));
                            vo.setValue(data.getJSONObject(i).getInt("experid"));
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    list.add(vo);
                }


                return list;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }
}
