/*
 * Calls "mes.getimuid" with the current user's uid, a ruid and a type, and maps the encrypted
 * reply into an ExchangeRespVo. The request runs on the io scheduler, and results are observed on
 * the Android main thread.
 */
package com.dortefen.bangjob.common.invite.task;

import com.dortefen.bangjob.common.invite.modle.ExchangeRespVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @Api mes.getimuid
 * @description 请求换取im uid
 */
public class RuExchangeTask extends AbstractEncrptyRetrofitTask<ExchangeRespVo> {

    private String ruid;
    private int type;

    public RuExchangeTask(String ruid,int type) {
        super("mes.getimuid");
        addParams("uid", String.valueOf(mUser.getUid()));
        addParams("ruid", ruid);
        addParams("type", type);
    }

    @Override
    public Observable<ExchangeRespVo> exeForObservable() {
        return encrptyExeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Wrapper02, ExchangeRespVo>() {
                    // A non-zero resultcode becomes an ErrorResult with the server code and
                    // message, so subscribers get it through onError. Otherwise the string form of
                    // the result JSON is deserialized into ExchangeRespVo.
                    @Override
                    public ExchangeRespVo call(Wrapper02 w) {
                        if (w.resultcode != 0) {
                            throw new ErrorResult(w.resultcode, w.resultmsg);
                        }

                        return JsonUtils.getDataFromJson(w.result.toString(), ExchangeRespVo.class);
                    }
                });
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

}
