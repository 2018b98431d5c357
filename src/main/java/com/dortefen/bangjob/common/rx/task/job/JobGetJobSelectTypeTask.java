/*
 * Fetches the job-selection filter lists from "job.jobselecttypev3" and returns them as a map
 * keyed by a status string. A successful response is a JSON object holding four arrays.
 * getFilterArrayList turns each array into a list of BaseFilterEntity. A non-zero result code is
 * raised as an ErrorResult, and results are observed on the main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * @description 获取选择职位的状态
 */
public class JobGetJobSelectTypeTask extends AbstractEncrptyRetrofitTask<Map<String, ArrayList<BaseFilterEntity>>> {

    public JobGetJobSelectTypeTask() {
        super("job.jobselecttypev3");
        addParams("uid", mUid);
    }

    @Override
    public Observable<Map<String, ArrayList<BaseFilterEntity>>> exeForObservable() {
        return encrptyExeForObservable()
                .map(wrapper -> {
                    if (wrapper.resultcode == 0) {
                        JSONObject result = (JSONObject) wrapper.result;
                        JSONArray allTypeArray = result.optJSONArray("allType");
                        JSONArray inRecruitmentArray = result.optJSONArray("inRecruitment");
                        JSONArray stopRecruitmentArray = result.optJSONArray("stopRecruitment");
                        JSONArray unreviewedArray = result.optJSONArray("unreviewed");
                        // The keys are "-1" for allType, "0" for inRecruitment, "1" for
                        // stopRecruitment and "2" for unreviewed. A missing array yields an empty
                        // list rather than null, so all four keys are always present.
                        Map<String, ArrayList<BaseFilterEntity>> filterMap = new HashMap<>();
                        filterMap.put("-1", getFilterArrayList(allTypeArray));
                        filterMap.put("0", getFilterArrayList(inRecruitmentArray));
                        filterMap.put("1", getFilterArrayList(stopRecruitmentArray));
                        filterMap.put("2", getFilterArrayList(unreviewedArray));
                        return filterMap;
                    } else {
                        throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    /**
     * Returns a new list on every call. A null or empty array gives an empty list, never null.
     */
    private ArrayList<BaseFilterEntity> getFilterArrayList(JSONArray jsonArray) {
        ArrayList<BaseFilterEntity> filterArrayList = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                BaseFilterEntity filterEntity = new BaseFilterEntity();
                String id = jsonObject.optString("selectid");
                String name = jsonObject.optString("selectname");
                // Entries with an empty selectid or selectname are skipped, so the list can be
                // shorter than the array: three elements with one lacking selectname give two
                // entities.
                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(name)) {
                    continue;
                }
                filterEntity.setmId(id);
                filterEntity.setmName(name);
                filterArrayList.add(filterEntity);
            }
        }
        return filterArrayList;
    }

}
