/*
 * Submits an edited job post for the current user and maps the server reply to a result holding
 * the job id. The constructor keeps the job data; exeForObservable turns it into form fields with
 * getHttpParams, calls the modify API on an IO thread and delivers on the main thread. Code 0
 * yields the "puid". Three specific codes are thrown as the inner exception types, so a caller can
 * tell "needs authorization", "needs an identify code" and "identify code invalid" apart with
 * instanceof. Any other code becomes a generic error.
 */
package com.dortefen.bangjob.ganji.publish.task;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.bangjob.ganji.publish.vo.GanjiPublishResultCode;
import com.dortefen.bangjob.ganji.publish.vo.GanjiPublishSuccessVO;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.CommErrorResult;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.module.ganji.job.vo.GanjiJobPublishVO;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiModifyJobTask extends RetrofitTask<GanjiPublishSuccessVO> {
    Context mContext;
    GanjiJobPublishVO data ;

    /**
     * The data must be non-null, because getHttpParams dereferences its fields when the task
     * executes.
     */
    public GanjiModifyJobTask(Context context,GanjiJobPublishVO data) {
        this.data = data;
        mContext = context;
    }

    @Override
    public Observable<GanjiPublishSuccessVO> exeForObservable() {
        // getHttpParams runs here, on the calling thread, when the Observable is built.
        // subscribeOn moves only the network call and the mapping to the IO thread.
        return api(GanjiZhaocaimaoApi.class).doModifyJobInfo(mUser.getUid(),getHttpParams(data))
                .map(new Func1<Wrapper02, GanjiPublishSuccessVO>() {
                    @Override
                    public GanjiPublishSuccessVO call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode == 0){
                            GanjiPublishSuccessVO vo = null;
                            try {
                                // Any failure while reading the result, such as a null result or
                                // one that is not a JSONObject, is turned into the shared
                                // CommErrorResult. A missing "puid" gives an empty job id, because
                                // optString returns "".
                                JSONObject resultJson = (JSONObject) wrapper02.result;
                                vo = new GanjiPublishSuccessVO();
                                vo.jobId = resultJson.optString("puid");
                                return vo;
                            } catch (Exception e) {
                                throw CommErrorResult.INSTANCE;
                            }

                        }else if (wrapper02.resultcode == GanjiPublishResultCode.ERROR_NEED_AUTH){
                            // Authorization is required before the post can be modified.
                            // NeedAuthException keeps the server code and fills in a default
                            // message when the server sends none.
                            throw new NeedAuthException(wrapper02.resultcode, wrapper02.resultmsg);
                        }else if (wrapper02.resultcode == GanjiPublishResultCode.ERROR_NEED_IDENTIF_YODE){
                            // The server wants an identify code. A caller can collect one into
                            // data.yzcode and run the task again.
                            throw new NeedIdentifyCodeException(wrapper02.resultcode, wrapper02.resultmsg);
                        }else if (wrapper02.resultcode == GanjiPublishResultCode.ERROR_INVALID_IDENTIF_YODE){
                            // The identify code that was sent was rejected. The code and message
                            // are kept so the caller can report it.
                            throw new InvalidIdentifyCodeException(wrapper02.resultcode, wrapper02.resultmsg);
                        }else {
                            // Any other failure with no message falls back to the shared common
                            // error. One with a message becomes an ErrorResult whose code is -1,
                            // which drops the server's code.
                            if (StringUtils.isNullOrEmpty(wrapper02.resultmsg)) {
                                throw CommErrorResult.INSTANCE;
                            } else {
                                throw new ErrorResult(-1, wrapper02.resultmsg);
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Maps the VO fields to the server's form keys. Numeric ids go through String.valueOf. For
     * example, a cityId of 12 is sent as "12". title, work_address, phone and welfareid are put in
     * as they are.
     */
    Map<String , String > getHttpParams (GanjiJobPublishVO data){
        Map<String , String > map = new HashMap<>();
        map.put("post_id",String.valueOf(data.postId));
        map.put("district_id",String.valueOf(data.districtId));
        map.put("city_id",String.valueOf(data.cityId));
        map.put("street_id",String.valueOf(data.streetId));
        map.put("category",String.valueOf(data.categoryId));
        map.put("major_id",String.valueOf(data.majorId));
        map.put("tag_id",String.valueOf(data.tagId));
        map.put("title",data.title);
        map.put("degree",String.valueOf(data.educationId));
        map.put("work_years",String.valueOf(data.workYearId));
        map.put("need_num",String.valueOf(data.needNum));
        map.put("price",String.valueOf(data.salaryId));
        map.put("person",String.valueOf(data.person));
        map.put("description",String.valueOf(data.description));
        // "allow_student" is always sent as "0", whatever the data holds.
        map.put("allow_student",String.valueOf(0));
        // "yzcode" is left out of the map entirely when it is null or empty, rather than being
        // sent as a blank value.
        if (!TextUtils.isEmpty(data.yzcode)) {
            map.put("yzcode", data.yzcode);
        }
        map.put("work_address",data.workAddress);
        map.put("phone",data.phone);
        map.put("welfareid",data.welfareid);
        return map;
    }

    /**
     * Inner (non-static) exception types, so each instance is tied to the task that created it.
     * Callers that need to tell these cases apart should check with instanceof.
     */
    public class NeedIdentifyCodeException extends ErrorResult {
        /**
         * 构建一个默认的异常
         */
        public NeedIdentifyCodeException(int code, String errorMessage) {
            super(code, errorMessage);
        }
    }

    public class InvalidIdentifyCodeException extends ErrorResult {
        public InvalidIdentifyCodeException(int code, String errorMessage) {
            super(code, errorMessage);
        }
    }

    public class NeedAuthException extends ErrorResult {
        public NeedAuthException(int code, String errorMessage) {
            super(code, errorMessage);
            // When the server sends no message, a default message is taken from ResultCode, so the
            // error still has text to show.
            if (StringUtils.isNullOrEmpty(errorMessage)) {
                setMsg(ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA));
            }
        }
    }
}
