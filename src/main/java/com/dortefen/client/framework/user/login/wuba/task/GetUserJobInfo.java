/*
 * Loads the logged-in user's profile and reduces the outcome to a Void stream delivered on the
 * main thread. exeForObservable fails at once for uid 0. Otherwise it calls ZpbbApi.getUserinfo on
 * the io scheduler, keeps the raw response in mWrapper and starts GetUserConfigTask without
 * waiting for it. It then sorts the result code: 0 hands the result to UserComponent, a set of
 * negative codes ends in an ErrorResult carrying the code, and every other failure falls back to
 * the cached user. exeGetUserJobInfoTask runs a fresh task and swaps the Void for the kept
 * response.
 */
package com.dortefen.client.framework.user.login.wuba.task;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.CommErrorResult;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.zlog.page.PageInfo;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetUserJobInfo extends RetrofitTask<Void> {

    private PageInfo mPageInfo;
    /**
     * The server's last answer, which exeGetUserJobInfoTask hands on.
     */
    private Wrapper02 mWrapper;

    public GetUserJobInfo(PageInfo pageInfo) {
        this.mPageInfo = pageInfo;
    }

    @Override
    public Observable<Void> exeForObservable() {
        Logger.td("GetUserJobInfo", "[exeForObservable]");
        // Returns before onErrorResumeNext is attached, so uid 0 gets neither a request nor the
        // cache fallback.
        if (0 == mUid) {
            return Observable.error(new Exception("the uid is error"));
        }
        // The display density is sent as text, e.g. densityDpi 480 becomes "480".
        return api(ZpbbApi.class).getUserinfo(mUid,
                                                         "13",
                                                         "android",
                                                         Docker.getGlobalContext().getResources().getDisplayMetrics().densityDpi + "",
                                                         "1.0",
                                                         AndroidUtil.getVersionCode(Docker.getGlobalContext()))
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<Wrapper02>() {
                    @Override
                    public void call(Wrapper02 wrapper) {
                        // Set before map runs and for every response code, so
                        // exeGetUserJobInfoTask reads this run's response after the emission.
                        mWrapper = wrapper;
                        // The config fetch's subscription is not kept, and this stream neither
                        // waits for it nor sees its outcome.
                        new GetUserConfigTask()
                                .exeForObservable()
                                .subscribe(new SimpleSubscriber());
                    }
                })
                .map(new Func1<Wrapper02, Void>() {
                    @Override
                    public Void call(Wrapper02 wrapper) {
                        Logger.td("GetUserJobInfo", "[exeForObservable] map " + wrapper.resultcode);
                        if (wrapper.resultcode == 0) { //成功
                            UserComponent.getUserInfoSuccess((JSONObject) wrapper.result);
                            return null;
                        } else if ( -5 == wrapper.resultcode   ||
                                    -2 == wrapper.resultcode   ||
                                    -3 == wrapper.resultcode   ||
                                    -6 == wrapper.resultcode   ||
                                    -7 == wrapper.resultcode   ||
                                    -8 == wrapper.resultcode
                                ) {
                            // Codes -2, -3, -5, -6, -7 and -8 are carried to onErrorResumeNext
                            // below inside IllegalUserException, with the server's code.
                            IllegalUserException ex = new IllegalUserException();
                            ex.code = wrapper.resultcode;
                            throw ex;
                        }
                        // Any other nonzero code throws the shared CommErrorResult.
                        // onErrorResumeNext handles it like a request failure.
                        throw CommErrorResult.INSTANCE;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Void>>() {
                    @Override
                    public Observable<? extends Void> call(Throwable e) {
                        Logger.td("GetUserJobInfo", "[exeForObservable] onErrorResumeNext " + (e != null ? e.toString() : "null"));
                        // Traced, then rethrown as ErrorResult with the code and tips, so the
                        // subscriber gets onError and the cache is not consulted. For example,
                        // resultcode -5 arrives as an ErrorResult with code -5.
                        if (e instanceof IllegalUserException) {
                            IllegalUserException ex1 = (IllegalUserException) e;
                            ZCMTrace.trace(mPageInfo, "zcm_login_fengjin_tip_show");
                            throw new ErrorResult(ex1.code, ex1.tips);
                        }
                        // Covers network failures and CommErrorResult. If the cache lookup throws,
                        // that exception becomes the stream's error; otherwise one null is emitted
                        // and the stream completes.
                        UserComponent.getUserFromCacheOrThrow();
                        return Observable.just(null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs the task and hands on the server's answer (null when the user came from the cache
     * after a failed request).
     */
    public static Observable<Wrapper02> exeGetUserJobInfoTask(PageInfo pageInfo) {
        final GetUserJobInfo task = new GetUserJobInfo(pageInfo);
        return task.exeForObservable().map(new Func1<Void, Wrapper02>() {
            @Override
            public Wrapper02 call(Void aVoid) {
                return task.mWrapper;
            }
        });
    }

    /**
     * code starts at -2 but is overwritten with the server's code before it is thrown. tips is a
     * fixed message passed on to ErrorResult.
     */
    private class IllegalUserException extends RuntimeException{
        int code = -2;
        String tips = "\u8d26\u53f7\u88ab\u6682\u65f6\u5c01\u7981\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5";
    }
}
