/*
 * Sends a check type with the uid to the encrypted USER_GET_OPERATION_NUMBER interface and wraps
 * the JSON object reply in a PhoneActionCheckVO. A nonzero resultcode becomes an ErrorResult, and
 * the outcome is observed on the Android main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.PhoneActionCheckVO;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 删除或修改转接电话号码前的检查
 */
public class CheckOpPhoneInfo extends DemotionNewBaseEncryptTask<PhoneActionCheckVO> {

    /**
     * These are the values for type: 0 checks a delete and 1 checks a modify. The constructor does
     * not reject other ints, and processParams sends whatever was given.
     */
    public static final int DELETE_CHECK_TYPE = 0;
    public static final int MODIFY_CHECK_TYPE = 1;

    public int type;


    public CheckOpPhoneInfo(int type) {
        super(JobRetrofitEncrptyInterfaceConfig.USER_GET_OPERATION_NUMBER);

        this.type = type;

    }


    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("type", type);
    }


    @Override
    public Observable<PhoneActionCheckVO> exeForObservable() {
        Observable<PhoneActionCheckVO> observable = encrptyExeForObservable()
                .map(new Func1<Wrapper02, PhoneActionCheckVO>() {
                    @Override
                    public PhoneActionCheckVO call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        // A success reply must carry a JSON object as result; otherwise the cast
                        // throws ClassCastException, which reaches onError.
                        JSONObject jsonObject = (JSONObject) wrapper02.result;
                        return new PhoneActionCheckVO(jsonObject);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 23;
    }
}
