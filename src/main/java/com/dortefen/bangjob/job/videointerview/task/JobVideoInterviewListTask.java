/*
 * Fetches the video interview list for the current user and parses it into JobVideoInterviewVo,
 * following the same steps as JobInterviewRoomListTask but on a different endpoint with no
 * listType or paging. exeForObservable checks the wrapper's resultcode, parses a non-null result
 * and delivers on the Android main thread.
 */
package com.dortefen.bangjob.job.videointerview.task;

import com.dortefen.bangjob.job.videointerview.vo.JobVideoInterviewVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 视频列表
 */
public class JobVideoInterviewListTask extends AbstractEncrptyRetrofitTask<JobVideoInterviewVo> {

    public JobVideoInterviewListTask() {
        super("multiinter.videopages");
        addParams("uid", mUid);
    }

    @Override
    public Observable<JobVideoInterviewVo> exeForObservable() {
        Observable<JobVideoInterviewVo> result = encrptyExeForObservable()
                .map(new Func1<Wrapper02, JobVideoInterviewVo>() {
                    @Override
                    public JobVideoInterviewVo call(Wrapper02 wrapper02) {
                        // Any nonzero resultcode becomes an ErrorResult carrying the server's code
                        // and message, which ends the stream through onError.
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        // A null result becomes a null item rather than an error; subscribers must
                        // check for it.
                        if (wrapper02.result == null) {
                            return null;
                        } else {
                            // Parsed by JsonUtils from the result's string form.
                            return JsonUtils.getDataFromJson(wrapper02.result.toString(), JobVideoInterviewVo.class);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        return result;
    }


    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
