/*
 * Fetches a company bind list from the given URL through FreedomApi.getJsonObject and converts the
 * JSON reply into an ArrayList of BindComNameListItemVo. The request runs on the IO scheduler and
 * the list arrives on the main thread. A reply that cannot become a list ends the stream with an
 * error.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.BindComNameListItemVo;
import com.dortefen.client.framework.protoconfig.serviceapi.api.FreedomApi;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetBindListTask extends RetrofitTask<ArrayList<BindComNameListItemVo>> {

	private String requestUrl;
	
	private Func1<JSONObject, ArrayList<BindComNameListItemVo>> bindListMap = new Func1<JSONObject, ArrayList<BindComNameListItemVo>>() {
		@Override
		public ArrayList<BindComNameListItemVo> call(JSONObject jsonObject) {
			try {
				// Only state 1 is accepted, and only when data parses to a non-null list. A
				// missing data array, a parse failure or any other state falls through to the
				// RuntimeException below.
				if (jsonObject.has("state") && jsonObject.optInt("state") == 1) {
					JSONArray jsonArray = jsonObject.optJSONArray("data");
					try {
						List<BindComNameListItemVo> companyInfoList = JsonUtils.getListFromJson(jsonArray.toString(), BindComNameListItemVo.class);
						if (companyInfoList != null) {
							return new ArrayList<>(companyInfoList);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				throw new RuntimeException();
			} catch (Exception e) {
				// This catch wraps everything, including the bare exception thrown just above, so
				// subscribers always get a RuntimeException in onError.
				throw new RuntimeException(e);
			}
		}
	};

	public GetBindListTask(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	@Override
	public Observable<ArrayList<BindComNameListItemVo>> exeForObservable() {
		return api(FreedomApi.class)
				.getJsonObject(requestUrl)
				.subscribeOn(Schedulers.io())
				.map(bindListMap)
				.observeOn(AndroidSchedulers.mainThread());
	}
}
