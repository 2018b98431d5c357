/*
 * Sends the job-work-address add request built from a JobAreaVo and yields the server's new
 * address id. The constructor fills the request parameters from the area's city, local, circle,
 * address text and coordinates. exeForObservable runs the encrypted call on the io scheduler,
 * turns the wrapped response into a Long, and delivers it on the Android main thread.
 */
package com.dortefen.bangjob.module.location.map.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.NumberUtils;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JobWorkAddressAddTask extends AbstractEncrptyRetrofitTask<Long> {
    private int page = 0;

    public JobWorkAddressAddTask(JobAreaVo jobAreaVo) {
        super("job.addworkaddress");
        addParams("uid", mUid);
        addParams("cityid", jobAreaVo.getCityId());
        addParams("localid", jobAreaVo.getDispLocalId());
        addParams("circleid", jobAreaVo.getBussId());
        addParams("address", jobAreaVo.getAddress());
        // Both coordinates go through NumberUtils.round with the arguments 6 and 0 before being
        // sent.
        addParams("longitude", NumberUtils.round(jobAreaVo.getLongitude(), 6, 0));
        addParams("latitude", NumberUtils.round(jobAreaVo.getLatitude(), 6, 0));
    }

    public void setPage(int page) {
        this.page = page;
    }
 
    @Override
    public Observable<Long> exeForObservable() {
        return encrptyExeForObservable().subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, Long>() {
                    @Override
                    public Long call(Wrapper02 wrapper02) {

                        // Any non-zero result code is thrown as ErrorResult inside map, so
                        // subscribers get it through onError instead of a value.
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }

                        // The result must be a JSONObject; optLong gives 0 when "addressid" is
                        // missing or not numeric.
                        JSONObject res = (JSONObject) wrapper02.result;

                        return res.optLong("addressid");
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
