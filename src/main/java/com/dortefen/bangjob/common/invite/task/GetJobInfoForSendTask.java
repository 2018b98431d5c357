/*
 * Asks the server for the text and card content of a job, then sends them into a chat. The request
 * carries the user id plus two parameters whose keys and values both come from the request object.
 * On a zero result code, the map step reads textmsg, cardmsg, jobstate and isSendCard and calls
 * the card helper's sendJobInfo as a side effect on the io thread. It then returns the wrapper
 * unchanged on the main thread.
 */
package com.dortefen.bangjob.common.invite.task;

import com.dortefen.bangjob.common.im.helper.WubaCardHelper;
import com.dortefen.bangjob.common.invite.modle.GetJobInfoForSendReqVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;
import com.dortefen.client.framework.zlog.page.PageInfo;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 发送职位http接口
 */
public class GetJobInfoForSendTask extends NewBaseEncryptTask<Wrapper02> {

    /**
     * Both are kept because the map step needs the target and page info after the response
     * arrives.
     */
    private GetJobInfoForSendReqVo mData;
    private PageInfo mPageInfo;

    /**
     * Only forwards to the base class.
     */
    @Override
    protected void onDeserialized(Wrapper02 result, Wrapper02 netResult) {
        super.onDeserialized(result, netResult);
    }

    public GetJobInfoForSendTask(GetJobInfoForSendReqVo data, PageInfo pageInfo) {
        super(JobRetrofitEncrptyInterfaceConfig.IM_GET_JOBINFO_FOR_SEND);
        mData = data;
        mPageInfo = pageInfo;
        // initParams reads mData rather than its argument, so mData must be assigned before this
        // call.
        initParams(mData);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 21;
    }

    @Override
    protected void processParams() {}

    @Override
    public Observable<Wrapper02> exeForObservable() {
        // Called for the base class's parameter hook even though it is empty here, before the
        // request parameters are collected.
        processParams();
        return encryptDomainApi.encryptForObservable(domain + path, getRequestParams()).subscribeOn(Schedulers.io()).map(new Func1<Wrapper02, Wrapper02>() {
            @Override
            public Wrapper02 call(Wrapper02 wrapper02) {
                // On a nonzero code nothing is sent to the chat.
                if (wrapper02.resultcode != 0) {
                    throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                }

                JSONObject jsonObject = (JSONObject) wrapper02.result;
                String msg = jsonObject.optString("textmsg", "");
                String card = jsonObject.optString("cardmsg", "");
                // Missing keys fall back to an empty string for each message, -1 for jobstate and
                // 1 for isSendCard. Only jobstate 5 sets the flag to true; an absent jobstate (-1)
                // gives false.
                int jobstate = jsonObject.optInt("jobstate", -1);
                int isSendCard = jsonObject.optInt("isSendCard", 1);
                // Runs inside map before observeOn, so the send happens on the io thread.
                WubaCardHelper.sendJobInfo(mData.getTomb(), mData.getSource(), msg, card, jobstate == 5, isSendCard, mPageInfo);

                return wrapper02;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private void initParams(GetJobInfoForSendReqVo data) {
        addParams("uid", String.valueOf(mUser.getUid()));
        addParams(mData.getToebKey(), mData.getToeb());
        addParams(mData.getInfoIdKey(), mData.getPostId());
    }
}
