/*
 * Requests invitation texts and then sends the invitation through the global visitor from Docker.
 * Only the map goes into the request; mb and source are kept for the send step that follows a
 * successful reply.
 */
package com.dortefen.client.module.ganji.job.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiGetInvitationForSend extends RetrofitTask<Void> {

    private String mb;
    private int source;
    private Map<String, String> map = null;

    public GanjiGetInvitationForSend(String mb, int source, Map<String, String> map) {
        this.mb = mb;
        this.source = source;
        this.map = map;
    }

    @Override
    public Observable<Void> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).getInvitationForSend(map)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, Void>() {
                    @Override
                    public Void call(Wrapper02 wrapper) {
                        // A failed reply stops the stream before anything is sent.
                        if (wrapper.resultcode != 0) {
                            throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
                        }
                        // Missing fields fall back to empty texts and isSendCard 1. The send
                        // happens inside map on the io thread, before observeOn, and the stream
                        // then emits null as its single Void value.
                        JSONObject returnObject = (JSONObject) wrapper.result;
                        String textmsg = returnObject.optString("textmsg", "");
                        String cardmsg = returnObject.optString("cardmsg", "");
                        int isSendCard = returnObject.optInt("isSendCard", 1);
                        Docker.getGlobalVisitor().sendInvitation(mb, source, textmsg, cardmsg, isSendCard);
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }


}
