/*
 * Sends the caller's company fields, plus the current uid, to the COMPANY_SAVE_INFO encrypted
 * endpoint and turns the Wrapper02 reply into one string. The constructor only collects
 * parameters; the request runs when exeForObservable is subscribed, on the io scheduler, while the
 * mapping step and delivery run on the main thread. Result code 0 yields an empty string, code -1
 * with a non-empty result yields the result's text, and every other reply becomes an ErrorResult.
 */
package com.dortefen.bangjob.module.companydetail.task;

import android.text.TextUtils;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CompanySaveBaseInfoTask extends AbstractEncrptyRetrofitTask<String> {

    public CompanySaveBaseInfoTask(Map<String, String> params) {
        super(JobRetrofitEncrptyInterfaceConfig.COMPANY_SAVE_INFO);

        // The uid comes from the parent task's mUid and is added before the caller's entries,
        // which are then copied one by one in map iteration order.
        addParams("uid", mUid);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            addParams(entry.getKey(), entry.getValue());
        }

    }

    @Override
    public Observable<String> exeForObservable() {

        return encrptyExeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Wrapper02, String>() {
                    @Override
                    public String call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode == 0) {
                            return "";
                        } else if (-1 != wrapper02.resultcode
                                || wrapper02.result == null) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        Object json = wrapper02.result;
                        String errorMsg = json.toString();
                        // An empty text or the literal "{}" counts as nothing to report: code -1
                        // with a result whose text is {} throws, while code -1 with {"name":"bad"}
                        // returns that JSON text to the subscriber.
                        boolean isFormatError = (errorMsg == null || TextUtils.isEmpty(errorMsg)
                                || "{}".equals(errorMsg));

                        if (isFormatError) {
                            // When the server gave no message, a fixed built-in hint is used so
                            // the thrown error never carries a blank message.
                            String hint = TextUtils.isEmpty(wrapper02.resultmsg) ? "\u89e3\u6790\u670d\u52a1\u5668\u8fd4\u56de\u5b57\u6bb5\u9519\u8bef\uff01" : wrapper02.resultmsg;
                            throw new ErrorResult(wrapper02.resultcode, hint);
                        }
                        return errorMsg;
                    }
                });
    }

    @Override
    protected int getRetrofitBaseUrl() {
        // Same base-URL selector value as the other two tasks shown here.
        return 1;
    }
}
