/*
 * Submits company details from a parameter map and emits one of two result objects: a success vo,
 * or a check result listing field errors. Because the emitted type is Object, subscribers must
 * check which type arrived. On success, the submitted identity, icon, contact and city id are
 * copied into the cached user info, and a user-info-updated event is posted on the bus.
 */
package com.dortefen.bangjob.ganji.company.task;

import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyCheckResultVO;
import com.dortefen.bangjob.ganji.company.vo.GanjiSetCompanySuccessVo;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;

import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiCompanySetInfoTask extends RetrofitTask<Object> {

    private Map<String, String> mParams;

    public GanjiCompanySetInfoTask(Map<String, String> params) {
        mParams = params;
    }

    @Override
    public Observable<Object> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class)
                .setCompanyInfo(mParams)
                .subscribeOn(Schedulers.io())
                .map(parse)
                .observeOn(AndroidSchedulers.mainThread());
    }


    private Func1<Wrapper02,Object> parse = new Func1<Wrapper02, Object>() {
        @Override
        public Object call(Wrapper02 wrapper) {
            // Code 0 counts as success only if result.success equals the string "1"; otherwise
            // even code 0 becomes an ErrorResult.
            if(wrapper.resultcode == 0){
                if("1".equals(((JSONObject)wrapper.result).optString("success"))){
                    updateJobUserInfo();
                    return new GanjiSetCompanySuccessVo(wrapper.resultmsg);
                }else {
                    throw new ErrorResult(wrapper.resultcode,wrapper.resultmsg);
                }
            }else if( GanjiCompanyCheckResultVO.RESULT_CODE == wrapper.resultcode){
                return GanjiCompanyCheckResultVO
                        .parse(((JSONObject)wrapper.result).optJSONObject("comerrors"))
                        .setMsg(wrapper.resultmsg);
            }
            throw new ErrorResult(wrapper.resultcode,wrapper.resultmsg);
        }
    };

    private void updateJobUserInfo(){
        GanjiUserInfo ganjiUserInfo = GanjiUserInfo.getInstance();
        if(ganjiUserInfo != null) {
            // Only keys present in the submitted map overwrite cached values, so a partial update
            // leaves the other fields as they were.
            if (mParams.containsKey("identity")) {
                ganjiUserInfo.setIdentity(mParams.get("identity"));
            }
            if (mParams.containsKey("icon")) {
                ganjiUserInfo.setIcon(mParams.get("icon"));
            }
            if (mParams.containsKey("contact")) {
                ganjiUserInfo.setContact(mParams.get("contact"));
            }
            if (mParams.containsKey("cityid")) {
                // cityid must be a decimal integer string. Otherwise parseInt throws
                // NumberFormatException, which map delivers as an error before the success vo is
                // returned.
                ganjiUserInfo.setCityid(Integer.parseInt(mParams.get("cityid")));
            }
            Docker.getComponent(UserComponent.class).updateZPInfo(ganjiUserInfo);
        }
        // The event is posted even when no cached user exists.
        RxBus.getInstance().postEvent(new EmptyEvent("ganji_user_info_updated"));
    }
}
