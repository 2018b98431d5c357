/*
 * Fetches top advertisement info for one job. The request runs on the IO scheduler, the Wrapper02
 * reply is mapped to a JobTopAdvInfo, and results arrive on the main thread.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JobTopAdvInfoTask extends RetrofitTask<JobTopAdvInfoTask.JobTopAdvInfo> {

	public String JobId;

	public JobTopAdvInfoTask(String JobId) {
		this.JobId = JobId;

	}

	@Override
	public Observable<JobTopAdvInfo> exeForObservable() {
		return api(ZpbbApi.class).getJobTopAdvInfo(mUid, JobId).subscribeOn(Schedulers.io()).map(mFunc1).observeOn(AndroidSchedulers.mainThread());
	}

	private Func1<Wrapper02, JobTopAdvInfo> mFunc1 = new Func1<Wrapper02, JobTopAdvInfo>() {
		@Override
		public JobTopAdvInfo call(Wrapper02 wp02) {
			// A nonzero result code becomes an ErrorResult carrying the server code and message,
			// and the map step passes it to the subscriber as an error.
			if (wp02.resultcode != 0)
				throw new ErrorResult(wp02.resultcode, wp02.resultmsg);
			JobTopAdvInfo topAdv = new JobTopAdvInfo();
			topAdv = topAdv.parseJson((JSONObject) wp02.result);
			return topAdv;
		}
	};


	public class JobTopAdvInfo {

		public String desc;
		public String title;
		public int type;
		public String usertype;
		public int level;

		/**
		 * Returns a fresh instance rather than filling this one; missing keys give empty strings
		 * and 0.
		 */
		public JobTopAdvInfo parseJson(JSONObject item) {
			JobTopAdvInfo tempInfo = new JobTopAdvInfo();
			tempInfo.title = item.optString("title");
			tempInfo.desc = item.optString("desc");
			tempInfo.type = item.optInt("type");
			tempInfo.usertype = item.optString("usertype");
			tempInfo.level = item.optInt("level");
			return tempInfo;
		}
	}
}
