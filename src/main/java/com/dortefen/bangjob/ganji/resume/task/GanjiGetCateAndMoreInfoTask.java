/*
 * Loads the category tree and the extra filter options for the current user and builds a
 * GanjiMoreFilterVo from them. parse rejects non-zero result codes, then reads each optional array
 * in the result. changeListToTree sorts catelist entries into top-level items and children grouped
 * by parent. The edu, age, updatetime, expr and genderlist arrays are appended to the label lists
 * the value object holds under keys 2, 3, 4, 1 and 5. Missing keys are skipped, and the request
 * runs on an io thread and delivers on the main thread.
 */
package com.dortefen.bangjob.ganji.resume.task;

import com.dortefen.bangbang.uicomponents.v2.adapter.MutliFilterData;
import com.dortefen.bangjob.ganji.job.vo.GanjiLocalInfos;
import com.dortefen.bangjob.ganji.resume.vo.GanjiMoreFilterVo;
import com.dortefen.bangjob.job.model.vo.TreeMetaData;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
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

public class GanjiGetCateAndMoreInfoTask extends RetrofitTask<GanjiMoreFilterVo> {

    @Override
    public Observable<GanjiMoreFilterVo> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class)
                .getCateAndMore(mUser.getUid())
                .subscribeOn(Schedulers.io())
                .map(parse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, GanjiMoreFilterVo> parse = new Func1<Wrapper02, GanjiMoreFilterVo>() {
        @Override
        public GanjiMoreFilterVo call(Wrapper02 wrapper) {
            // The code check sits outside the try, so a server error reaches the subscriber as
            // ErrorResult rather than being wrapped in a RuntimeException.
            if (wrapper.resultcode != 0) {
                throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
            }
            try {
                GanjiMoreFilterVo vo = new GanjiMoreFilterVo();
                JSONObject json = (JSONObject) wrapper.result;
                // Each category is deserialised on its own and filed by level, so the order within
                // catelist sets the order of top-level items and of each parent's children.
                if (json.has("catelist")) {
                    JSONArray array = json.getJSONArray("catelist");
                    for (int i = 0; i < array.length(); i++) {
                        TreeMetaData data = JsonUtils.getDataFromJson(array.get(i).toString(), TreeMetaData.class);
                        changeListToTree(vo.cateList, data);
                    }
                }
                if (json.has("edu")) {
                    JSONArray array = json.getJSONArray("edu");
                    // Uses the list the new value object already holds under key 2. Each label
                    // gets pid 2, and only the first in the array starts selected, so with three
                    // edu labels only index 0 has isSelect true.
                    List<MutliFilterData.LabelInfo> mList = vo.mListMap.get("2").getTList();
                    for (int i = 0; i < array.length(); i++) {
                        MutliFilterData.LabelInfo data = JsonUtils.getDataFromJson(array.get(i).toString(), MutliFilterData.LabelInfo.class);
                        data.pid = "2";
                        data.isSelect = i == 0;
                        mList.add(data);
                    }
                }
                if (json.has("age")) {
                    JSONArray array = json.getJSONArray("age");
                    // Same pattern as edu under key 3: each age label gets pid 3, and only the
                    // first is preselected.
                    List<MutliFilterData.LabelInfo> mList = vo.mListMap.get("3").getTList();
                    for (int i = 0; i < array.length(); i++) {
                        MutliFilterData.LabelInfo data = JsonUtils.getDataFromJson(array.get(i).toString(), MutliFilterData.LabelInfo.class);
                        data.pid = "3";
                        data.isSelect = i == 0;
                        mList.add(data);
                    }
                }
                if (json.has("updatetime")) {
                    JSONArray array = json.getJSONArray("updatetime");
                    // updatetime labels go under key 4 with pid 4, and the first is preselected.
                    List<MutliFilterData.LabelInfo> mList = vo.mListMap.get("4").getTList();
                    for (int i = 0; i < array.length(); i++) {
                        MutliFilterData.LabelInfo data = JsonUtils.getDataFromJson(array.get(i).toString(), MutliFilterData.LabelInfo.class);
                        data.pid = "4";
                        data.isSelect = i == 0;
                        mList.add(data);
                    }
                }
                if (json.has("expr")) {
                    JSONArray array = json.getJSONArray("expr");
                    // expr labels go under key 1 with pid 1, and the first is preselected.
                    List<MutliFilterData.LabelInfo> mList = vo.mListMap.get("1").getTList();
                    for (int i = 0; i < array.length(); i++) {
                        MutliFilterData.LabelInfo data = JsonUtils.getDataFromJson(array.get(i).toString(), MutliFilterData.LabelInfo.class);
                        data.pid = "1";
                        data.isSelect = i == 0;
                        mList.add(data);
                    }
                }
                if (json.has("genderlist")) {
                    JSONArray array = json.getJSONArray("genderlist");
                    // genderlist labels go under key 5 with pid 5, and the first is preselected.
                    List<MutliFilterData.LabelInfo> mList = vo.mListMap.get("5").getTList();
                    for (int i = 0; i < array.length(); i++) {
                        MutliFilterData.LabelInfo data = JsonUtils.getDataFromJson(array.get(i).toString(), MutliFilterData.LabelInfo.class);
                        data.pid = "5";
                        data.isSelect = i == 0;
                        mList.add(data);
                    }
                }
                return vo;
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage());
            }
        }
    };

    /**
     * Level 1 items go straight into the first-level list. Any other level is appended to the list
     * for its pid, which is created on first use. For example, two items with pid 10 both land in
     * one list keyed 10, whatever order they arrive in.
     */
    public void changeListToTree(GanjiLocalInfos infos, TreeMetaData item) {
        if ("1".equals(item.level)) {
            infos.mFirstTreeData.add(item);
        } else {
            List<TreeMetaData> mList;
            if (infos.mSecendTreeData.containsKey(item.pid)) {
                mList = infos.mSecendTreeData.get(item.pid);
            } else {
                mList = new ArrayList<TreeMetaData>();
                infos.mSecendTreeData.put(item.pid, mList);
            }
            mList.add(item);
        }
    }
}
