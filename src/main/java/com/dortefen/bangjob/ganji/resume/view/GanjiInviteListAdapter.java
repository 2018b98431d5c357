/*
 * Renders a list of JobInviteOrderVo entries as candidate rows showing avatar, name, age, sex
 * badge, sought job, salary, location, experience and a reason label. getView inflates the item
 * layout once per row view, caches its children in a Holder tag, and on every bind sets each
 * field's text and visibility from the entry, so recycled views never keep values from an earlier
 * position. Empty or sentinel fields either hide their views or fall back to fixed text. The good
 * flag switches the reason label between two styles.
 */
package com.dortefen.bangjob.ganji.resume.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;

import java.util.List;

public class GanjiInviteListAdapter extends BaseAdapter{
	
	private Context mContext;
	/**
	 * Entries are kept by reference as given; the adapter has no method to replace them.
	 */
	private List<JobInviteOrderVo> list;
	
	public GanjiInviteListAdapter(Context context, List<JobInviteOrderVo> list) {
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		Holder holder;
		if( view == null){
			// Inflating with the parent but attachToRoot set to false gives the item layout params
			// from the list without adding the view to it.
			view = LayoutInflater.from(mContext).inflate(R.layout.ganji_invite_list_item_layout, parent, false);
			holder = new Holder();
			holder.iconSDV = (SimpleDraweeView) view.findViewById(R.id.ganji_user_icon);
			holder.nameTV = (IMTextView) view.findViewById(R.id.ganji_user_name);
			holder.ageTV = (IMTextView) view.findViewById(R.id.ganji_user_age);
			holder.sexIV = (ImageView) view.findViewById(R.id.ganji_user_sex);
			holder.distanceTV = (IMTextView) view.findViewById(R.id.ganji_user_location);
			holder.jobTV = (IMTextView) view.findViewById(R.id.ganji_user_job_more);
			holder.prejobTv = (TextView) view.findViewById(R.id.ganji_user_job);
			holder.salaryTV = (IMTextView) view.findViewById(R.id.ganji_user_salary_more);
			holder.presalaryTV = (TextView) view.findViewById(R.id.ganji_user_salary);
			holder.workExperienceTV = (TextView) view.findViewById(R.id.ganji_user_experience);
			holder.reasonTV = (TextView) view.findViewById(R.id.ganji_user_reason);
			view.setTag(holder);
		}else{
			holder = (Holder) view.getTag();
		}
		
		JobInviteOrderVo jobInviteOrderVo = list.get(position);
		// An empty name makes the view INVISIBLE, so it keeps its space in the row, unlike age,
		// which uses GONE.
		if(StringUtils.isNotEmpty(jobInviteOrderVo.getUserName())){
			holder.nameTV.setText(jobInviteOrderVo.getUserName());
			holder.nameTV.setVisibility(View.VISIBLE);
		}else{
			holder.nameTV.setVisibility(View.INVISIBLE);
		}
		
		// -1 marks a missing age; any other value is shown with 岁, e.g. 30 becomes "30岁".
		if(-1 != jobInviteOrderVo.getUserAge()){
			holder.ageTV.setText(jobInviteOrderVo.getUserAge() + "岁");
			holder.ageTV.setVisibility(View.VISIBLE);
		}else{
			holder.ageTV.setVisibility(View.GONE);
		}
		// The badge is made visible first, because a recycled row may have hidden it in the
		// unknown-sex branch.
		holder.sexIV.setVisibility(View.VISIBLE);
		// Male and any unrecognized value fall back to one built-in avatar URI and female to
		// another. A non-empty icon URL always takes precedence.
		if("男".equals(jobInviteOrderVo.getUserSex())){
			holder.sexIV.setImageResource(R.drawable.job_invite_sex_manic);
			if (StringUtils.isNotEmpty(jobInviteOrderVo.getUserIcon())) {
				holder.iconSDV.setImageURI(Uri.parse(jobInviteOrderVo.getUserIcon()));
			} else {
				holder.iconSDV.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131232762"));
			}
		}else if("女".equals(jobInviteOrderVo.getUserSex())){
			holder.sexIV.setImageResource(R.drawable.job_invite_sex_womanic);
			if (StringUtils.isNotEmpty(jobInviteOrderVo.getUserIcon())) {
				holder.iconSDV.setImageURI(Uri.parse(jobInviteOrderVo.getUserIcon()));
			} else {
				holder.iconSDV.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131233497"));
			}
		}else{
			holder.sexIV.setVisibility(View.GONE);
			if (StringUtils.isNotEmpty(jobInviteOrderVo.getUserIcon())) {
				holder.iconSDV.setImageURI(Uri.parse(jobInviteOrderVo.getUserIcon()));
			} else {
				holder.iconSDV.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131232762"));
			}
		}
		// The sought job and its 在找 prefix are either both shown or both cleared and made
		// INVISIBLE, which keeps the row's alignment.
		if(!StringUtils.isEmpty(jobInviteOrderVo.getApplyJob())){
			holder.jobTV.setText(jobInviteOrderVo.getApplyJob());
			holder.jobTV.setVisibility(View.VISIBLE);
			holder.prejobTv.setText("在找");
			holder.prejobTv.setVisibility(View.VISIBLE);
		}else {
			holder.jobTV.setText("");
			holder.prejobTv.setText("");
			holder.jobTV.setVisibility(View.INVISIBLE);
			holder.prejobTv.setVisibility(View.INVISIBLE);

		}
		// Salary follows the same pattern with the 薪资 prefix.
		if (!StringUtils.isEmpty(jobInviteOrderVo.getSalary())) {
			holder.salaryTV.setText(jobInviteOrderVo.getSalary());
			holder.salaryTV.setVisibility(View.VISIBLE);
			holder.presalaryTV.setText("薪资");
			holder.presalaryTV.setVisibility(View.VISIBLE);
		}else{
			holder.salaryTV.setText("");
			holder.presalaryTV.setText("");
			holder.salaryTV.setVisibility(View.INVISIBLE);
			holder.presalaryTV.setVisibility(View.INVISIBLE);
		}
		// Distance is preferred, and the business area is used only when distance is empty. The
		// view is GONE when both are empty.
		if (StringUtils.isNotEmpty(jobInviteOrderVo.getDistance())){
			holder.distanceTV.setVisibility(View.VISIBLE);
			holder.distanceTV.setText(jobInviteOrderVo.getDistance());
		} else if (StringUtils.isNotEmpty(jobInviteOrderVo.getBusiness())){
			holder.distanceTV.setVisibility(View.VISIBLE);
			holder.distanceTV.setText(jobInviteOrderVo.getBusiness());
		}else {
			holder.distanceTV.setVisibility(View.GONE);
		}
		// Missing experience shows 无经验 instead of leaving the field blank.
		if(StringUtils.isNotEmpty(jobInviteOrderVo.getWorkExperience())){
			holder.workExperienceTV.setText(jobInviteOrderVo.getWorkExperience());
		}else{
			holder.workExperienceTV.setText("无经验");
		}
		// A good value of 1 gives white text on the highlighted background with 20dp left padding,
		// converted to pixels by DensityUtil. Any other value gives normal text on the grey
		// background with 5dp padding on both sides.
		if(jobInviteOrderVo.getGood() == 1){
			holder.reasonTV.setTextColor(mContext.getResources().getColor(R.color.white));
			holder.reasonTV.setBackgroundResource(R.drawable.invite_label_bg);
			holder.reasonTV.setPadding(DensityUtil.dip2px(mContext, 20f), 0, DensityUtil.dip2px(mContext, 5f), 0);
		}else {
			holder.reasonTV.setTextColor(mContext.getResources().getColor(R.color.job_invite_reason_text_normal));
			holder.reasonTV.setBackgroundResource(R.drawable.invite_label_grey_bg);
			holder.reasonTV.setPadding(DensityUtil.dip2px(mContext, 5f), 0, DensityUtil.dip2px(mContext, 5f), 0);
		}
		// The reason is cleared when empty so a recycled row does not show the previous entry's
		// reason.
		if (!TextUtils.isEmpty(jobInviteOrderVo.getReason())){
			holder.reasonTV.setText(jobInviteOrderVo.getReason());
		}else{
			holder.reasonTV.setText("");
		}
		return view;
	}
	
	/**
	 * Child view cache stored as the row view's tag, so findViewById runs only when a row view is
	 * first inflated.
	 */
	static class Holder {
		SimpleDraweeView iconSDV;
		TextView nameTV;
		TextView ageTV;
		ImageView sexIV;
		TextView distanceTV;
        TextView prejobTv;
		TextView jobTV;
        TextView presalaryTV;
		TextView salaryTV;
		TextView workExperienceTV;
		TextView reasonTV;

	}

}
