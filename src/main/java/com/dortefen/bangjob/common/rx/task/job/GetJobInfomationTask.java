/*
 * Keeps the job id given to the constructor in a field of a RetrofitTask typed to
 * JobJobManagerListVo; exeForObservable returns null instead of an Observable.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;

public class GetJobInfomationTask extends RetrofitTask<JobJobManagerListVo> {
	private String jobId;
    public GetJobInfomationTask(String jobId) {
    	this.jobId = jobId;
    }

    @Override
    public Observable<JobJobManagerListVo> exeForObservable() {
    	return null;
    }
}
