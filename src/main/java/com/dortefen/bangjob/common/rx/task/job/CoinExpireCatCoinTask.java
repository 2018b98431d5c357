/*
 * Fetches expiring coin information from the encrypted COIN_GET_EXPIRE_CATCOIN interface and
 * copies three fields of the JSON reply into a JobExpireCatMoneyVo. The uid is added at
 * construction, a nonzero resultcode becomes an ErrorResult, and the value object is observed on
 * the Android main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobExpireCatMoneyVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class CoinExpireCatCoinTask extends AbstractEncrptyRetrofitTask<JobExpireCatMoneyVo> {

    public CoinExpireCatCoinTask() {
        super(JobRetrofitEncrptyInterfaceConfig.COIN_GET_EXPIRE_CATCOIN);
        addParams("uid",mUid);
    }

    @Override
    public Observable<JobExpireCatMoneyVo> exeForObservable() {
        Observable observable = encrptyExeForObservable()
                .map(new Func1<Wrapper02, JobExpireCatMoneyVo>() {
                    @Override
                    public JobExpireCatMoneyVo call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        // The success result must be a JSON object; any other type fails the cast
                        // and ends the stream with an error.
                        JSONObject object = (JSONObject) wrapper02.result;
                        JobExpireCatMoneyVo vo = new JobExpireCatMoneyVo();
                        // Missing fields fall back to defaults: expirenum becomes 0, and the two
                        // strings become empty strings through the org.json opt methods.
                        vo.expirenum = object.optInt("expirenum",0);
                        vo.expiremsg = object.optString("expiremsg");
                        vo.dateExpiretime = object.optString("dateExpiretime");
                        return vo;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 2;
    }
}
