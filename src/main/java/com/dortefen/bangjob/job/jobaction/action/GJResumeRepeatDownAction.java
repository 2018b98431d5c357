/*
 * Runs GJResumeRepeatDownTask and opens GanjiResumeDetailActivity with the resume it yields. It
 * also passes a bind object built from the uid and sscode, and a detail url whose uid=0 parameter
 * is swapped for the given uid.
 */
package com.dortefen.bangjob.job.jobaction.action;

import android.text.TextUtils;

import com.dortefen.bangjob.common.rx.task.job.GJResumeRepeatDownTask;
import com.dortefen.bangjob.ganji.resume.view.GanjiResumeDetailActivity;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.bangjob.job.model.vo.AuthenBindRespVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.mvp.RxAction;

import rx.Subscription;

public class GJResumeRepeatDownAction extends RxAction {

    public static final String PHONE_STR = "phone_str";

    private String mResumeID;
    private String mGJUID;
    private String mSscode;

    public GJResumeRepeatDownAction(RxActivity _activity, String guid, String resumeid, String ssid) {
        super(_activity);
        mGJUID = guid;
        mResumeID = resumeid;
        mSscode = ssid;
    }

    @Override
    public void exec() {
        checkGJResumeIsDown();
    }

    private void checkGJResumeIsDown() {
        // The task takes uid, sscode and resume id in that order, which differs from the
        // constructor's order.
        Subscription subscription = submitForObservable(new GJResumeRepeatDownTask(mGJUID, mSscode, mResumeID))
                .subscribe(new SimpleSubscriber<GanjiResumeListItemVo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failures only show a message; no screen is opened.
                        showErrormsg(e);
                    }

                    @Override
                    public void onNext(GanjiResumeListItemVo vo) {
                        super.onNext(vo);
                        AuthenBindRespVo authenVo = new AuthenBindRespVo();
                        authenVo.setGjuid(mGJUID);
                        authenVo.setSscode(mSscode);
                        // The url is rewritten before the screen opens, so the detail page
                        // receives the caller's uid.
                        vo.url = handleRespUrl(vo.url, mGJUID);
                        GanjiResumeDetailActivity.startActivity(activity, "2", 6, vo, authenVo);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Trims the url and replaces every occurrence of uid=0; for example, with uid 123,
     * page?uid=0&x=1 becomes page?uid=123&x=1. Null or empty input is returned as is.
     */
    private String handleRespUrl(String respUrl, String uid) {
        if (TextUtils.isEmpty(respUrl)) {
            return respUrl;
        }
        respUrl = respUrl.trim();
        if (respUrl.contains("uid=0")) {
            respUrl = respUrl.replace("uid=0", "uid=" + uid);
        }
        return respUrl;
    }
}
