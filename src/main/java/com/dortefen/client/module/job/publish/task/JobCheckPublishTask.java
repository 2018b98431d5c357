/*
 * Checks whether the user may enter publishing directly by calling ZpbbApi.loadSelectorData with
 * the uid, several fixed arguments, a VIP flag and a city id. func1 is an identity map, so the
 * Wrapper02 reaches subscribers on the main thread unchanged.
 */
package com.dortefen.client.module.job.publish.task;

import android.text.TextUtils;

import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.service.location.CFLocationBaseService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 校验用户是否能直接进入
 */
public class JobCheckPublishTask extends RetrofitTask<Wrapper02> {
    /**
     * The constructor overwrites isVip with its argument. cityId keeps the string -1 unless a
     * location record supplies a non-empty city id.
     */
    public String isVip = "-1";
    public String cityId = "-1";

    private Func1<Wrapper02, Wrapper02> func1 = new Func1<Wrapper02, Wrapper02>() {
        @Override
        public Wrapper02 call(Wrapper02 wrapper02) {
            return wrapper02;
        }
    };


    public JobCheckPublishTask(String isVip) {
        this.isVip = isVip;
        CFLocationBaseService locationService = Docker.getService(CFLocationBaseService.class);
        // If the location service is missing, has no accurate record, or the record's city id is
        // empty, the city stays -1. For example, a record city of 1 is sent as 1, and an empty one
        // as -1.
        if (locationService != null && locationService.hasWuBaAccurateRecord()) {
            String cityIdTemp = locationService.getLastRecord().get58LocationModel().getCityId();
            if (!TextUtils.isEmpty(cityIdTemp)) {
                cityId = cityIdTemp;
            }
        }
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return api(ZpbbApi.class).loadSelectorData(mUid, 29000013, "574", 0, "0", isVip, cityId)
                .subscribeOn(Schedulers.io())
                .map(func1)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
