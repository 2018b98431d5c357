/*
 * Fetches a list for the job-publish flow by sending service "job.publishindustry" with only the
 * uid parameter. It supplies a mapping function that parses the response data's string form into a
 * list of JobGetInduRespVo, and it never fails on bad content.
 */
package com.dortefen.client.module.job.publish.task;

import android.text.TextUtils;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.module.job.publish.vo.JobGetInduRespVo;

import java.util.ArrayList;
import java.util.List;

public class JobGetIndustoryListTask extends BaseEncryptTask<List<JobGetInduRespVo>> {
	@Override
	protected int getRetrofitBaseUrl() {
		return 1;
	}

	@Override
	protected void processParams() {

	}

	public JobGetIndustoryListTask() {
		super("job.publishindustry");
		addParams("uid",mUid);


	}

	@Override
	public MapFunc2 getMapFunc() {
		return new MapFunc2<Wrapper02, List<JobGetInduRespVo>>() {

			@Override
			public List<JobGetInduRespVo> transform(Object data) {
				// The list starts empty, so an empty data string or any exception thrown by
				// JsonUtils (which is only printed) gives an empty list instead of an error.
				List<JobGetInduRespVo> resVoList = new ArrayList<>();
				try {
					if(!TextUtils.isEmpty(data.toString()))
						resVoList = JsonUtils.getListFromJson(data.toString(),JobGetInduRespVo.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return resVoList;
			}
		};
	}




}
