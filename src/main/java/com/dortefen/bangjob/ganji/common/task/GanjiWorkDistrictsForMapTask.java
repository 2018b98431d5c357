/*
 * Fetches the districts of a city, or the children of one district, for map use, keeping
 * coordinates for each entry. setParams builds the query and mFunc1 converts the JSON array into
 * GanjiJobDistrictVo items. Any parse failure rejects the whole response with a generic
 * server-data error instead of returning part of a list.
 */
package com.dortefen.bangjob.ganji.common.task;

import com.dortefen.bangjob.ganji.common.vo.GanjiJobDistrictVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 详细地址获取
 */
public class GanjiWorkDistrictsForMapTask extends RetrofitTask<ArrayList<GanjiJobDistrictVo>> {
    private String cid = "";
    /**
     * Holds -1 when the single-argument constructor is used, which keeps districtid out of the
     * request.
     */
    private int districtid = -1;

    public GanjiWorkDistrictsForMapTask(String cityId) {
        this.cid = cityId;
    }

    public GanjiWorkDistrictsForMapTask(String cityId, int districtid) {
        this.cid = cityId;
        this.districtid = districtid;
    }

    @Override
    public Observable<ArrayList<GanjiJobDistrictVo>> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).getWorkDitricts(setParams())
                .subscribeOn(Schedulers.io())
                .map(mFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }

    Func1<Wrapper02, ArrayList<GanjiJobDistrictVo>>
            mFunc1 = new Func1<Wrapper02, ArrayList<GanjiJobDistrictVo>>() {
        @Override
        public ArrayList<GanjiJobDistrictVo> call(Wrapper02 result) {
            if (result.resultcode != 0) {
                throw new ErrorResult(result.resultcode, result.resultmsg);
            }
            ArrayList<GanjiJobDistrictVo> list = new ArrayList<GanjiJobDistrictVo>();
            try {
                JSONArray mJsonArray = (JSONArray) result.result;
                for (int i = 0, len = mJsonArray.length(); i < len; i++) {
                    // Entries named "不限" ("no limit") are filter choices rather than places, so
                    // they are dropped from the map list.
                    if ("不限".equals(mJsonArray.getJSONObject(i).getString("districtname"))) {
                        continue;
                    }
                    GanjiJobDistrictVo ganjiAreaVo = new GanjiJobDistrictVo();
                    ganjiAreaVo.setDistrictId(mJsonArray.getJSONObject(i).getInt("districtid"));
                    ganjiAreaVo.setLevel(mJsonArray.getJSONObject(i).getInt("level"));
                    ganjiAreaVo.setDistrictName(mJsonArray.getJSONObject(i).getString("districtname"));
                    ganjiAreaVo.setLatitude(mJsonArray.getJSONObject(i).getDouble("latitude"));
                    ganjiAreaVo.setLongitude(mJsonArray.getJSONObject(i).getDouble("longitude"));
                    // Every returned district is marked as having no children, whatever level the
                    // server reports.
                    ganjiAreaVo.setHasChildren(false);
                    list.add(ganjiAreaVo);
                }
            } catch (Exception e) {
                throw new ErrorResult(-1, ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA));
            }
            return list;
        }
    };

    /**
     * districtid is sent only when it is positive: 12 adds "12", while 0 or -1 leaves the key out
     * and asks for the city's top level.
     */
    private Map<String, String> setParams() {
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("cityid", cid);
        if (districtid > 0) {
            reqMap.put("districtid", districtid + "");
        }
        return reqMap;
    }
}
