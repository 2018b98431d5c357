package com.dortefen.bangjob.common.proxy;

import android.content.Context;
import android.os.Handler;

import com.dortefen.bangjob.ganji.common.task.GanjiAllCityTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.BaseProxy;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.City;

import java.util.List;

/**
 * Fetches the list of all cities for the city pickers; the answer comes back as a ProxyEntity with
 * the action "city" (error code 0 and the List of City, or the server's code).
 */
public class CityProxy extends BaseProxy {

    public static final String ACTION_CITY = "city";

    public CityProxy(Handler handler) {
        super(handler);
    }

    public CityProxy(Handler handler, Context context) {
        super(handler, context);
    }

    /** A visitor gets the same list: the cities need no login. */
    public void getCityList(boolean isVisitor) {
        // Every call fetches the list anew and gives one callback.
        new GanjiAllCityTask().exeForObservable().subscribe(new SimpleSubscriber<List<City>>() {
            @Override
            public void onNext(List<City> cities) {
                callback(new ProxyEntity(ACTION_CITY, 0, cities));
            }

            @Override
            public void onError(Throwable e) {
                // A failure that is not an ErrorResult has no server code and becomes -1.
                int code = e instanceof ErrorResult ? ((ErrorResult) e).getCode() : -1;
                // A code of 0 is turned into -1, so that error code 0 only ever means success.
                callback(new ProxyEntity(ACTION_CITY, code == 0 ? -1 : code));
            }
        });
    }
}
