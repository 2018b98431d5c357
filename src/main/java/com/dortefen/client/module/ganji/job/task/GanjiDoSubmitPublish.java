/*
 * Submits a job posting: getParams flattens the view object into a form map, the request runs on
 * the io scheduler with the current user id, and the reply is mapped on that thread before results
 * reach the main thread. Result code 0 yields a GanjiPublishSuccessVO holding the returned "puid";
 * codes -51, -2 and -3 each raise a dedicated ErrorResult subclass so callers can branch on its
 * type, and any other code raises a generic error.
 */
package com.dortefen.client.module.ganji.job.task;

import android.text.TextUtils;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.RequestParams;
import com.dortefen.client.framework.rx.task.CommErrorResult;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.module.ganji.job.vo.GanjiJobPublishVO;
import com.dortefen.client.module.ganji.job.vo.GanjiPublishSuccessVO;

import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 赶集招才猫APP发布职位
 */

public class GanjiDoSubmitPublish extends RetrofitTask<GanjiPublishSuccessVO>{

    /**
     * Publish form captured at construction; read only when exeForObservable builds the parameter
     * map.
     */
    GanjiJobPublishVO vo;

    public GanjiDoSubmitPublish(GanjiJobPublishVO vo){
        this.vo = vo;
    }

    @Override
    public Observable<GanjiPublishSuccessVO> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).doSubmitPublish(mUser.getUid(), getParams(vo))
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, GanjiPublishSuccessVO>() {
                    @Override
                    public GanjiPublishSuccessVO call(Wrapper02 wrapper) {
                        // A null or non-object result makes the cast or optString fail, and that
                        // is reported as the shared CommErrorResult instead of the raw exception.
                        if (wrapper.resultcode == 0) {
                            try {
                                JSONObject resultObj = (JSONObject) wrapper.result;
                                GanjiPublishSuccessVO ganjiPublishSuccessVO = new GanjiPublishSuccessVO();
                                ganjiPublishSuccessVO.jobId = resultObj.optString("puid");
                                return ganjiPublishSuccessVO;
                            } catch (Exception e) {
                                throw CommErrorResult.INSTANCE;
                            }
                        }
                        // Each of these subclasses keeps the server's code and message.
                        if (wrapper.resultcode == -51){
                            throw new NeedAuthException(wrapper.resultcode,wrapper.resultmsg);
                        }else if (wrapper.resultcode == -2){
                            throw new NeedIdentifyCodeException(wrapper.resultcode,wrapper.resultmsg);
                        }else if (wrapper.resultcode == -3){
                            throw new InvalidIdentifyCodeException(wrapper.resultcode,wrapper.resultmsg);

                        }else {
                            // Other codes lose their own value: for example code -7 with message
                            // "x" becomes ErrorResult(-1, "x"), while an empty message yields the
                            // shared CommErrorResult.
                            if (StringUtils.isNullOrEmpty(wrapper.resultmsg)) {
                                throw CommErrorResult.INSTANCE;
                            } else {
                                throw new ErrorResult(-1, wrapper.resultmsg);
                            }
                        }

                    }
                }).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Inner, non-static classes, so each instance keeps a reference to the task that threw it.
     */
    public class NeedIdentifyCodeException extends ErrorResult {

        public NeedIdentifyCodeException(int resultCode, String msg) {
            super(resultCode, msg);

        }
    }

    public class InvalidIdentifyCodeException extends ErrorResult {

        public InvalidIdentifyCodeException(int resultCode, String msg) {
            super(resultCode, msg);

        }
    }

    /**
     * When the server sent no message, falls back to the text ResultCode gives for
     * FAIL_OTHER_SERVER_DATA, so the error always has something to show.
     */
    public class NeedAuthException extends ErrorResult {

        public NeedAuthException(int resultCode, String msg) {
            super(resultCode, msg);
            if(StringUtils.isNullOrEmpty(msg)){
                setMsg(ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA));
            }

        }
    }


    /**
     * Static, so the map can be built without a task. Only non-empty values are added, so absent
     * fields are left out rather than sent blank, and "category" is always "2". String.valueOf
     * turns a number such as 0 into "0", which is not empty and is therefore still sent.
     */
    public static Map<String,String> getParams(GanjiJobPublishVO vo){
        RequestParams params = new RequestParams();
        setParams(params, "district_id", String.valueOf(vo.districtId));
        setParams(params, "street_id", String.valueOf(vo.streetId));
        setParams(params, "city_id", String.valueOf(vo.cityId));
        setParams(params, "city_name", String.valueOf(vo.cityName));
        setParams(params, "tag_id", String.valueOf(vo.tagId));
        setParams(params, "category", "2");
        setParams(params, "major_id", String.valueOf(vo.majorId));
        setParams(params, "title", vo.title);
        setParams(params, "degree", String.valueOf(vo.educationId));
        setParams(params, "work_years", String.valueOf(vo.workYearId));
        setParams(params, "need_num", vo.needNum);
        setParams(params, "price", String.valueOf(vo.salaryId));
        setParams(params, "person", vo.person);
        setParams(params, "description", vo.description);
        setParams(params, "work_address", vo.workAddress);
        setParams(params, "phone", vo.phone);
        setParams(params, "yzcode", vo.yzcode);
        setParams(params, "from_type", vo.from_type);
        setParams(params, "welfareid", vo.welfareid);
        return params.params();
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one skips the key.
     */
    private static void setParams(RequestParams params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }



}
