/*
 * Fetches the salary levels from "job.getsalarylevels" and maps each element of the result array
 * to a JobSalaryVo, keeping the array order. Non-zero result codes become ErrorResult, and results
 * arrive on the main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.constant.JobSalaryVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import java.util.ArrayList;

import org.json.JSONArray;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class JobGetSalaryLevels extends AbstractEncrptyRetrofitTask<ArrayList<JobSalaryVo>> {

    public JobGetSalaryLevels() {
        super("job.getsalarylevels");
        addParams("uid", mUid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    @Override
    public Observable<ArrayList<JobSalaryVo>> exeForObservable() {
        return encrptyExeForObservable()
                .map(new Func1<Wrapper02, ArrayList<JobSalaryVo>>() {
                    @Override
                    public ArrayList<JobSalaryVo> call(Wrapper02 wapper) {
                        if (wapper.resultcode == 0) {
                            ArrayList<JobSalaryVo> arrayList = new ArrayList<JobSalaryVo>();
                            // A successful result is expected to be a JSONArray; an empty array
                            // yields an empty list.
                            JSONArray jsonArray = (JSONArray) wapper.result;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JobSalaryVo vo = new JobSalaryVo();
                                // salstring becomes the display string and salid the id, and both
                                // are kept as strings. A missing key gives "" because optString is
                                // used.
                                vo.setSalaryStr(jsonArray.optJSONObject(i).optString("salstring"));
                                vo.setSalaryId(jsonArray.optJSONObject(i).optString("salid"));
                                arrayList.add(vo);
                            }
                            return arrayList;
                        } else {
                            throw new ErrorResult(wapper.resultcode, wapper.resultmsg);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
