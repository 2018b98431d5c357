/*
 * Builds and binds the chat row that offers a "索要简历" (ask for resume) button for the current
 * friend. create inflates the layout and stores an AskForResumeViewHolder in the view's tag.
 * bindView then fills the friend's avatar and sets the button's state from the persisted
 * per-friend click flag in AskforResumeUtils. A click sends the request through SendIMTask. On
 * success it inserts a local tip, sets the flag and redraws the page, so the next bind shows the
 * button disabled.
 */
package com.dortefen.bangjob.common.im.msg.askforresume;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.core.IMMessageMgr;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.bangjob.common.im.msg.tip.IMTipMessage;
import com.dortefen.bangjob.common.invite.task.SendIMTask;
import com.dortefen.bangjob.job.utils.JobHeadUtils;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

public class AskForResumeViewGen implements ItemViewGeneator<AskForResumeMessage, AskForResumeViewHolder> {

	private Context mContext;

	@Override
	public View create(PageInfo pageInfo, Context context, LayoutInflater layoutInflater, AskForResumeMessage message) {
		this.mContext = context;
		// Inflated with a null parent, and the view is returned to the caller to attach.
		View convertView = layoutInflater.inflate(R.layout.common_chat_ask_for_resume_item, null);
		AskForResumeViewHolder viewHolder = new AskForResumeViewHolder();
		viewHolder.commonUserAskForBtn = (IMTextView) convertView.findViewById(R.id.common_user_ask_for_btn);
		viewHolder.commonUserIcon = (SimpleDraweeView) convertView.findViewById(R.id.common_user_icon);
		convertView.setTag(viewHolder);
		// Fires on every create call, so it counts rows built, not button clicks.
		ZCMTrace.trace(pageInfo, "zcm_im_chat_jianlisuoyao");
		return convertView;
	}

	@Override
	public void bindView(final ChatPage chatPage, AskForResumeViewHolder holder, final AskForResumeMessage message) {
		// These friend values are captured as finals because the click handler and subscriber
		// below use them after bindView returns.
		final String friendId = chatPage.getFriendInfo().getFriendMB();
		String friendIcon = chatPage.getFriendInfo().getFriendIcon();
		final int friendSource = chatPage.getFriendInfo().getSource();
		// If there is no icon URL, the image view is left as it was.
		if(StringUtils.isNotEmpty(friendIcon)){
            holder.commonUserIcon.setImageURI(Uri.parse(JobHeadUtils.getNewIconUrl(friendIcon, 3)));
        }
		// The flag is keyed by source and friend id. After one successful request to a friend,
		// every later bind of this row shows the disabled "已向对方索要简历" state.
		if (AskforResumeUtils.hasClickAskForResume(friendSource, friendId)) {
			holder.commonUserAskForBtn.setEnabled(false);
			holder.commonUserAskForBtn.setText("已向对方索要简历");
		} else {
			holder.commonUserAskForBtn.setEnabled(true);
			holder.commonUserAskForBtn.setText("索要简历");
		}
		holder.commonUserAskForBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ZCMTrace.trace(chatPage.getPageInfo(), "bjob_im_syjl_click");
				// The busy state only applies when the chat page is a BaseActivity. The same check
				// guards clearing it below.
				if (chatPage instanceof BaseActivity) {
					((BaseActivity) chatPage).setOnBusy(true);
				}
				// The eb string comes from the page asynchronously. flatMap chains the send task
				// onto it, so the request starts only after eb is available.
				chatPage.getEb().flatMap(new Func1<String, Observable<Void>>() {

					@Override
					public Observable<Void> call(String eb) {
						return new SendIMTask(eb, friendSource, message.getInfoId()).exeForObservable();
					}

				}).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action0() {

					// Runs after either onNext/completion or onError, so the busy indicator is
					// cleared whether the send succeeds or fails.
					@Override
					public void call() {
						if (chatPage instanceof BaseActivity) {
							((BaseActivity) chatPage).setOnBusy(false);
						}
					}
				}).subscribe(new SimpleSubscriber<Void>() {

					@Override
					public void onNext(Void t) {
						super.onNext(t);
						IMTipMessage imMessage = new IMTipMessage();
						imMessage.setTip("已发送索要简历请求，请耐心等待对方回复");
						// The flag is set only here, on success. A failed request leaves the
						// button enabled so it can be tried again.
						IMMessageMgr.insertLocalMessage(imMessage, friendId, friendSource, false);
						AskforResumeUtils.setClickAskForResume(friendSource, friendId);
						// The redraw makes bindView run again, which reads the flag just set and
						// disables the button.
						chatPage.reDrawPage();
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						// Shows the server-provided message when the failure is an ErrorResult,
						// and a generic failure text otherwise.
						if (e instanceof ErrorResult) {
							chatPage.showMsg(((ErrorResult) e).getMsg(), 3);
						} else {
							chatPage.showMsg("索要简历失败", 3);
						}
					}

				});
			}
		});
	}

	@Override
	public int getViewType(AskForResumeMessage message) {
		// Returns the same constant for every message, whatever its content.
		return 25;
	}
}
