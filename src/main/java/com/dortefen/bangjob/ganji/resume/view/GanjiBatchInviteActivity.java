/*
 * Shows a list of job seekers from the GanjiPushResumeVo passed in the launching intent and lets
 * the user pick some of them, up to the remaining count in leftnum, then sends invitations to all
 * picked seekers in one batch task. initData adds a trailing item with isButton set, which is why
 * several checks compare against the list size minus one. Every change to the selection goes
 * through checkSelected, which rebuilds needPushArray, pushnum and the comma-joined uid, rid and
 * sid strings that batchPushResume sends. The result code then decides the outcome: show a
 * shortage action, show a daily-limit toast, or store the new remaining count and open the success
 * screen.
 */
package com.dortefen.bangjob.ganji.resume.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.ganji.resume.GanjiResumeHelper;
import com.dortefen.bangjob.ganji.resume.action.GanjiActionFractory;
import com.dortefen.bangjob.ganji.resume.task.GanjiBatchPushResumeTask;
import com.dortefen.bangjob.ganji.resume.vo.GanjiPushResumeVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiRequestInviteResultVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.bangjob.job.model.vo.JobPushOtherVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.mvp.ActionActivity;
import com.dortefen.client.framework.mvp.impl.IAction;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;

import java.util.ArrayList;

import rx.Subscription;

/**
 * Handles clicks for the check-all row and the invite button itself, plus head-bar back clicks;
 * row clicks go through AdapterClickListener.
 */
public class GanjiBatchInviteActivity extends ActionActivity implements View.OnClickListener, IMHeadBar.IOnBackClickListener {

	private IMHeadBar mHeadBar;
	private IMLinearLayout mCheckall;
	private IMImageView mCheckallIcon;
	private IMButton mInviteBtn;
	private IMListView mList;
	private GanjiBatchInviteAdapter mGanjiBatchInviteAdapter;
	private AdapterClickListener mAdapterClickListener;
	private IMTextView mAmountLabel;
	private IMTextView mInviteInfo;
	private IMLinearLayout mTopLayout;
	
	//服务端返回的数据
	private ArrayList<JobPushOtherVo> mListDataArray = new ArrayList<>();
	/**
	 * These values are copied from the intent payload; leftnum is the remaining count as text and
	 * is parsed with Integer.parseInt wherever it is compared.
	 */
	private String content = "";
	private String usednum = "";
	private String leftnum = "";
	/**
	 * Holds the selected count as of the last checkSelected run, and is used to compute the new
	 * remaining count after a push.
	 */
	private int pushnum = 0;
	
	/**
	 * Stays null until checkSelected first runs, which initData does; after that it holds only
	 * selected items, never the button item.
	 */
	private ArrayList<JobPushOtherVo> needPushArray;
	/**
	 * These strings are comma-joined ids, and their order matches needPushArray, so the uid, rid
	 * and sid for one seeker share the same position.
	 */
	private String needPushUids = "";
	private String needPushRids = "";
	private String needPushSids = "";
	
	/**
	 * Shown when the push returns code -101.
	 */
	public static final String NO_CATCOIN_TIPS = "今日简历点已全部消耗完毕，明天再继续吧";
	
	private final String INTENT_KEY = "seekerData";
	
	/**
	 * Payload read from the "needdata" extra, which is the key startGanjiBatchInviteActivity
	 * writes.
	 */
	private GanjiPushResumeVo mPushResnmeVo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// initView must run first because setListener attaches to the views it finds; initData
		// runs last and may call finish when the payload is missing.
		initView();
		setListener();
		initData();

		ZCMTrace.trace(pageInfo(), "gj_bjob_jlmy_yqcgy_show", "1");
	}

	private void initView() {
		setContentView(R.layout.ganji_batch_invite_activity);
		mHeadBar = (IMHeadBar) findViewById(R.id.ganji_batch_invite_headbar);
		mCheckall = (IMLinearLayout) findViewById(R.id.ganji_batch_invite_checkall);
		mCheckallIcon = (IMImageView) findViewById(R.id.ganji_batch_invite_checkall_icon);
		mInviteBtn = (IMButton) findViewById(R.id.ganji_batch_invite_invite_btn);
		mList = (IMListView) findViewById(R.id.ganji_batch_invite_list);
		mAmountLabel = (IMTextView) findViewById(R.id.ganji_batch_invite_amount_label);
		
		LayoutInflater inflate = LayoutInflater.from(this);
		mTopLayout = (IMLinearLayout) inflate.inflate(R.layout.ganji_batch_invite_toplayout_activity, null);
		mInviteInfo = (IMTextView) mTopLayout.findViewById(R.id.ganji_batch_invite_info_bottom_second);
		// The header is added before initData calls setAdapter, which older ListView versions
		// require.
		mList.addHeaderView(mTopLayout);
	}
	
	private void setListener() {
		mHeadBar.setOnBackClickListener(this);
		mCheckall.setOnClickListener(this);
		mInviteBtn.setOnClickListener(this);
	}
	
	private void initData() {
		mPushResnmeVo = (GanjiPushResumeVo) super.getIntent().getSerializableExtra("needdata");
		if (null == mPushResnmeVo) {
			finish();
			return;
		}
		
		// The payload's own list is used without copying, and the button item is appended to it: 3
		// seekers give a list of size 4.
		mListDataArray = mPushResnmeVo.otherdatas;
		JobPushOtherVo vo = new JobPushOtherVo();
		vo.isButton = true;
		mListDataArray.add(vo);
		
		content = mPushResnmeVo.content;
		usednum = mPushResnmeVo.usednum;
		leftnum = mPushResnmeVo.leftnum;
		
		mAdapterClickListener = new AdapterClickListener();
		mGanjiBatchInviteAdapter = new GanjiBatchInviteAdapter(this, R.layout.ganji_batch_invite_list_item, mListDataArray, mAdapterClickListener);
		mList.setAdapter(mGanjiBatchInviteAdapter);
		mGanjiBatchInviteAdapter.setListData(mListDataArray);
		mAmountLabel.setText(Html.fromHtml("可在线沟通 <font color='#ff704f'>"+ leftnum + "</font> 人"));
		String info = getString(R.string.job_invitee_success_info_front)+" <font color='#ff704f'>"+ leftnum + "</font> "
				+ getString(R.string.job_invitee_success_info_behind);
		mInviteInfo.setText(Html.fromHtml(info));
		// Runs once so that needPushArray exists and the button label and check-all icon match the
		// flags that came in.
		checkSelected();
	}

	private int[] waveIconArr = new int[]{
			R.drawable.zp_tanlents_nearby_top1, R.drawable.zp_tanlents_nearby_top2, R.drawable.zp_tanlents_nearby_top3,
			R.drawable.zp_tanlents_nearby_top4, R.drawable.zp_tanlents_nearby_top5};

	private class AdapterClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Each clickable view in a row carries its index in mListDataArray as its tag.
			int index = Integer.parseInt(v.getTag().toString());
			final JobPushOtherVo vo = mListDataArray.get(index);
			switch (v.getId()) {
			case R.id.ganji_batch_invite_item_check_icon:
			case R.id.ganji_batch_invite_item_check_layout:
				boolean selected = vo.selected;
				// Selecting is blocked once the selected count equals leftnum: with leftnum "2"
				// and two seekers selected, tapping a third shows the alert. Deselecting is never
				// blocked, because each check needs !selected.
				int limitNum = -1;
				if(!selected && null != needPushArray){
					if(needPushArray.size() > 0 && needPushArray.size() == Integer.parseInt(leftnum)){
						limitNum = needPushArray.size();
					}
				}
				if(!selected && limitNum > 0){
					StringBuilder info = new StringBuilder();
					info.append(getString(R.string.job_invite_overinfo_one));
					info.append(leftnum);
					info.append("次，");
					info.append(getString(R.string.job_invite_overinfo_two));
					info.append(leftnum);
					info.append(getString(R.string.job_invite_overinfo_three));
					IMCustomToast cToast = IMCustomToast.makeText(GanjiBatchInviteActivity.this, info.toString(), IMCustomToast.TYPE_ALERT);
                    cToast.show();
					return;
				}
				// The flag is flipped in place, the adapter is refreshed, and then the derived
				// selection state is rebuilt.
				vo.selected = !selected;
				mGanjiBatchInviteAdapter.setListData(mListDataArray);
				checkSelected();
				break;
			case R.id.ganji_batch_invite_item_layout:
				// A seeker with an empty rid has no resume, so the code opens a chat by uid;
				// otherwise it opens the resume detail page with source "4".
				if ("".equals(vo.rid)) {
					IMChatHelper.openChat(GanjiBatchInviteActivity.this, "", IMSDKMgr.getCurrentSource(),
							vo.uid, vo.name, 4);
				} else {
					GanjiResumeListItemVo ganjiResumeListItemVo = new GanjiResumeListItemVo();
					ganjiResumeListItemVo.url = vo.url;
					ganjiResumeListItemVo.resumeID = vo.rid;
					ganjiResumeListItemVo.ruserId = vo.uid;
					ganjiResumeListItemVo.sid = vo.sid;
					ganjiResumeListItemVo.createTime = vo.createTime;
					GanjiResumeDetailActivity.startActivity(GanjiBatchInviteActivity.this, "4", GanjiResumeDetailActivity.FROM_RESUME_INVITE_VIEW, ganjiResumeListItemVo);
					
				}
				break;
			case R.id.ganji_batch_invite_more_button:
				GanjiResumeHelper.startGanjiSearchActivity(GanjiBatchInviteActivity.this);
				break;
			}
			
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ganji_batch_invite_checkall:
			// A size of 1 or less means the list holds only the button item, so there is nothing
			// to select.
			if(mListDataArray == null || mListDataArray.size() <= 1){
				return;
			}
			ZCMTrace.trace(pageInfo(), "gj_bjob_jlmy_yqcgy_yq_btn_click");
			// If every seeker is already selected, this clears all; otherwise it selects all. With
			// 3 seekers and 2 selected, isCheckAll is true and all 3 become selected, even past
			// leftnum, because only the invite button checks that limit. The loop also flags the
			// button item, but checkSelected skips it.
			boolean isCheckAll = ((needPushArray.size() == (mListDataArray.size()-1))?false:true);
			for (int i = 0; i < mListDataArray.size(); i++) {
				JobPushOtherVo vo = mListDataArray.get(i);
				vo.selected = isCheckAll;
			}
			mGanjiBatchInviteAdapter.setListData(mListDataArray);
			checkSelected();
			break;
		case R.id.ganji_batch_invite_invite_btn:
			//判断是否可以选择
			if (null == needPushArray || needPushArray.size() <= 0) {
				IMCustomToast cToast = IMCustomToast.makeText(GanjiBatchInviteActivity.this, getString(R.string.job_invite_selected_nothing), IMCustomToast.TYPE_FAIL);
                cToast.show();
			} else {
				//推送简历
				if(!"".equals(leftnum) && Integer.parseInt(leftnum) >= needPushArray.size()){
					batchPushResume();
				} else {
					StringBuilder info = new StringBuilder();
					info.append(getString(R.string.job_invite_overinfo_one));
					info.append(leftnum);
					info.append("次，");
					info.append(getString(R.string.job_invite_overinfo_two));
					info.append(leftnum);
					info.append(getString(R.string.job_invite_overinfo_three));
					IMCustomToast cToast = IMCustomToast.makeText(GanjiBatchInviteActivity.this, info.toString(),
							4000, IMCustomToast.TYPE_ALERT);
                    cToast.show();
				}
				
				// 列表末尾多一个按钮项，全选时选中数比列表长度少一
				if(mListDataArray.size() - 1 == needPushArray.size()){
					// The trace fires whether or not the push was sent.
					ZCMTrace.trace(pageInfo(), "gj_bjob_jlmy_yqcgy_yq_click", "1");
				} else {
					ZCMTrace.trace(pageInfo(), "gj_bjob_jlmy_yqcgy_yq_click", "0");
				}
			}
			break;
		}
	}
	
	private void batchPushResume(){
		// The task gets the joined id strings built by the last checkSelected run.
		GanjiBatchPushResumeTask pushtask = new GanjiBatchPushResumeTask(needPushUids, needPushRids, needPushSids);
		Subscription batchPushResumeSub = submitForObservable(pushtask)
				.subscribe(new SimpleSubscriber<GanjiRequestInviteResultVo>() {

					@Override
					public void onNext(GanjiRequestInviteResultVo obj) {
						// The busy state is cleared on both the success and error paths before the
						// result is handled.
						setOnBusy(false);
						
						int coinCode = obj.getCoincode();
						String cointitle = obj.getCointitle();
						String coinmsg = obj.getCoinmsg();
						
						IAction actionFractory = null;
						
						// Code -1 means the resume points are not enough, and it is handled by the
						// CATCOINENOUGH action from the factory.
						if (coinCode == -1) {
							// 简历点不足
							actionFractory = GanjiActionFractory
									.getManagerInstance().createAction(
											GanjiBatchInviteActivity.this,
											getProxyCallbackHandler(),
											GanjiActionFractory.ActionName.CATCOINENOUGH, obj, "");
							execNewAction(actionFractory);
							ZCMTrace.trace(pageInfo(), "gj_bjob_no_catcoin_tip");
						} else if (coinCode == -101) { // 当天简历点扣完
							IMCustomToast cToast = null;
							cToast = IMCustomToast.makeText(GanjiBatchInviteActivity.this, NO_CATCOIN_TIPS, IMCustomToast.TYPE_FAIL);
							cToast.show();
						} else {
							// The new remaining count is leftnum minus pushnum, so 5 - 3 = 2 is
							// saved to GanjiUserInfo and shown on the success screen. An empty
							// leftnum skips the save and passes 0.
							if(!"".equals(leftnum)){
								// 更新剩余次数
								GanjiUserInfo instance = GanjiUserInfo
										.getInstance();

								if (instance != null) {
									instance.setInvitenum(Integer
											.parseInt(leftnum)
											- pushnum);
									Docker.getComponent(UserComponent.class)
											.updateZPInfo(instance);
								}
								GanjiBatchInviteScuessActivity.startGanjiBatchInviteScuessActivity(
										GanjiBatchInviteActivity.this,
										Integer.parseInt(leftnum) - pushnum);
							} else {
								GanjiBatchInviteScuessActivity.startGanjiBatchInviteScuessActivity(
										GanjiBatchInviteActivity.this, 0);
							}
							finish();
							// Code 1 also shows the server's title and message as a success toast
							// after finish has been called.
							if(coinCode == 1){
								IMCustomToast cToast = IMCustomToast.makeText(GanjiBatchInviteActivity.this,
										cointitle + "，" + coinmsg, IMCustomToast.TYPE_SUCCESS);
                                cToast.show();
							}
						}
						super.onNext(obj);
					}

					@Override
					public void onError(Throwable e) {
						setOnBusy(false);
						showErrormsg(e);
						super.onError(e);
					}
				});
		
		// The subscription is registered with the activity base class rather than kept in a field.
		addSubscription(batchPushResumeSub);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Rebuilds all selection state from the selected flags, starting from empty lists each time,
	 * so repeated calls never add duplicates.
	 */
	private void checkSelected() {
		ArrayList<String> uidList = new ArrayList<>();
		needPushUids = "";
		ArrayList<String> ridList = new ArrayList<>();
		needPushRids = "";
		ArrayList<String> sidList = new ArrayList<>();
		needPushSids = "";

		if (null != needPushArray) {
			needPushArray = null;
		}
		needPushArray = new ArrayList<>();
		
		for (int i = 0; i < mListDataArray.size(); i++) {
			JobPushOtherVo vo = mListDataArray.get(i);
			if (!vo.isButton) {
				if (vo.selected) {
					uidList.add(vo.uid);
					ridList.add(vo.rid);
					sidList.add(vo.sid);
					needPushArray.add(vo);
				}
			}
		}
		if(null != needPushArray){
			pushnum = needPushArray.size();
		}
		
		// The icon shows checked when the selected count equals the number of seekers. When the
		// list holds only the button item, 0 equals 0 and the icon shows checked.
		if(uidList.size() == ( mListDataArray.size() - 1 )){
			mCheckallIcon.setImageResource(R.drawable.checked_pressed);
		} else {
			mCheckallIcon.setImageResource(R.drawable.unchecked);
		}
		
		needPushUids = StringUtils.join(uidList, ",");
		needPushRids = StringUtils.join(ridList, ",");
		needPushSids = StringUtils.join(sidList, ",");
		
		// The invite button label shows the count, for example "在线沟通(3)" when three seekers are
		// selected.
		if(uidList.size() == 0){
			mInviteBtn.setText("在线沟通");
		} else {
			mInviteBtn.setText("在线沟通(" + Integer.toString(uidList.size()) + ")");
		}
	}

	@Override
	public void onBackClick(View v) {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: // 返回键
			// Back finishes the activity through the same path as the head bar, and the key event
			// is not passed to super.
			onBackClick(null);
			return false;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * This is the entry point other screens use; the data goes under "needdata", which is the key
	 * initData reads.
	 */
	public static void startGanjiBatchInviteActivity(Activity activity, GanjiPushResumeVo data) {
		Intent intent = new Intent(activity, GanjiBatchInviteActivity.class);
		intent.putExtra("needdata", data);
		activity.startActivity(intent);
	}
}
