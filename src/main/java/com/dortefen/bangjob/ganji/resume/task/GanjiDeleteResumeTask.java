/*
 * Deletes a resume by rid through the API, passing type, uid and postid, and lets only a zero
 * result code through. The call runs on an io thread and results arrive on the main thread.
 */
package com.dortefen.bangjob.ganji.resume.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiDeleteResumeTask extends RetrofitTask<Wrapper02> {

    private String rid = "";
    private int type = 0;
    private long uid = 0;
    private long postid = 0;

    public GanjiDeleteResumeTask(String rid, int type, long uid, long postid) {
        this.rid = rid;
        this.type = type;
        this.uid = uid;
        this.postid = postid;
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        // Types 7 and 8 are sent as 2. The field itself is overwritten, so running the same task
        // again also sends 2.
        if(type==7||type==8){
            type = 2;
        }

        return api(GanjiZhaocaimaoApi.class)
                .deleteResumeById(rid, type, uid, postid)
                .subscribeOn(Schedulers.io())
                .map(mFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * On success the wrapper passes through unchanged, so callers read its result and message
     * themselves. Non-zero codes become ErrorResult.
     */
    Func1<Wrapper02, Wrapper02> mFunc1 = new Func1<Wrapper02, Wrapper02>() {
        @Override
        public Wrapper02 call(Wrapper02 wrapper) {
            if (wrapper.resultcode != 0) {
                throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
            }
            return wrapper;
        }
    };
}
