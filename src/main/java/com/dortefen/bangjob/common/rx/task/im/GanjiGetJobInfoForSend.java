/*
 * Fetches job text and card content for a chat target, then passes it to
 * WubaCardHelper.sendJobInfo as a side effect. The request sends the current user's uid, toeb and
 * postId. On resultcode 0 the parsed fields and the stored tomb, source and page info are handed
 * to the send helper, and the Wrapper02 still flows on to the subscriber. Any other resultcode
 * throws ErrorResult, which ends the stream with onError instead of a value.
 */
package com.dortefen.bangjob.common.rx.task.im;

import com.dortefen.bangjob.common.im.helper.WubaCardHelper;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.zlog.page.PageInfo;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GanjiGetJobInfoForSend extends RetrofitTask<Wrapper02> {

    private String tomb;
    private String toeb;
    private String toname;
    private String postId;
    private int source;
    private PageInfo mPageInfo;


    public GanjiGetJobInfoForSend(String tomb, String toeb, String toname, String postId, int source, PageInfo mPageInfo) {
        this.tomb = tomb;
        this.toeb = toeb;
        this.toname = toname;
        this.postId = postId;
        this.source = source;
        this.mPageInfo = mPageInfo;
    }

    /**
     * The send happens inside doOnNext, on the io thread picked by subscribeOn, before the
     * subscriber sees the wrapper.
     */
    @Override
    public Observable<Wrapper02> exeForObservable() {

        return api(GanjiZhaocaimaoApi.class)
                .getJobInfoForSend(User.getInstance().getUid(), toeb, postId)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<Wrapper02>() {
                    @Override
                    public void call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode == 0) {
                            // The result must be a JSONObject or the cast throws and becomes an
                            // error.
                            JSONObject jo = (JSONObject) wrapper02.result;
                            String textmsg = jo.optString("textmsg", "");
                            String cardmsg = jo.optString("cardmsg", "");
                            // A missing jobstate gives -1. The helper receives only whether it
                            // equals 4, so both -1 and any other value pass false.
                            int jobstate = jo.optInt("jobstate", -1);
                            //是否发送名片
                            int isSendCard = jo.optInt("isSendCard", 1);
                            WubaCardHelper.sendJobInfo(tomb, source, textmsg, cardmsg, jobstate == 4, isSendCard, mPageInfo);
                        } else {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                    }
                });
    }
}
