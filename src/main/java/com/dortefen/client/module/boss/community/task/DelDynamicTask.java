/*
 * Deletes a posted item by infoId through "news.deletenews". getMapFunc returns this, and its call
 * passes the Wrapper02 through unchanged, so the caller inspects the raw wrapper's result itself.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.User;

import rx.functions.Func1;

public class DelDynamicTask extends CommunityBaseTask<Wrapper02> implements Func1<Wrapper02,Wrapper02> {
    /**
     * Error code value -2, exposed so callers can compare it against the response.
     */
    public static final int ERROR_CODE_REPEATED = -2;

    private final String infoId;

    public DelDynamicTask(String infoId){
        super("news.deletenews");
        this.infoId = infoId;
    }

    @Override
    protected void processParams() {
        addParams("infoid", infoId);
        addParams("uid", User.getInstance().getUid());
    }

    @Override
    public Wrapper02 call(Wrapper02 wrapper) {
        return wrapper;
    }

    @Override
    public Func1<Wrapper02, Wrapper02> getMapFunc() {
        return this;
    }
}
