/*
 * Downloads a picture verification code for a given vcodekey and wraps it in a JobValidCodeResVO.
 * exeForObservable calls PassportApi.getPicVrfCode on the io scheduler. getPicVrfParser decides
 * from the raw bytes whether the server sent an image or a JSON error, and the result is delivered
 * on the main thread. Each of the three outcomes carries the same vcodekey back to the caller.
 */
package com.dortefen.bangjob.common.rx.task.job;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dortefen.bangjob.job.model.vo.JobValidCodeResVO;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.serviceapi.api.PassportApi;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetPicVrfCode extends RetrofitTask<JobValidCodeResVO>{

    private String vcodekey;


    public GetPicVrfCode(String vcodekey) {
        this.vcodekey = vcodekey;
    }

    @Override
    public Observable<JobValidCodeResVO> exeForObservable() {
        return api(PassportApi.class)
                .getPicVrfCode("zhaocaimao-android", vcodekey, "180")
                .subscribeOn(Schedulers.io())
                .map(getPicVrfParser)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<byte[], JobValidCodeResVO> getPicVrfParser = new Func1<byte[], JobValidCodeResVO>() {
        @Override
        public JobValidCodeResVO call(byte[] bytes) {
            JobValidCodeResVO jobValidCodeResVO = new JobValidCodeResVO();
            // the body is either the captcha image or a JSON error
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                // Code 0 is set explicitly only on this branch. On the JSON branch, optInt also
                // gives 0 when the body has no code field, but no bitmap is set.
                jobValidCodeResVO.code = 0;
                jobValidCodeResVO.bitmap = bitmap;
                jobValidCodeResVO.vcodekey = vcodekey;
            } else {
                try {
                    // The bytes are read with the platform default charset.
                    JSONObject json = new JSONObject(new String(bytes));
                    jobValidCodeResVO.code = json.optInt("code");
                    jobValidCodeResVO.msg = json.optString("msg");
                    jobValidCodeResVO.vcodekey = vcodekey;
                } catch (JSONException e) {
                    // Bytes that are neither an image nor valid JSON end up as FAIL_OTHER_SERVER,
                    // with the message looked up for FAIL_OTHER_SERVER_DATA.
                    e.printStackTrace();
                    jobValidCodeResVO.code = ResultCode.FAIL_OTHER_SERVER;
                    jobValidCodeResVO.msg = ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA);
                    jobValidCodeResVO.vcodekey = vcodekey;
                }
            }
            return jobValidCodeResVO;
        }
    };

}
