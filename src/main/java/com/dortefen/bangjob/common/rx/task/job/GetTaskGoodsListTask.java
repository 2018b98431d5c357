/*
 * Loads JobTaskGoodsListData for the current uid from ZpbbApi's getTaskGoodsList. The request runs
 * on the IO scheduler, the reply is deserialized by JsonUtils, and the result is delivered on the
 * Android main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobTaskGoodsListData;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetTaskGoodsListTask extends RetrofitTask<JobTaskGoodsListData> {

    private MapFunc2<Wrapper02, JobTaskGoodsListData> taskParser = new MapFunc2<Wrapper02, JobTaskGoodsListData>() {
        @Override
        public JobTaskGoodsListData transform(Object object) {
            // Deserializes the toString form of the mapped object, so that text has to be JSON
            // matching the shape of JobTaskGoodsListData.
            return JsonUtils.getDataFromJson(object.toString(), JobTaskGoodsListData.class);
        }
    };

    @Override
    public Observable<JobTaskGoodsListData> exeForObservable() {
        return api(ZpbbApi.class).getTaskGoodsList(mUid)
                .subscribeOn(Schedulers.io())
                .map(taskParser)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
