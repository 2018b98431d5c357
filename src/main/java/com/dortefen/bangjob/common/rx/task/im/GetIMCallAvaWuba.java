/*
 * Checks the remaining IM call count for a receiver through the encrypted request base class,
 * using the method name "mes.getimcallavacount". uid and ruid are added as parameters in the
 * constructor. The response either lets the stream emit one null and complete, or raises
 * ErrorResult.
 */
package com.dortefen.bangjob.common.rx.task.im;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetIMCallAvaWuba extends AbstractEncrptyRetrofitTask<Void> {
    private String mRid;

    public GetIMCallAvaWuba(String rid) {
        super("mes.getimcallavacount");
        this.mRid = rid;

        // mUid is read when the task is built, so the uid at construction time is the one that is
        // sent.
        addParams("uid", mUid);
        addParams("ruid", mRid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    @Override
    public Observable<Void> exeForObservable() {
        return encrptyExeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Wrapper02, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode != 0) {
                            // Every non-zero resultcode is reported with code -1, whatever the
                            // server returned.
                            throw new ErrorResult(-1, wrapper02.resultmsg);
                        }


                        // The result must be a JSONObject or the cast throws and becomes an error.
                        JSONObject result = (JSONObject) wrapper02.result;

                        if (result == null) {
                            throw new ErrorResult(-1, wrapper02.resultmsg);
                        }

                        // If the remainCount key is missing, the check passes and the stream emits
                        // null.
                        if (result.has("remainCount")) {
                            int remainCount = 0;
                            try {
                                // If the value is not an int, remainCount stays 0, which leads to
                                // ErrorResult(0). For example, 3 passes, while 0 or -1 throw with
                                // that number as the code.
                                remainCount = result.getInt("remainCount");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (remainCount <= 0) {
                                throw new ErrorResult(remainCount, wrapper02.resultmsg);
                            }
                        }


                        // Emitting null gives the subscriber one onNext followed by onCompleted.
                        return Observable.just(null);
                    }
                });

    }
}
