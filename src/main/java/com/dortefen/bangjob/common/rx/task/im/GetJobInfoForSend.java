/*
 * Asks the server for the text and card content of a job for a conversation partner, then sends
 * that content through WubaCardHelper. The request uses the current uid, toeb and postId. tomb,
 * source and the page info go to the send step, which runs in doOnNext, so the original Wrapper02
 * still reaches subscribers.
 */
package com.dortefen.bangjob.common.rx.task.im;

import com.dortefen.bangjob.common.im.helper.WubaCardHelper;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.zlog.page.PageInfo;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GetJobInfoForSend extends RetrofitTask<Wrapper02> {

	private PageInfo mPageInfo;
	private String tomb, toeb, toname, postId;
	private int source;

	public GetJobInfoForSend(String tomb, String toeb, String toname, String postId, int source, PageInfo pageInfo) {
		super();
		this.tomb = tomb;
		this.toeb = toeb;
		this.toname = toname;
		this.postId = postId;
		this.source = source;
		mPageInfo = pageInfo;
	}

	@Override
	public Observable<Wrapper02> exeForObservable() {

		return api(ZpbbApi.class).getJobInfoForSend(User.getInstance().getUid(), toeb, postId)
				.subscribeOn(Schedulers.io()).doOnNext(new Action1<Wrapper02>() {
			@Override
			public void call(Wrapper02 wrapper02) {

				// A nonzero resultcode becomes an ErrorResult carrying the server's code and
				// message. Nothing is sent in that case.
				if (wrapper02.resultcode != 0) {
					throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
				}

				JSONObject jsonObject = (JSONObject) wrapper02.result;
				String textMsg = jsonObject.optString("textmsg", "");
				String cardMsg = jsonObject.optString("cardmsg", "");
				// If "jobstate" is missing it reads as -1, so the flag passed below is false. If
				// "isSendCard" is missing it reads as 1.
				int jobState = jsonObject.optInt("jobstate", -1);
				int isSendCard = jsonObject.optInt("isSendCard", 1);
				// The boolean argument is true only when jobstate is exactly 5.
				WubaCardHelper.sendJobInfo(tomb, source, textMsg, cardMsg, jobState == 5, isSendCard,
						mPageInfo);

			}
		});
	}

}
