/*
 * Requests order data through WuBa2GJApi. It sends the five values given to the constructor plus
 * two fixed trailing arguments, and returns the raw result as text on the main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.common.rx.retrofit.api.WuBa2GJApi;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetGJPayOrder58ToGJTask extends RetrofitTask<String> {
    private WuBa2GJApi mApi;
    private String mGJUid;
    private String mSScode;
    private String mSelectPackage;
    private String mCode;
    private String mCityID;

    /**
     * Arguments are stored as given, with no null or format checks.
     */
    public GetGJPayOrder58ToGJTask(String gjUid, String sscode, String selectPackage, String code, String cityID) {
        mGJUid = gjUid;
        mSScode = sscode;
        mSelectPackage = selectPackage;
        mCode = code;
        mCityID = cityID;
        // The API proxy is created per task from RetrofitApiFactory rather than through the
        // inherited api(...) helper.
        mApi = RetrofitApiFactory.createApi(WuBa2GJApi.class);
    }

    @Override
    public Observable<String> exeForObservable() {
        return mApi.getGJOrderData582GJ(mGJUid, mSScode, mSelectPackage, mCode, mCityID, "4003", "")
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, String>() {
                    @Override
                    public String call(Wrapper02 wrapper02) {
                        // A nonzero resultcode becomes ErrorResult with the server's code and
                        // message.
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        // The result is returned as its string form; any parsing is left to the
                        // subscriber.
                        return wrapper02.result.toString();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
