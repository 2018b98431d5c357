/*
 * Posts a user's company name, position, contact, location and optional icon to the company
 * base-info call and, on success, copies those values into the cached job user profile. The reply
 * maps to a JobComNameContactVo on code 0, to a parsed check result on the special validation
 * code, or to an ErrorResult for any other code. Only a JobComNameContactVo item triggers the
 * profile update, and items are observed on the Android main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.utils.JobFunctionalUtils;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.compdetail.service.CompDetailService;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobComNameContactVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyInfoCheckResultVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SetUserinfo extends RetrofitTask<Object> {
    /**
     * The map is filled once in the constructor and reused on each execution.
     */
    private Map<String,String> params = new HashMap<String,String>();
    private String companyName;
    private String identity;
    private String icon;
    private String contact;
    private PageInfo pageInfo;

    public SetUserinfo(String companyName, String identity, String longitude, String latitude, int dispcityid, int displocalid, int dispsqid, String address, String icon, String contact, PageInfo pageInfo) {
        this.companyName = companyName;
        this.identity = identity;
        this.icon = icon;
        this.contact = contact;

        this.pageInfo = pageInfo;

        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("dispcityid", "" + dispcityid);
        params.put("displocalid", "" + displocalid);
        params.put("dispsqid", "" + dispsqid);
        params.put("addr", address);
        params.put("contact", contact);
        // identity is sent under the key position, while the profile update below stores it
        // through setIdentity.
        params.put("position", identity);
        params.put("entName", companyName);

        // When StringUtils.isEmpty reports the icon as empty, the icon key is left out of the
        // request entirely.
        if (!StringUtils.isEmpty(icon)) {
            params.put("icon", icon);
        }
    }

    @Override
    public Observable<Object> exeForObservable() {
        final CompDetailService moduleApi = Docker.getModuleGlobalManager().getModuleApi(CompDetailService.class);
        if(moduleApi==null){
            // Thrown synchronously from exeForObservable when the module is absent, so it never
            // reaches onError.
            throw new ErrorResult(-1,"访问网络失败");
        }
        // Unlike SetCompanyInfo, no subscribeOn is applied, so the request runs on whatever thread
        // subscribes.
        return moduleApi
                .createCompanyBaseInfo(params)
                .map(new Func1<Wrapper02, Object>() {
                    @Override
                    public Object call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode == 0) {
                            // Two success traces are logged, with "2" and then "1". If parsing
                            // throws between them, only the first is recorded and the stream
                            // fails.
                            ZCMTrace.trace(pageInfo, "bjob_create_company_success", "2");
                            Object res = JobComNameContactVo.parse(((JSONObject) wrapper02.result));

                            ZCMTrace.trace(pageInfo, "bjob_create_company_success", "1");
                            return res;
                        } else if (JobCompanyInfoCheckResultVo.RESULT_CODE != wrapper02.resultcode) {
                            ZCMTrace.trace(pageInfo, "bjob_create_company_fail", "2");
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        // The check result carries the server message and is emitted as a normal
                        // item. doOnNext ignores it because it is not a JobComNameContactVo.
                        return JobCompanyInfoCheckResultVo.parse(((JSONObject) wrapper02.result).optJSONObject("comerrors")).setMsg(wrapper02.resultmsg);
                    }
                }).doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Success and validation results both arrive as onNext items, so the type
                        // check is what separates them.
                        if (o instanceof JobComNameContactVo) {
                            JobUserInfo up = JobUserInfo.getInstance();
                            if (up != null) {
                                up.setCompanyname(companyName);
                                up.setIdentity(identity);
                                if (!StringUtils.isEmpty(icon)) {
                                    // The profile stores the icon as converted by getFullPicUrl,
                                    // while the request sent the icon value as passed in.
                                    up.setIcon(JobFunctionalUtils.getFullPicUrl(icon));
                                }
                                up.setContact(contact);
                                up.setCreateqy("1");
                                Docker.getComponent(UserComponent.class).updateZPInfo(up);
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
