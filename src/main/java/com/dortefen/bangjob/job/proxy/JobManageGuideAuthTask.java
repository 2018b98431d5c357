package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.job.model.vo.JobManageGuideAuthVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 获取数据接口
 */

public class JobManageGuideAuthTask extends RetrofitTask<JobManageGuideAuthVo> {

    /**
     * Operation code sent with every guide auth request; it is public and mutable, so a change
     * affects all later requests.
     */
    public static int JOB_MANAGE_GUIDE_AUTH_OPERATE = 15;

    @Override
    public Observable<JobManageGuideAuthVo> exeForObservable() {
        ZpbbApi zpbbApi = api(ZpbbApi.class);
        return zpbbApi.getJobManageGuideAuth(User.getInstance().getUid(), JOB_MANAGE_GUIDE_AUTH_OPERATE).subscribeOn(Schedulers.io()).map(mFunc1).observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, JobManageGuideAuthVo> mFunc1 = new Func1<Wrapper02, JobManageGuideAuthVo>() {
        @Override
        public JobManageGuideAuthVo call(Wrapper02 wrapper02) {
            // Non-zero resultcode is thrown as ErrorResult before parsing, so parse only sees
            // successful results.
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            JobManageGuideAuthVo retVo = new JobManageGuideAuthVo();
            // Assumes result holds a JSONObject; any other type throws ClassCastException inside
            // the stream.
            return retVo.parse((JSONObject) wrapper02.result);
        }
    };

}
