/*
 * Shows one merged list of message entries, newest first, for team messages, system messages, misc
 * entries and assistant entries, all fetched asynchronously through JobMsgFlowProxy. Each proxy
 * result arrives in onResponse under an action string, and its handler stores that slice in its
 * own field and then calls updateListData. updateListData rebuilds msgflowVos from every slice in
 * a fixed order, may auto-open the entry whose URL matches the "url" extra, and otherwise sorts
 * the list and pushes it to the adapter. System messages are fetched again on each resume and on
 * each bus update event. Row taps and the auto-open both go through handleItemClick, which picks
 * the target screen by entry type, while locally stored entries in the static uniquelyVo are
 * merged into the team slice and deleted locally instead of through the proxy.
 */
package com.dortefen.bangjob.job.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.view.activity.SystemMessageDetailActivity;
import com.dortefen.bangjob.job.adapter.JobMsgFlowAdapter;
import com.dortefen.bangjob.job.model.vo.JobMsgflowVo;
import com.dortefen.bangjob.job.proxy.JobMsgFlowProxy;
import com.dortefen.bangjob.job.utils.JobSharedPrefencesUtil;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.constant.config.JobInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Route(path = "/bangjob/job_msg_flow_activity")
public class JobMsgFlowActivity extends RxActivity implements JobMsgFlowAdapter.OnConvertViewSomeBtnListener {

	/**
	 * Holds this activity so the anonymous listeners can use it as the Intent and adapter context.
	 */
	private Context mContext;

    //顶部HeadBar
    private IMHeadBar job_msgflow_headbar;
    //消息列表ListView
    private IMListView job_lv_msg_flow;

    //网络请求异常
    private IMLinearLayout job_ll_msgflow_error;

    //Adapter
    private JobMsgFlowAdapter msgFlowAdapter;

    //网络请求Proxy
    private JobMsgFlowProxy msgFlowProxy;

    //直接跳转外链
    private String skipurl;

    //展示数据元
    private ArrayList<JobMsgflowVo> msgflowVos = new ArrayList<JobMsgflowVo>();

    //解析数据
    private ArrayList<JobMsgflowVo> bangbang;
    private ArrayList<JobMsgflowVo> systemMsgs;
    private JobMsgflowVo miscMsg;
    private JobMsgflowVo miscCreateMsg;
    private JobMsgflowVo freeResume;
    private ArrayList<JobMsgflowVo> assistants;
    
    /**
     * Keeps the latest delete confirmation so its own button listeners can dismiss it.
     */
    IMAlert dialog = null;

    /**
     * Extra key under which a team entry is passed to JobBangTeamMsgActivity.
     */
    public static final String JOBMSGFLOWVO = "JobMsgFlowActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        mContext = this;
    	setContentView(R.layout.job_msg_flow);
        // Order matters: views are looked up before setListener attaches to them, and
        // initializeData creates msgFlowProxy before the bus subscriber or onResume can call it.
        initializeVeiw();
        initializeData();
        initRxEvent();
        setListener();
    }

    /**
     * 消息通知bus
     */
    private void initRxEvent() {

        initloadSystemMessage();
    }

    private void initloadSystemMessage() {
        // The event payload is ignored, so any update event simply triggers a new fetch of system
        // messages; the subscription is registered through addSubscription.
        addSubscription(
                RxBus.getInstance().toObservableOnMain("NOTIFY_CONVERSATION_SYSTEM_MESSAGE_UPDATE").subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        msgFlowProxy.getSystemMsg();
                    }
                })
        );
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs after onCreate, so the proxy already exists here; any exception from the
        // fetch is printed and swallowed so the resume continues.
        try {
            msgFlowProxy.getSystemMsg();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        msgFlowProxy.destroy();
        // The adapter is created only once a non-empty list has arrived, so it may still be null
        // here.
        if(msgFlowAdapter != null){
            msgFlowAdapter.destroy();
        }

    }

    /**
     * 初始化数据
     */
    private void initializeData() {
        // Optional auto-open target; updateListData compares it with each entry's URL with the
        // query stripped.
        skipurl = getIntent().getStringExtra("url");
        msgFlowProxy = new JobMsgFlowProxy(getProxyCallbackHandler(), this);
        // The first load leaves out system messages, because onResume fetches those.
        msgFlowProxy.getAllMsgFlowDataWithoutSys();
    }

    /**
     * 初始化view
     */
    private void initializeVeiw() {
        job_msgflow_headbar = (IMHeadBar)findViewById(R.id.job_msgflow_headbar);
        job_lv_msg_flow = (IMListView)findViewById(R.id.job_lv_msg_flow);
        job_ll_msgflow_error = (IMLinearLayout)findViewById(R.id.job_ll_msgflow_error);
    }

    private void setListener() {
        job_msgflow_headbar.enableDefaultBackEvent(this);
        job_lv_msg_flow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Ignores a tap whose position no longer points at a live entry, for example after
                // the list shrank.
                if(msgflowVos == null || i >= msgflowVos.size() || msgflowVos.get(i) == null){
                    return;
                }
                JobMsgflowVo jobMsgflowVo = msgflowVos.get(i);
                if(!TextUtils.isEmpty(jobMsgflowVo.getReportId())){
                    ZCMTrace.trace(pageInfo(),"zcm_report_id",jobMsgflowVo.getReportId(),"onclick");
                }
                handleItemClick(jobMsgflowVo);
            }
        });
    }

    /**
     * 跳转对应界面
     * @param value
     */
    private void handleItemClick(JobMsgflowVo value) {
        JobMsgflowVo.MsgFlowDataType type = value.getMsgFlowDataType();
        Intent intent = new Intent();
        // Each case either configures the Intent or sets it to null, and only a non-null Intent is
        // started at the end.
        switch (type) {
            case TYPE_BANGBANGTEAM: {
                intent.putExtra(JOBMSGFLOWVO, value);
                intent.setClass(mContext, JobBangTeamMsgActivity.class);
                break;
            }
            case TYPE_ANNOUNCEMENT:
            case TYPE_SYSTEM_MSG: {
                intent.putExtra("systemmsg", value.toSystMsg(value));
                intent.setClass(mContext, SystemMessageDetailActivity.class);
                break;
            }
            case TYPE_NEW_SYSTEM_MSG: {
                // msgType 11 opens nothing, 24 hands msgUrl to the router, and any other type
                // opens the detail page with the whole entry.
                if (value.getMsgType() == 11) {
                    return;
                } else if(value.getMsgType() == 24) {
                    newSystemMsgNativeSkip(value.getMsgUrl());
                    return;
                } else {
                    intent.putExtra("param_model", value);
                    intent.setClass(mContext, JobSysMsgDetailActivity.class);
                }
                break;
            }
            // These two types only record a trace. The Intent has no target class, so it is
            // cleared and not started below.
            case TYPE_MISC_RECU_CREATE: {
                ZCMTrace.trace(pageInfo(),"bjob_weizp_assistant_click");
                intent = null;
                break;
            }
            case TYPE_MISC_RECU_UPDATE: {
                ZCMTrace.trace(pageInfo(),"bjob_weizp_assistant_click");
                intent = null;
                break;
            }
            case TYPE_ASSIANTANT: {
                JobResumeSearchActivity.startSearchActivity(this);
                intent = null;
                break;
            }
            case TYPE_ASSIANTANT_ERROR: {
                intent = null;
                break;
            }
            case TYPE_JOB_MODIFY:{
                intent.setClass(mContext, JobMainInterfaceActivity.class);
                JobCache.getInstance().mainAcitivtySkipPath = "management_job";
                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing main activity in the task and
                // closes the activities above it; the skip path is set in the cache first.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                //设置小红点状态--针对用户是否是第一次点击
                String resaon_key = JobSharedKey.JOB_MODIFY_REASON_FIRST_CLICK + User.getInstance().getUid();
                // The key is per user id, and "1" is written only while the stored value is null
                // or empty, so only the first click changes it.
                String oldValue = SpManager.getSP().getString(resaon_key);
                if(oldValue == null || "".equals(oldValue)){
                    SpManager.getSP().setString(resaon_key, "1");
                }
                break;
            }
        }

        if (null != intent) {
            startActivity(intent);
        }
    }

    private String getMiscCreateAppendUrl(String entryUrl){
        // Uses "?" when the URL has no query and "&" otherwise, e.g. "a/b" becomes "a/b?" plus the
        // suffix, and "a/b?x=1" becomes "a/b?x=1&" plus the suffix.
        entryUrl += (entryUrl.indexOf("?") < 0 ? "?" : "&")
                + JobInterfaceConfig.MISC_CREATE_APPEND;
        return entryUrl;
    }

    private String getMiscUpdateAppendUrl(String entryUrl){
        entryUrl += (entryUrl.indexOf("?") < 0 ? "?" : "&")
                + JobInterfaceConfig.MISC_UPDATE_APPEND;
        return entryUrl;
    }

    /**
     * 新系统消息内原生界面跳转
     * @param url
     */
    private void newSystemMsgNativeSkip(String url) {
            // handRouter returns false when the URL cannot be handled as a system-message route,
            // and the user then gets a toast.
            boolean routerCompatible = RouterManager.getInstance().handRouter(this,url, RouterType.SYSMSG);
            if (!routerCompatible) {
                IMCustomToast.makeText(App.getApp(), "请到高版本查看", IMCustomToast.TYPE_ALERT).show();
            }
    }

    private String getInfoId(String appendUrl) {
        String infoId = "";
        // 8 is the length of "?infoId=", so the result is everything after the last marker, e.g.
        // "p?infoId=42" gives "42"; it is "" when the marker is missing or infoId is not the first
        // parameter.
        int index = appendUrl.lastIndexOf("?infoId=");
        if (-1 != index) {
            index = index + 8;
            infoId = appendUrl.substring(index);
        }
        return infoId;
    }

    private void gotoWorkbench() {
        Intent intent = new Intent(this, JobMainInterfaceActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
    }

    @Override
	protected void onResponse(ProxyEntity entity) {
		super.onResponse(entity);
		String action = entity.getAction();
		// These are independent equals checks on the action string. The misc results are used only
		// when their data really is a single entry, and the assistant action has no proxy prefix.
		if (action.equals("JobMsgFlowProxy.job_action_get_msg_flow_bangbang_team")) {
			handleBangbangTeamData((ArrayList<JobMsgflowVo>)entity.getData());
		}
		if (action.equals("JobMsgFlowProxy.job_action_msg_flow_system_msg")) {
			handleSystemMsgData((ArrayList<JobMsgflowVo>)entity.getData());
		}
		if (action.equals("JobMsgFlowProxy.job_action_msg_flow_misc_msg")) {
			if(entity.getData() instanceof JobMsgflowVo){
				handleMiscMsgData((JobMsgflowVo) entity.getData());
			}
			
		}
		if (action.equals("JobMsgFlowProxy.job_action_msg_flow_misc_create_msg")) {
			if(entity.getData() instanceof JobMsgflowVo){
				handleMiscMsgCreateData((JobMsgflowVo) entity.getData());
			}
			
		}
		if (action.equals("job_action_msg_assistant")) {
			handleAssistantData((ArrayList<JobMsgflowVo>)entity.getData());
		}
	}

    private void handleSystemMsgData(ArrayList<JobMsgflowVo> data) {
        // Read reporting runs before the slice is stored, so the list is built from entries
        // already marked read.
        newSysMsgDataStatistics(data);
        systemMsgs = data;
        updateListData();
    }
    /**
     * 上报系统消息已读数据
     * @param data 数据List
     */
    private void newSysMsgDataStatistics(ArrayList<JobMsgflowVo> data) {
        Logger.d("JobMsgFlowActivity", "newSysMsgDataStatistics");
        for (JobMsgflowVo item :
             data) {
            if(item.getMsgFlowDataType() != JobMsgflowVo.MsgFlowDataType.TYPE_NEW_SYSTEM_MSG) {
                continue;
            }
            String reportId = item.getReportId();
            int unread = item.getUnRead();
            Logger.d("JobMsgFlowActivity", "newSysMsgDataStatistics reportId = " + reportId);
            Logger.d("JobMsgFlowActivity", "newSysMsgDataStatistics unread = " + unread);
            // Only new-style system messages that have a report id and unread entries are traced
            // and reported as read, and they are zeroed locally so the rebuilt list shows them
            // read at once.
            if (!TextUtils.isEmpty(reportId) && 0 != unread) {
                ZCMTrace.trace(pageInfo(), "bjob_xtxx_xitxxym_show", reportId, item.getMsgTitle());
                msgFlowProxy.updateSystemMsgRead(item.getMsgId());
                item.setUnRead(0);
            }
        }
    }

    private void handleMiscMsgData(JobMsgflowVo data) {
        miscMsg = data;
        updateListData();
    }

    private void handleMiscMsgCreateData(JobMsgflowVo data) {
        miscCreateMsg = data;
        updateListData();
    }

    private void handleAssistantData(ArrayList<JobMsgflowVo> data) {
        assistants = data;
        updateListData();
    }

    private void handleBangbangTeamData(ArrayList<JobMsgflowVo> data) {
        bangbang = data;
        // Stored local entries are appended to the team slice, marked read, and written back to
        // shared preferences as JSON on every team response.
        if(uniquelyVo != null && uniquelyVo.size()>0){
        	bangbang.addAll(uniquelyVo);
        	for(JobMsgflowVo info : uniquelyVo){
            	info.setUnRead(0);
            }
        	JobSharedPrefencesUtil.getInstance().setUniquelyMsgListData(JsonUtils.toJson(uniquelyVo));
        }
        updateListData();
    }

    private void updateListData() {
        // Rebuilding from scratch lets a new result replace its slice without duplicates; since
        // Collections.sort is stable, entries with equal timestamps keep this order: team, system,
        // misc, misc create, free resume, assistants.
        msgflowVos.clear();
        if (bangbang != null && bangbang.size() > 0) {
            msgflowVos.addAll(bangbang);
        }
        if (systemMsgs != null && systemMsgs.size() > 0) {
            msgflowVos.addAll(systemMsgs);
        }
        if (miscMsg != null) {
            msgflowVos.add(miscMsg);
        }
        if (miscCreateMsg != null) {
            msgflowVos.add(miscCreateMsg);
        }
        if (freeResume != null) {
            msgflowVos.add(freeResume);
        }
        if (assistants != null) {
            msgflowVos.addAll(assistants);
        }

        if (!TextUtils.isEmpty(skipurl)) {
            for (JobMsgflowVo jobMsgflowVo : msgflowVos) {
                String msgurl = jobMsgflowVo.getMsgUrl();
                int paramIndex = msgurl.indexOf("?");
                if (paramIndex == -1) {
                    msgurl = jobMsgflowVo.getMsgUrl();
                } else {
                    msgurl = jobMsgflowVo.getMsgUrl().substring(0, paramIndex);
                }
                if (msgurl.equals(skipurl)) {
                    if (!TextUtils.isEmpty(jobMsgflowVo.getReportId())) {
                        ZCMTrace.trace(pageInfo(), "zcm_report_id", jobMsgflowVo.getReportId(), "skip");
                    }
                    handleItemClick(jobMsgflowVo);
                    msgflowVos.indexOf(jobMsgflowVo);
                    // Clearing skipurl makes the auto-open fire once; the early return skips the
                    // refresh, so the list is shown by the next response.
                    skipurl = "";
                    return;
                }
            }
        }
        notifyDataRefresh();
    }

    private void notifyDataRefresh() {
        // An empty result is still pushed to an existing adapter, so the ListView drops the old
        // rows.
        if(msgflowVos.size() > 0){
		    Collections.sort(msgflowVos, new JobMsgFlowCompator());
			// The adapter is built on the first non-empty result and reused after that through
			// updateData.
			if(null == msgFlowAdapter){
				msgFlowAdapter = new JobMsgFlowAdapter(mContext,pageInfo());
				msgFlowAdapter.setOnConvertViewSomeBtnListener(this);
			    msgFlowAdapter.setDataArray(msgflowVos);

			    job_lv_msg_flow.setAdapter(msgFlowAdapter);
			}else{
				msgFlowAdapter.updateData(msgflowVos,true);
			}
	    }else if(null != msgFlowAdapter){
			msgFlowAdapter.updateData(msgflowVos,true);
	    }
    }

    @Override
    public void onDeleteSysMsg(final JobMsgflowVo vo) {
    	dialog = new IMAlert.Builder(this)
                 .setEditable(false)
                 .setTitle("您确定要删除该消息吗?")
                 .setPositiveButton(R.string.ok, new IMAlert.IOnClickListener() {
         			@Override
         			public void onClick(View view, int which) {
         				if(dialog != null){
         					dialog.dismiss();
         				}
                        // Local entries are removed from the static list, persisted, removed from
                        // the team slice and re-rendered right away; other entries are deleted on
                        // the server through the proxy by msgId.
                        if(vo.isUniquely()){
                        	if(uniquelyVo != null && uniquelyVo.contains(vo)){
                        		uniquelyVo.remove(vo);
                        		JobSharedPrefencesUtil.getInstance().setUniquelyMsgListData(JsonUtils.toJson(uniquelyVo));
                        	}
                        	if(bangbang != null && bangbang.contains(vo)){
                        		bangbang.remove(vo);
                        	}
                        	updateListData();
                        }else{
                            msgFlowProxy.deleteSystemMsg(vo.getMsgId());
                        }
                        if(!TextUtils.isEmpty(vo.getReportId())){
                            ZCMTrace.trace(pageInfo(),"zcm_report_id",vo.getReportId(),"delete");
                        }
         			}
         		})

                 .setNegativeButton(R.string.cancel, new IMAlert.IOnClickListener() {
         			
         			@Override
         			public void onClick(View view, int which) {
         				if(dialog != null){
         					dialog.dismiss();
         				}
         			}
         		}).create();
         // Showing a dialog for an activity that is already finishing is skipped.
         if (!isFinishing()) {
         	dialog.show();
         }
    }

    /**
     * 排序
     */
    private class JobMsgFlowCompator implements Comparator<JobMsgflowVo> {   
		@Override 
		public int compare(JobMsgflowVo arg0, JobMsgflowVo arg1) {
			long a0 = arg0.getMsgTimestamp();
			long a1 = arg1.getMsgTimestamp();
			if (a0 > a1) { 
				return -1; 
			} else if (a0 < a1) { 
				return 1; 
			} else {
				return 0;
			} 
		} 
	}

    /**
     * Static, so it is shared by all instances and can be null; each team response merges these
     * entries and saves them again.
     */
    public static List<JobMsgflowVo> uniquelyVo;
}
