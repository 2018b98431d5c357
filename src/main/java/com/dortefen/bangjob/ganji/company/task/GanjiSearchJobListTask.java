/*
 * Fetches a list of strings for the current user's uid, failing with ErrorResult on a non-zero
 * result code and otherwise copying the response array into a List<String>.
 */
package com.dortefen.bangjob.ganji.company.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiSearchJobListTask extends RetrofitTask<List<String>> {
	@Override
	public Observable<List<String>> exeForObservable() {
		// The mapping runs before observeOn, so the list is built off the main thread.
		return api(GanjiZhaocaimaoApi.class).getSearchJobList(mUser.getUid())
				.subscribeOn(Schedulers.io())
				.map(new Func1<Wrapper02, List<String>>() {
					@Override
					public List<String> call(Wrapper02 wrapper) {
						if (0 != wrapper.resultcode) {
							throw new ErrorResult(wrapper.resultcode,wrapper.resultmsg);
						}
						
						List<String> list = new ArrayList<String>();
						JSONArray array = (JSONArray) wrapper.result;
						// A missing or empty array gives an empty list, not an error.
						if(array == null || array.length()==0){
							return list;
						}
						for (int i = 0; i < array.length(); i++) {
							// An entry that getString rejects is logged and skipped, so the list
							// can be shorter than the array.
							try {
								list.add(array.getString(i));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						
						return list;
					}
				})
				.observeOn(AndroidSchedulers.mainThread());
	}
}
