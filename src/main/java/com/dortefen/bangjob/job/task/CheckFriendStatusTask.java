/*
 * Asks im.checkstatus about the current user and a target id and returns the answer as
 * CheckFriendResult. Parameters are added in the constructor and the request runs on IO. A
 * successful JSON result is bound through JsonUtils; anything else becomes an ErrorResult.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.CheckFriendResult;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 检查用户之间的友好度
 *
 */
public class CheckFriendStatusTask extends AbstractEncrptyRetrofitTask<CheckFriendResult> {
    public CheckFriendStatusTask(String targetId) {
        super("im.checkstatus");
        addParams("uid",mUid);
        addParams("targetid",targetId);
    }

    @Override
    public Observable<CheckFriendResult> exeForObservable() {
        // observeOn comes before map, so the JSON binding below runs on the main thread.
        return encrptyExeForObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Wrapper02, CheckFriendResult>() {
                    @Override
                    public CheckFriendResult call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode ==0){
                            JSONObject object = (JSONObject) wrapper02.result;
                            if (object != null){
                                return JsonUtils.getDataFromJson(object.toString(), CheckFriendResult.class);
                            }
                        }
                        // Reached both for a non-zero code and for a zero code with a null result,
                        // so the second case surfaces as an error carrying code 0.
                        throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);

                    }
                });
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 4;
    }
}
