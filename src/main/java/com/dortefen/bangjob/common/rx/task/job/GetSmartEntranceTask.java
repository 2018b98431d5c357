/*
 * Loads a JobSmartEnterVO for the current uid from ZpbbApi. The call runs on the IO scheduler, the
 * reply object is deserialized by JsonUtils, and the result is delivered on the Android main
 * thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobSmartEnterVO;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetSmartEntranceTask extends RetrofitTask<JobSmartEnterVO> {

    private MapFunc2<Wrapper02, JobSmartEnterVO> taskParser = new MapFunc2<Wrapper02, JobSmartEnterVO>() {

        @Override
        public JobSmartEnterVO transform(Object o) {
            // The object is turned into text with toString before deserializing, so it must print
            // as JSON for the JobSmartEnterVO fields to be filled.
            return JsonUtils.getDataFromJson(o.toString(), JobSmartEnterVO.class);
        }
    };

    @Override
    public Observable<JobSmartEnterVO> exeForObservable() {
        return api(ZpbbApi.class).getSmartInviteEnterData(mUid)
                .subscribeOn(Schedulers.io())
                .map(taskParser)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
