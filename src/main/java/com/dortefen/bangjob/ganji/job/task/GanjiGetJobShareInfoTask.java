/*
 * Requests share content for a job from its info id and the encrypted value passed in, tagged with
 * a fixed client name and the current uid. parse runs on the IO thread and succeeds only when the
 * result code is 0 and the result object is present, filling a JobRequestWxShareResultVo with a
 * default for each absent field. Every other reply becomes an ErrorResult; the value arrives on
 * the main thread.
 */
package com.dortefen.bangjob.ganji.job.task;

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

/**
 * 职位分享获取分享链接
 */
public class GanjiGetJobShareInfoTask extends RetrofitTask<JobRequestWxShareResultVo> {
    /**
     * Both values are sent unchanged as request arguments.
     */
    private String infoId, encrypted;

    public GanjiGetJobShareInfoTask(String infoId, String encrypted) {
        this.infoId = infoId;
        this.encrypted = encrypted;
    }

    @Override
    public Observable<JobRequestWxShareResultVo> exeForObservable() {
        // The first argument is a fixed client tag and the third is always an empty string.
        return api(GanjiZhaocaimaoApi.class)
                .getWXShareInfo("zhaocaimao-android", infoId, "", mUser.getUid(), encrypted)
                .subscribeOn(Schedulers.io())
                .map(parse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, JobRequestWxShareResultVo> parse = new Func1<Wrapper02, JobRequestWxShareResultVo>() {
        @Override
        public JobRequestWxShareResultVo call(Wrapper02 wrapper02) {
            // Both checks must pass to build a result; any failing case falls through to the throw
            // at the end instead of returning.
            if (wrapper02.resultcode == 0) {
                JSONObject result = (JSONObject) wrapper02.result;
                if (result != null) {
                    JobRequestWxShareResultVo jobRequestWxShareResultVo = new JobRequestWxShareResultVo();
                    String title = result.optString("title", "");
                    String shareUrl = result.optString("shareUrl", "");
                    // When the server omits picUrl, a fixed default image address is used instead
                    // of "".
                    String picUrl = result.optString("picUrl",
                            "https://assets.example/mobile/static/invite/share.png");
                    String desc = result.optString("desc", "");
                    // An absent coincode becomes -2, not 0, so callers can tell it apart from a 0
                    // sent by the server.
                    int coincode = result.optInt("coincode", -2);
                    String missiontitle = result.optString("missiontitle", "");
                    String missionmsg = result.optString("missionmsg", "");

                    jobRequestWxShareResultVo.setTitle(title);
                    jobRequestWxShareResultVo.setShareUrl(shareUrl);
                    jobRequestWxShareResultVo.setPicUrl(picUrl);
                    jobRequestWxShareResultVo.setDesc(desc);
                    jobRequestWxShareResultVo.setCoincode(coincode);
                    jobRequestWxShareResultVo.setMissiontitle(missiontitle);
                    jobRequestWxShareResultVo.setMissionmsg(missionmsg);
                    return jobRequestWxShareResultVo;
                }
            }
            // Reached for a non-zero code or a null result; in the latter case the ErrorResult
            // carries code 0 with the server's message.
            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
        }
    };
}
