/*
 * Fetches the current user's remaining catcoin figures and parses them into a value object. The
 * call runs on an io thread, non-zero result codes become ErrorResult, and the result arrives on
 * the main thread.
 */
package com.dortefen.bangjob.ganji.resume.task;

import com.dortefen.bangjob.ganji.resume.vo.GanjiExpireCatMoneyVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiGetCatcoinTask extends RetrofitTask<GanjiExpireCatMoneyVo> {
    
    @Override
    public Observable<GanjiExpireCatMoneyVo> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class)
                .getLeftcatcoin(User.getInstance().getUid())
                .subscribeOn(Schedulers.io())
                .map(mFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    /**
     * Mapper used by exeForObservable. It rejects any non-zero code with the server's code and
     * message, then parses the result cast to JSONObject.
     */
    Func1<Wrapper02, GanjiExpireCatMoneyVo> mFunc1 = new Func1<Wrapper02, GanjiExpireCatMoneyVo>() {
        @Override
        public GanjiExpireCatMoneyVo call(Wrapper02 wrapper) {
            if (wrapper.resultcode != 0) {
                throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
            }
            return GanjiExpireCatMoneyVo.parse((JSONObject)wrapper.result);
        }
    };
}
