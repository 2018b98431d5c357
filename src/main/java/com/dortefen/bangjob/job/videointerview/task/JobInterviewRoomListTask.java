/*
 * Fetches the interview room list for a listType on the same endpoint as GetMultiWaitListTask, but
 * without paging, and maps the wrapper itself instead of through a map function. exeForObservable
 * fails on a nonzero resultcode, parses the result into JobVideoInterviewVo and moves delivery to
 * the Android main thread.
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
 * 面试列表
 */
public class JobInterviewRoomListTask extends AbstractEncrptyRetrofitTask<JobVideoInterviewVo> {

    public JobInterviewRoomListTask(int listType) {
        super("multiinter.roomlist");
        // uid is added in the constructor; this class has no processParams override.
        addParams("uid", mUid);
        addParams("listType", listType);
    }

    @Override
    public Observable<JobVideoInterviewVo> exeForObservable() {
        // observeOn only moves where subscribers are called; the request and this mapping run on
        // whatever scheduler the upstream observable uses.
        Observable<JobVideoInterviewVo> result = encrptyExeForObservable()
                .map(new Func1<Wrapper02, JobVideoInterviewVo>() {
                    @Override
                    public JobVideoInterviewVo call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        // A null result is passed on as a null item, so subscribers must allow
                        // null in onNext.
                        if (wrapper02.result == null) {
                            return null;
                        } else {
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
