/*
 * Fetches resume card information from GanjiZhaocaimaoApi and parses the reply into an IMInviteVo.
 * The request carries the user id, the ruid, the resume id and the current IM source.
 * exeForObservable builds the parameters, getExeObservable issues the call, and the parser picks a
 * conversion path from the current source. Work is subscribed on io, and results arrive on the
 * Android main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.ganji.resume.utils.GanjiResumeDetailUtil;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.IMInviteVo;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.RequestParams;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Function: 获取职位联系人信息
 *
 */
public class GetJobResumeCardInfo extends RetrofitTask<IMInviteVo> {

    private String ruid;
    private String resumeid;

    public GetJobResumeCardInfo(String ruid, String resumeid) {
        this.ruid=ruid;
        this.resumeid=resumeid;
    }

    @Override
    public Observable<IMInviteVo> exeForObservable() {
        RequestParams params = new RequestParams();
        params.put("uid", mUid);
        params.put("ruid", ruid);
        // A null or empty resumeid is sent as an empty string, so the key is present in every
        // request.
        if(!StringUtils.isNullOrEmpty(resumeid)) {
            params.put("resumeid", resumeid);
        }else{
            params.put("resumeid","");
        }
        // The source is read here when the request is built and read again in the parser. Each
        // read sees whatever value is current at that moment.
        params.put("btype", IMSDKMgr.getCurrentSource());
        return getExeObservable(params)
                .subscribeOn(Schedulers.io())
                .map(getResumeCardInfoParser)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<Wrapper02> getExeObservable(RequestParams params) {
        return api(GanjiZhaocaimaoApi.class).
                getJobResumeCardInfo(params.params());
    }

    private Func1<Wrapper02,IMInviteVo> getResumeCardInfoParser = new Func1<Wrapper02, IMInviteVo>() {
        @Override
        public IMInviteVo call(Wrapper02 wrapper02) {
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            } else {
                JSONObject json = (JSONObject) wrapper02.result;
                if (json != null) {
                    // For any source other than 2, the parsed list item is returned directly. For
                    // source 2, it is first passed through
                    // GanjiResumeDetailUtil.changtoJobInviteOrderVo with a null first argument.
                    if(IMSDKMgr.getCurrentSource() != 2) {
                        return GanjiResumeListItemVo.parse(json);
                    }else{
                        return GanjiResumeDetailUtil.changtoJobInviteOrderVo(null,GanjiResumeListItemVo.parse(json));
                    }
                } else {
                    // A success with no result object still fails the stream, carrying code 0 and
                    // the server message.
                    throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                }
            }
        }
    };

}
