/*
 * Checks the company's rights for the competitor-enterprise check through COMPANY_AUTH_INFO and
 * maps a successful JSON reply into AuthInfo. Each successful parse also replaces a static cache
 * that all instances share, and getLastAuthInfo reads it without a new request.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;
import com.dortefen.client.framework.user.User;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @Description: 竞对企业权益验证接口
 */
public class GetAuthForCompany extends AbstractEncrptyRetrofitTask<GetAuthForCompany.AuthInfo> {

    /**
     * Holds the most recent successful AuthInfo. It is null until one arrives, and failed calls
     * leave it unchanged.
     */
    private static AuthInfo mLastAuthInfo ;
    public static AuthInfo getLastAuthInfo(){
        return mLastAuthInfo ;
    }
    public GetAuthForCompany(){
        super(JobRetrofitEncrptyInterfaceConfig.COMPANY_AUTH_INFO);
        // The uid is taken from the User singleton at construction rather than from mUid.
        addParams("uid", User.getInstance().getUid());
    }
    @Override
    public Observable<AuthInfo> exeForObservable() {
        // map runs before observeOn, so the parsing and the cache write happen on the io
        // scheduler, and only delivery moves to the main thread.
        return encrptyExeForObservable().subscribeOn(Schedulers.io()).map(new Func1<Wrapper02, AuthInfo>() {
            @Override
            public AuthInfo call(Wrapper02 pb) {
                if (pb != null && pb.resultcode == 0 && pb.result instanceof JSONObject) {
                    JSONObject data = (JSONObject) pb.result;
                    try {
                        AuthInfo authInfo = new AuthInfo(data);
                        mLastAuthInfo = authInfo ;
                        return authInfo;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // A null reply, a non-zero code, a non-object result or JSON missing a field all
                // emit null instead of an error, so subscribers must handle null.
                return null;
            }
        })   .observeOn(AndroidSchedulers.mainThread());


    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    public static class AuthInfo {

        /**
         * Both keys are required: getBoolean and getString throw JSONException when entauth or msg
         * is missing or has the wrong type.
         */
        AuthInfo(JSONObject jsonObject) throws JSONException {
            entauth = jsonObject.getBoolean("entauth");
            msg = jsonObject.getString("msg");
        }

        AuthInfo(boolean entauth, String msg) {
            this.entauth = entauth;
            this.msg = msg;
        }

        public boolean entauth;

        public String msg;
    }
}
