/*
 * Requests popup information for a type and a cuid through the NOBLE_POPUP_INFO encrypted
 * interface, together with the current uid. A non-zero result code becomes ErrorResult and a
 * missing result yields null. Any other result is parsed with JsonUtils into a NoblePopupInfoVo,
 * delivered on the Android main thread.
 */
package com.dortefen.client.module.job.detail.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.NoblePopupInfoVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GetNoblePopupInfoTask extends AbstractEncrptyRetrofitTask<NoblePopupInfoVo> {

    public GetNoblePopupInfoTask(String type, String cuid) {
        super(JobRetrofitEncrptyInterfaceConfig.NOBLE_POPUP_INFO);
        addParams("uid", mUid);
        addParams("type", type);
        addParams("cuid", cuid);
    }

    @Override
    public Observable<NoblePopupInfoVo> exeForObservable() {
        return encrptyExeForObservable().map(new Func1<Wrapper02, NoblePopupInfoVo>() {
            @Override
            public NoblePopupInfoVo call(Wrapper02 wrapper02) {
                if (wrapper02.resultcode != 0) {
                    throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                }
                // A null result with code 0 is passed on as a null item, not as an error. RxJava 1
                // map allows null emissions, so subscribers must check for it.
                if (wrapper02.result == null) {
                    return null;
                }
                return JsonUtils.getDataFromJson(wrapper02.result.toString(), NoblePopupInfoVo.class);
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 2;
    }

}
