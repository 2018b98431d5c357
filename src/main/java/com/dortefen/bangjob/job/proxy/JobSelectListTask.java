/*
 * Loads one page of the current user's selectable jobs and parses it into a list of
 * JobChooseRefreshJobVo. Callers set pageIndex before running the task; each run sends that page
 * with a fixed size of COUNT. Mapping and parsing run on the io thread, and only the subscriber
 * runs on the main thread. A non-zero result code becomes an ErrorResult, while every parsing
 * problem yields an empty or shorter list instead of an error.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.job.model.vo.JobChooseRefreshJobVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JobSelectListTask extends RetrofitTask<ArrayList<JobChooseRefreshJobVo>> {

    /**
     * Page size sent with every request.
     */
    public static final int COUNT = 20;

    /**
     * Read when the request is built, so a change made after exeForObservable has been called does
     * not affect that call.
     */
    public int pageIndex = 1;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public Observable<ArrayList<JobChooseRefreshJobVo>> exeForObservable() {

        // The API is created directly through RetrofitApiFactory, and mUser is the user held by
        // the parent task.
        return RetrofitApiFactory.createApi(ZpbbApi.class).getSelectJob(mUser.getUid(), pageIndex, COUNT)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, ArrayList<JobChooseRefreshJobVo>>() {
                    @Override
                    public ArrayList<JobChooseRefreshJobVo> call(Wrapper02 wrapper) {
                        if (wrapper.resultcode != 0) {
                            throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
                        }
                        // A null result reaches parse as null and produces an empty list; a
                        // non-JSONObject result throws ClassCastException in the stream.
                        JSONObject object = (JSONObject) wrapper.result;
                        return parse(object);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Never returns null: null input, a missing or empty "list" array, or an exception all return
     * the list built so far, which may be empty.
     */
    private ArrayList<JobChooseRefreshJobVo> parse(JSONObject responseNewJson) {
        ArrayList<JobChooseRefreshJobVo> list = new ArrayList<>();
        if (responseNewJson == null) {
            return list;
        }
        try {
            JSONArray array = responseNewJson.optJSONArray("list");
            if (array == null || array.length() == 0) {
                return list;
            }

            if (array != null && !(array.length() == 0)) {
                for (int i = 0; i < array.length(); i++) {
                    // Each element is read as a string and parsed again into a JSONObject; if
                    // element 3 of 5 fails, the exception stops the loop and elements 0 to 2 are
                    // returned.
                    JobChooseRefreshJobVo vo = JobChooseRefreshJobVo.parse(new JSONObject(array.getString(i)));
                    list.add(vo);
                }
            }
        } catch (Exception exception) {
            // The exception is only printed, so the caller gets a partial list with no error
            // signal.
            exception.printStackTrace();
        }
        return list;
    }
}
