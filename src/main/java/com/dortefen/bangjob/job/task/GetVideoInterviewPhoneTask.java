/*
 * Fetches a phone number for a video interview through interview.getphone on base-URL selector 1.
 * A non-zero result code becomes an error, and the JSON result is parsed into
 * VideoInterviewPhoneResult. uid is added at construction, and interviewid only if setInterviewid
 * is called.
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

public class GetVideoInterviewPhoneTask extends AbstractEncrptyRetrofitTask<VideoInterviewPhoneResult> {

    public void setInterviewid(String interviewid) {
        addParams("interviewid", interviewid);
    }


    public GetVideoInterviewPhoneTask(){
        super("interview.getphone");
        addParams("uid", mUid);
    }

    @Override
    public Observable<VideoInterviewPhoneResult> exeForObservable() {
        // Network work runs on io. Because observeOn comes before map, the code check and the
        // parsing run on the main thread.
        return encrptyExeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Wrapper02, VideoInterviewPhoneResult>() {
                    @Override
                    public VideoInterviewPhoneResult call(Wrapper02 pb) {
                        if (pb.resultcode != 0) {
                            // This ErrorResult reaches subscribers through onError, carrying the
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
