/*
 * Asks the server to reopen one job post, given its info id, for the current user.
 */
package com.dortefen.client.module.ganji.job.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiReOpenJobTask extends RetrofitTask<String> {

    private String infoid;

    public GanjiReOpenJobTask(String infoid) {
        this.infoid = infoid;
    }

    @Override
    public Observable<String> exeForObservable() {
        // The request runs on the io scheduler, parse checks the reply, and the outcome is
        // delivered on the main thread.
        return api(GanjiZhaocaimaoApi.class).reopenJobPosition(mUser.getUid(), infoid)
                .subscribeOn(Schedulers.io())
                .map(parse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, String> parse = new Func1<Wrapper02, String>() {
        @Override
        public String call(Wrapper02 wrapper02) {
            // A non-zero code becomes an ErrorResult. On success, subscribers get the server's
            // message text, not the result field.
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            return wrapper02.resultmsg;
        }
    };
}
