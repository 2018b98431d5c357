/*
 * Requests a virtual phone number for a resume, optionally scoped by ruid. The reply is mapped to
 * a SecretPhoneVo through an Rx Func1 that fails on any non-zero result code.
 */
package com.dortefen.bangjob.common.rx.task.job;

import android.text.TextUtils;

import com.dortefen.bangjob.job.model.vo.SecretPhoneVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

import org.json.JSONObject;

import rx.functions.Func1;

public class SecretNumberNewTask extends NewBaseEncryptTask<SecretPhoneVo> {

    private String resumeid;
    private String ruid;
    private int source;

    public SecretNumberNewTask(String resumeid, String ruid, int source) {
        super("/phone/virtualnumber");
        this.resumeid = resumeid;
        this.ruid = ruid;
        this.source = source;
    }

    @Override
    protected void processParams() {
        addParams("resumeId", resumeid);
        // ruid is sent only when it is non-null and non-empty, per TextUtils.isEmpty; resumeId and
        // source are always sent.
        if (!TextUtils.isEmpty(ruid)) {
            addParams("ruid", ruid);
        }
        addParams("source", source);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 23;
    }

    @Override
    public Func1<Wrapper02, SecretPhoneVo> getMapFunc() {
        return new Func1<Wrapper02, SecretPhoneVo>() {
            @Override
            public SecretPhoneVo call(Wrapper02 wrapper02) {
                // A non-zero code becomes an ErrorResult with the server's code and message, which
                // the Rx chain delivers as an error.
                if (wrapper02.resultcode != 0) {
                    throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                }
                // A result that is not a JSONObject throws ClassCastException here.
                return new SecretPhoneVo((JSONObject) wrapper02.result);
            }
        };
    }

}
