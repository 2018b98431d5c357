/*
 * Fetches the current user's flags over an encrypted request and copies selected result fields
 * into local caches. The constructor fixes the endpoint and the uid parameter. exeForObservable
 * runs the inherited encrypted call, then checks the result code, updates the invite count, the
 * published-job count and the company value, and emits one null on the main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.sp.SpManager;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class UserLoadFlagsTask extends AbstractEncrptyRetrofitTask<Void> {
    public UserLoadFlagsTask() {
        super(JobRetrofitEncrptyInterfaceConfig.USER_GET_LOADFLAGS);
        // The uid comes from the inherited mUid field as it stands when the task is built.
        addParams("uid", mUid);
    }

    @Override
    public Observable<Void> exeForObservable() {
        return encrptyExeForObservable()
                .flatMap(new Func1<Wrapper02, Observable<Void>>() {

                    @Override
                    public Observable<Void> call(Wrapper02 wrapper02) {
                        // A nonzero result code becomes an ErrorResult thrown inside flatMap, so
                        // subscribers get it through onError and no cache below is touched.
                        if (wrapper02.resultcode != 0){
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        JSONObject jsonObject = (JSONObject)wrapper02.result;
                        // A missing infocount falls back to "0", the same value the check below
                        // treats as unset.
                        String infocount = jsonObject.optString("infocount", "0");
                        JobCache.getInstance().mInvitenum = jsonObject.optInt("invitenum");
                        String uid = String.valueOf(User.getInstance().getUid());
                        // The stored count is written only while it still reads "0" or is absent,
                        // so a nonzero value saved earlier for this uid stays; e.g. stored "0"
                        // with infocount "5" stores "5", but stored "3" stays "3".
                        if ("0".equals(SpManager.getSP().getString(
                                "job_publish_a_number_of_jobs" + uid, "0"))) {
                            SpManager.getSP().setString("job_publish_a_number_of_jobs" + uid,
                                    infocount);
                        }

                        JobUserInfo jobUserInfo = JobUserInfo.getInstance();
                        if (jobUserInfo != null) {
                            jobUserInfo.setCompanyper(jsonObject.optString("companyper", "0"));
                        }
                        // The null carries no data and only signals that the updates are done.
                        return Observable.just(null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());


    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
