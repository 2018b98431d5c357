/*
 * Reports viewed news items to "news.uploadviewlog" through an encrypted request, sending the uid
 * and the ids joined by commas. The ids are added only when the list is non-empty. Replies with a
 * non-zero result code are turned into an ErrorResult.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 上传已读动态信息
 */
public class PostUploadViewTask extends AbstractEncrptyRetrofitTask<Wrapper02> {

    public PostUploadViewTask(List<String> newsids) {
        super("news.uploadviewlog");
        addParams("uid", mUid);
        // A null or empty list sends only the uid, with no newsids parameter.
        if (null != newsids && !newsids.isEmpty()) {
            addParams("newsids", getNewSids(newsids));
        }
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        // Because observeOn comes before map, the result-code check runs on the main thread.
        return encrptyExeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Wrapper02, Wrapper02>() {
                    @Override
                    public Wrapper02 call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        return wrapper02;
                    }
                });
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 4;
    }

    /**
     * Joins the ids with commas and then drops the final comma. For example, ["a","b"] first
     * builds "a,b," and returns "a,b"; an empty list returns "".
     */
    public String getNewSids(List<String> newsids) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String str : newsids) {
            stringBuilder.append(str + ",");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.setLength(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }
}
