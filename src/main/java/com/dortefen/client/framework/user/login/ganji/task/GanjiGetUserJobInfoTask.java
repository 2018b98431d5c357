/*
 * Completes a Ganji login for a uid. A successful reply becomes a GanjiUserInfo; the uid and
 * sscode are stored with AuthStorage and the info is handed to UserComponent. When the request or
 * parsing fails for any reason except resultcode -5, it falls back to the locally cached info for
 * that uid, while -5 skips the cache and ends in CommErrorResult.INSTANCE. These side effects run
 * in map and onErrorResumeNext, before the hop to the main thread, where the subscriber gets one
 * null or an error.
 */
package com.dortefen.client.framework.user.login.ganji.task;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.CommErrorResult;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.AuthStorage;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.UserLocalCache;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;
import com.dortefen.client.framework.user.login.ganji.vo.SSCodeVO;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiGetUserJobInfoTask extends RetrofitTask<Void> {
    private SSCodeVO mSSCodeVO;

    public GanjiGetUserJobInfoTask(SSCodeVO mSSCodeVO) {
        this.mSSCodeVO = mSSCodeVO;
    }

    @Override
    public Observable<Void> exeForObservable() {
        Logger.td("ganjiLogin", "====> GanjiGetUserJobInfoTask.exeForObservable");
        return api(GanjiZhaocaimaoApi.class)
                .gjLoginSuccess(mSSCodeVO.uid)
                .subscribeOn(Schedulers.io())
                .map(parseJson)
                .onErrorResumeNext(errorResumeNext)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, Void> parseJson = new Func1<Wrapper02, Void>() {
        @Override
        public Void call(Wrapper02 wrapper02) {
            if (wrapper02.resultcode == 0) {
                final JSONObject json = (JSONObject) wrapper02.result;
                doOnSuccessAction(json);
            } else if (wrapper02.resultcode == -5) {
                // -5 is turned into the private IllegalUserException so errorResumeNext can tell
                // it apart from every other failure.
                throw new IllegalUserException();
            } else {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            return null;
        }
    };

    private Func1<Throwable, Observable<? extends Void>> errorResumeNext = new Func1<Throwable, Observable<? extends Void>>() {
        @Override
        public Observable<? extends Void> call(Throwable throwable) {
            if (throwable instanceof IllegalUserException) {
                // Throwing inside the resume function ends the stream with this error instead of
                // resuming it.
                throw CommErrorResult.INSTANCE;
            }

            // Every other error tries the cache, including ErrorResult, a failed cast or a failure
            // inside doOnSuccessAction. A missing cache throws here and so becomes the stream's
            // error.
            getGanjiUserinfoCache();
            return Observable.just(null);
        }
    };

    private void doOnSuccessAction(JSONObject json) {
        final GanjiUserInfo info = new GanjiUserInfo(json);
        // uid is a long, so adding an empty string gives its decimal text, e.g. 123 becomes "123".
        // The auth values are stored before UserComponent is told of the login.
        AuthStorage.loadGanjiAuthInfo(mSSCodeVO.uid + "", mSSCodeVO.sscode);
        Docker.getComponent(UserComponent.class).onAfterLoginSuccess(info);
    }

    private void getGanjiUserinfoCache() {
        // 2 is the same id GroupFactory gives GanjiGroup.
        Object ganjiUserInfo = UserLocalCache.getZPInfoCache(mSSCodeVO.uid, 2);
        if (ganjiUserInfo == null) throw new RuntimeException("no cache");
        Docker.getComponent(UserComponent.class).onAfterCacheSuccess(ganjiUserInfo);
    }

    private class IllegalUserException extends RuntimeException {

    }
}
