/*
 * Fetches one posting by info id, sending "job.getlastedinfo" with uid and infoid on the io
 * scheduler. On the main thread it hands the result object to ParserHelper.jsonParsePublishVO,
 * which builds the JobPublishVO. Any nonzero result code becomes an ErrorResult with the server's
 * code and message.
 */
package com.dortefen.client.module.job.publish.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobPublishVO;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;
import com.dortefen.client.module.job.publish.common.ParserHelper;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JobGetLastedInfoTask extends AbstractEncrptyRetrofitTask<JobPublishVO> {


    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    public JobGetLastedInfoTask(String infoId) {
        super("job.getlastedinfo");
        addParams("uid",mUid);
        addParams("infoid",infoId);
    }

    @Override
    public Observable<JobPublishVO> exeForObservable() {
        return encrptyExeForObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Wrapper02, JobPublishVO>() {
                    @Override
                    public JobPublishVO call(Wrapper02 wrapper02) {
                        if(wrapper02.resultcode == 0){
                            // A fresh ParserHelper is made for each response, so no parser state
                            // is shared between calls.
                            ParserHelper parserHelper = new ParserHelper();
                            // The result is cast to JSONObject and parsing is fully delegated, so
                            // changes to field mapping belong in ParserHelper, not here.
                            JSONObject object  = (JSONObject) wrapper02.result;
                            return parserHelper.jsonParsePublishVO(object);

                        }
                        throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                    }
                });
    }
}
