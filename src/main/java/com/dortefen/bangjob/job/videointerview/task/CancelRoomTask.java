/*
 * Cancels a multi-person interview room over the encrypted request path and returns the raw
 * wrapper or fails the stream. The constructor fills the parameters; exeForObservable runs the
 * request, checks two levels of result codes and delivers on the Android main thread.
 */
package com.dortefen.bangjob.job.videointerview.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class CancelRoomTask extends AbstractEncrptyRetrofitTask<Wrapper02> {

    public CancelRoomTask(String roomId) {
        super("multiinter.cancelroom");
        // An empty or null roomId is left out of the parameters rather than rejected.
        if (!StringUtils.isEmpty(roomId)) {
            addParams("roomId", roomId);
        }
        addParams("uid", mUid);
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return encrptyExeForObservable().map(new Func1<Wrapper02, Wrapper02>() {
            @Override
            public Wrapper02 call(Wrapper02 wrapper) {
                // Transport-level check: any nonzero resultcode fails the stream with the server's
                // message.
                if (wrapper.resultcode != 0)
                    throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
                try {
                    // The body must be a JSONObject; a missing "code" reads as -1, so code 1
                    // passes while 0 or an absent code throws.
                    JSONObject res = (JSONObject) wrapper.result;
                    int code = res.optInt("code", -1);
                    if (code != 1) {
                        throw new ErrorResult(wrapper.resultcode, res.optString("codeMsg", ""));
                    }
                } catch (Exception e) {
                    // This catch also catches the ErrorResult thrown just above, so a failed code
                    // check or a cast failure reaches onError as a RuntimeException wrapping it.
                    throw new RuntimeException(e);
                }
                return wrapper;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns selector 1, the same value each multiinter task here returns.
     */
    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
