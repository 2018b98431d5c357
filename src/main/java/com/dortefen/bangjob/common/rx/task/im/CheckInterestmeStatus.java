/*
 * Asks the server whether there are visitors since the click time stored in
 * JobSharedPrefencesUtil. When the answer is 1, it switches a workbench flag on and posts an RxBus
 * event. Every branch ends in an empty Observable, so subscribers only ever see completion or an
 * error. The visible effect is the flag and the event.
 */
package com.dortefen.bangjob.common.rx.task.im;

import com.dortefen.bangjob.job.utils.JobSharedPrefencesUtil;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.framework.constant.JobSwitchUtil;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CheckInterestmeStatus extends RetrofitTask<Void> {
    @Override
    public Observable<Void> exeForObservable() {
        // The stored click time is sent as is, so the server counts visitors after that moment.
        long timestamp = JobSharedPrefencesUtil.getInstance().getInterestMeClickTime();
        return api(ZpbbApi.class).checkInterestmeStatus(mUid, timestamp)
        .flatMap(new Func1<Wrapper02, Observable<Integer>>() {
            @Override
            public Observable<Integer> call(Wrapper02 wrapper) {
                // Any non-zero resultcode is treated as status 0, which makes a failed check look
                // like "no visitors" instead of an error.
                if (wrapper.resultcode == 0) {
                    // The result must be a JSONObject or the cast throws; a missing "havevisitor"
                    // key also yields 0.
                    JSONObject jo = (JSONObject) wrapper.result;
                    return Observable.just(jo.optInt("havevisitor", 0));
                } else {
                    return Observable.just(0);
                }
            }
        })
        .subscribeOn(Schedulers.io())
        .flatMap(new Func1<Integer, Observable<Void>>() {
            @Override
            public Observable<Void> call(Integer status) {
                if (status == null) {
                    return Observable.empty();
                }
                // Only the exact value 1 acts; 0, 2 or any other number does nothing.
                if (1 == status) {
                    // The flag is set before the event is posted, so a listener that reads the
                    // flag on the event already sees it on.
                    JobSwitchUtil.getInstance().setFlag("lable_workbench_interest_me_wran", JobSwitchUtil.FLAG_ON);
                    RxBus.getInstance().postEmptyEvent("workbench_interest_me_wran_change");
                }
                return Observable.empty();
            }
        });
    }
}
