/*
 * Fetches the user's auth info through ZpbbApi.getUserAuthInfo and maps the Wrapper02 reply into a
 * JobAuthTypeVO. The call runs on the io scheduler and the result is delivered on the Android main
 * thread. Both a non-zero result code and a parse failure are thrown inside the map, so
 * subscribers receive them through onError.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.module.boss.community.vo.JobAuthTypeVO;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetUserAuthInfo extends RetrofitTask<JobAuthTypeVO> {
    @Override
    public Observable<JobAuthTypeVO> exeForObservable() {
        // subscribeOn puts the request and the parsing on io; observeOn moves only the delivery to
        // the main thread.
        return api(ZpbbApi.class)
                .getUserAuthInfo(mUid,1)
                .subscribeOn(Schedulers.io())
                .map(getUserAuthInfoParser)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, JobAuthTypeVO> getUserAuthInfoParser = new Func1<Wrapper02, JobAuthTypeVO>() {
        @Override
        public JobAuthTypeVO call(Wrapper02 wrapper02) {
            // A non-zero result code stops processing and carries the server's code and message in
            // an ErrorResult.
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            JobAuthTypeVO vo;
            try {
                // The result is cast to JSONObject before parsing. A wrong type or a parse error
                // is wrapped in a RuntimeException, so the map step can throw it unchecked.
                vo = JobAuthTypeVO.parse((JSONObject) wrapper02.result);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return vo;
        }
    };
}
