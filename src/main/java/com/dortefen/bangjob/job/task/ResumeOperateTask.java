/*
 * Performs an operation on a resume tied to an interview via interview.resumeoperate. Callers set
 * the interview id, resume id and operation type through setters. processParams reads those fields
 * when it runs, so the setters must be called first; any field left unset goes out as 0 or null.
 * The custom map function turns the response text into ResumeOperateResult.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.common.im.vo.ResumeOperateResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

/**
 * 简历相关操作
 */
public class ResumeOperateTask extends BaseEncryptTask<ResumeOperateResult> {

	private long interviewid;
	private String resumeid;
	private int type;

	public void setInterviewid(long interviewid) {
		this.interviewid = interviewid;
	}

	public void setResumeid(String resumeid) {
		this.resumeid = resumeid;
	}

	public void setType(int type) {
		this.type = type;
	}

	public ResumeOperateTask() {
		super("interview.resumeoperate");
	}

	@Override
	protected void processParams() {
		addParams("uid", mUid);
		addParams("interviewid", interviewid);
		addParams("resumeid", resumeid);
		addParams("type", type);
	}

	@Override
	protected int getRetrofitBaseUrl() {
		return 1;
	}

	@Override
	public MapFunc2 getMapFunc() {
		// transform parses the toString of whatever object MapFunc2 passes in, so it depends on
		// that object printing as JSON for ResumeOperateResult.
		return new MapFunc2<Wrapper02, ResumeOperateResult>() {
			@Override
			public ResumeOperateResult transform(Object wrapper) {
				ResumeOperateResult result = JsonUtils.getDataFromJson(wrapper.toString(),
						ResumeOperateResult.class);
				return result;
			}
		};
	}
}
