/*
 * Task that calls processParams and posts getRequestParams to domain + path through
 * encryptDomainApi on the io scheduler. It maps the Wrapper02 with the subclass's getMapFunc and
 * delivers the result on the Android main thread.
 */
package com.dortefen.client.framework.rx.task;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 新的表单加密task
 */
public abstract class NewBaseEncryptTask<T> extends BaseEncryptTask<T> {
    /**
     * 接口地址
     */
    protected String path = "";

    public NewBaseEncryptTask(String path) {
        this(path, 0);
    }

    public NewBaseEncryptTask(String path, int cacheExpiredTime) {
        this(path, cacheExpiredTime, 20);
    }

    /**
     * The shorter forms supply cacheExpiredTime 0 and requestMaxTimes 20. The superclass always
     * gets "default" as its first argument.
     */
    public NewBaseEncryptTask(String path, int cacheExpiredTime, int requestMaxTimes) {
        super("default", cacheExpiredTime, requestMaxTimes);
        this.path = path;
    }

    @Override
    public Observable<T> exeForObservable() {
        processParams();
        return this.encryptDomainApi
                .encryptForObservable(domain + path, getRequestParams())
                .subscribeOn(Schedulers.io())
                .map(getMapFunc())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
