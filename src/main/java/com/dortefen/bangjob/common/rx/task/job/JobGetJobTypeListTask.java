/*
 * Loads the list of company job types from "job.getjobtypelist" and maps each element of the
 * result array to a JobCompanyTypeVo holding a name and an integer id. The list keeps the server's
 * order. Non-zero result codes become ErrorResult, and delivery happens on the main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobCompanyTypeVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class JobGetJobTypeListTask extends AbstractEncrptyRetrofitTask<ArrayList<JobCompanyTypeVo>> {

    public JobGetJobTypeListTask() {
        super("job.getjobtypelist");
        addParams("uid", mUid);
    }

    @Override
    public Observable<ArrayList<JobCompanyTypeVo>> exeForObservable() {
        return encrptyExeForObservable()
                .map(new Func1<Wrapper02, ArrayList<JobCompanyTypeVo>>() {
                    @Override
                    public ArrayList<JobCompanyTypeVo> call(Wrapper02 wapper) {
                        if (wapper.resultcode == 0) {
                            ArrayList<JobCompanyTypeVo> arrayList = new ArrayList<JobCompanyTypeVo>();
                            // On success the result must be a JSONArray; any other type fails the
                            // cast, and the exception reaches the subscriber as an error.
                            JSONArray jsonArray = (JSONArray) wapper.result;
                            // Logs the raw array under mTag before parsing, which helps when
                            // tracing unexpected payloads.
                            Logger.td(mTag, jsonArray.toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JobCompanyTypeVo vo = new JobCompanyTypeVo();
                                JSONObject joSonObject = jsonArray.optJSONObject(i);
                                // optString gives "" for a missing name, and optInt on the next
                                // line gives 0 for a missing or non-numeric id.
                                vo.setName(joSonObject.optString("name"));
                                vo.setId(joSonObject.optInt("id"));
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

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
