/*
 * Creates a multi-person interview room from a time window, a position id and a user list, and
 * parses the reply into JobCreateMultiRoomVo. Every parameter, uid included, is set in the
 * constructor; exeForObservable checks the resultcode, parses a non-null result and delivers on
 * the Android main thread.
 */
package com.dortefen.bangjob.job.videointerview.task;

import com.dortefen.bangjob.job.videointerview.vo.JobCreateMultiRoomVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 创建面试间
 */
public class NewRoomTask extends AbstractEncrptyRetrofitTask<JobCreateMultiRoomVo> {

    /**
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param infoId 职位Id
     * @param userList 用户列表
     */
    public NewRoomTask(String startTime, String endTime, String infoId, String userList) {
        super("multiinter.newroom");
        // The times go out as strings exactly as passed, unlike JobCheckTimeTask, which sends its
        // window as longs.
        addParams("startTime", startTime);
        addParams("endTime", endTime);
        addParams("infoId", infoId);
        addParams("userList", userList);
        addParams("uid", mUid);
    }

    @Override
    public Observable<JobCreateMultiRoomVo> exeForObservable() {
        // Delivery switches to the Android main thread only after mapping, so subscriber callbacks
        // run on the UI thread.
        Observable<JobCreateMultiRoomVo> result = encrptyExeForObservable()
                .map(new Func1<Wrapper02, JobCreateMultiRoomVo>() {
                    @Override
                    public JobCreateMultiRoomVo call(Wrapper02 wrapper02) {
                        // A nonzero resultcode fails the stream with ErrorResult; only 0 continues
                        // to parsing.
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        // With resultcode 0 but no result body, subscribers receive null instead
                        // of a room.
                        if (wrapper02.result == null) {
                            return null;
                        } else {
                            return JsonUtils.getDataFromJson(wrapper02.result.toString(), JobCreateMultiRoomVo.class);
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
