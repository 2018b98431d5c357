/*
 * Loads the job status filter choices for the current user. The request runs on the io scheduler,
 * and the parse function turns each JSON object of the result array into a BaseFilterEntity. The
 * list arrives on the main thread, while a non-zero result code becomes an ErrorResult instead.
 */
package com.dortefen.client.module.ganji.job.task;

import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiGetJobStatusTask extends RetrofitTask<ArrayList<BaseFilterEntity>> {

    @Override
    public Observable<ArrayList<BaseFilterEntity>> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).getJobListStatusData(mUser.getUid())
                .subscribeOn(Schedulers.io())
                .map(parse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, ArrayList<BaseFilterEntity>> parse = new Func1<Wrapper02, ArrayList<BaseFilterEntity>>() {
        @Override
        public ArrayList<BaseFilterEntity> call(Wrapper02 wrapper02) {
            // The server's own code and message are kept in the ErrorResult, so subscribers see
            // them unchanged in onError.
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            JSONArray array = (JSONArray) wrapper02.result;
            ArrayList<BaseFilterEntity> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                BaseFilterEntity entity = new BaseFilterEntity();
                String id = json.optString("selectid");
                String name = json.optString("selectname");
                // Entries with an empty or missing selectid or selectname are dropped rather than
                // added half-filled, so the returned list can be shorter than the array; optString
                // yields an empty string for a missing key, which this check catches.
                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(name)) {
                    continue;
                }
                entity.setmId(id);
                entity.setmName(name);
                list.add(entity);
            }
            return list;
        }
    };
}
