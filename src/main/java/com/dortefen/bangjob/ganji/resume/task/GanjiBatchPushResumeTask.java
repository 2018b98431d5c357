/*
 * Sends one batch push request for a set of user ids and resume ids under an sid, and maps the
 * reply to an invite result. exeForObservable first rebuilds the user id list through setParams.
 * It then calls the API with the current user's uid and the app's version code, running the call
 * on an io thread and delivering on the main thread. mFunc1 turns a non-zero result code into an
 * ErrorResult and otherwise parses the result object.
 */
package com.dortefen.bangjob.ganji.resume.task;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.ganji.resume.vo.GanjiRequestInviteResultVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiBatchPushResumeTask extends RetrofitTask<GanjiRequestInviteResultVo> {

    private String uids = "";
    private String rids = "";
    private String sid = "";

    public GanjiBatchPushResumeTask(String uids, String rids, String sid) {
        this.uids = uids;
        this.rids = rids;
        this.sid = sid;
    }

    /**
     * Splits uids on commas and joins the parts back with commas, returning an empty string for
     * null or empty input, so 5,6,7 comes back as 5,6,7. A comma is only added once str is
     * non-empty, so a leading empty part is dropped and ,5 becomes 5.
     */
    public String setParams() {
        String str = "";
        try {
            if (StringUtils.isNullOrEmpty(uids)) {
                return str;
            }
            String[] array = uids.split(",");

            for (int i = 0; i < array.length; i++) {
                String u = array[i];
                if (!StringUtils.isNullOrEmpty(str)) {
                    str = str + "," + u;
                } else {
                    str = u;
                }
            }
        } catch (Exception e) {

        }
        return str;
    }

    @Override
    public Observable<GanjiRequestInviteResultVo> exeForObservable() {
        String pushUids = setParams();
        return api(GanjiZhaocaimaoApi.class)
                .batchPushResume(User.getInstance().getUid(), pushUids, rids, sid, AndroidUtil.getVersionCode(App.getApp()))
                .subscribeOn(Schedulers.io())
                .map(mFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Casts result to JSONObject before parsing, so a reply with code 0 must carry an object
     * payload.
     */
    Func1<Wrapper02, GanjiRequestInviteResultVo> mFunc1 = new Func1<Wrapper02, GanjiRequestInviteResultVo>() {
        @Override
        public GanjiRequestInviteResultVo call(Wrapper02 wrapper) {
            if (wrapper.resultcode != 0) {
                throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
            }
            return GanjiRequestInviteResultVo.parse((JSONObject)wrapper.result);
        }
    };
}
