/*
 * Fetches the detail of one position from the job.gjpositiondetail encrypted interface, passing
 * the current uid and the job id. On result code 0 the whole result is turned back into a string
 * and given to the shared JobDetailVoParserHelper to parse. Other codes become an ErrorResult, and
 * results are delivered on the Android main thread.
 */
package com.dortefen.client.module.job.detail.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;
import com.dortefen.client.module.job.detail.helper.JobDetailVoParserHelper;
import com.dortefen.client.module.job.detail.vo.GanjiPositionRespVo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GetGJPostionDetailTask extends AbstractEncrptyRetrofitTask<GanjiPositionRespVo> {

    private String mJobId;

    public GetGJPostionDetailTask(String jobId) {
        super("job.gjpositiondetail");
        mJobId = jobId;
        addParams("uid", mUid);
        addParams("jobid", jobId);
    }

    @Override
    public Observable<GanjiPositionRespVo> exeForObservable() {
        return encrptyExeForObservable()
                .map(new Func1<Wrapper02, GanjiPositionRespVo>() {

                    @Override
                    public GanjiPositionRespVo call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode == 0) {
                            // The result must be non-null here, because the parser reads its
                            // string form.
                            String str = wrapper02.result.toString();
                            return JobDetailVoParserHelper.getInstance().parseGJPositionDetailWithString(str);
                        }
                        // For example, a code of 1 never reaches the parser and arrives at the
                        // subscriber as ErrorResult(1, resultmsg).
                        throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
