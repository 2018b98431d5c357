/*
 * Loads resume details for a chat partner through the encrypted request base class, using the path
 * "/mes/resumeinfo". The parameters are the current uid, ruid and btype. The response is parsed
 * into JobGetResumeInfoRespVo and reshaped into a JobChatResumeVo, with the nested
 * JobResumeListItemVo holding url, id and creation time. A response without a resume url is
 * reported as an error, not as an empty resume.
 */
package com.dortefen.bangjob.common.rx.task.im;

import android.text.TextUtils;

import com.dortefen.bangjob.common.model.JobGetResumeInfoRespVo;
import com.dortefen.bangjob.job.activity.JobChatResumeVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetChatResumeInfoTask extends DemotionNewBaseEncryptTask<JobChatResumeVo> {

    private String ruid;
    private String btype;

    public GetChatResumeInfoTask(String ruid,int btype) {
        super("/mes/resumeinfo");

        // btype is kept as text because addParams takes strings; for example, 2 is sent as "2".
        this.btype = String.valueOf(btype);

        this.ruid = ruid;
    }


    @Override
    protected int getRetrofitBaseUrl() {
        return 21;
    }

    @Override
    protected void processParams() {
        addParams("uid", String.valueOf(mUser.getUid()));
        addParams("ruid", ruid);
        addParams("btype",btype);
    }

    @Override
    public Observable<JobChatResumeVo> exeForObservable() {
        // observeOn comes before map, so JSON parsing and the conversion run on the main thread.
        return encrptyExeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Wrapper02, JobChatResumeVo>() {
                    @Override
                    public JobChatResumeVo call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        } else {
                            // The result is turned back into a string and parsed by JsonUtils into
                            // the response class.
                            JobGetResumeInfoRespVo getResumeInfo = JsonUtils.getDataFromJson(wrapper02.result.toString(), JobGetResumeInfoRespVo.class);
                            if(getResumeInfo == null || TextUtils.isEmpty(getResumeInfo.getResumeurl())) {
                                // A success code with a null parse result or an empty resume url
                                // still fails. Here the ErrorResult carries resultcode 0, so a
                                // caller cannot tell this case apart by code alone.
                                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                            }
                            return changeRespVo2ChatResumeVo(getResumeInfo);
                        }
                    }
                });
    }

    /**
     * Copies interval, the deliver-or-download flag and phone protection onto the outer object. It
     * then copies url, resume id and add time onto a new list item, which it attaches as resumeVo.
     */
    private JobChatResumeVo changeRespVo2ChatResumeVo(JobGetResumeInfoRespVo getResumeInfo) {
        JobChatResumeVo resumeVo = new JobChatResumeVo();
        resumeVo.interval = getResumeInfo.getInterval();
        resumeVo.hasphone = getResumeInfo.getHasDeliverOrDownload();
        resumeVo.phoneProtected = getResumeInfo.getPhoneProtected();
        JobResumeListItemVo resumeInfoVo = new JobResumeListItemVo();
        resumeInfoVo.url = getResumeInfo.getResumeurl();
        resumeInfoVo.resumeID = getResumeInfo.getResumeid();
        resumeInfoVo.createTime = getResumeInfo.getAddtime();
        resumeVo.resumeVo = resumeInfoVo;
        return resumeVo;
    }
}
