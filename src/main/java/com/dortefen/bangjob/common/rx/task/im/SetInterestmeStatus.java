/*
 * Sends an encrypted request that marks visitors as read for the current user, emitting true on
 * success on the main thread.
 */
package com.dortefen.bangjob.common.rx.task.im;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SetInterestmeStatus extends AbstractEncrptyRetrofitTask<Boolean> {

    public SetInterestmeStatus(String tuids) {
        super(JobRetrofitEncrptyInterfaceConfig.VISITOR_SET_READ);
        // The parameters are added in the constructor, so mUid is read when the task is created,
        // not when it runs.
        addParams("uid", mUid);
        addParams("touid", tuids);
    }

    @Override
    public Observable<Boolean> exeForObservable() {
        return encrptyExeForObservable()
                .map(wrapper02 -> {
                    // Only resultcode 0 maps to true. Any other code becomes an ErrorResult, so
                    // subscribers never see false.
                    if (wrapper02.resultcode == 0) {
                        return true;
                    } else {
                        throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
