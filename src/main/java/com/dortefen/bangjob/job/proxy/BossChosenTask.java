/*
 * Requests the MES_GET_CHOSEN_MSG endpoint for the current uid and parses the result into a
 * BossChosenVo. The request is subscribed on the io scheduler and observed on the main thread.
 * Because map comes after observeOn, the JSON parsing below runs on the main thread.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.job.model.vo.BossChosenVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BossChosenTask extends AbstractEncrptyRetrofitTask<BossChosenVo> {

    public BossChosenTask() {
        super(JobRetrofitEncrptyInterfaceConfig.MES_GET_CHOSEN_MSG);
        addParams("uid", mUid);
    }

    @Override
    public Observable<BossChosenVo> exeForObservable() {

        return encrptyExeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Wrapper02, BossChosenVo>() {
                    @Override
                    public BossChosenVo call(Wrapper02 nBossChosenVoWrapper) {
                        // On code 0 the result is turned into a JSON string with toString and
                        // parsed by JsonUtils into BossChosenVo. Any other code is thrown as
                        // ErrorResult, so subscribers receive onError carrying the server code and
                        // message.
                        if (nBossChosenVoWrapper.resultcode == 0) {
                            return JsonUtils.getDataFromJson(nBossChosenVoWrapper.result.toString(), BossChosenVo.class);
                        } else {
                            throw new ErrorResult(nBossChosenVoWrapper.resultcode, nBossChosenVoWrapper.resultmsg);
                        }
                    }
                });
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 4;
    }
}
