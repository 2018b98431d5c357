/*
 * Submits a job posting. getParams flattens a GanjiJobPublishVO into form fields, the API call
 * sends them with the user's uid, and the reply is mapped to a GanjiPublishSuccessVO holding the
 * new post id. Failure codes are sorted into three nested ErrorResult subclasses, so callers can
 * handle the authentication and verification-code cases apart from other errors. The HTTP call is
 * subscribed on the io scheduler, and results are delivered on the Android main thread.
 */
package com.dortefen.bangjob.ganji.publish.task;

import android.text.TextUtils;

import com.dortefen.bangjob.ganji.publish.vo.GanjiPublishResultCode;
import com.dortefen.bangjob.ganji.publish.vo.GanjiPublishSuccessVO;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.RequestParams;
import com.dortefen.client.framework.rx.task.CommErrorResult;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.module.ganji.job.vo.GanjiJobPublishVO;

import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiDoSubmitPublish extends RetrofitTask<GanjiPublishSuccessVO>{


    /**
     * Form data to submit; getParams reads it each time exeForObservable runs.
     */
    GanjiJobPublishVO vo;

    public GanjiDoSubmitPublish(GanjiJobPublishVO vo) {
        this.vo = vo;
    }

    @Override
    public Observable<GanjiPublishSuccessVO> exeForObservable() {

        return api(GanjiZhaocaimaoApi.class)
                .doSubmitPublish(mUser.getUid(), getParams(vo))
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, GanjiPublishSuccessVO>() {
                    @Override
                    public GanjiPublishSuccessVO call(Wrapper02 map) {
                        if (map.resultcode == 0) {
                            try{
                                JSONObject result = (JSONObject) map.result;
                                GanjiPublishSuccessVO vo = new GanjiPublishSuccessVO();
                                // A reply without "puid" gives an empty jobId rather than an
                                // error, because optString falls back to an empty string.
                                vo.jobId = result.optString("puid");
                                return vo;
                            }catch (Exception e){
                                throw CommErrorResult.INSTANCE;
                            }
                        } else {
                            // The checks run in order: the three special codes first, then an
                            // empty message becomes the generic CommErrorResult. Any other failure
                            // is rethrown with code -1, so the server's own code is not kept for
                            // those cases.
                            if (map.resultcode == GanjiPublishResultCode.ERROR_NEED_AUTH) {
                                throw new NeedAuthException(map.resultcode, map.resultmsg);
                            } else if (map.resultcode == GanjiPublishResultCode.ERROR_NEED_IDENTIF_YODE) {
                                throw new NeedIdentifyCodeException(map.resultcode, map.resultmsg);
                            } else if (map.resultcode == GanjiPublishResultCode.ERROR_INVALID_IDENTIF_YODE) {
                                throw new InvalidIdentifyCodeException(map.resultcode, map.resultmsg);
                            } else if (StringUtils.isNullOrEmpty(map.resultmsg)) {
                                throw CommErrorResult.INSTANCE;
                            }
                            throw new ErrorResult(-1, map.resultmsg);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each field is turned into text and added only when it is non-empty, and category is always
     * sent as "2". For example, a null title or phone is left out of the returned map instead of
     * being sent blank.
     */
    public static Map<String, String> getParams(GanjiJobPublishVO vo){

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


        return params.params();
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so neither reaches the request.
     */
    private static void setParams(RequestParams params, String key, String value){
        if (!TextUtils.isEmpty(value)){
            params.put(key, value);
        }
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to the enclosing task.
     * Instances are created inside the map function, which captures that task.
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
     * Raised for GanjiPublishResultCode.ERROR_NEED_AUTH. An empty server message is replaced with
     * the generic ResultCode text, so the error carries a message the UI can show.
     */
    public class NeedAuthException extends ErrorResult {
        public NeedAuthException(int resultCode, String msg) {
            super(resultCode, msg);
            if (StringUtils.isNullOrEmpty(msg)) {
                setMsg(ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA));
            }
        }
    }


}
