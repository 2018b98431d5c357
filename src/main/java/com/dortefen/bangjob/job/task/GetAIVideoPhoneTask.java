/*
 * Fetches a phone number for an AI interview through aiinter.getphone on base-URL selector 1. A
 * non-zero result code becomes an error, and the JSON result becomes a VideoInterviewPhoneResult.
 * uid is added at construction, and deliverid is present only if setDeveliverId was called first.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.common.im.vo.VideoInterviewPhoneResult;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetAIVideoPhoneTask extends AbstractEncrptyRetrofitTask<VideoInterviewPhoneResult> {

    public void setDeveliverId(String deliverid) {
        addParams("deliverid", deliverid);
    }


    public GetAIVideoPhoneTask(){
        super("aiinter.getphone");
        addParams("uid", mUid);
    }

    @Override
    public Observable<VideoInterviewPhoneResult> exeForObservable() {
        // The request is subscribed on the io scheduler. Because map comes after observeOn, the
        // code check and the JSON parsing run on the Android main thread.
        return encrptyExeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Wrapper02, VideoInterviewPhoneResult>() {
                    @Override
                    public VideoInterviewPhoneResult call(Wrapper02 pb) {
                        if (pb.resultcode != 0) {
                            // Thrown inside map, this ends the stream through onError with the
                            // server's code and message.
                            throw new ErrorResult(pb.resultcode, pb.resultmsg);
                        }
                        return JsonUtils.getDataFromJson(pb.result.toString(),VideoInterviewPhoneResult.class);
                    }
                });
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

}
