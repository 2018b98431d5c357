/*
 * Loads JobTaskHeaderData for the current uid from ZpbbApi's getTaskHeader. The reply is
 * deserialized by JsonUtils on the IO scheduler, and the result is observed on the Android main
 * thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobTaskHeaderData;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetTaskHeaderDataTask extends RetrofitTask<JobTaskHeaderData> {

    private MapFunc2<Wrapper02, JobTaskHeaderData> taskParser = new MapFunc2<Wrapper02, JobTaskHeaderData>() {

        @Override
        public JobTaskHeaderData transform(Object object) {
            // Works on the toString form of the mapped object, which JsonUtils reads as JSON for
            // JobTaskHeaderData.
            return JsonUtils.getDataFromJson(object.toString(), JobTaskHeaderData.class);
        }
    };

    @Override
    public Observable<JobTaskHeaderData> exeForObservable() {
        return api(ZpbbApi.class).getTaskHeader(mUid)
                .subscribeOn(Schedulers.io())
                .map(taskParser)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
