/*
 * Fetches the city list and, before the list reaches subscribers on the Android main thread, sets
 * each city's index letter to the upper-cased first character of its pinyin name.
 */
package com.dortefen.zpb.settle.in.userguide.selectcity.task;

import android.text.TextUtils;

import com.dortefen.zpb.settle.in.common.net.SettleInBaseTask;
import com.dortefen.zpb.settle.in.userguide.selectcity.bean.City;
import com.dortefen.zpb.settle.in.util.ArrayUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Locale;

public class GetCityListTask extends SettleInBaseTask<List<City>> {

    public GetCityListTask() {
        setUrl("https://api.settlein.example/address/city/list");
    }

    @Override
    public Observable<List<City>> exec1() {
        return super.exec1().map(new Function<List<City>, List<City>>() {

            @Override
            public List<City> apply(List<City> list) throws Exception {
                // A null or empty list passes through unchanged, and null entries inside it are
                // skipped.
                if (!ArrayUtils.isEmpty(list)) {
                    for (City city : list) {
                        if (city == null) {
                            continue;
                        }

                        try {
                            String py = city.getPinyinName();
                            if (!TextUtils.isEmpty(py)) {
                                // For example, pinyin "beijing" gives "B". A city with empty
                                // pinyin keeps whatever letter it already had. An exception here
                                // is only printed, so one bad entry does not stop the others.
                                String letter = py.substring(0, 1).toUpperCase(new Locale("cn"));
                                city.setLetter(letter);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return list;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
