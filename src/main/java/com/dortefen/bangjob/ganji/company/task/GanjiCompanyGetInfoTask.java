/*
 * Requests the current user's company profile and turns the reply into a GanjiCompanyInfoVo. It
 * copies the profile's identity, icon and contact into the cached user info, then hands the object
 * to subscribers on the main thread.
 */
package com.dortefen.bangjob.ganji.company.task;

import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyInfoVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiCompanyGetInfoTask extends RetrofitTask<GanjiCompanyInfoVo> {

    private Func1<Wrapper02,GanjiCompanyInfoVo> companyInfo2Parser = new Func1<Wrapper02, GanjiCompanyInfoVo>() {
        @Override
        public GanjiCompanyInfoVo call(Wrapper02 wrapper) {
            // A non-zero result code throws ErrorResult, which the map operator delivers to
            // subscribers as onError with the server's code and message.
            if (wrapper.resultcode != 0){
                throw new ErrorResult(wrapper.resultcode,wrapper.resultmsg);
            }else {
                // On success the result is expected to be a JSON object, and the cached user is
                // updated before the vo is emitted.
                GanjiCompanyInfoVo vo= new GanjiCompanyInfoVo((JSONObject) wrapper.result);
                updateJobUserInfo(vo);
                return vo;
            }
        }
    };

    @Override
    public Observable<GanjiCompanyInfoVo> exeForObservable() {

        // subscribeOn puts both the request and the map step, including the user info update, on
        // the io scheduler; only delivery moves to the main thread.
        return api(GanjiZhaocaimaoApi.class)
                .getCompanyInfo(mUser.getUid())
                .subscribeOn(Schedulers.io())
                .map(companyInfo2Parser)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void updateJobUserInfo(GanjiCompanyInfoVo ganjiCompanyInfoVo){
        UserComponent userComponent = Docker.getComponent(UserComponent.class);
        GanjiUserInfo ganjiUserInfo = GanjiUserInfo.getInstance();
        // Without a cached user instance nothing is updated, but the parsed vo is still returned.
        if(ganjiUserInfo != null) {
            ganjiUserInfo.setIdentity(ganjiCompanyInfoVo.identity);
            ganjiUserInfo.setIcon(ganjiCompanyInfoVo.icon);
            ganjiUserInfo.setContact(ganjiCompanyInfoVo.contact);
            userComponent.updateZPInfo(ganjiUserInfo);
        }
    }
}
