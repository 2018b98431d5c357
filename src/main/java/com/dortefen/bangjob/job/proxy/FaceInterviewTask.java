/*
 * Loads the MES_GET_FACE_INTERVIEW endpoint for the current uid and parses it into a
 * FaceInterviewVo. The call is subscribed on io and observed on the main thread. Because map
 * follows observeOn, the JSON parsing runs on the main thread.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.job.model.vo.FaceInterviewVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FaceInterviewTask extends AbstractEncrptyRetrofitTask<FaceInterviewVo> {

    public FaceInterviewTask() {
        super(JobRetrofitEncrptyInterfaceConfig.MES_GET_FACE_INTERVIEW);
        addParams("uid",mUid);
    }

    @Override
    public Observable<FaceInterviewVo> exeForObservable() {

        return encrptyExeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Wrapper02, FaceInterviewVo>() {
                    @Override
                    public FaceInterviewVo call(Wrapper02 faceInterviewVoWrapper02) {
                        // On code 0 the result is converted to a string and mapped by JsonUtils.
                        // Other codes throw ErrorResult, which subscribers receive as onError with
                        // the server's code and message.
                        if (faceInterviewVoWrapper02.resultcode == 0) {

                            return JsonUtils.getDataFromJson(faceInterviewVoWrapper02.result.toString(), FaceInterviewVo.class);

                        } else {
                            throw new ErrorResult(faceInterviewVoWrapper02.resultcode, faceInterviewVoWrapper02.resultmsg);
                        }
                    }
                });
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
