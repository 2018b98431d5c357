/*
 * Fetches one page of score change records for the current user, 20 per page, and parses
 * "scoreList" into TaskIntegralData on io. The list is delivered on the main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.TaskIntegralData;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetIntegralList extends RetrofitTask<ArrayList<TaskIntegralData>> {
    /**
     * Page size is fixed. pageNo starts at 1 but is always replaced by the constructor argument.
     */
    private final int PAGE_SIZE = 20;
    private int pageNo = 1;

    public GetIntegralList(int page) {
        this.pageNo = page;
    }

    /**
     * A nonzero resultcode becomes ErrorResult. Otherwise parse runs, and any exception from it,
     * including a bad cast, is wrapped in a RuntimeException that keeps the cause.
     */
    private Func1<Wrapper02, ArrayList<TaskIntegralData>> integralParser = new Func1<Wrapper02, ArrayList<TaskIntegralData>>() {

        @Override
        public ArrayList<TaskIntegralData> call(Wrapper02 wrapper02) {
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }

            try {
                JSONObject result = (JSONObject) wrapper02.result;
                return parse(result);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    };


    @Override
    public Observable<ArrayList<TaskIntegralData>> exeForObservable() {
        // The uid comes from mUser.getUid() rather than the inherited mUid used by the other
        // tasks.
        return api(ZpbbApi.class).getIntegralList(mUser.getUid(), pageNo, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .map(integralParser)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Never returns null: a null result or a missing "scoreList" gives an empty list. Elements
     * that are not objects are skipped, so [obj, 5, obj] yields two entries.
     */
    private ArrayList<TaskIntegralData> parse(JSONObject result) {
        ArrayList<TaskIntegralData> list = new ArrayList<>();
        if (result == null) {
            return list;
        }

        JSONArray ja = result.optJSONArray("scoreList");
        if (ja == null) {
            return list;
        }

        for (int i = 0, size = ja.length(); i < size; i++) {
            JSONObject jo = ja.optJSONObject(i);
            if (jo == null) {
                continue;
            }

            TaskIntegralData tt = new TaskIntegralData();

            // Every field uses optString, so missing keys give defaults instead of failing the
            // page.
            tt.setId(jo.optString("id"));
            tt.setDes(jo.optString("des"));
            tt.setChangedValue(jo.optString("changedValue"));
            tt.setTime(jo.optString("time"));


            list.add(tt);
        }

        return list;
    }
}
