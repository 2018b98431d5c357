package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.v2.utils.UIDensityUtil;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.compatetiveanalysis.adapter.JobStatueSettingHelper;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class JobManagementListAdapter extends HeaderAndFooterRecyclerAdapter {
	private Context mContext;
	
	private View.OnClickListener mOptionClickListener;
	
	public JobManagementListAdapter(PageInfo pageInfo, Context context){
		super(pageInfo, context);
		mContext = context;
	}
	
	public void setOptionClickListener(View.OnClickListener l){
		mOptionClickListener = l;
	}
	
	@Override
	public BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.job_job_manager_list_item, parent, false);
		return new ViewHolder(view);
	}
	
	private void setUnReadText(IMTextView mUnread, IMTextView unreadExplain, int unreadCount, int deliverCount, boolean isallUnread) {
		Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "font/DIN-Bold.otf");
		mUnread.setTypeface(typeface);
		if(!isallUnread){
			mUnread.setTextColor(Color.parseColor("#9FA4B0"));
			unreadExplain.setText("简历投递");
			mUnread.setText(String.valueOf(deliverCount));
			return ;
		}
		if (unreadCount > 0) {
			mUnread.setTextColor(Color.parseColor("#ff704f"));
			unreadExplain.setText("未读简历");
			mUnread.setText(String.valueOf(unreadCount));

		} else {
			if(deliverCount>0){
				mUnread.setTextColor(Color.parseColor("#111111"));
				unreadExplain.setText("投递简历");
				mUnread.setText(String.valueOf(deliverCount));
			}else{
				mUnread.setTextColor(Color.parseColor("#d0d4df"));
				unreadExplain.setText("投递简历");
				mUnread.setText(String.valueOf(0));
			}
		}
	}
	
	private void updateBottomViewWithVo(final ViewHolder holder, JobJobManagerListVo vo){
		if (holder.mTopDiscoutTip != null && holder.mTopDiscoutTip.getVisibility() == View.VISIBLE){
			holder.mTopDiscoutTip.setVisibility(View.GONE);
		}
		
		if (vo.getJobClass() == 11){
			setButts(holder, 7);
			vo.setCurrentState(7);
			
			if(holder.mTopDiscoutTip!=null&&vo.getJobType()==1&&vo.sxzwaitpay == 1){
				holder.mTopDiscoutTip.setVisibility(View.VISIBLE);
				holder.mTopDiscoutTip.setBackgroundResource(R.drawable.icon_job_list_sxz_pay);
		    	ZCMTrace.trace(pageInfo(), "bjob_manage_list_sxzpay_show");
			}else if(holder.mTopDiscoutTip!=null&&vo.getJobType()==1&&vo.isBsShowNew()){
				holder.mTopDiscoutTip.setVisibility(View.VISIBLE);
				holder.mTopDiscoutTip.setBackgroundResource(R.drawable.jobs_business_new_icon);
			}
			
			return;
		}
		
		if (vo.getJobState() == 3){
			if (vo.getInfoState() == 4 || vo.getInfoState() == 5){
				setButts(holder, 3);
				vo.setCurrentState(3);
				
			} else {
				setButts(holder, 2);
				vo.setCurrentState(2);
			}
		} else if (vo.getJobState() == 0){
			setButts(holder, 1);
			vo.setCurrentState(1);
		} else if (vo.getJobState() == 7){
			setButts(holder, 9);
			vo.setCurrentState(9);
		} else if (vo.getJobState() == 6){
			setButts(holder, 8);
			vo.setCurrentState(8);
		} else {
			if(holder.mTopDiscoutTip!=null&&vo.getJobType()==1&&vo.sxzwaitpay == 1){
				holder.mTopDiscoutTip.setVisibility(View.VISIBLE);
				holder.mTopDiscoutTip.setBackgroundResource(R.drawable.icon_job_list_sxz_pay);
		    	ZCMTrace.trace(pageInfo(), "bjob_manage_list_sxzpay_show");
			}else if(holder.mTopDiscoutTip!=null&&vo.getJobType()==1&&vo.isBsShowNew()){
				holder.mTopDiscoutTip.setVisibility(View.VISIBLE);
				holder.mTopDiscoutTip.setBackgroundResource(R.drawable.jobs_business_new_icon);
			}

			int state = vo.getShelvesstate();
			switch(state){
			case -1:
				setButts(holder, 6);
				vo.setCurrentState(6);
				break;
			case 0:
				setButts(holder, 4);
				vo.setCurrentState(4);

				break;

			case 1:
				setButts(holder, 5);
				vo.setCurrentState(5);
				break;
			}
		}
		
		if (vo.getJobType() == 0 && vo.getCurrentState() == 2){
			setDisableButt(holder.mShareButt, true);
			holder.mShareGuide.setVisibility(View.GONE);
		}
	}
	
	// 按条目状态设置底部各按钮是否可用
	private void setButts(ViewHolder holder, int state) {
		switch (state) {
		case 1:
		case 9:
			holder.mShareGuide.setVisibility(View.GONE);
			setDisableButt(holder.mShareButt, true);
			setDisableButt(holder.mRefreshButt, true);
			setDisableButt(holder.mExpandButt, true);
			setDisableButt(holder.mToTopButt, true);
			break;
		case 2:
			setDisableButt(holder.mShareButt, false);
			setDisableButt(holder.mRefreshButt, true);
			setDisableButt(holder.mExpandButt, true);
			setDisableButt(holder.mToTopButt, true);
			break;
		case 3:
			setDisableButt(holder.mShareButt, false);
			setDisableButt(holder.mRefreshButt, true);
			setDisableButt(holder.mExpandButt, true);
			setDisableButt(holder.mToTopButt, true);
			break;
		case 4:
		case 5:
			setDisableButt(holder.mShareButt, false);
			setDisableButt(holder.mRefreshButt, false);
			setDisableButt(holder.mExpandButt, false);
			setDisableButt(holder.mToTopButt, false);
			break;
		case 6:
			setDisableButt(holder.mShareButt, false);
			setDisableButt(holder.mRefreshButt, false);
			JobUserInfo userinfo = JobUserInfo.getInstance();
			if (userinfo!=null && userinfo.isVip()) {
				setDisableButt(holder.mExpandButt, false);
			} else {
				setDisableButt(holder.mExpandButt, true);
			}
			setDisableButt(holder.mToTopButt, false);
			
			break;
		case 7:
			setDisableButt(holder.mShareButt, false);
			setDisableButt(holder.mRefreshButt, false);
			setDisableButt(holder.mExpandButt, false);
			setDisableButt(holder.mToTopButt, false);
			
			break;
		case 8:
			holder.mShareGuide.setVisibility(View.GONE);
			setDisableButt(holder.mShareButt, false);
			
			setDisableButt(holder.mRefreshButt, true);
			setDisableButt(holder.mExpandButt, false);
			setDisableButt(holder.mToTopButt, false);
			
			break;
		default:
			holder.mShareGuide.setVisibility(View.GONE);
			setDisableButt(holder.mShareButt, true);
			setDisableButt(holder.mRefreshButt, true);
			setDisableButt(holder.mExpandButt, true);
			setDisableButt(holder.mToTopButt, true);
			
			break;
		}
	}

	private void setDisableButt(IMTextView imageView, boolean disable) {
		imageView.setEnabled(disable ? false : true);
		imageView.setTextColor(disable ? mContext.getResources().getColor(R.color.light_gray_text) : mContext.getResources().getColor(R.color.dark_gray_text));
	}
	
	public static void updateCurrentState(JobJobManagerListVo vo){
		if(vo.getJobClass() == 11){
			vo.setCurrentState(7);
			return;
		}
		
		if (vo.getJobState() == 3){
			vo.setCurrentState(2);
		} else if (vo.getJobState() == 0){
			vo.setCurrentState(1);
		} else {
			if (vo.getInfoState() == 4 || vo.getInfoState() == 5){
				vo.setCurrentState(3);
				
			} else {
				int state = vo.getShelvesstate();
				switch(state){
				case -1:
					vo.setCurrentState(6);
					break;
				case 0:
					vo.setCurrentState(4);

					break;

				case 1:
					vo.setCurrentState(5);
					break;
				}
			}
		}
	}
	
	private class ViewHolder extends BaseViewHolder<JobJobManagerListVo>{
		public View mLayout;
		public IMTextView mTitle;
		public IMTextView mExpire;
		public IMImageView mVideoInterviewIcon;
		
		public View mStatusLayout;
		public IMTextView mStatus;
		public IMImageView mStatusIcon;
		public IMImageView mGjStatusIcon;
		
		public IMTextView mBrowse;
		public IMTextView jobtype;
		public IMTextView mShareBrowse;
		public IMLinearLayout mResumeLayout;

		public IMTextView mUnread;
		public IMTextView unreadExplain;
		
		public IMTextView mShareButt;
		public IMTextView mBsBtn;
		public IMTextView mToTopButt;
		public IMImageView mShareGuide;
		public IMTextView mRefreshButt;
		public IMTextView mExpandButt;
		public IMTextView mDeleteBtn;
		public IMView mZhanwei; //占位
		public LinearLayout mBsListLayout;
		public IMTextView mUpdateDec;
		public ImageView mTopDiscoutTip;

		View layoutUncompleteTip;
		TextView txtUncompleteTip;
		TextView txtUncompleteBtn;
		
		public ViewHolder(View root) {
			super(root);
			
			mLayout = root.findViewById(R.id.job_job_mananger_item);
			
			mTitle = (IMTextView) root.findViewById(R.id.job_job_mananger_item_title_txt);
			mExpire = (IMTextView) root.findViewById(R.id.job_job_mananger_item_expire_txt);
			mVideoInterviewIcon = (IMImageView) root.findViewById(R.id.job_job_mananger_item_videointerview_icon);
			mStatusLayout = root.findViewById(R.id.job_job_mananger_item_state_layout);
			mStatus = (IMTextView) root.findViewById(R.id.job_job_mananger_item_state_txt);
			mStatusIcon = (IMImageView) root.findViewById(R.id.job_job_mananger_item_state_icon);
			mGjStatusIcon = (IMImageView) root.findViewById(R.id.job_job_mananger_ganji_state_icon);
			
			mBrowse = (IMTextView) root.findViewById(R.id.job_job_mananger_item_browse_txt);
			jobtype = (IMTextView) root.findViewById(R.id.job_job_mananger_item_jobtype_txt);
			mShareBrowse = (IMTextView) root.findViewById(R.id.job_job_mananger_item_share_browse_txt);
			mResumeLayout =  (IMLinearLayout) root.findViewById(R.id.job_job_mananger_item_resume_layout);
			mUnread = (IMTextView) root.findViewById(R.id.job_job_mananger_item_unread_txt);
			unreadExplain = (IMTextView) root.findViewById(R.id.job_job_mananger_item_unread_explain);
			
			mShareButt = (IMTextView) root.findViewById(R.id.job_job_mananger_item_share_butt);
			mBsBtn = (IMTextView) root.findViewById(R.id.job_job_mananger_item_to_top);
			mToTopButt = (IMTextView) root.findViewById(R.id.job_job_mananger_item_to_top);
			mShareGuide = (IMImageView) root.findViewById(R.id.share_guide);
			mRefreshButt = (IMTextView) root.findViewById(R.id.job_job_mananger_item_refresh_butt);
			mExpandButt = (IMTextView) root.findViewById(R.id.job_job_mananger_item_expand_butt);
			mZhanwei = (IMView) root.findViewById(R.id.job_job_mananger_item_zhanwei);
			mUpdateDec = (IMTextView) root.findViewById(R.id.job_job_mananger_item_update_dec);
			mDeleteBtn = (IMTextView) root.findViewById(R.id.tv_delete_pos);
			mBsListLayout = (LinearLayout) root.findViewById(R.id.job_job_mananger_item_bs_list);
			mTopDiscoutTip = (ImageView) root.findViewById(R.id.iv_discount_tip);

			layoutUncompleteTip = root.findViewById(R.id.layout_uncomplete_tip);
			txtUncompleteTip = (TextView) root.findViewById(R.id.txt_uncomplete_tip);
			txtUncompleteBtn = (TextView) root.findViewById(R.id.txt_uncomplete_btn);

		}

		@Override
		public void onBind(final JobJobManagerListVo vo, int position) {
			
			if (vo == null){
				return;
			}
			
			mTitle.setText(vo.getTitle());

			if (vo.getJobState()==1){
				mTitle.setTextColor(mContext.getResources().getColor(R.color.job_management_job_title_color));
			}else{
				mTitle.setTextColor(mContext.getResources().getColor(R.color.job_management_job_title_color));
			}

			updateBottomViewWithVo(this, vo);
			
			if (SpManager.getUserSp().getBoolean(JobSharedKey.JOB_MANAGEMENT_SHARE_BTN_NEED_SHOW, true) && vo.isShareGuide() && vo.getCurrentState() != 1 && vo.getCurrentState() != 9) {
				mShareGuide.setVisibility(View.VISIBLE);
			} else {
				mShareGuide.setVisibility(View.GONE);
			}
			
			if (vo.isExpire() == 1) {
				mExpire.setVisibility(View.VISIBLE);
			} else {
				mExpire.setVisibility(View.GONE);
			}
			if (vo.getIszhimian() == 1) {
				mVideoInterviewIcon.setVisibility(View.VISIBLE);
			}else {
				mVideoInterviewIcon.setVisibility(View.GONE);
			}
			
			String jobTypeHtml;
			String jobType;
			
			if (vo.getJobType() == 1) {
				jobType = mContext.getString(R.string.job_jobmanagement_fulltime);
				mExpandButt.setVisibility(View.VISIBLE);
				mExpandButt.setText("上下架");
				mZhanwei.setVisibility(View.GONE);
			} else {
				jobType = mContext.getString(R.string.job_jobmanagement_parttime);
				
				JobUserInfo userinfo = JobUserInfo.getInstance();
				if (userinfo!=null && userinfo.isVip()) {
					mExpandButt.setVisibility(View.VISIBLE);
					mExpandButt.setText("精品");
					
					int jobTypeArg = (vo.getJobClass() == 11)?2:1;
					ZCMTrace.trace(pageInfo(), "bjob_management_parttime_onshelve_show", ""+jobTypeArg);
				} else {
					mExpandButt.setVisibility(View.GONE);
				}
				
				mZhanwei.setVisibility(View.VISIBLE);
			}

			jobTypeHtml = jobType + " <font color='#dde0e9'>&nbsp|&nbsp</font> ";
			jobtype.setText(Html.fromHtml(jobTypeHtml));

			String browse = mContext.getResources().getString(R.string.job_jobmanagement_browse)+vo.getLookNum()+" <font color='#dde0e9'>&nbsp|&nbsp</font> ";
			mBrowse.setText(Html.fromHtml(browse));
			mShareBrowse.setText(mContext.getResources().getString(R.string.job_jobmanagement_share_browse)+vo.getShareCount());
			
			boolean tmpAllReSume = (vo.getCurrentState() != 9);
			setUnReadText(mUnread, unreadExplain, vo.getUnreadNum(), vo.getJobResume(), tmpAllReSume);

			if(!StringUtils.isEmpty(vo.aihrtip) && null!=vo.aiHrAction){
				layoutUncompleteTip.setVisibility(View.VISIBLE);
				txtUncompleteTip.setText(vo.aihrtip);
				if (!StringUtils.isEmpty(vo.aiHrAction.actionname)){
					txtUncompleteBtn.setText(vo.aiHrAction.actionname);
				}else{
					txtUncompleteBtn.setText("");
				}

				layoutUncompleteTip.setOnClickListener(mOptionClickListener);
				layoutUncompleteTip.setTag(position);

				ZCMTrace.trace(pageInfo(), "job_publish_improve_management_guide_show");
				ZCMTrace.trace(pageInfo(), "bjob_management_tip_show", "" + vo.aiHrAction.actionid, vo.aiHrAction.bsGraySrouce);
			}else{
				layoutUncompleteTip.setVisibility(View.GONE);
				txtUncompleteTip.setText("");
				txtUncompleteBtn.setText("");
				layoutUncompleteTip.setOnClickListener(null);
				layoutUncompleteTip.setTag(null);
			}

			if(!StringUtils.isEmpty(vo.updatedec)){
				mUpdateDec.setText(vo.updatedec);
			}else{
				mUpdateDec.setText("");
			}

			mUpdateDec.setVisibility(vo.isShowDeleteBtn() ? View.GONE : View.VISIBLE);
			mDeleteBtn.setVisibility(vo.isShowDeleteBtn() ? View.VISIBLE : View.GONE);
			if(vo.isShowDeleteBtn()){
				mZhanwei.setVisibility(View.GONE);
			}

			String refreshname = vo.getRefreshname();
			if ("AI刷新".equals(refreshname)){
				ZCMTrace.trace(pageInfo(), "zcm_job_list_ai_refresh_button_show");
			}
			mRefreshButt.setText(refreshname);
			
			mLayout.setOnClickListener(mOptionClickListener);
			mResumeLayout.setOnClickListener(mOptionClickListener);
			mShareButt.setOnClickListener(mOptionClickListener);
			mRefreshButt.setOnClickListener(mOptionClickListener);
			mExpandButt.setOnClickListener(mOptionClickListener);
			mBsBtn.setOnClickListener(mOptionClickListener);
			mToTopButt.setOnClickListener(mOptionClickListener);
			mDeleteBtn.setOnClickListener(mOptionClickListener);
			
			mLayout.setTag(position);
			mResumeLayout.setTag(position);
			mShareButt.setTag(position);
			mRefreshButt.setTag(position);
			mExpandButt.setTag(position);
			mBsBtn.setTag(position);
			mToTopButt.setTag(position);
			mDeleteBtn.setTag(position);
			
			mBsBtn.setText("推广");
			if (vo.getBusinessVo() != null && !TextUtils.isEmpty(vo.getBusinessVo().getBsBtnText())) {
				mBsBtn.setText(vo.getBusinessVo().getBsBtnText());
			}
			
			JobStatueSettingHelper.setJobStateAndBusiness(vo.jobStateInfo, mStatusIcon, mGjStatusIcon, mStatus, mStatusLayout);
			
			if (vo.getBizLabels() != null && !vo.getBizLabels().isEmpty()){
				mBsListLayout.setVisibility(View.VISIBLE);
				mBsListLayout.removeAllViews();
				
				for (String bsLabel: vo.getBizLabels()){
					TextView textView = new TextView(mBsListLayout.getContext());
					textView.setBackgroundResource(R.drawable.job_manager_item_bs_show_tv_bg);
					textView.setPadding(UIDensityUtil.dip2px(mBsListLayout.getContext(), 2), 0, UIDensityUtil.dip2px(mBsListLayout.getContext(), 2), 0);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
					params.setMargins(0, 0, UIDensityUtil.dip2px(mBsListLayout.getContext(), 4), 0);
					textView.setLayoutParams(params);
					textView.setGravity(Gravity.CENTER_VERTICAL);
					textView.setTextColor(Color.rgb(255, 112, 79));
					textView.setTextSize(9);
					textView.setText(bsLabel);
					
					mBsListLayout.addView(textView);
				}
				
			} else {
				mBsListLayout.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	
	public void clearData(){
		if (getData() == null || getData().isEmpty()){
			return;
		}
		
		getData().clear();
		notifyDataSetChanged();
	}
	
}
