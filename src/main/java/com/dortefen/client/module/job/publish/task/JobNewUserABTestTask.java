/*
 * Calls "job.newuserabtest" with uid and maps the reply to JobPublishStrategyRespVo. A nonzero
 * code throws ErrorResult; otherwise the result's string form is parsed by
 * JsonUtils.getDataFromJson.
 */
package com.dortefen.client.module.job.publish.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.module.job.publish.vo.JobPublishStrategyRespVo;

import rx.functions.Func1;

public class JobNewUserABTestTask extends BaseEncryptTask<JobPublishStrategyRespVo> {

	@Override
	protected int getRetrofitBaseUrl() {
		return 1;
	}

	@Override
	protected void processParams() {

	}

	public JobNewUserABTestTask() {
		super("job.newuserabtest");
		addParams("uid",mUid);
	}

	@Override
	public Func1<Wrapper02, JobPublishStrategyRespVo> getMapFunc() {
		return new Func1<Wrapper02, JobPublishStrategyRespVo>() {

			@Override
			public JobPublishStrategyRespVo call(Wrapper02 Wrapper02) {
				if (Wrapper02.resultcode != 0)
					throw new ErrorResult(Wrapper02.resultcode, Wrapper02.resultmsg);

				return JsonUtils.getDataFromJson(Wrapper02.result.toString(), JobPublishStrategyRespVo.class);
			}
		};
	}
}
