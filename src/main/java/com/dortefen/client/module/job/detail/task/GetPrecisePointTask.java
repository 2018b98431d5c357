/*
 * Fetches precise-point data for one info id through the unencrypted ZpbbApi getPrecisePoint call,
 * on the io scheduler, with results on the Android main thread. Success needs two checks: the
 * envelope code must be 0, and the result's own code field must equal SUCCESS_CODE.
 */
package com.dortefen.client.module.job.detail.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.job.detail.vo.JobPrecisePointVo;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetPrecisePointTask extends RetrofitTask<JobPrecisePointVo> {

    /**
     * This field is public, static and has no initializer. It reads 0 until something assigns it,
     * and every instance shares it.
     */
    public static int SUCCESS_CODE;

    public String infoId;

    public GetPrecisePointTask(String infoId) {
        this.infoId = infoId;
    }

    @Override
    public Observable<JobPrecisePointVo> exeForObservable() {
        return api(ZpbbApi.class).getPrecisePoint(User.getInstance().getUid(), infoId)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, JobPrecisePointVo>() {
                    @Override
                    public JobPrecisePointVo call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }

                        JSONObject jsonObject = (JSONObject) wrapper02.result;
                        // A missing code reads as -1, which fails the comparison while
                        // SUCCESS_CODE holds 0.
                        int code = jsonObject.optInt("code", -1);
                        if (SUCCESS_CODE == code) {
                            return JobPrecisePointVo.parseJsonObject(jsonObject);
                        }

                        // This line is reached with envelope code 0, so the ErrorResult carries
                        // that code and the envelope message rather than the inner code.
                        throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
