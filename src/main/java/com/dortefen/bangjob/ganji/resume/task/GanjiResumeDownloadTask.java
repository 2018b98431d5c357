/*
 * Downloads one resume by id and source for the current user. The returned object is parsed into a
 * resume list item and delivered on the main thread.
 */
package com.dortefen.bangjob.ganji.resume.task;

import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 简历下载
 */
public class GanjiResumeDownloadTask extends RetrofitTask<GanjiResumeListItemVo> {

    /**
     * Set once by the constructor and sent unchanged on every execution, together with the current
     * uid.
     */
    private String resumeId = "";
    private int source = 0;

    public GanjiResumeDownloadTask(String resumeId, int source) {
        this.resumeId = resumeId;
        this.source = source;
    }

    @Override
    public Observable<GanjiResumeListItemVo> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).getResumeDownload(resumeId, User.getInstance().getUid(), source)
                .subscribeOn(Schedulers.io())
                .map(mExperienceFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, GanjiResumeListItemVo> mExperienceFunc1 = new Func1<Wrapper02, GanjiResumeListItemVo>() {
        @Override
        public GanjiResumeListItemVo call(Wrapper02 wrapper02) {

            // Nonzero codes become an ErrorResult with the server's code and message. Code 0 casts
            // the result to JSONObject and parses it into a GanjiResumeListItemVo.
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }

            return GanjiResumeListItemVo.parse((JSONObject) wrapper02.result);
        }
    };
}
