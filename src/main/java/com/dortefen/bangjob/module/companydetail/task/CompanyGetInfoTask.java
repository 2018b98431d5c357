/*
 * Fetches company info for the current uid and parses it with ParserHelper. As a side effect it
 * copies identity, icon and contact into the JobUserInfo singleton, saves that through
 * UserComponent and posts a "job_user_info_update" event on RxBus. The parser field runs before
 * observeOn, so the update and the event happen on the emitting thread. Both happen before the
 * subscriber sees the value on the main thread.
 */
package com.dortefen.bangjob.module.companydetail.task;

import com.dortefen.bangjob.module.companydetail.common.ParserHelper;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyInfoVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class CompanyGetInfoTask extends AbstractEncrptyRetrofitTask<JobCompanyInfoVo> {

    private Func1<Wrapper02, JobCompanyInfoVo> companyInfo2Parser = new Func1<Wrapper02, JobCompanyInfoVo>() {
        @Override
        public JobCompanyInfoVo call(Wrapper02 wrapper02) {
            if (wrapper02.resultcode == 0) {
                // On success the result is cast to a JSONObject before parsing.
                JobCompanyInfoVo companyInfo = new ParserHelper().getJobCompanyInfoByJson((JSONObject) wrapper02.result);
                if (companyInfo != null) {
                    updateJobUserInfo(companyInfo);
                }
                // A null parse result skips the user info update and is delivered as an empty
                // JobCompanyInfoVo instead of null.
                return companyInfo == null ? new JobCompanyInfoVo() : companyInfo;
            } else {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
        }
    };

    public CompanyGetInfoTask() {
        super(JobRetrofitEncrptyInterfaceConfig.COMPANY_GET_INFO);
        addParams("uid", mUid);
    }

    @Override
    public Observable<JobCompanyInfoVo> exeForObservable() {
        return encrptyExeForObservable().map(companyInfo2Parser).observeOn(AndroidSchedulers.mainThread());
    }

    private void updateJobUserInfo(JobCompanyInfoVo companyInfo) {
        JobUserInfo jobUserInfo = JobUserInfo.getInstance();
        // If there is no JobUserInfo instance, nothing is saved and no event is posted.
        if (jobUserInfo != null) {
            jobUserInfo.setIdentity(companyInfo.identity);
            // The icon is stored as the full URL produced by the global visitor, not as the raw
            // value from the reply.
            jobUserInfo.setIcon(Docker.getGlobalVisitor().getFullPicUrl(companyInfo.icon));
            jobUserInfo.setContact(companyInfo.contact);
            // The fields are set before the save and before the event, so JobUserInfo already
            // holds the new values when "job_user_info_update" is posted.
            Docker.getComponent(UserComponent.class).updateZPInfo(jobUserInfo);
            RxBus.getInstance().postEmptyEvent("job_user_info_update");
        }
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

}
