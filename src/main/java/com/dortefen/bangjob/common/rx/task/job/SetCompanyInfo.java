/*
 * Creates a company's base info on the server and, on success, copies it into the cached job user
 * profile. The constructor packs the location, region ids, address and name into a string map, and
 * exeForObservable posts that map through the CompDetailService module API on the IO scheduler.
 * The reply maps to null on success, to a parsed check result for one special result code, or to
 * an ErrorResult for any other code. Success and plain failure each log a trace event. Only a null
 * item updates the profile, and items are delivered on the Android main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.compdetail.service.CompDetailService;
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
import rx.schedulers.Schedulers;

public class SetCompanyInfo extends RetrofitTask<Object> {
    /**
     * The map is built once in the constructor and reused on each execution, so running the task
     * again sends the same parameters.
     */
    private Map<String,String> params = new HashMap<String,String>();
    private String companyName;
    private String address;

    private PageInfo pageInfo;

    public SetCompanyInfo(String companyName, String longitude, String latitude, int dispcityid, int displocalid, int dispsqid, String address, PageInfo pageInfo) {
        this.companyName = companyName;
        this.address = address;

        this.pageInfo = pageInfo;

        params.put("longitude", longitude);
        params.put("latitude", latitude);
        // The integers become strings by concatenation; for example, dispcityid 1 is sent as "1".
        params.put("dispcityid", "" + dispcityid);
        params.put("displocalid", "" + displocalid);
        params.put("dispsqid", "" + dispsqid);
        params.put("addr", address);
        // type and segmentkey are fixed at "1" here. SetUserinfo posts to the same
        // createCompanyBaseInfo call without these two keys.
        params.put("type", "1");
        params.put("entName", companyName);
        params.put("segmentkey", "1");
    }

    @Override
    public Observable<Object> exeForObservable() {

        final CompDetailService moduleApi = Docker.getModuleGlobalManager().getModuleApi(CompDetailService.class);
        // A missing module makes exeForObservable throw synchronously, before any Observable
        // exists. Callers must therefore catch ErrorResult around the call itself, not only in
        // onError.
        if(moduleApi==null){
            throw new ErrorResult(-1,"访问网络失败");
        }

        return moduleApi
                .createCompanyBaseInfo(params)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, Object>() {
                    @Override
                    public Object call(Wrapper02 wrapper02) {
                        // Result code 0 maps to null, and the doOnNext step below treats null as
                        // the success signal.
                        if (wrapper02.resultcode == 0) {
                            ZCMTrace.trace(pageInfo, "bjob_create_company_success", "1");
                            return null;
                        } else if (JobCompanyInfoCheckResultVo.RESULT_CODE != wrapper02.resultcode) {
                            ZCMTrace.trace(pageInfo, "bjob_create_company_fail", "1");
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        // For the special code, the comerrors object is parsed and the server
                        // message attached. The result is emitted as a normal non-null item, so
                        // subscribers must check the item to tell it apart from success.
                        return JobCompanyInfoCheckResultVo.parse(((JSONObject) wrapper02.result).optJSONObject("comerrors")).setMsg(wrapper02.resultmsg);

                    }
                }).doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        JobUserInfo up = JobUserInfo.getInstance();
                        // Only the success case touches the profile. A check-result item, or a
                        // null JobUserInfo instance, leaves the profile unchanged.
                        if (up != null && o == null) {
                            up.setCompanyname(companyName);
                            up.setAddress(address);
                            up.setCreateqy("1");
                            Docker.getComponent(UserComponent.class).updateZPInfo(up);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
