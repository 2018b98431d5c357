/*
 * Submits edits to an existing job post and returns the post id the server reports. getHttpParams
 * builds the request parameters from the GanjiJobPublishVO when exeForObservable is called, before
 * any subscription. The reply is mapped on the io scheduler and delivered on the main thread.
 * Failure codes become distinct exception types defined here, so subscribers can tell an
 * authorization requirement, a required verification code and a rejected code apart from other
 * errors.
 */
package com.dortefen.client.module.ganji.job.task;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.CommErrorResult;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.module.ganji.job.vo.GanjiJobPublishVO;
import com.dortefen.client.module.ganji.job.vo.GanjiPublishSuccessVO;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiModifyJobTask extends RetrofitTask<GanjiPublishSuccessVO> {

    Context mContext;
    GanjiJobPublishVO data;

    public GanjiModifyJobTask(Context context, GanjiJobPublishVO jobVo) {
        this.data = jobVo;
        this.mContext = context;
    }

    @Override
    public Observable<GanjiPublishSuccessVO> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class)
                .doModifyJobInfo(mUser.getUid(),getHttpParams(data))
                .map(new Func1<Wrapper02, GanjiPublishSuccessVO>() {
                    @Override
                    public GanjiPublishSuccessVO call(Wrapper02 wrapper02) {

                        // On code 0 the result must be a JSONObject; a null result or another type
                        // throws inside the try and is reported as CommErrorResult.INSTANCE. A
                        // missing puid yields an empty jobId rather than an error.
                        if (wrapper02.resultcode == 0) {


                            try {
                                JSONObject jsonObject = (JSONObject) wrapper02.result;
                                GanjiPublishSuccessVO vo = new GanjiPublishSuccessVO();
                                vo.jobId = jsonObject.optString("puid");
                                return vo;
                            } catch (Exception e) {
                                throw CommErrorResult.INSTANCE;
                            }

                        } else if (wrapper02.resultcode == -51) {
                            // The checks run in order: -51, -2 and -3 map to their own exception
                            // types. Any other non-zero code with an empty message becomes
                            // CommErrorResult.INSTANCE. With a message it becomes an ErrorResult
                            // whose code is replaced by -1, so code -7 with message "x" arrives as
                            // (-1, "x").
                            throw new NeedAuthException(wrapper02.resultcode, wrapper02.resultmsg);
                        } else if (wrapper02.resultcode == -2) {
                            throw new NeedIdentifyCodeException(wrapper02.resultcode, wrapper02.resultmsg);
                        } else if (wrapper02.resultcode == -3) {
                            throw new InvalidIdentifyCodeException(wrapper02.resultcode, wrapper02.resultmsg);
                        } else if (StringUtils.isNullOrEmpty(wrapper02.resultmsg)) {
                            throw CommErrorResult.INSTANCE;
                        } else {
                            throw new ErrorResult(-1, wrapper02.resultmsg);
                        }


                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds one string field per form entry. String.valueOf turns the vo's values into text,
     * allow_student is always "0", and yzcode is added only when it is non-empty.
     */
    Map<String, String> getHttpParams(GanjiJobPublishVO vo) {
        Map<String, String> params = new HashMap<>();
        params.put("post_id", String.valueOf(vo.postId));
        params.put("district_id", String.valueOf(vo.districtId));
        params.put("city_id", String.valueOf(vo.cityId));
        params.put("street_id", String.valueOf(vo.streetId));
        params.put("category", String.valueOf(vo.categoryId));
        params.put("major_id", String.valueOf(vo.majorId));
        params.put("tag_id", String.valueOf(vo.tagId));
        params.put("title", vo.title);
        params.put("degree", String.valueOf(vo.educationId));
        params.put("work_years", String.valueOf(vo.workYearId));
        params.put("need_num", String.valueOf(vo.needNum));
        params.put("price", String.valueOf(vo.salaryId));
        params.put("person", String.valueOf(vo.person));
        params.put("description", String.valueOf(vo.description));
        params.put("allow_student", String.valueOf(0));

        if (!TextUtils.isEmpty(vo.yzcode)) {
            params.put("yzcode", vo.yzcode);
        }
        // These three values are put in as they are, without String.valueOf.
        params.put("work_address", vo.workAddress);
        params.put("phone", vo.phone);
        params.put("welfareid", vo.welfareid);
        return params;
    }

    /**
     * Thrown for result code -3, keeping the server's code and message.
     */
    public class InvalidIdentifyCodeException extends ErrorResult {

        public InvalidIdentifyCodeException(int resultCode, String resultMsg) {
            super(resultCode, resultMsg);
        }
    }

    /**
     * Thrown for result code -2, keeping the server's code and message.
     */
    public class NeedIdentifyCodeException extends ErrorResult {

        public NeedIdentifyCodeException(int resultCode, String resultMsg) {
            super(resultCode, resultMsg);
        }
    }

    public class NeedAuthException extends ErrorResult {

        /**
         * Thrown for result code -51. When the server message is empty, the message is replaced by
         * the ResultCode text for FAIL_OTHER_SERVER_DATA, so the error still carries text.
         */
        public NeedAuthException(int resultCode, String resultMsg) {
            super(resultCode, resultMsg);
            if (StringUtils.isNullOrEmpty(resultMsg)) {
                setMsg(ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA));
            }
        }
    }
}
