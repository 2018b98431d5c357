/*
 * Shows a list of resume deliveries in three row kinds: full resume rows, collapsed rows for items
 * flagged isClose, and a search-guide row for items flagged jlssguide. getItemViewType picks the
 * kind and getView inflates or reuses the matching layout, then fills it through the small set*
 * helpers. Data comes from the caller's list plus an optional GanjiRichResumeListVo, set later
 * through setGanjiRichResumeListVo, which drives the guide row. callFrom decides the trace values,
 * whether the nearby-count text appears, and is handed to the call manager when the call icon is
 * tapped.
 */
package com.dortefen.bangjob.ganji.resume.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.call.SecrectCallManager;
import com.dortefen.bangjob.ganji.resume.GanjiResumeHelper;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiRichResumeListVo;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;

public class GanjiResumeDeliverListAdapter extends BaseAdapter {

	/**
	 * The caller's list is kept by reference, not copied, so every count and position lookup reads
	 * it directly.
	 */
	private ArrayList<GanjiResumeListItemVo> arrayList;

	private Context context;

	private PageInfo pageInfo;

	/**
	 * Stays null until setGanjiRichResumeListVo is called; while null, guide rows get neither text
	 * nor a click listener.
	 */
	private GanjiRichResumeListVo ganjiRichResumeListVo;

	/**
	 * 是否被屏蔽了
	 */
	public static final int TYPE_RESUME_CLOSE = 1;

	public static final int TYPE_RESUME_GUIDE = 2;

	public static final int TYPE_RESUME = 0;

	/**
	 * view 类型
	 */
	public static final int VIEW_TYPE_COUNT = 3;

	/**
	 * Value 1 enables the nearby-count text on the guide row; values 1 and 2 choose the trace
	 * value on a guide click; it is also passed to the call manager.
	 */
	private int callFrom = 0;
	/**
	 * Trace key sent each time a row's call icon is tapped.
	 */
	private String ganjiReportLogDataKey = "";

	public GanjiResumeDeliverListAdapter(
			PageInfo pageInfo,Context context,
										 ArrayList<GanjiResumeListItemVo> arrayList,
										 int callFrom,String ganjiReportLogDataKey) {

		this.arrayList = arrayList;
		this.context = context;
		this.pageInfo = pageInfo;
		this.callFrom = callFrom;
		this.ganjiReportLogDataKey = ganjiReportLogDataKey;

	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// BaseAdapter requires every value from getItemViewType to lie in 0..count-1, and the
		// three TYPE_ constants are 0, 1 and 2.
		return VIEW_TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		GanjiResumeListItemVo itemVo = arrayList.get(position);

		// The guide flag is checked first, so an item flagged both as guide and as closed renders
		// as a guide row.
		if (itemVo.jlssguide) {
			return TYPE_RESUME_GUIDE;
		} else if (itemVo.isClose) {
			return TYPE_RESUME_CLOSE;
		}

		return TYPE_RESUME;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		int type = getItemViewType(position);
		ViewHolder holder = null;
		// ListView only hands back a recycled view of the same view type, so the tag read in the
		// else branch is always a holder built for that layout; guide rows never get a holder.
		if (null == convertView) {
			switch (type) {
				case TYPE_RESUME:
					convertView = LayoutInflater.from(context).inflate(
							R.layout.ganji_resume_deliver_list_item, null);
					holder = new ViewHolder();
					holder.userIcon = (SimpleDraweeView) convertView
							.findViewById(R.id.user_icon);
					holder.resumeTime = (IMTextView) convertView
							.findViewById(R.id.resume_time);
					holder.userName = (IMTextView) convertView
							.findViewById(R.id.user_name);
					holder.userAge = (IMTextView) convertView
							.findViewById(R.id.user_age);
					holder.userExp = (IMTextView) convertView
							.findViewById(R.id.user_exp);
					holder.userEdu = (IMTextView) convertView
							.findViewById(R.id.user_edu);
					holder.userJob = (IMTextView) convertView
							.findViewById(R.id.user_job);
					holder.userSex = (IMImageView) convertView
							.findViewById(R.id.user_sex);
					holder.resumeCall = (IMImageView) convertView
							.findViewById(R.id.resume_call);
					holder.resumeUnread  = (IMImageView) convertView
							.findViewById(R.id.resume_unread);

					convertView.setTag(holder);
					break;
				// The collapsed layout has only icon, time, name and sex, so the other holder
				// fields stay null for these rows.
				case TYPE_RESUME_CLOSE:
					convertView = LayoutInflater
							.from(context)
							.inflate(
									R.layout.ganji_resume_deliver_list_close_item,
									null);
					holder = new ViewHolder();
					holder.userIcon = (SimpleDraweeView) convertView
							.findViewById(R.id.user_icon);
					holder.resumeTime = (IMTextView) convertView
							.findViewById(R.id.resume_time);
					holder.userName = (IMTextView) convertView
							.findViewById(R.id.user_name);
					holder.userSex = (IMImageView) convertView
							.findViewById(R.id.user_sex);
					convertView.setTag(holder);
					break;
				case TYPE_RESUME_GUIDE:
					convertView = LayoutInflater.from(context).inflate(
							R.layout.ganji_resume_list_search_guide_item, null);

					break;
			}
		} else {
			if (type == TYPE_RESUME_GUIDE) {
				// the guide item is inflated anew every time
				convertView = LayoutInflater.from(context).inflate(
						R.layout.ganji_resume_list_search_guide_item, null);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
		}

		final GanjiResumeListItemVo cur = arrayList.get(position);

		if (type == TYPE_RESUME_GUIDE) {

			String nearNum = "";

			if (null != ganjiRichResumeListVo) {

				// The count text and title are only rewritten when callFrom is 1 and the count is
				// positive; otherwise the guide layout keeps its own text.
				if (ganjiRichResumeListVo.getNearbynum() > 0  && callFrom == 1) {
					TextView userjobLable = (TextView) convertView
							.findViewById(R.id.user_job_lable);
					nearNum = ganjiRichResumeListVo.getNearbynum()
							+ "个求职者正在找工作";

					// The fixed suffix is nine characters, so the span covers only the number; for
					// a count of 25 the text is 11 characters long and digits 0..2 turn red.
					SpannableString spannableNode = new SpannableString(nearNum);
					spannableNode.setSpan(
							new ForegroundColorSpan(Color.RED), 0, nearNum
									.length() - 9,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					userjobLable.setText(spannableNode);

					TextView userName = (TextView) convertView
							.findViewById(R.id.user_name);
					String majorName = "";
					// The major name is preferred, with the tag name used when it is empty.
					if (TextUtils
							.isEmpty(ganjiRichResumeListVo.getCondition()
									.getMajorName())) {
						majorName = ganjiRichResumeListVo.getCondition()
								.getTagName();
					} else {
						majorName = ganjiRichResumeListVo.getCondition()
								.getMajorName();
					}

					// A name of six characters keeps its first four followed by "..", so the title
					// stays short.
					if (majorName.length() > 4) {
						majorName = majorName.substring(0, 4) + "..";
					}

					if (!TextUtils.isEmpty(majorName)) {
						userName.setText(majorName + "简历太少?");
					}

				}

				// Tapping the guide row traces the source when callFrom is 1 or 2, then opens the
				// filter screen with the current search condition.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						if(callFrom == 1){
							ZCMTrace.trace(pageInfo, "gj_search_resume_page_show",
									"1");
						}else if(callFrom == 2){
							ZCMTrace.trace(pageInfo, "gj_search_resume_page_show",
									"2");
						}

						GanjiResumeHelper
								.startGanjiResumeFilterActivity(
										context,
										ganjiRichResumeListVo
												.getCondition());

					}
				});
			}
		} else {
			// The time, sex, icon and name are filled for both normal and collapsed rows, since
			// both layouts have these views.
			holder.resumeTime.setText(DateUtil
					.formatConversationDate(cur.sortDate));

			setSexAndHeadIcon(holder.userIcon, holder.userSex, cur.sex,
					cur.icon);

			setName(holder.userName, cur.name);

			// The remaining fields only exist in the full layout; calling these setters on a
			// collapsed row would hit null holder fields.
			if (type == TYPE_RESUME) {
				setAge(holder.userAge, cur.age);
				setExp(holder.userExp, cur.experience);
				setEdu(holder.userEdu, cur.educational);
				setJob(holder.userJob, cur.applyJob);
				// The unread marker is shown for items not yet read.
				setUnReadView(holder.resumeUnread, !cur.isRead);
				setCallListener(holder.resumeCall, cur);
			}
		}

		return convertView;
	}


	public void setGanjiRichResumeListVo(
			GanjiRichResumeListVo ganjiRichResumeListVo) {
		this.ganjiRichResumeListVo = ganjiRichResumeListVo;
	}

	class ViewHolder {
		SimpleDraweeView userIcon;
		IMTextView userAge;
		IMTextView userExp;
		IMTextView userEdu;
		IMTextView userJob;
		IMTextView userName;
		IMTextView resumeTime;
		IMImageView resumeCall;
		IMImageView userSex;
		IMImageView resumeUnread;
	}

	private void setJob(IMTextView userJob, String applyJob) {
		if (TextUtils.isEmpty(applyJob)) {
			userJob.setText("未知");
		} else {
			userJob.setText(applyJob);
		}
	}

	private void setCallListener(IMImageView icon,
			final GanjiResumeListItemVo cur) {
		icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ZCMTrace.trace(pageInfo, ganjiReportLogDataKey);
				// A tap with a null or empty phone only records the trace and places no call.
				if (null != cur.phone && !"".equals(cur.phone)) {
					// protectphone equal to 1 is passed on as true; any other value is passed as
					// false.
					SecrectCallManager.getInstance(
							context, callFrom).exeCall(cur.phone,
                            cur.resumeID, cur.protectphone == 1);
				}
			}

		});
	}

	private void setUnReadView(View view, boolean isShowUnReadView) {
		if (isShowUnReadView) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	private void setEdu(IMTextView userEdu, String edu) {
		if (TextUtils.isEmpty(edu)) {
			userEdu.setVisibility(View.GONE);
		} else {
			userEdu.setVisibility(View.VISIBLE);
			userEdu.setText(edu);
		}
	}

	private void setExp(IMTextView userExp, String exp) {
		if (TextUtils.isEmpty(exp)) {
			userExp.setVisibility(View.GONE);
		} else {
			userExp.setVisibility(View.VISIBLE);
			userExp.setText(exp);
		}
	}

	private void setAge(IMTextView userAge, int age) {
		// Zero or negative ages hide the view; an age of 25 shows as "25岁".
		if (age <= 0) {
			userAge.setVisibility(View.GONE);
		} else {
			userAge.setVisibility(View.VISIBLE);
			userAge.setText(age + "岁");
		}

	}

	private void setSexAndHeadIcon(SimpleDraweeView userIcon,
			IMImageView userSex, String sex, String icon) {
		// The sex icon is made visible first because a recycled row may have had it hidden by the
		// unknown-sex branch.
		userSex.setVisibility(View.VISIBLE);
		if ("男".equals(sex)) {
			userSex.setImageResource(R.drawable.job_invite_sex_manic);
			if (StringUtils.isNotEmpty(icon)) {
				userIcon.setImageURI(Uri.parse(icon));
			} else {
				// With no icon URL, a placeholder from the app's own resources is shown; the male
				// and unknown branches use the same one.
				userIcon.setImageURI(Uri
						.parse("res://com.dortefen.bangjob/2131232762"));
			}
		} else if ("女".equals(sex)) {
			userSex.setImageResource(R.drawable.job_invite_sex_womanic);

			if (StringUtils.isNotEmpty(icon)) {
				userIcon.setImageURI(Uri.parse(icon));
			} else {
				userIcon.setImageURI(Uri
						.parse("res://com.dortefen.bangjob/2131233497"));
			}
		} else {
			// Any value other than the two recognised sexes hides the sex icon.
			userSex.setVisibility(View.GONE);
			if (StringUtils.isNotEmpty(icon)) {
				userIcon.setImageURI(Uri.parse(icon));
			} else {
				userIcon.setImageURI(Uri
						.parse("res://com.dortefen.bangjob/2131232762"));
			}
		}
	}

	private void setName(IMTextView userName, String name) {
		// A generic job-seeker label replaces an empty or null name.
		userName.setText(TextUtils.isEmpty(name) ? "求职者" : name);
	}

}
