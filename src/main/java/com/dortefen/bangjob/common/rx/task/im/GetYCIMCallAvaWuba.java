/*
 * Sends the rid and session info to the /mes/doublereply path through the base task's
 * encrptyExeForObservable, and exposes the outcome as an Observable that emits one null item on
 * success. The request is subscribed on the io scheduler and the response is checked on the main
 * thread, where a nonzero result code, a null result object or a false flag becomes an
 * ErrorResult.
 */
package com.dortefen.bangjob.common.rx.task.im;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetYCIMCallAvaWuba extends DemotionNewBaseEncryptTask<Void> {

    private String mRid;

    /**
     * Both parameters are added here under the keys cuid and sessionInfo; processParams adds none.
     */
    public GetYCIMCallAvaWuba(String rid, String sessionInfo) {
        super("/mes/doublereply");
        mRid = rid;

        addParams("cuid", mRid);
        addParams("sessionInfo", sessionInfo);
    }

    @Override
    protected void processParams() {

    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 21;
    }

    @Override
    public Observable<Void> exeForObservable() {
        return encrptyExeForObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Wrapper02, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(Wrapper02 wrapper) {
                        if (wrapper.resultcode != 0) {
                            throw new ErrorResult(-1, wrapper.resultmsg);
                        }
                        // The cast requires the base task to deliver result as a JSONObject; any
                        // other type throws ClassCastException inside the stream.
                        JSONObject result = (JSONObject) wrapper.result;
                        if (result == null) {
                            throw new ErrorResult(-1, wrapper.resultmsg);
                        }
                        // A result without flag counts as success. With flag, only true passes, so
                        // {"flag":false,"msg":"busy"} throws ErrorResult(-1, "busy").
                        if (result.has("flag")) {
                            boolean flag = false;
                            try {
                                flag = result.optBoolean("flag", false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (!flag) {
                                throw new ErrorResult(-1, result.optString("msg"));
                            }
                        }
                        // The item is null because the element type is Void.
                        return Observable.just(null);
                    }
                });
    }
}
