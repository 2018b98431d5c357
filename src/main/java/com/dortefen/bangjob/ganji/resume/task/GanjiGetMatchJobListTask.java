/*
 * Asks the server for jobs that match one resume. The resume id and sid are copied from the list
 * item at construction. The request also sends the user's uid and the app's version code, runs on
 * an io thread, and mFunc1 parses the result into a GanjiPushResumeVo delivered on the main
 * thread.
 */
package com.dortefen.bangjob.ganji.resume.task;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.ganji.resume.vo.GanjiPushResumeVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiGetMatchJobListTask extends RetrofitTask<GanjiPushResumeVo> {

    private String rid;
    private String sid;

    /**
     * Both ids are copied here, so later changes to the list item do not affect this task.
     */
    public GanjiGetMatchJobListTask(GanjiResumeListItemVo ganjiResumeListItemVo) {
        rid = ganjiResumeListItemVo.resumeID;
        sid = ganjiResumeListItemVo.sid;
    }

    @Override
    public Observable<GanjiPushResumeVo> exeForObservable() {
        // Takes the uid from the User singleton instead of the inherited mUser field.
        return api(GanjiZhaocaimaoApi.class).getMatchJoblist(User.getInstance().getUid(),
                rid, sid, AndroidUtil.getVersionCode(App.getApp()))
                .subscribeOn(Schedulers.io())
                .map(mFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A zero result code parses the JSON result object, and any other code ends the stream with
     * ErrorResult carrying the server's code and message.
     */
    Func1<Wrapper02, GanjiPushResumeVo> mFunc1 = new Func1<Wrapper02, GanjiPushResumeVo>() {
        @Override
        public GanjiPushResumeVo call(Wrapper02 wrapper02) {
            if (wrapper02.resultcode == 0) {
                return GanjiPushResumeVo.parse((JSONObject) wrapper02.result);
            }
            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
        }
    };
}
