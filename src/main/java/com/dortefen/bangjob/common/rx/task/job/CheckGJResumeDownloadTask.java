/*
 * Asks ZpbbApi.checkGJResumeDownload about the given uid and resume id and emits the reply's
 * result as a string. The request is made on the IO scheduler, a nonzero resultcode becomes an
 * ErrorResult, and the outcome is observed on the Android main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CheckGJResumeDownloadTask extends RetrofitTask<String> {

    /**
     * Holds the uid passed by the caller; it is the value sent in the request.
     */
    private String mUid;
    private String mResumeID;

    public CheckGJResumeDownloadTask(String uid, String resumeID) {
        this.mUid = uid;
        this.mResumeID = resumeID;
    }

    @Override
    public Observable<String> exeForObservable() {
        Observable<String> observable = api(ZpbbApi.class).checkGJResumeDownload(mUid, mResumeID, String.valueOf(3))
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, String>() {
                    @Override
                    public String call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        // On success, result must be non-null, since toString is called on it.
                        return wrapper02.result.toString();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

}
