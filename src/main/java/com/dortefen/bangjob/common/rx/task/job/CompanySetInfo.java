/*
 * Sends the employer's company and contact details in an encrypted request and turns the reply
 * into one of three result types. The constructor gives the parameter map to the superclass and
 * also keeps it, because on success updateJobUserInfo copies those submitted values into the
 * cached user profile. exeForObservable runs the call, maps the reply through companyInfo2Parser
 * and delivers the result on the main thread. Subscribers receive an Object and must check whether
 * it is a String, a JobComNameContactVo or a JobCompanyInfoCheckResultVo.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.utils.JobFunctionalUtils;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobComNameContactVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyInfoCheckResultVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class CompanySetInfo extends AbstractEncrptyRetrofitTask<Object> {
    
    /**
     * Kept after setParams so the success path can read back position, icon, contact, addr and
     * entName.
     */
    private Map<String, Object> mParams;
    
    public CompanySetInfo(Map<String, Object> params) {
        super(JobRetrofitEncrptyInterfaceConfig.COMPANY_SET_INFO);
        mParams = params;
        setParams(params);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
    /**
     * Branches on the result code: 0 means the data was saved, -51 means field checks failed, and
     * any other code becomes an ErrorResult that reaches onError.
     */
    private Func1<Wrapper02, Object> companyInfo2Parser = new Func1<Wrapper02, Object>() {
        @Override
        public Object call(Wrapper02 data) {
            if (data.resultcode == 0) {
                JSONObject jsonObject = (JSONObject) data.result;
                // This runs before parsing, so the local profile is already updated even if the
                // reply body then fails to parse.
                updateJobUserInfo();
                JobComNameContactVo comNameContactVo = JobComNameContactVo.parse(jsonObject);
                // When showBind is 0 the subscriber gets only the server message text; any other
                // value emits the parsed contact object.
                if (comNameContactVo.getShowBind() == 0) {
                    return data.resultmsg;
                } else {
                    return comNameContactVo;
                }
            } else if (-51 == data.resultcode) {
                JSONObject result = (JSONObject) data.result;
                // Per-field errors are under comerrors, and the top-level message is copied into
                // the VO so the caller gets both.
                JSONObject json = result.optJSONObject("comerrors");
                JobCompanyInfoCheckResultVo vo = JobCompanyInfoCheckResultVo.parse(json);
                vo.setMsg(data.resultmsg);
                return vo;
            } else {
                throw new ErrorResult(data.resultcode, data.resultmsg);
            }
        }
    };
    
    @Override
    public Observable<Object> exeForObservable() {
        return encrptyExeForObservable()
                .map(companyInfo2Parser)
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    /**
     * Copies the submitted values into the JobUserInfo singleton, saves them through UserComponent
     * and posts job_user_info_update so listeners refresh. String.valueOf turns a missing map
     * entry into the text "null" instead of skipping it.
     */
    private void updateJobUserInfo(){
        JobUserInfo userInfo = JobUserInfo.getInstance();
        if(userInfo != null) {
            String identity = String.valueOf(mParams.get("position"));
            String headIconUrl = String.valueOf(mParams.get("icon"));
            String name = String.valueOf(mParams.get("contact"));
            String address = String.valueOf(mParams.get("addr"));
            String inputCompanyName = String.valueOf(mParams.get("entName"));
            userInfo.setIdentity(identity);
            userInfo.setIcon(JobFunctionalUtils.getFullPicUrl(headIconUrl));
            userInfo.setContact(name);
            userInfo.setAddress(address);
            userInfo.setCompanyname(inputCompanyName);
            Docker.getComponent(UserComponent.class).updateZPInfo(userInfo);
            RxBus.getInstance().postEvent(new EmptyEvent("job_user_info_update"));
        }
    }
}
