/*
 * Fetches the status filter options for the recruitment job list of the current user. The reply is
 * parsed on the IO thread and delivered on the main thread. After the result code check, parse
 * reads the result as a JSON array and turns each element's "selectid" and "selectname" into a
 * BaseFilterEntity, keeping server order.
 */
package com.dortefen.bangjob.ganji.job.task;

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

/**
 * 获取招聘职位列表的状态筛选项（id和用于显示的名字）
 */
public class GanjiGetJobStatusTask extends RetrofitTask<ArrayList<BaseFilterEntity>> {
    @Override
    public Observable<ArrayList<BaseFilterEntity>> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class)
                .getJobListStatusData(mUser.getUid())
                .subscribeOn(Schedulers.io())
                .map(parse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, ArrayList<BaseFilterEntity>> parse = new Func1<Wrapper02, ArrayList<BaseFilterEntity>>() {
        @Override
        public ArrayList<BaseFilterEntity> call(Wrapper02 wrapper02) {
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            // Unlike the other tasks here, this result is cast to a JSONArray, not a JSONObject.
            JSONArray data = (JSONArray) wrapper02.result;
            ArrayList<BaseFilterEntity> list=new ArrayList<>();
            JSONObject item;
            String select_id,select_name;
            BaseFilterEntity baseFilterEntity;
            for (int i=0;i<data.length();i++){
                item = data.optJSONObject(i);
                baseFilterEntity= new BaseFilterEntity();
                select_id=item.optString("selectid");
                select_name=item.optString("selectname");
                // Entries need both a non-empty id and a non-empty name; for example
                // {"selectid":"1","selectname":""} is skipped. The entity created above is then
                // dropped unused.
                if (!TextUtils.isEmpty(select_id)&&!TextUtils.isEmpty(select_name)){
                    baseFilterEntity.setmId(select_id);
                    baseFilterEntity.setmName(select_name);
                    list.add(baseFilterEntity);
                }
            }
            // May be empty when the array is empty or every entry was skipped.
            return list;
        }
    };
}
