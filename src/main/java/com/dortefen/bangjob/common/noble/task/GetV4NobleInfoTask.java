/*
 * Requests noble info from the v4 endpoint of ZpbbApi as an Observable. The call runs on the io
 * scheduler, the parser maps the Wrapper02 reply to a NobleInfo, and the result is delivered on
 * the Android main thread. Any nonzero resultcode is turned into an ErrorResult with the server's
 * code and message.
 */
package com.dortefen.bangjob.common.noble.task;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.common.noble.vo.NobleInfo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.utils.AndroidUtil;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetV4NobleInfoTask extends RetrofitTask<NobleInfo> {

    private String mFromPage;

    public GetV4NobleInfoTask(String fromPage) {
        this.mFromPage = fromPage;
    }

    @Override
    public Observable<NobleInfo> exeForObservable() {
        // A null or empty page tag is sent as "".
        if (StringUtils.isEmpty(mFromPage)){
            mFromPage="";
        }
        String channel = AndroidUtil.getChannel(App.getApp());
        // The API comes from RetrofitApiFactory. mUser is dereferenced here, when the Observable
        // is built, not when it is subscribed.
        ZpbbApi api = RetrofitApiFactory.createApi(ZpbbApi.class);
        return api.getV4NobleInfoTask(mUser.getUid(), channel,mFromPage)
                .subscribeOn(Schedulers.io())
                .map(parser)
                .observeOn(AndroidSchedulers.mainThread());
    }


    private Func1<Wrapper02, NobleInfo> parser = new Func1<Wrapper02, NobleInfo>() {
        @Override
        public NobleInfo call(Wrapper02 wrapper) {
            if (wrapper.resultcode != 0) {
                throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
            }
            try {
                // A cast or parse failure is rethrown unchecked so the subscriber sees it as an
                // error. A null result maps to null.
                return NobleInfo.parse((JSONObject) wrapper.result);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    };
}
