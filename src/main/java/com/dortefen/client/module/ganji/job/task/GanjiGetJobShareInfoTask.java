/*
 * Fetches the share content for one job post and turns the server reply into a
 * JobRequestWxShareResultVo. exeForObservable sends the post id, the current user's uid and the
 * sign given to the constructor. The request runs on the io scheduler, the reply passes through
 * the parse function, and the value is delivered on the Android main thread. Any reply that is not
 * a success carrying a JSON object ends the stream with an ErrorResult.
 */
package com.dortefen.client.module.ganji.job.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.module.share.vo.JobRequestWxShareResultVo;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiGetJobShareInfoTask extends RetrofitTask<JobRequestWxShareResultVo> {

    private String infoId;
    /**
     * Holds the sign passed to the constructor; it is sent unchanged as the last request argument.
     */
    private String encrypted;

    public GanjiGetJobShareInfoTask(String infoId, String sign) {
        this.infoId = infoId;
        encrypted = sign;
    }

    @Override
    public Observable<JobRequestWxShareResultVo> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).getWXShareInfo("zhaocaimao-android", infoId, "", mUser.getUid(), encrypted)
                .subscribeOn(Schedulers.io())
                .map(parse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, JobRequestWxShareResultVo> parse = new Func1<Wrapper02, JobRequestWxShareResultVo>() {
        @Override
        public JobRequestWxShareResultVo call(Wrapper02 wrapper02) {
            // Both conditions must hold to build a value: a zero code with a null result still
            // falls through and throws an ErrorResult carrying code 0.
            if (wrapper02.resultcode == 0) {
                JSONObject object = (JSONObject) wrapper02.result;
                if (object != null) {
                    JobRequestWxShareResultVo vo = new JobRequestWxShareResultVo();
                    vo.setTitle(object.optString("title", ""));
                    vo.setShareUrl(object.optString("shareUrl", ""));
                    vo.setPicUrl(object.optString("picUrl", "https://static.example/mobile/static/invite/share.png"));
                    vo.setDesc(object.optString("desc", ""));
                    // Absent fields fall back to defaults, so a reply without coincode yields -2
                    // and missing text fields yield empty strings.
                    int coincode = object.optInt("coincode", -2);
                    String missiontitle = object.optString("missiontitle", "");
                    String missionmsg = object.optString("missionmsg", "");
                    vo.setCoincode(coincode);
                    vo.setMissiontitle(missiontitle);
                    vo.setMissionmsg(missionmsg);
                    return vo;
                }
            }
            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
        }
    };

}
