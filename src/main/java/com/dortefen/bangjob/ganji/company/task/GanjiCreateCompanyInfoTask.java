/*
 * Submits the company-creation form and maps the response to one of two result objects, so
 * subscribers must check the type of the returned Object. A non-zero code equal to
 * GanjiCompanyCheckResultVO.RESULT_CODE yields a validation result, and other failures throw
 * ErrorResult. On success the cached Ganji user info is updated from the submitted form and an
 * update event is posted before the success object reaches the subscriber.
 */
package com.dortefen.bangjob.ganji.company.task;

import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyCheckResultVO;
import com.dortefen.bangjob.ganji.company.vo.GanjiCreateCompanySuccessVo;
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

public class GanjiCreateCompanyInfoTask extends RetrofitTask<Object> {

    /**
     * Form fields are sent as they are; after a successful create, updateJobUserInfo also reads
     * "identity", "icon" and "contact" from this map.
     */
    private Map<String, String> mParams;

    public GanjiCreateCompanyInfoTask(Map<String, String> params) {
        super();
        mParams = params;
    }

    @Override
    public Observable<Object> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).createCompanyInfo(mParams)
                .subscribeOn(Schedulers.io())
                .map(parse)
                .observeOn(AndroidSchedulers.mainThread());
    }


    private Func1<Wrapper02, Object> parse = new Func1<Wrapper02, Object>() {
        @Override
        public Object call(Wrapper02 wrapper) {
            if (0 != wrapper.resultcode) {

                // The validation code comes back as a normal value, not an error: the "comerrors"
                // object is parsed and the server message is attached to it.
                if(GanjiCompanyCheckResultVO.RESULT_CODE == wrapper.resultcode){ //公司校验结果
                    return GanjiCompanyCheckResultVO.parse(((JSONObject)wrapper.result).optJSONObject("comerrors")).setMsg(wrapper.resultmsg);
                }

                throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
            }



            JSONObject result = (JSONObject) wrapper.result;

            // A zero result code alone is not success: the result object must also have "success"
            // equal to "1", otherwise an ErrorResult with code 0 is thrown.
            if (!"1".equals(result.optString("success"))) {
                throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
            }
            updateJobUserInfo();
            return new GanjiCreateCompanySuccessVo(wrapper.resultmsg);
        }
    };

    private void updateJobUserInfo() {
        GanjiUserInfo userInfo = GanjiUserInfo.getInstance();
        if (userInfo != null) {
            userInfo.setCreateqy("1");
            String identity = mParams.get("identity");
            String icon = mParams.get("icon");

            userInfo.setIdentity(identity);
            userInfo.setIcon(icon);
            userInfo.setContact(mParams.get("contact"));

            Docker.getComponent(UserComponent.class).updateZPInfo(userInfo);
        }
        // Posted even when no user info instance exists, so listeners are told to refresh either
        // way.
        RxBus.getInstance().postEvent(new EmptyEvent("ganji_user_info_updated"));
    }

}
