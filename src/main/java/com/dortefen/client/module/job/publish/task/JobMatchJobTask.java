/*
 * Sends "job.matchjob" with uid, cityid and inputbox on the io scheduler and delivers the
 * "matchinfo" array from the result object on the Android main thread. The checks mirror
 * JobGetJobTypeTask: a nonzero code, a null result, a missing key or a non-array value each
 * becomes an ErrorResult carrying the server's code and message.
 */
package com.dortefen.client.module.job.publish.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JobMatchJobTask extends AbstractEncrptyRetrofitTask<JSONArray> {
    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    /**
     * Both arguments are added as given alongside the uid; an empty inputbox string is still sent.
     */
    public JobMatchJobTask(int cityid,String inputbox) {
        super("job.matchjob");
        addParams("uid",mUid);
        addParams("cityid",cityid);
        addParams("inputbox",inputbox);
    }

    @Override
    public Observable<JSONArray> exeForObservable() {
        return encrptyExeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Wrapper02, JSONArray>() {
                    @Override
                    public JSONArray call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode == 0) {
                           Object object = wrapper02.result;
                           JSONObject jobInfoObject = (JSONObject) object;
                           // Reaching this throw means the code was 0, so the ErrorResult carries
                           // code 0 together with whatever message the server sent.
                           if(jobInfoObject == null || !jobInfoObject.has("matchinfo")){
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                           }
                            // optJSONArray yields null for a non-array "matchinfo", which the else
                            // branch reports as an error rather than returning null to
                            // subscribers.
                            JSONArray jsonArray = jobInfoObject.optJSONArray("matchinfo");
                            if(jsonArray != null){
                                return  jsonArray;
                            }else{
                                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                            }
                        }
                        throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                    }
                });
    }
}
