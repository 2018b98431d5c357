/*
 * Pins a resume to the top. It posts a parameter map built from the constructor's ids and parses
 * the response into a result object delivered on the main thread. setParams is called on every
 * exeForObservable run, so the uid and app version code are read at that moment.
 */
package com.dortefen.bangjob.ganji.resume.task;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.ganji.resume.vo.GanjiPushResumeVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 置顶简历
 */
public class GanjiPushResumeTask extends RetrofitTask<GanjiPushResumeVo> {

    private String rid = "";
    private String ruid = "";
    private long infoid = 0;
    private String sid = "";

    /**
     * The values are stored as given. Their empty and zero defaults are always replaced here.
     */
    public GanjiPushResumeTask(String resumeId, String ruid, long infoid, String sid) {
        this.rid = resumeId;
        this.ruid = ruid;
        this.infoid = infoid;
        this.sid = sid;
    }

    /**
     * The map always has uid, rid, ruid, sid and mversion. infoid is added only when positive.
     */
    public Map<String, String> setParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", User.getInstance().getUid() + "");
        params.put("rid", rid);
        params.put("ruid", ruid);
        params.put("sid", sid);
        // Example: infoid 12 is sent as "12", while 0 or any negative value leaves the key out.
        if (infoid > 0) {
            params.put("infoid", String.valueOf(infoid));
        }
        params.put("mversion", String.valueOf(AndroidUtil.getVersionCode(App.getApp())));
        return params;
    }


    @Override
    public Observable<GanjiPushResumeVo> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).pushResume(setParams())
                .subscribeOn(Schedulers.io())
                .map(mFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }

    Func1<Wrapper02, GanjiPushResumeVo> mFunc1 = new Func1<Wrapper02, GanjiPushResumeVo>() {
        @Override
        public GanjiPushResumeVo call(Wrapper02 wrapper02) {
            // A nonzero code throws ErrorResult. Otherwise the result is cast to JSONObject and
            // handed to the value object's parser.
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            return GanjiPushResumeVo.parse((JSONObject) wrapper02.result);
        }
    };
}
