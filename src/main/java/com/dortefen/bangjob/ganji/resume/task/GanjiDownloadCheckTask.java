/*
 * Asks the server for the download info of one resume for the current user and parses the reply
 * into a check result. Non-zero result codes become ErrorResult, the request is subscribed on an
 * io thread, and results are observed on the main thread.
 */
package com.dortefen.bangjob.ganji.resume.task;

import com.dortefen.bangjob.ganji.resume.vo.GanjiDownloadCheckVo;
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

public class GanjiDownloadCheckTask extends RetrofitTask<GanjiDownloadCheckVo> {

    String rid;
    public GanjiDownloadCheckTask(String rid) {
        this.rid = rid;
    }

    @Override
    public Observable<GanjiDownloadCheckVo> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class)
                .checkResumeDownloadInfo(User.getInstance().getUid(), rid)
                .map(new Func1<Wrapper02, GanjiDownloadCheckVo>() {
                    @Override
                    public GanjiDownloadCheckVo call(Wrapper02 wrapper) {
                        // A non-zero code ends the stream with ErrorResult before any parsing is
                        // attempted.
                        if (wrapper.resultcode != 0) {
                            throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
                        }
                        JSONObject jsonObject = (JSONObject) wrapper.result;
                        // A JSONException from parsing is rethrown as a RuntimeException with an
                        // empty message, so the subscriber's error carries no parse detail.
                        try{
                            return GanjiDownloadCheckVo.parse(jsonObject);
                        } catch (JSONException e) {
                            throw new RuntimeException("");
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
