/*
 * Sends "job.getjobtype" with uid and cid on the io scheduler and delivers the "jobinfos" array
 * from the result object on the Android main thread. A nonzero result code, a null result, a
 * missing key or a non-array value each becomes an ErrorResult. That ErrorResult carries the
 * server's code and message, so subscribers receive every failure through onError.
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

public class JobGetJobTypeTask extends AbstractEncrptyRetrofitTask<JSONArray> {
    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    /**
     * The cid arrives as a String here, whereas JobGetTypeTagTask takes an int; both send it as
     * the "cid" parameter.
     */
    public JobGetJobTypeTask(String cid) {
        super("job.getjobtype");
        addParams("uid", mUid);
        addParams("cid",cid);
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
                            // An ErrorResult thrown here still carries code 0, because the server
                            // reported success, so callers cannot use a nonzero code to tell
                            // failures apart.
                            if(jobInfoObject == null || !jobInfoObject.has("jobinfos")){
                                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                            }
                            // optJSONArray returns null when "jobinfos" holds a non-array value
                            // such as a string or object, and the else branch turns that into an
                            // error.
                            JSONArray jsonArray = jobInfoObject.optJSONArray("jobinfos");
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
