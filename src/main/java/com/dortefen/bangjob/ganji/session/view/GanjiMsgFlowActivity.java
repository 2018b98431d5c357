/*
 * Shows one merged message list. Rows from the job message-flow store and from the system-message
 * store are kept in two separate lists, joined into msgflowVos, sorted newest first and handed to
 * a GanjiMsgFlowAdapter that holds that same list object. Either source can be reloaded on its
 * own, and each reload rebuilds the merged list and refreshes the adapter. A bus event reloads
 * system messages, and the adapter's delete button calls back into onDeleteSysMsg, which deletes
 * from the store and reloads. Tapping a row opens a screen chosen by the row's data type, or for
 * one system message type starts a certification flow read from its URL.
 */
package com.dortefen.bangjob.ganji.session.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.model.orm.ZcmSystemMessage;
import com.dortefen.bangjob.common.rx.db.AccesserFactory;
import com.dortefen.bangjob.common.rx.db.JobMessageFlowDaoAccesser;
import com.dortefen.bangjob.common.rx.db.ZcmSystemMessageAccesser;
import com.dortefen.bangjob.ganji.authentication.GanjiAuthenticationHelper;
import com.dortefen.bangjob.ganji.session.utils.GanjiAssistantHelper;
import com.dortefen.bangjob.ganji.session.vo.GanjiMsgFlowVo;
import com.dortefen.certify.CertifyItem;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GanjiMsgFlowActivity extends RxActivity implements GanjiMsgFlowAdapter.OnConvertViewSomeBtnListener {

	/**
	 * Intent extra key under which a team-message row is passed to GanjiBangTeamMsgActivity;
	 * system rows are passed under "param_model" instead.
	 */
	public static final String JOBMSGFLOWVO = "JobMsgFlowActivity";
	private Context mContext;
	private IMHeadBar job_msgflow_headbar;
	private IMListView job_lv_msg_flow;
	/**
	 * Merged, sorted list that backs the adapter; it is changed in place and never replaced,
	 * because the adapter keeps a reference to this same object.
	 */
	private final ArrayList<GanjiMsgFlowVo> msgflowVos = new ArrayList<>();
	private GanjiMsgFlowAdapter msgFlowAdapter;
	/**
	 * Latest rows from the job message-flow store; replaced wholesale by loadBangBangTeamMessage.
	 */
	private final ArrayList<GanjiMsgFlowVo> bangbang = new ArrayList<>();
	/**
	 * Latest parsed system messages; replaced wholesale by loadSystemMessage.
	 */
	private final ArrayList<GanjiMsgFlowVo> systemMsgs = new ArrayList<>();
	/**
	 * Most recent delete-confirmation dialog; the button listeners read this field at click time
	 * to dismiss it.
	 */
	IMAlert dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = GanjiMsgFlowActivity.this;
		setContentView(R.layout.job_msg_flow);

		// Views must be looked up before data loads, because each load ends in notifyDataRefresh,
		// which sets the adapter on the list view.
		initializeVeiw();
		initializeData();
		initRxEvent();
		setListener();

	}

	private void initRxEvent(){
		initloadSystemMessage();
	}

	private void initloadSystemMessage(){
		// Whenever a system-message receive event is posted on the bus, the system list is re-read
		// from the store, so new messages appear while the screen is open; the subscription is
		// registered through addSubscription.
		addSubscription(RxBus.getInstance().toObservableOnMain("IM_ZCM_SYSTEM_MESSAGE_RECEIVE").subscribe(new SimpleSubscriber<Event>(){
			@Override
			public void onNext(Event event) {
				super.onNext(event);
				loadSystemMessage();
			}
		}));
	}

	/**
	 * Re-reads every stored system message, drops any that GanjiMsgFlowVo.parse returns null for,
	 * and rebuilds the merged list; team rows are left as they are.
	 */
	private void loadSystemMessage(){
		List<ZcmSystemMessage> systemMessages =  AccesserFactory.createAccesser(ZcmSystemMessageAccesser.class).findAll();
		systemMsgs.clear();
		for(ZcmSystemMessage zcmSystemMessage : systemMessages){
			GanjiMsgFlowVo ganjiMsgFlowVo = GanjiMsgFlowVo.parse(zcmSystemMessage);
			if(ganjiMsgFlowVo != null){
				systemMsgs.add(ganjiMsgFlowVo);
			}
		}
		updateListData();
	}

	private void loadBangBangTeamMessage(){
		List<GanjiMsgFlowVo> msgFlowVos = AccesserFactory.createAccesser(JobMessageFlowDaoAccesser.class).findAllOnGanjiMsgFlowVo();
		bangbang.clear();
		bangbang.addAll(msgFlowVos);
		updateListData();
	}

	private void initializeData(){
		loadSystemMessage();
		loadBangBangTeamMessage();
		// The assistant session's unread count is cleared when the screen opens and again in
		// onDestroy.
		GanjiAssistantHelper.getInstance().clearSessionAssistantUnread();
	}

	private void initializeVeiw() {
		job_msgflow_headbar = (IMHeadBar) findViewById(R.id.job_msgflow_headbar);
		job_lv_msg_flow = (IMListView) findViewById(R.id.job_lv_msg_flow);
	}

	private void setListener() {
		job_msgflow_headbar.enableDefaultBackEvent(this);
		job_lv_msg_flow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes msgflowVos directly, the same list the adapter displays.
				GanjiMsgFlowVo receivedMsg = msgflowVos.get(position);
				if (receivedMsg == null)
					return;
				handleItemClick(receivedMsg);
			}
		});
	}

	private void handleItemClick(GanjiMsgFlowVo msgFlowVo) {
		GanjiMsgFlowVo.MsgFlowDataType flowDataType = msgFlowVo.getMsgFlowDataType();
		Intent intent = new Intent();
		switch (flowDataType) {
			case TYPE_BANGBANGTEAM:
				intent.putExtra(JOBMSGFLOWVO, msgFlowVo);
				intent.setClass(mContext, GanjiBangTeamMsgActivity.class);
				break;
			case TYPE_SYSTEM_MSG:
				int msgType = msgFlowVo.getMsgType();
				// Type 11 system rows do nothing on tap; type 24 rows go to URL handling instead
				// of the detail screen.
				if (msgType == 11){
					return;
				}
				if (msgFlowVo.getMsgType() == 24) {
					newSystemMsgNativeSkip(msgFlowVo.getMsgUrl());
					return;
				}
				intent.putExtra("param_model", msgFlowVo);
				intent.setClass(mContext, GanjiSysMsgDetailActivity.class);
				break;
		}
		startActivity(intent);
	}

	private void newSystemMsgNativeSkip(String msgUrl){
		if (StringUtils.isEmpty(msgUrl)){
			return;
		}
		// Only URLs containing this marker are acted on; any other type 24 URL does nothing.
		if (msgUrl.contains("ganji:auth_result")){
			handleAuthSkip(msgUrl);
		}
	}

	private void handleAuthSkip(String msgUrl){
		if (StringUtils.isEmpty(msgUrl)){
			return;
		}
		try {
			// Example: "ganji:auth_result,3,4" splits into three parts whose parts 1 and 2 are "3"
			// and "4", so the license flow starts. Fewer than three parts, or a pair not listed
			// below, starts nothing.
			String[] splitUrl = msgUrl.split(",");
			if (splitUrl == null || splitUrl.length <= 2){
				return;
			}
			if (String.valueOf(3).equals(splitUrl[1]) && String.valueOf(4).equals(splitUrl[2])) {
				//营业执照认证
				GanjiAuthenticationHelper.getInstance().startCertify(this, CertifyItem.LICENSE, null);
			} else if (String.valueOf(2).equals(splitUrl[1]) && String.valueOf(4).equals(splitUrl[2])) {
				//芝麻信用认证
				GanjiAuthenticationHelper.getInstance().startCertify(this, CertifyItem.ZHIMA, null);
			} else if (String.valueOf(1).equals(splitUrl[1]) && String.valueOf(4).equals(splitUrl[2])) {
				//实名认证
				GanjiAuthenticationHelper.getInstance().startCertify(this, CertifyItem.REALNAME, null);
			} else if (String.valueOf(4).equals(splitUrl[1]) && String.valueOf(4).equals(splitUrl[2])) {
				//律师认证
				GanjiAuthenticationHelper.getInstance().startCertify(this,CertifyItem.LegalAuth,null);
			}
		}catch (Exception e){

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GanjiAssistantHelper.getInstance().clearSessionAssistantUnread();
	}

	private void updateListData(){
		// Team rows are added before system rows; since Collections.sort is stable, rows with
		// equal timestamps keep that order after sorting.
		msgflowVos.clear();
		if (bangbang != null && bangbang.size() > 0){
			msgflowVos.addAll(bangbang);
		}
		if (systemMsgs != null && systemMsgs.size() > 0){
			msgflowVos.addAll(systemMsgs);
		}
		notifyDataRefresh();
	}

	private void notifyDataRefresh(){
		// When the merged list is empty, the adapter is not created. If an existing adapter's
		// list becomes empty, the adapter is still notified, so the list view drops the old rows.
		if (msgflowVos.size() > 0) {
			// Sorting works in place on the list the adapter already holds, so
			// notifyDataSetChanged shows the new order.
			Collections.sort(msgflowVos, new GanjiMsgFlowCompator());
			// The adapter is created on the first non-empty refresh, with this activity as its
			// delete listener.
			if (msgFlowAdapter == null) {
				msgFlowAdapter = new GanjiMsgFlowAdapter(mContext, msgflowVos);
				msgFlowAdapter.setOnConvertViewSomeBtnListener(this);
				job_lv_msg_flow.setAdapter(msgFlowAdapter);
			}else{
				msgFlowAdapter.notifyDataSetChanged();
			}
		} else if (msgFlowAdapter != null) {
			msgFlowAdapter.notifyDataSetChanged();
		}
	}

	private class GanjiMsgFlowCompator implements Comparator<GanjiMsgFlowVo> {
		@Override
		public int compare(GanjiMsgFlowVo o1, GanjiMsgFlowVo o2) {
			// Orders by timestamp descending: time1 = 200 and time2 = 100 returns -1, so the newer
			// row comes first; equal times return 0.
			long time1 = o1.getMsgTimestamp();
			long time2 = o2.getMsgTimestamp();
			if(time1 > time2){
				return -1;
			}else if(time1 < time2){
				return 1;
			}
			return 0;
		}
	}

	@Override
	public void onDeleteSysMsg(GanjiMsgFlowVo flowVo) {
		// Each call builds a new dialog and stores it in the field; confirming deletes the message
		// by id from the system-message store and reloads the system list.
		dialog = new IMAlert.Builder(this).setEditable(false).setTitle("您确定要删除该消息吗?").setPositiveButton(R.string.ok,
				new IMAlert.IOnClickListener() {
					@Override
					public void onClick(View v, int which) {
						if (dialog != null) {
							dialog.dismiss();
						}
						AccesserFactory.createAccesser(ZcmSystemMessageAccesser.class).delete(flowVo.getMsgId());
						loadSystemMessage();
					}
				}).setNegativeButton(R.string.cancel, new IMAlert.IOnClickListener() {
			@Override
			public void onClick(View v, int which) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		}).create();
		// The dialog is built either way, but it is shown only while the activity is not
		// finishing.
		if (!isFinishing()) {
			dialog.show();
		}
	}
}
