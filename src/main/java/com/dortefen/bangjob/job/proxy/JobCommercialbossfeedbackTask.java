package com.dortefen.bangjob.job.proxy;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dortefen.bangjob.job.model.vo.CommercialbossfeedbackCVO;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Fetches the bosses' feedback header of the ranking page for the current user and parses it
 * into a CommercialbossfeedbackCVO. The caller picks the thread it observes on.
 */
public class JobCommercialbossfeedbackTask extends RetrofitTask<CommercialbossfeedbackCVO> {

    /**
     * A non-zero result code becomes an ErrorResult carrying the server's code and message, so
     * subscribers see it in onError.
     */
    private Func1<Wrapper02, CommercialbossfeedbackCVO> mFunc1 = new Func1<Wrapper02, CommercialbossfeedbackCVO>() {
        @Override
        public CommercialbossfeedbackCVO call(Wrapper02 wrapper02) {
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            // A success code with an empty result is an error too, with the server's code and
            // message.
            if (wrapper02.result == null || TextUtils.isEmpty(wrapper02.result.toString())) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            // result is parsed from its string form. Malformed JSON makes Gson throw inside map,
            // which also reaches onError.
            return new Gson().fromJson(wrapper02.result.toString(), CommercialbossfeedbackCVO.class);
        }
    };

    @Override
    public Observable<CommercialbossfeedbackCVO> exeForObservable() {
        // The uid is read when exeForObservable is called, not when the observable is subscribed.
        return api(ZpbbApi.class).getcommercialbossfeedback(User.getInstance().getUid())
                .subscribeOn(Schedulers.io())
                .map(mFunc1);
    }
}
