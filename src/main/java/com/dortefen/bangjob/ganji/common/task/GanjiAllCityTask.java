/*
 * Downloads the full city list and converts each JSON element into a City for the main thread. A
 * non-zero result code is raised as an ErrorResult. Otherwise the payload is read as a JSONArray
 * and parsed entry by entry by getCityListAnalyzer.
 */
package com.dortefen.bangjob.ganji.common.task;

import android.text.TextUtils;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.City;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 获取所有城市数据
 */
public class GanjiAllCityTask extends RetrofitTask<List<City>> {
    @Override
    public Observable<List<City>> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).getAllCities()
                .subscribeOn(Schedulers.io())
                .map(mAllCitiesFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, List<City>> mAllCitiesFunc1 = new Func1<Wrapper02, List<City>>() {
        @Override
        public List<City> call(Wrapper02 result) {
            if (result.resultcode != 0) {
                throw new ErrorResult(result.resultcode, result.resultmsg);
            }
            return getCityListAnalyzer((JSONArray) result.result);
        }
    };

    /**
     * Each element that fails with a JSONException is skipped, because the add happens inside the
     * try after parsing. The rest of the list still comes back.
     */
    private List<City> getCityListAnalyzer(JSONArray dataArray) {
        List<City> mGanjiAllCityVoList = new ArrayList<>();
        City vo = null;
        for (int i = 0; i < dataArray.length(); i++) {
            try {
                JSONObject object = dataArray.getJSONObject(i);
                if (object != null) {
                    // The index letter is the upper-cased first character of the pinyin, e.g.
                    // "beijing" gives "B".
                    final String letter = object.getString("py").substring(0, 1).toUpperCase(new Locale("cn"));
                    final String id = String.valueOf(object.getInt("cityid"));
                    final String name = object.getString("cityname");
                    final String py = object.getString("py");
                    // A missing pyjx reads as "", which selects the three-argument City without
                    // the pinyin fields.
                    final String pyjx = object.optString("pyjx", "");
                    if (TextUtils.isEmpty(pyjx)) {
                        vo = new City(id, name, letter);
                    } else {
                        vo = new City(id, name, letter, py, pyjx);
                    }
                }
                mGanjiAllCityVoList.add(vo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mGanjiAllCityVoList;
    }
}
