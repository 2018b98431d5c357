/*
 * Base for tasks whose work is the Observable returned by exeForObservable; run does nothing, and
 * api builds each interface through RetrofitApiFactory.
 */
package com.dortefen.client.framework.rx.task;

import com.dortefen.client.core.rx.task.ITask;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.client.framework.user.User;

import rx.Observable;

/**
 * desc: retrofit到rx的简单适配
 */
public abstract class RetrofitTask<T> implements ITask {
    protected final String mTag = this.getClass().getSimpleName();

    protected final User mUser = User.getInstance();
    /**
     * The uid is copied once when the task is built, so a later change of user is not seen by this
     * field.
     */
    protected final long mUid = mUser.getUid();

    @Override
    public void run() {
    }

    public <Api> Api api(Class<Api> clz) {
        return RetrofitApiFactory.createApi(clz);
    }

    public abstract Observable<T> exeForObservable();


}
