/*
 * Posts a task sign-in for mUid through ZpbbApi.postTaskSignIn on the io scheduler. taskParser
 * converts the response into a JobTaskSignInfo, which is delivered on the main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobTaskSignInfo;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PostTaskSignInTask extends RetrofitTask<JobTaskSignInfo> {

    /**
     * One parser instance is shared across executions of this task. Its transform receives an
     * Object handed over by MapFunc2 rather than a typed value.
     */
    private MapFunc2<Wrapper02, JobTaskSignInfo> taskParser = new MapFunc2<Wrapper02, JobTaskSignInfo>() {
        @Override
        public JobTaskSignInfo transform(Object object) {
            // The object is turned into text with toString and deserialized by JsonUtils into
            // JobTaskSignInfo, so it must print as JSON.
            String jsonStr = object.toString();
            return JsonUtils.getDataFromJson(jsonStr, JobTaskSignInfo.class);
        }
    };

    @Override
    public Observable<JobTaskSignInfo> exeForObservable() {
        return api(ZpbbApi.class).postTaskSignIn(mUid)
                .subscribeOn(Schedulers.io())
                .map(taskParser)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
