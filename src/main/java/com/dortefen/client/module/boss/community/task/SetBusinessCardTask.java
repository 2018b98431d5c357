/*
 * Sets or updates the user's business card through "user.setbusinesscard". The caller's map
 * becomes the complete request parameters when processParams runs. A zero result code returns the
 * server's resultmsg, and any other code throws an ErrorResult.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import java.util.Map;

import rx.functions.Func1;

/**
 * 设置/修改 个人名片
 */

public class SetBusinessCardTask extends CommunityBaseTask<String> {
    private Map<String, Object> mParams;

    public SetBusinessCardTask(Map<String, Object> params) {
        super("user.setbusinesscard");

        // The map is stored as given, so changes the caller makes before the parameters are
        // processed show up in the request.
        mParams = params;
    }

    @Override
    public Func1<Wrapper02, String> getMapFunc() {
        return new Func1<Wrapper02, String>() {
            @Override
            public String call(Wrapper02 wrapper02) {
                if (wrapper02.resultcode != 0) {
                    throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                }
                // On success the caller receives the server message text rather than a parsed
                // object.
                return wrapper02.resultmsg;
            }
        };
    }

    @Override
    protected void processParams() {
        setParams(mParams);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 4;
    }
}
