/*
 * Fetches resume card information and turns it into an IMInviteVo. The request sends the user id,
 * ruid, fullPath as the resume id, and the current IM source as btype. In the response mapping,
 * code 0 is parsed according to the current source. Code -1 with isshow 1 yields an
 * AskforResumeVo, and every other failure throws ErrorResult.
 */
package com.dortefen.bangjob.common.invite.task;

import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.msg.askforresume.AskforResumeVo;
import com.dortefen.bangjob.ganji.resume.utils.GanjiResumeDetailUtil;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.IMInviteVo;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetJobResumeCardInfoTask extends NewBaseEncryptTask<IMInviteVo> {

    public GetJobResumeCardInfoTask(String rid, String ruid, String fullPath) {
        super("/card/resume");
        addParams("uid", String.valueOf(mUser.getUid()));
        addParams("ruid", ruid);
        // A null or empty fullPath is sent as an empty string.
        addParams("resumeid", StringUtils.isNullOrEmpty(fullPath) ? "" : fullPath);
        addParams("btype", IMSDKMgr.getCurrentSource());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 21;
    }

    @Override
    protected void processParams() {}

    @Override
    public Observable<IMInviteVo> exeForObservable() {
        return encryptDomainApi.encryptForObservable(domain + path, getRequestParams()).subscribeOn(Schedulers.io()).map(new Func1<Wrapper02, IMInviteVo>() {
            @Override
            public IMInviteVo call(Wrapper02 wrapper02) {
                if (wrapper02.resultcode != 0) {
                    // Only code -1 is inspected. If isshow is not 1, or reading it throws
                    // JSONException, control falls through to the ErrorResult below.
                    if (wrapper02.resultcode == -1) {
                        try {
                            JSONObject jsonObject = (JSONObject) wrapper02.result;
                            int isshow = jsonObject.getInt("isshow");
                            if (isshow == 1) {
                                // 未公开简历
                                return new AskforResumeVo();
                            }
                        } catch (JSONException e) {
                            // The parse failure is only logged; the caller still receives the
                            // ErrorResult.
                            e.printStackTrace();
                        }
                    }
                    throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                } else {
                    // 根据当前的login source解析
                    if (IMSDKMgr.getCurrentSource() == 2) {
                        // When the current source is 2, the parsed JobInviteOrderVo is returned as
                        // is. Any other source passes it through the resume-detail converter with
                        // a null first argument.
                        return JobInviteOrderVo.parse((JSONObject) wrapper02.result);
                    } else {
                        return GanjiResumeDetailUtil.changtoGanjiResumeItem(null, JobInviteOrderVo.parse((JSONObject) wrapper02.result));
                    }
                }
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
