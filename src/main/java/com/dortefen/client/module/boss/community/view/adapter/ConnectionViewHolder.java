/*
 * Binds one Friend as a connection row: avatar, name, identity, company, tags, and an action
 * button whose look and click depend on rmstate. Tapping the row opens the business card for the
 * friend's uid. In state 1 the button sends an add-friend request and, on success, moves the
 * Friend to state 2 and hides itself. State 3 turns it into a message button that starts a chat.
 * The layout's own button text and drawables are captured once in the constructor so a reused row
 * can go back from the message style to the add style.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.helper.TagsHelper;
import com.dortefen.client.module.boss.community.task.AddFriendTask;
import com.dortefen.client.module.boss.community.view.activity.CommunityBusinessCardActivity;
import com.dortefen.client.module.boss.community.vo.Friend;
import com.dortefen.client.module.boss.community.vo.ResultInfo;

import rx.Subscriber;

public class ConnectionViewHolder extends BaseViewHolder<Friend> {
	ImageView imgThumb;
	TextView txtName;
	TextView txtPosition;
	LinearLayout layoutTags;
	TextView txtCompany;
	TextView btnAddConnection;
	private LayoutInflater mInflater;
	private Context context;
	private CharSequence addText;
	private Drawable[] addDrawables;

	public ConnectionViewHolder(View view, Context context) {
		super(view);
		this.context = context;
		mInflater = LayoutInflater.from(view.getContext());
		imgThumb = (ImageView) view.findViewById(R.id.img_thumb);
		txtName = (TextView) view.findViewById(R.id.txt_name);
		txtPosition = (TextView) view.findViewById(R.id.txt_position);
		layoutTags = (LinearLayout) view.findViewById(R.id.layout_tags);
		txtCompany = (TextView) view.findViewById(R.id.txt_company);
		btnAddConnection = (TextView) view.findViewById(R.id.community_detail_add_contact);
		// Captured before any bind changes them; state 1 restores these after a state 3 binding
		// has replaced the text and cleared the drawables.
		addText = btnAddConnection.getText();
		addDrawables = btnAddConnection.getCompoundDrawables();
		// The more button is hidden for every row of this type.
		View moreBtn = view.findViewById(R.id.img_more);
		moreBtn.setVisibility(View.GONE);
	}
	
	@Override
	public void onBind(Friend data, int position) {
		// Fields that are empty are cleared, so a recycled row shows no older text where a
		// value is missing.
		super.onBind(data, position);
		final String uid = data.uid;
		final String uicon = data.uicon;
		final String uname = data.uname;
		imgThumb.setImageURI(Uri.parse(uicon));
		if(!StringUtils.isEmpty(uname))
			txtName.setText(uname);
		else
			txtName.setText("");
		
		// The identity gets a middle-dot prefix, so "Manager" shows as "·Manager".
		if(!StringUtils.isEmpty(data.uidentify))
			txtPosition.setText("·" + data.uidentify);
		else
			txtPosition.setText("");
		
		if(!StringUtils.isEmpty(data.company))
			txtCompany.setText(data.company);
		else
			txtCompany.setText("");
		
		// Tags are shown only for a non-null, non-empty list; otherwise the container is hidden.
		if(data.rectags != null && data.rectags.size() > 0){
			layoutTags.setVisibility(View.VISIBLE);
			TagsHelper.bindTags(layoutTags, mInflater, data.rectags);
		}else
			layoutTags.setVisibility(View.GONE);
		
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CommunityBusinessCardActivity.launcher(context, uid,null);
			}
		});

		if(data.rmstate == 1){
			btnAddConnection.setVisibility(View.VISIBLE);
			btnAddConnection.setText(addText);
			btnAddConnection.setCompoundDrawables(addDrawables[0], addDrawables[1], addDrawables[2], addDrawables[3]);
			// One task is built per bind and reused by every click on the button during that
			// binding.
			final AddFriendTask addFriendTask = new AddFriendTask(data.uid, 0);
			btnAddConnection.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					addFriendTask.exeForObservable().subscribe(new Subscriber<ResultInfo>() {
						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {
							IMCustomToast.showFail(context, "网络有问题，请稍后重试");
						}

						@Override
						public void onNext(ResultInfo rInfo) {
							if (rInfo != null) {
								// Both 0 and -2 count as done. The Friend itself is moved to state
								// 2, so a later rebind of this item keeps the button hidden.
								if (rInfo.code == 0 || rInfo.code == -2) {
									data.rmstate = 2;
									btnAddConnection.setVisibility(View.GONE);
								}
								// Code -2 shows the server message as an alert, and any other code
								// shows it as a success toast.
								if (rInfo.code == -2) {
									IMCustomToast.showAlert(itemView.getContext(), rInfo.msg);
								} else {
									IMCustomToast.showSuccess(itemView.getContext(), rInfo.msg);
								}
							}
						}
					});
				}
			});
		}else if(data.rmstate == 2){
			btnAddConnection.setVisibility(View.GONE);
		}else if(data.rmstate == 3){
			btnAddConnection.setVisibility(View.VISIBLE);
			btnAddConnection.setText("发消息");
			btnAddConnection.setCompoundDrawables(null, null, null, null);
			btnAddConnection.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Uses the uid, icon and name captured at bind time.
					Docker.getGlobalVisitor().startChat(itemView.getContext(), 2, uid, uicon, uname);
				}
			});
		}
	}
}
