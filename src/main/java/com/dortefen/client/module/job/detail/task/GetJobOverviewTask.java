/*
 * Requests a position summary from job.positionsummary and maps the raw result to a
 * PositionOverviewVo with JsonUtils. Parameters come through the processParams hook of
 * BaseEncryptTask rather than the constructor, and the mapping comes through getMapFunc.
 */
package com.dortefen.client.module.job.detail.task;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.module.job.detail.vo.PositionOverviewVo;

public class GetJobOverviewTask extends BaseEncryptTask<PositionOverviewVo>{

	private String jobid;

	public GetJobOverviewTask(String jobid) {
		super("job.positionsummary");
		this.jobid = jobid;
	}

	@Override
	protected void processParams() {
		addParams("uid", mUid);
		addParams("jobid",jobid);
	}

	@Override
	public MapFunc2 getMapFunc() {

		return new MapFunc2<Wrapper02, PositionOverviewVo>() {

			@Override
			public PositionOverviewVo transform(Object obj) {
				// obj must be non-null, because JsonUtils parses its string form.
				return JsonUtils.getDataFromJson(obj.toString(), PositionOverviewVo.class);
			}
		};
	}

	@Override
	protected int getRetrofitBaseUrl() {
		return 1;
	}

}
