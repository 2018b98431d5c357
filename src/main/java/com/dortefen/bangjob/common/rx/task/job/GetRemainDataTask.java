/*
 * Fetches the user's remain data through the encrypted request path, optionally for a single rid.
 * The data covers balance and resume counts, a resume-buy value, a chat-forbid flag and an
 * optional background-search block. Both constructors add uid, and the second also adds rid.
 * exeForObservable maps a zero-code reply into a JobResumeRemainVo and delivers it on the main
 * thread. No subscribeOn is applied here, so the starting thread is left to
 * encrptyExeForObservable and the subscriber.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobBackgroundSearchVo;
import com.dortefen.bangjob.job.model.vo.JobResumeRemainVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GetRemainDataTask extends AbstractEncrptyRetrofitTask<JobResumeRemainVo> {

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    /**
     * Without a rid, the request carries only uid.
     */
    public GetRemainDataTask() {
        super(JobRetrofitEncrptyInterfaceConfig.RESUME_GET_GETREMAIN);
        addParams("uid", mUid);
    }

    public GetRemainDataTask(String rid) {
        super(JobRetrofitEncrptyInterfaceConfig.RESUME_GET_GETREMAIN);
        addParams("uid", mUid);
        addParams("rid", rid);
    }

    @Override
    public Observable<JobResumeRemainVo> exeForObservable() {
        return encrptyExeForObservable()
                .map(new Func1<Wrapper02, JobResumeRemainVo>() {
                    @Override
                    public JobResumeRemainVo call(Wrapper02 response) {
                        // A non-zero code reaches onError as an ErrorResult before any parsing.
                        if (response.resultcode != 0)
                            throw new ErrorResult(response.resultcode, response.resultmsg);
                        try {
                            JSONObject json = (JSONObject) response.result;
                            JobResumeRemainVo vo = new JobResumeRemainVo();
                            vo.setBalanceremain(json.optString("balanceremain"));
                            // freeresume defaults to 0 when absent, while resumebuy defaults to 1,
                            // so a reply without resumebuy reads as 1.
                            vo.setFreeresume(json.optInt("freeresume"));
                            vo.setResumeremain(json.optString("resumeremain"));
                            vo.setResumebuy(json.optInt("resumebuy", 1));
                            // An absent forbidChatLine means false.
                            vo.setForbidChatLine(json.optBoolean("forbidChatLine", false));
                            JSONObject jsonObject = json.optJSONObject("backgroundsearch");
                            // backgroundsearch is optional. When present, it is converted to a
                            // string and deserialized into JobBackgroundSearchVo; when absent,
                            // that field of the VO stays unset.
                            if (jsonObject != null) {
                                vo.setJobBackgroundSearchVo(JsonUtils.getDataFromJson(jsonObject.toString(), JobBackgroundSearchVo.class));
                            }
                            return vo;
                        } catch (Exception e) {
                            // Parse failures are rethrown as an ErrorResult with the reply's code
                            // and message. That code is always 0 here, because non-zero codes have
                            // already thrown above.
                            throw new ErrorResult(response.resultcode, response.resultmsg);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
