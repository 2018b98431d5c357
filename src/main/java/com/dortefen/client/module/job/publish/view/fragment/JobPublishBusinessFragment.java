/*
 * Renders a guide panel for a published job from a PubInfoVo taken from the fragment arguments
 * under the key "PubInfoVo". onCreateView binds the views, and handleView fills the title and
 * message. handleView shows the confirm button only when it has text, and picks the guide image
 * and exposure trace by mPubInfoVo.type. A confirm click logs traces and calls getJobIsPass, which
 * asks JobDetailService for the job's status. Depending on isPass, it then opens the business
 * product page, shows an alert, or shows a message. Every method reads the same mPubInfoVo, so
 * setArguments must run before the view is created.
 */
package com.dortefen.client.module.job.publish.view.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMAlertClickListener;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;
import com.dortefen.client.framework.protoconfig.module.jobdetail.service.JobDetailService;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.JobStatusVO;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.PubInfoVo;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.view.activity.JobPublishSuccessActivity;

public class JobPublishBusinessFragment extends RxFragment {

	 /**
	  * Package-private view fields, assigned in onCreateView before handleView reads them.
	  */
	 IMTextView titleView;
	 IMTextView msgView;
	 SimpleDraweeView imageView; 
	 IMTextView confirmBT;
	 private PubInfoVo mPubInfoVo;

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		// Requires a non-null Bundle holding a PubInfoVo. handleView, onClick and jumpBsPage all
		// dereference this field without checking it.
		mPubInfoVo = args.getParcelable("PubInfoVo");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.cm_jobpublish_business_fragment, container, false);
		titleView = (IMTextView) view.findViewById(R.id.publish_business_title);
		msgView = (IMTextView) view.findViewById(R.id.publish_business_msg);
		imageView = (SimpleDraweeView) view.findViewById(R.id.publish_business_image);
		confirmBT = (IMTextView) view.findViewById(R.id.publish_business_bt);
		handleView();
		return view;
	}


	private void handleView(){
		if (!TextUtils.isEmpty(mPubInfoVo.title)) {
			titleView.setText(mPubInfoVo.title);
		}else{
			// Writing "" clears any text the layout might have placed there, rather than leaving
			// it unchanged.
			titleView.setText("");
		}
		if (!TextUtils.isEmpty(mPubInfoVo.msg)) {
			msgView.setText(mPubInfoVo.msg);
		}else{
			msgView.setText("");
		}
		if (TextUtils.isEmpty(mPubInfoVo.confirmBtn)) {
			confirmBT.setVisibility(View.GONE);
		}else{
			confirmBT.setVisibility(View.VISIBLE);
			// The click listener is attached only when the button is visible.
			confirmBT.setOnClickListener(this);
			confirmBT.setText(mPubInfoVo.confirmBtn);
		}
		switch (mPubInfoVo.type){
			case JobPublishSuccessActivity.GUIDE_CODE_TOP_1:
				imageView.setImageURI("res://com.dortefen.bangjob/" + R.drawable.business_guide_top1);
				//置顶show
				ZCMTrace.trace(pageInfo(), "bjob_publish_guide_nores_top_show");
				break;
			case JobPublishSuccessActivity.GUIDE_CODE_TOP_2:
				imageView.setImageURI("res://com.dortefen.bangjob/" + R.drawable.business_guide_top1);
				ZCMTrace.trace(pageInfo(), "bjob_publish_guide_buy_top_show");
				break;
			case JobPublishSuccessActivity.GUIDE_CODE_TOP_3:
				imageView.setImageURI("res://com.dortefen.bangjob/" + R.drawable.business_guide_top2);
				//限时免费露出头部show
				ZCMTrace.trace(pageInfo(), "job_publish_guide_gq_top_show");
				break;
			case JobPublishSuccessActivity.GUIDE_CODE_REFRESH:
				imageView.setImageURI("res://com.dortefen.bangjob/" + R.drawable.business_guide_refresh);
				//位置刷新show
				ZCMTrace.trace(pageInfo(), "bjob_publish_guide_refresh_show");
				break;
			case JobPublishSuccessActivity.GUIDE_CODE_YOU_1:
				imageView.setImageURI("res://com.dortefen.bangjob/" + R.drawable.business_guide_you);
				//仅使用限时免费方案
				ZCMTrace.trace(pageInfo(), "job_publish_guide_gq_cap_show");
				break;
			case JobPublishSuccessActivity.GUIDE_CODE_YOU_2:
				imageView.setImageURI("res://com.dortefen.bangjob/" + R.drawable.business_guide_you2);
				//仅使用拉升职位触达好牛人
				ZCMTrace.trace(pageInfo(), "bjob_publish_guide_cap_show");
				break;
			case JobPublishSuccessActivity.GUIDE_CODE_JING:
				imageView.setImageURI("res://com.dortefen.bangjob/" + R.drawable.business_guide_jing);
				//仅使用黄金赛cpc
				ZCMTrace.trace(pageInfo(), "job_publish_guide_gq_cpc_show");
				break;
			case JobPublishSuccessActivity.GUIDE_CODE_BUSINESS_1:
				imageView.setImageURI("res://com.dortefen.bangjob/" + R.drawable.business_guide_business1);
				// This hides the button even when confirmBtn had text, which overrides the earlier
				// step. As a result, this type has no click path.
				confirmBT.setVisibility(View.GONE);
				//曝光=职发布成功页下bs弹窗
				if(!StringUtils.isEmpty(mPubInfoVo.eduShowKey)){
					ZCMTrace.trace(pageInfo(), mPubInfoVo.eduShowKey);
				}
				break;
			case JobPublishSuccessActivity.GUIDE_CODE_BUSINESS_VIP_2:
				//全站top
				if(mPubInfoVo.bsType == 8){
					imageView.setImageURI("res://com.dortefen.bangjob/" + R.drawable.business_guide_job_seo);
				}else{
					imageView.setImageURI("res://com.dortefen.bangjob/" + R.drawable.business_guide_vip2);
				}
				if(!StringUtils.isEmpty(mPubInfoVo.eduShowKey)){
					ZCMTrace.trace(pageInfo(), mPubInfoVo.eduShowKey);
				}
				break;
			case JobPublishSuccessActivity.GUIDE_CODE_BUSINESS_NO_VIP_3:
				//频道top
				imageView.setImageURI("res://com.dortefen.bangjob/" + R.drawable.business_guide_vip3);
				if(!StringUtils.isEmpty(mPubInfoVo.eduShowKey)){
					ZCMTrace.trace(pageInfo(), mPubInfoVo.eduShowKey);
				}
				break;
			case JobPublishSuccessActivity.GUIDE_CODE_BUSINESS_3:
				//全站蓝标
				imageView.setImageURI("res://com.dortefen.bangjob/" + R.drawable.business_guide_business3);
				if(!StringUtils.isEmpty(mPubInfoVo.eduShowKey)){
					ZCMTrace.trace(pageInfo(), mPubInfoVo.eduShowKey);
				}
				break;
			case JobPublishSuccessActivity.GUIDE_CODE_BUSINESS_UNIVERSAL:
				//全站置顶
				if(!TextUtils.isEmpty(mPubInfoVo.guideImg)){
					imageView.setImageURI(Uri.parse(mPubInfoVo.guideImg));
				}
				if(!StringUtils.isEmpty(mPubInfoVo.eduShowKey)){
					// Unlike the other cases, this trace also passes bsGraySrouce as an extra
					// argument.
					ZCMTrace.trace(pageInfo(), mPubInfoVo.eduShowKey, mPubInfoVo.bsGraySrouce);
				}
				break;

		}
	}

	/**
	 * Does nothing unless the JobDetailService module is available and the host activity is an
	 * RxActivity. The subscription is registered through addSubscription.
	 */
	void getJobIsPass() {
		JobDetailService service = Docker.getModuleGlobalManager().getModuleApi(JobDetailService.class);
		if (service != null && getActivity() instanceof RxActivity) {
			addSubscription(service.getJobPassed(mPubInfoVo.jobId, mPubInfoVo.type)
					.subscribe(new SimpleSubscriber<JobStatusVO>() {
						@Override
						public void onNext(JobStatusVO vo) {
							super.onNext(vo);
							// Four status values are handled: 0 opens the business page, 1 and 2
							// show an alert, and 3 shows only vo.title. Any other value does
							// nothing.
							if (vo.isPass == 0)
								jumpBsPage();
							else if (vo.isPass == 1) {
								//审核中
								ZCMTrace.trace(pageInfo(), "bjob_publish_guide_passing_show");
								IMAlert.initializeAlert(getIMActivity(), vo.title, vo.msg, vo.btnPost, vo.btnNegative, null, new IMAlertClickListener(true, null) {
									@Override
									protected void alertClick(View v, int postion, Object param) {
										super.alertClick(v, postion, param);
										// Only position -1 switches the main page to the
										// "management_job" tab and logs a trace. Other positions
										// get only the base handling.
										if (postion == -1) {
											Docker.getGlobalVisitor().changeJobMainPageTab(getActivity(), "management_job");
											ZCMTrace.trace(pageInfo(), "bjob_publish_guide_notpass_manage_click");
										}
									}
								});
							} else if (vo.isPass == 2) {
								//审核不通过，提示修改职位
								ZCMTrace.trace(pageInfo(), "bjob_publish_guide_notpass_show");
								IMAlert.initializeAlert(getIMActivity(), vo.title, vo.msg, vo.btnPost, vo.btnNegative, null, new IMAlertClickListener(true, null) {
									@Override
									protected void alertClick(View v, int postion, Object param) {
										super.alertClick(v, postion, param);
										if (postion == -1) {
											Docker.getGlobalVisitor().changeJobMainPageTab(getActivity(), "management_job");
											ZCMTrace.trace(pageInfo(), "bjob_publish_guide_notpass_change_click");
										}
									}
								});
							} else if (vo.isPass == 3) {
								// For status 3 only the title is shown; vo.msg and the button
								// texts are not used.
								showMsg(vo.title);
							}
						}

						@Override
						public void onError(Throwable e) {
							super.onError(e);
							// On failure the error is shown and no navigation happens.
							showErrormsg(e);
						}
					}));
		}
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs before the id check, so the base handling sees every click.
		super.onClick(v);
		if (v.getId() == R.id.publish_business_bt) {
			// The type and bsType are turned into strings by concatenation with ""; for example, a
			// bsType of 8 is sent as "8".
			ZCMTrace.trace(pageInfo(), "job_post_success_page_guide_btn_click", "" + mPubInfoVo.type, "" + mPubInfoVo.bsType);
			// The status request is started first; the per-type click trace below follows in the
			// same call.
			getJobIsPass();
			switch (mPubInfoVo.type){
				case JobPublishSuccessActivity.GUIDE_CODE_TOP_1:
					//置顶
					ZCMTrace.trace(pageInfo(), "bjob_publish_guide_nores_top_click");
					break;
				case JobPublishSuccessActivity.GUIDE_CODE_TOP_2:
					//买点
					ZCMTrace.trace(pageInfo(), "bjob_publish_guide_buy_top_click");
					break;
				case JobPublishSuccessActivity.GUIDE_CODE_TOP_3:
					ZCMTrace.trace(pageInfo(), "job_publish_guide_gq_top_click");
					break;
				case JobPublishSuccessActivity.GUIDE_CODE_REFRESH:
					//刷新
					ZCMTrace.trace(pageInfo(), "bjob_publish_guide_refresh_click");
					break;
				case JobPublishSuccessActivity.GUIDE_CODE_YOU_1:
					//仅方法1
					ZCMTrace.trace(pageInfo(), "job_publish_guide_gq_cap_click");
					break;
				case JobPublishSuccessActivity.GUIDE_CODE_YOU_2:
					//仅方案2
					ZCMTrace.trace(pageInfo(), "bjob_publish_guide_cap_click");
					break;
				case JobPublishSuccessActivity.GUIDE_CODE_JING:
					//仅黄金赛
					ZCMTrace.trace(pageInfo(), "job_publish_guide_gq_cpc_click");
					break;
				case JobPublishSuccessActivity.GUIDE_CODE_BUSINESS_1:
				case JobPublishSuccessActivity.GUIDE_CODE_BUSINESS_VIP_2:
				case JobPublishSuccessActivity.GUIDE_CODE_BUSINESS_NO_VIP_3:
				case JobPublishSuccessActivity.GUIDE_CODE_BUSINESS_3:
				// All five business types share one click trace keyed by eduClickKey and
				// bsGraySrouce. The trace is skipped when the key is empty.
				case JobPublishSuccessActivity.GUIDE_CODE_BUSINESS_UNIVERSAL:
					//bs
					if(!StringUtils.isEmpty(mPubInfoVo.eduClickKey)){
						ZCMTrace.trace(pageInfo(), mPubInfoVo.eduClickKey, mPubInfoVo.bsGraySrouce);
					}
					break;
			}

		}

	}

	private void jumpBsPage(){
		int bsType = mPubInfoVo.bsType;
		String url = mPubInfoVo.bsUrl;
		String title = mPubInfoVo.bsPageTitle;
		String jobid = mPubInfoVo.jobId;
		String bsSource = mPubInfoVo.bsSource;
		// The JobPromotionVo constructor takes (bsType, bsSource, url, jobId, title), which is a
		// different order from the locals above. Keep this argument order when editing.
		Docker.getGlobalVisitor().openBusinessProductPage(getActivity(), new JobPromotionVo(bsType,bsSource,url,jobid,title));
	}

}
