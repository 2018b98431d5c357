/*
 * Sends a click-captcha check (session id, success token, response id, page URL and host name) as
 * an encrypted command and reduces the reply to a code and message delivered on the main thread. A
 * nonzero outer resultcode becomes an ErrorResult; otherwise the inner result object supplies the
 * code and message.
 */
package com.dortefen.client.framework.rx.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import java.io.Serializable;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 *@Description:点选验证码校验
 */
public class AntiCheatValidateCheckTask extends AbstractEncrptyRetrofitTask<Wrapper02> {

    public AntiCheatValidateCheckTask(Model model) {
        super(JobRetrofitEncrptyInterfaceConfig.ANTI_CHEAT_VALIDATE_CHECK);
        // Parameters are added in the constructor, so later setter calls on model do not change
        // the request, and null model fields are skipped by addParams.
        addParams("uid", mUid);
        addParams("sessionId", model.getSessionId());
        addParams("successToken", model.getSuccessToken());
        addParams("responseId", model.getResponseId());
        addParams("requesturl", model.getRequesturl());
        addParams("hostname", model.getHostname());
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return encrptyExeForObservable()
                .map(data -> {
                    if (data.resultcode != 0) {
                        throw new ErrorResult(data.resultcode, data.resultmsg);
                    } else {
                        // Relies on result being an org.json JSONObject, the form JsonAdapter02
                        // leaves it in.
                        JSONObject json = ((JSONObject) data.result);
                        Wrapper02 wrapper02 = new Wrapper02();
                        // The inner code defaults to -1 and the message to a fixed failure text,
                        // so a reply without a code never reads as 0.
                        wrapper02.resultcode = json.optInt("code",-1);
                        wrapper02.resultmsg = json.optString("msg","校验失败");
                        return wrapper02;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        // Id 1 is looked up in DomainConfig to choose the domain.
        return 1;
    }

    /**
     * Plain holder that the caller fills before constructing the task; its values become request
     * parameters.
     */
    public static class Model implements Serializable{
        private static final long serialVersionUID = -6150744002266052807L;
        private String sessionId;//会话id(点选验证码传回"first")
        private String successToken;// 点击验证码传回的"validateToken"
        private String responseId;// 点击验证码传回的"responseId"
        private String requesturl;// 当前页面URL------当前页面的URL,使用window.location.host
        private String hostname;// 当前页面HOSTNAME------当前页面的URL,使用window.location.hostname

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getSuccessToken() {
            return successToken;
        }

        public void setSuccessToken(String successToken) {
            this.successToken = successToken;
        }

        public String getResponseId() {
            return responseId;
        }

        public void setResponseId(String responseId) {
            this.responseId = responseId;
        }

        public String getRequesturl() {
            return requesturl;
        }

        public void setRequesturl(String requesturl) {
            this.requesturl = requesturl;
        }

        public String getHostname() {
            return hostname;
        }

        public void setHostname(String hostname) {
            this.hostname = hostname;
        }
    }
}
