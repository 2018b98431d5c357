/*
 * Fetches noble info from ZpbbApi as an RxJava Observable. The request runs on the io scheduler,
 * the parser maps the Wrapper02 reply to a NobleInfo, and subscribers receive the result on the
 * Android main thread. A nonzero resultcode becomes an ErrorResult that carries the server's code
 * and message.
 */
package com.dortefen.bangjob.common.noble.task;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.common.noble.vo.NobleInfo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.utils.AndroidUtil;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetNobleInfoTask extends RetrofitTask<NobleInfo> {

    private String mFromPage;

    public GetNobleInfoTask(String fromPage) {
        this.mFromPage = fromPage;
    }

    public GetNobleInfoTask() {
    }

    @Override
    public Observable<NobleInfo> exeForObservable() {
        // The no-argument constructor leaves mFromPage null. Turning null or empty into "" keeps
        // that value out of the request.
        if (StringUtils.isEmpty(mFromPage)) {
            mFromPage="";
        }
        String channel = AndroidUtil.getChannel(App.getApp());
        ZpbbApi api = api(ZpbbApi.class);
        // The channel is read on the calling thread when the Observable is built. mUid comes from
        // RetrofitTask.
        return api.getNobleInfoTask(mUid, channel,mFromPage)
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
                // A failed cast or parse is wrapped in a RuntimeException so that it reaches the
                // subscriber's error path. A null result passes through as a null NobleInfo.
                return NobleInfo.parse((JSONObject) wrapper.result);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    };
}
