/*
 * Fetches the noble status message of one type for a given uid and maps the wrapped reply into a
 * NobleStatusRespVo. The call runs on an io thread and the result is delivered on the main thread.
 * A non-zero result code, or an empty result, becomes an ErrorResult that subscribers receive
 * through onError.
 */
package com.dortefen.bangjob.job.noble.task;

import android.text.TextUtils;

import com.dortefen.bangjob.job.noble.model.NobleStatusRespVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetNobleStatusMsgTask extends RetrofitTask<NobleStatusRespVo> {
    private long mUID;
    private int mType;

    public GetNobleStatusMsgTask(long uid, int type) {
        mUID = uid;
        mType = type;
    }

    @Override
    public Observable<NobleStatusRespVo> exeForObservable() {
        return api(ZpbbApi.class).getNobleStatusMsg(mUID, mType)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, NobleStatusRespVo>() {
                    @Override
                    public NobleStatusRespVo call(Wrapper02 wrapper02) {

                        // The server's own code and message are passed through unchanged, so
                        // callers see the reply's resultmsg.
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        String result = wrapper02.result.toString();
                        // This error keeps resultcode, which is 0 at this point, and pairs it with
                        // a fixed "try again later" message.
                        if (TextUtils.isEmpty(result)) {
                            throw new ErrorResult(wrapper02.resultcode, "数据问题，请稍后再试");
                        }
                        return JsonUtils.getDataFromJson(result, NobleStatusRespVo.class);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
