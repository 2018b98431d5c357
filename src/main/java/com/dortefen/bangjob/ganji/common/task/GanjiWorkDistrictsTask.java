/*
 * Fetches a city's districts, or the children of one district, as filter options. It uses the same
 * request parameters as the map variant, but every entry is kept and parsed into a GanjiFilterVo.
 * Failed JSON parsing ends the loop early and returns what was read so far.
 */
package com.dortefen.bangjob.ganji.common.task;

import com.dortefen.bangjob.ganji.common.vo.GanjiFilterVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 地址获取
 */
public class GanjiWorkDistrictsTask extends RetrofitTask<ArrayList<GanjiFilterVo>> {
    private String cid = "";
    private int districtid = -1;

    public GanjiWorkDistrictsTask(String cityId) {
        this.cid = cityId;
    }

    public GanjiWorkDistrictsTask(String cityId, int districtid) {
        this.cid = cityId;
        this.districtid = districtid;
    }

    @Override
    public Observable<ArrayList<GanjiFilterVo>> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).getWorkDitricts(setParams())
                .subscribeOn(Schedulers.io())
                .map(mFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }

    Func1<Wrapper02, ArrayList<GanjiFilterVo>>
            mFunc1 = new Func1<Wrapper02, ArrayList<GanjiFilterVo>>() {
        @Override
        public ArrayList<GanjiFilterVo> call(Wrapper02 result) {
            if (result.resultcode != 0) {
                throw new ErrorResult(result.resultcode, result.resultmsg);
            }
            ArrayList<GanjiFilterVo> list = new ArrayList<GanjiFilterVo>();
            try {
                JSONArray mJsonArray = (JSONArray) result.result;
                for (int i = 0, len = mJsonArray.length(); i < len; i++) {
                    GanjiFilterVo ganjiAreaVo = new GanjiFilterVo();
                    // Each entry is stamped with the requested city id first, and parseDistricts
                    // then fills the rest of it from that element.
                    ganjiAreaVo.setmId(cid);
                    ganjiAreaVo.parseDistricts(mJsonArray.getJSONObject(i));
                    list.add(ganjiAreaVo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return list;
        }
    };

    /**
     * districtid is added only when positive, so the single-argument constructor's -1 requests the
     * whole city.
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
