/*
 * Deletes a comment by id through "news.deletecomment". The task is its own map function, and call
 * returns the Wrapper02 unchanged, so subscribers get the raw wrapper rather than a parsed object.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.User;

import rx.functions.Func1;

public class DelCommentTask extends CommunityBaseTask<Wrapper02> implements Func1<Wrapper02, Wrapper02> {

    public static final int ERROR_CODE_REPEATED = -2;

    private final String comId;

    public DelCommentTask(String comId){
        super("news.deletecomment");
        this.comId = comId;
    }

    @Override
    protected void processParams() {
        addParams("comid", comId);
        // The uid comes from the current User instance when the request is built, not from the
        // inherited mUid.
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
