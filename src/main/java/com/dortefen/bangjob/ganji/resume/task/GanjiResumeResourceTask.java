/*
 * Queries the current user's remaining resume resources and parses them into a ResumeLeftVo,
 * delivered on the main thread. A nonzero code becomes an ErrorResult, and a parse failure becomes
 * a RuntimeException.
 */
package com.dortefen.bangjob.ganji.resume.task;

import com.dortefen.bangjob.ganji.resume.vo.ResumeLeftVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 查询简历资源
 */
public class GanjiResumeResourceTask extends RetrofitTask<ResumeLeftVo> {


    @Override
    public Observable<ResumeLeftVo> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).getResumeResource(User.getInstance().getUid())
                .subscribeOn(Schedulers.io())
                .map(mFunc1)
                .observeOn(AndroidSchedulers.mainThread());

    }

    Func1<Wrapper02, ResumeLeftVo> mFunc1 = new Func1<Wrapper02, ResumeLeftVo>() {
        @Override
        public ResumeLeftVo call(Wrapper02 wrapper02) {
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            JSONObject object = (JSONObject) wrapper02.result;
            ResumeLeftVo info = null;
            // A JSONException is rethrown as a RuntimeException with an empty message. The
            // subscriber gets an error without the parse details, and a null info is never
            // returned after a failed parse.
            try {
                info = ResumeLeftVo.parse(object);
            } catch (JSONException e) {
                throw new RuntimeException("");
            }
            return info;
        }
    };
}
