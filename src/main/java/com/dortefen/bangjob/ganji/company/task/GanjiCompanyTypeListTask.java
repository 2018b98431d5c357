/*
 * Fetches a list of company items for the current user's uid and turns each JSON object in the
 * response array into a JobCompanyItemDataVo, storing the "name" field as its data and "id" as its
 * id.
 */
package com.dortefen.bangjob.ganji.company.task;

import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiCompanyTypeListTask extends RetrofitTask<ArrayList<JobCompanyItemDataVo>> {

	@Override
	public Observable<ArrayList<JobCompanyItemDataVo>> exeForObservable() {
		// Parsing is mapped in before observeOn, so it runs off the main thread and only the
		// finished list is delivered on the main thread.
		return api(GanjiZhaocaimaoApi.class).getCompanyTypeList(mUser.getUid())
				.subscribeOn(Schedulers.io())
				.map(parse)
				.observeOn(AndroidSchedulers.mainThread());
	}

	private Func1<Wrapper02, ArrayList<JobCompanyItemDataVo>> parse = new Func1<Wrapper02, ArrayList<JobCompanyItemDataVo>>() {
		@Override
		public ArrayList<JobCompanyItemDataVo> call(Wrapper02 wrapper) {
			// Any non-zero result code ends the stream with an ErrorResult carrying the server
			// code and message instead of a list.
			if (0 != wrapper.resultcode) {
				throw new ErrorResult(wrapper.resultcode,wrapper.resultmsg);
			}
			ArrayList<JobCompanyItemDataVo> arrayList = new ArrayList<JobCompanyItemDataVo>();
			JSONArray result = (JSONArray)wrapper.result;
			for(int i = 0; i < result.length(); i++){
				JobCompanyItemDataVo vo = new JobCompanyItemDataVo();
				JSONObject item = result.optJSONObject(i);
				// optString yields an empty string when a key is missing.
				vo.setData(item.optString("name"));
				vo.setId(item.optString("id"));
				arrayList.add(vo);
			}
			return arrayList;
		}
	};
}
