/*
 * Sends the "interview.cancel" request through the encrypted Retrofit task base and turns both
 * transport-level and business-level failures into stream errors. The constructor fills every
 * parameter, so each cancellation builds its own task; exeForObservable checks the wrapper in a
 * map step and then delivers on the Android main thread.
 */
package com.dortefen.bangjob.job.mainmsg.interviewpage.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class CancelOfflineRoomTask extends AbstractEncrptyRetrofitTask<Wrapper02> {

    public CancelOfflineRoomTask(String interViewID) {
        super("interview.cancel");
        // interviewId is only sent when non-empty, while uid (from the base class field mUid) is
        // always sent.
        if(StringUtils.isNotEmpty(interViewID)){
            addParams("interviewId", interViewID);
        }
        addParams("uid", mUid);
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return encrptyExeForObservable()
                .map(new Func1<Wrapper02, Wrapper02>() {
                    @Override
                    public Wrapper02 call(Wrapper02 wrapper02) {

                        // A non-zero resultcode fails before the body is looked at.
                        if(wrapper02.resultcode != 0){
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }

                        try {
                            JSONObject jsonObject = ((JSONObject)(wrapper02.result));
                            // The body must carry "code" equal to 1; a missing code reads as -1
                            // and fails with the body's codeMsg.
                            if(jsonObject.optInt("code", -1) != 1){
                                throw new ErrorResult(wrapper02.resultcode, jsonObject.optString("codeMsg", ""));
                            }else {
                                return wrapper02;
                            }
                        }catch (Exception e){
                            // A result that is not a JSONObject fails the cast and surfaces here
                            // as a RuntimeException.
                            throw new RuntimeException(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        // Selects base URL slot 1, unlike the other interview tasks here, which use 25.
        return 1;
    }
}
