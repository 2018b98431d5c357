/*
 * Asks the job.newuser endpoint whether a new-user guide text should be shown for the current
 * user, and reduces the reply to a string. The constructor adds the uid. exeForObservable runs the
 * encrypted request on the io scheduler, maps the Wrapper02 to a string and delivers the result on
 * the Android main thread.
 */
package com.dortefen.client.module.job.publish.task;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;
import com.dortefen.client.framework.user.User;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 查询是否需要展示新用户引导文案的任务
 */
public class CheckNewUserGuideTask extends AbstractEncrptyRetrofitTask<String> {


    public CheckNewUserGuideTask() {
        super("job.newuser");
        addParams("uid", User.getInstance().getUid());
    }

    @Override
    public Observable<String> exeForObservable() {
        return encrptyExeForObservable()
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, String>() {
                    @Override
                    public String call(Wrapper02 wrapper) {
                        // There are three outcomes. It returns null when resultcode is nonzero or
                        // result is not a JSONObject. It returns an empty string when
                        // isShowNewUserGuide is false or absent. Otherwise it returns the text
                        // field, or an empty string if that field is missing. Callers must
                        // therefore tell null, an error reply, apart from an empty string, meaning
                        // no guide.
                        if (wrapper.resultcode == 0 && wrapper.result instanceof JSONObject) {
                            JSONObject resultJo = (JSONObject) wrapper.result;
                            boolean isShowed = resultJo.optBoolean("isShowNewUserGuide", false);
                            if (isShowed) {
                                // 需要展示引导文案
                                return resultJo.optString("text", "");
                            } else {
                                return "";
                            }
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
