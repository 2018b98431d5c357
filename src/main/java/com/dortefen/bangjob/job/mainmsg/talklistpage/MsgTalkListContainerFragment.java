/*
 * Shows the chat tab of the message page as one RecyclerView list of mixed message rows and routes
 * each tapped row to its own screen, dialog or web page. Rows come from MsgTalkListVM:
 * onCreateView registers LiveData observers and then starts the first load, and onResume reloads.
 * Bus subscriptions made in onCreate only redraw or hide views, so their handlers must cope with
 * views that are not built yet. The inner OperationHelper owns the operations banner, the pop
 * dialog and the short-video check. Its isCanShowLottery flag decides whether onTabShow may also
 * show the comment popup or the weekly ranking dialog. Async results are checked with isDestory
 * before they touch the UI.
 */
package com.dortefen.bangjob.job.mainmsg.talklistpage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.custom.FloatTipImageView;
import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.business.model.OperationsImpl;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.im.helper.OldMethods;
import com.dortefen.bangjob.common.im.userinfo.IMUserTokenPool;
import com.dortefen.bangjob.common.im.utils.IMTrace;
import com.dortefen.bangjob.common.im.view.IMQuickHandlerActivity;
import com.dortefen.bangjob.common.im.view.UnfitChatListActiivity;
import com.dortefen.bangjob.common.operations.video.OpVideoHelper;
import com.dortefen.bangjob.common.rx.task.im.CheckInterestmeStatus;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.common.utils.CommentAlertDialogUtil;
import com.dortefen.bangjob.common.utils.NetworkPromptUtil;
import com.dortefen.bangjob.job.activity.JobBusinessEntryActivity;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.activity.JobMsgFlowActivity;
import com.dortefen.bangjob.job.activity.LiveMsgFlowActivity;
import com.dortefen.bangjob.job.adapter.JobMessageAdapter;
import com.dortefen.bangjob.job.dialog.JobFalseMessageDialog;
import com.dortefen.bangjob.job.dialog.JobUncompleteDialog;
import com.dortefen.bangjob.job.dialog.JobWeekListDialog;
import com.dortefen.bangjob.job.mainmsg.IMsgPageOpen;
import com.dortefen.client.framework.base.ViewModelHelper;
import com.dortefen.bangjob.job.model.vo.AiHrEntranceWorkBenchVo;
import com.dortefen.bangjob.job.model.vo.BossChosenWorkbenchVo;
import com.dortefen.bangjob.job.model.vo.FaceInterWorkbenchVo;
import com.dortefen.bangjob.job.model.vo.FalseMessageWorkbenchVo;
import com.dortefen.bangjob.job.model.vo.IMQuickHandlerMsgVo;
import com.dortefen.bangjob.job.model.vo.InteractiveWorkbenchVo;
import com.dortefen.bangjob.job.model.vo.JobBusinessProductVo;
import com.dortefen.bangjob.job.model.vo.JobGuideMessageVo;
import com.dortefen.bangjob.job.model.vo.JobHonorWeekVo;
import com.dortefen.bangjob.job.model.vo.JobMessageVO;
import com.dortefen.bangjob.job.model.vo.JobPersonalLetterVo;
import com.dortefen.bangjob.job.model.vo.JobUnfitMessageVO;
import com.dortefen.bangjob.job.model.vo.JobWorkbenchItemVO;
import com.dortefen.bangjob.job.model.vo.NewUserRetentionBannerVo;
import com.dortefen.bangjob.job.model.vo.TaskWorkbenchVo;
import com.dortefen.bangjob.job.proxy.JobGetMessageGuideTask;
import com.dortefen.bangjob.job.proxy.JobTalentProxy;
import com.dortefen.bangjob.job.task.JobHonourWeekShowTask;
import com.dortefen.bangjob.operations.callback.OpListenerAdapter;
import com.dortefen.bangjob.operations.core.strategy.NUserViewShow;
import com.dortefen.bangjob.operations.model.Advertisement;
import com.dortefen.bangjob.operations.utils.OperationsUtils;
import com.dortefen.bangjob.operations.view.OpBannerView;
import com.dortefen.bangjob.operations.view.OpPopDialog;
import com.dortefen.bangjob.operations.view.OpViewHolder;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.constant.JobSwitchUtil;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.bangjob.MsgPageCodeHelper;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.boss.community.view.activity.CommunityHotFeedActivity;
import com.dortefen.client.module.boss.community.view.activity.CommunityInteractionActivity;
import com.dortefen.client.module.job.publish.common.JobCheckPublishHelper;
import com.dortefen.loginsdk.external.LoginClient;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 消息页tab页表容器
 */
public class MsgTalkListContainerFragment extends RxFragment implements IMsgPageOpen {
    /**
     * Log tag used by the guarded cleanup calls in onDestroy.
     */
    public static final String TAG = "MsgTalkListContainerFragment";
    /**
     * Intent action sent to the host through mListener when the daily guide request reports that
     * the recruit invite should be shown.
     */
    public static final String ACTION_MESSAGE_SET_GUIDE_SHOW = "action_message_set_guide_invite_show";

    private RecyclerView recyclerView;

    /**
     * Created in initTalkList, so it is null until onCreateView runs; every use outside click
     * handlers checks for that.
     */
    private JobMessageAdapter messageAdapter;
    /**
     * Replaced by each list the view model emits, and the same list object is what the delete
     * confirmation removes rows from.
     */
    private List<JobMessageVO> listData = new ArrayList<>();
    /**
     * Built in onCreateView, so onTabShow checks it for null in case the page opens before the
     * view exists.
     */
    private OperationHelper mOperationHelper;
    /**
     * True from onResume to onPause; showOperationVideoDialog does nothing while it is false.
     */
    boolean isFragmentShowing = true;
    /**
     * 引导
     */
    private FloatTipImageView tipImageView;
    /**
     * Created lazily by getVM; always read through getVM, never directly.
     */
    private MsgTalkListVM talklistVM;
    /**
     * Blocks a second launch of the assistant flow from quick repeated taps; onResume sets it back
     * to true.
     */
    private boolean mAssistantItemClickable = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before any view exists, so the bus handlers are active for the whole
        // life of the fragment, not only the view.
        initEvents();
    }

    private void initEvents() {
        initPublishGuideNotify();
        initRefreshViewEvent();
    }

    private void initRefreshViewEvent() {
        // Only redraws the adapter with the data it already holds; it does not ask the view model
        // for new data.
        this.addSubscription(RxBus.getInstance().toObservableOnMain("main_msg_listview_update_events")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        // The event can arrive before onCreateView has built the adapter.
                        if (messageAdapter != null)
                            messageAdapter.notifyDataSetChanged();
                    }
                }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_main_msg_talk_list_container, container, false);
        // The helper is built first, so its banner, pop dialog and weekly ranking check start
        // before the list is set up.
        mOperationHelper = new OperationHelper(rootView);
        initTalkList(rootView);
        // Observers are registered only after initTalkList has created the adapter that
        // updateListContent feeds.
        onObserveVM();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each cleanup has its own try block, so a failure in the first still lets the second run.
        try {
            OperationsImpl.getOperationsManager().clearShowCache();
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
        try {
            LoginClient.cancelNonUIRequests(getActivity());
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset before the events below, so the operation video check and the assistant row work
        // again after returning from another screen.
        isFragmentShowing = true;
        mAssistantItemClickable = true;

        // Four empty events are posted, one per workbench entry type named in the inline comments,
        // so that subscribers to those keys can refresh.
        RxBus.getInstance().postEmptyEvent("job_workbench_task_rk");//任务
        RxBus.getInstance().postEmptyEvent("job_workbench_interactive_rk");//互动
        RxBus.getInstance().postEmptyEvent("job_workbench_face_interview_rk");//面试
        RxBus.getInstance().postEmptyEvent("job_workbench_boss_chosen_rk");//boss选

        getVM().loadDataOnResume();
        // The invite request is limited to once per day inside setMessageGuideInvite, so calling
        // it on every resume is cheap.
        setMessageGuideInvite();

        // Tells the host activity the welfare source is "message"; onPause sends an empty string
        // to clear it.
        changeGJWelfareStatus("message");
    }

    @Override
    public void onPause() {
        super.onPause();
        isFragmentShowing = false;
        changeGJWelfareStatus("");
    }

    private void initTalkList(View rootView) {
        recyclerView = rootView.findViewById(R.id.job_workbench_list);
        rootView.findViewById(R.id.guide_supernatant_btn).setOnClickListener(guideButtonHandler);
        // 接入网络状态显示
        ViewGroup topLayout = rootView.findViewById(R.id.layout_top_prompt);
        // The network prompt is drawn inside topLayout, which sits above the list.
        NetworkPromptUtil networkPromptUtil = new NetworkPromptUtil(this, topLayout);
        networkPromptUtil.initReceiver();

        tipImageView = rootView.findViewById(R.id.job_layer_view);
        // The close button only records a trace here.
        tipImageView.setOnCloseBtnClickListener(() -> {
            ZCMTrace.trace(pageInfo(), "bjob_message_tab_publishguide_close_click");
        });
        JobUserInfo jobUserInfo = JobUserInfo.getInstance();
        // The publish guide is shown only to users with no effective job. The publish_guide_notify
        // event hides it again.
        if (jobUserInfo != null && !jobUserInfo.isHasEffectJob()) {
            tipImageView.setVisibility(View.VISIBLE);
            ZCMTrace.trace(pageInfo(), "bjob_message_tab_publishguide_show");
        }

        messageAdapter = new JobMessageAdapter(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(messageAdapter);
        // Both taps and long presses go through listClickHandler, which picks a handler from the
        // row's class and type.
        messageAdapter.setOnItemClickListener(listClickHandler);
    }

    private void onObserveVM() {
        // Keeps the emitted list object itself and pushes it to the adapter, so later local
        // deletions change this same list.
        getVM().onTalkListData().observe(this, dataList -> {
            this.listData = dataList;
            updateListContent();
        });

        // Unread-count intents from the view model go to the host through the fragment callback,
        // if one is set.
        getVM().onUnReadNumRecord().observe(this, intent -> {
            if (mListener != null) {
                mListener.onFragmentCallback(intent);
            }
        });

        // Started after both observers are in place, so the first result reaches the adapter and
        // the host.
        getVM().loadData();
    }

    public void updateListContent() {
        if (messageAdapter != null) {
            // A full reset and redraw; only the delete path uses a single-item notification.
            messageAdapter.setData(listData);
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageOpen(int pageCodes, Bundle bundle) {
        // Only chat page codes trigger the popups and banner logic; other page codes are ignored.
        if (MsgPageCodeHelper.isChatPage(pageCodes)) {
            onTabShow();
        }
    }

    private void onTabShow() {
        // Order matters: the video check runs first, and the pop dialog is only shown after it.
        // When no pop dialog can show, one of two fallbacks runs: the comment popup if
        // checkComment is true, otherwise the weekly ranking dialog. If isCanShowLottery is true,
        // neither runs.
        if (mOperationHelper != null) {
            mOperationHelper.showOperationVideoDialog();
            mOperationHelper.shouldShowBanner();
            if (!mOperationHelper.isCanShowLottery && JobTalentProxy.checkComment()) {
                CommentAlertDialogUtil.popCommentView(getIMActivity(), pageInfo());
            } else if (!mOperationHelper.isCanShowLottery && !JobTalentProxy.checkComment()) {
                showWeekListDialog();
            }
        }
        // Runs on every chat tab show, even when the operation helper is not built yet.
        checkInterestMeStatus();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            ZCMTrace.trace(pageInfo(), "zcm_msg_chat_show");
        }
    }


    private void checkInterestMeStatus() {
        // A switch value of 1 turns the check off; any other value, 0 included, lets it run.
        if (1 == JobSwitchUtil.getInstance().getFlag("lable_workbench_interest_me_wran"))
            return;
        CheckInterestmeStatus task = new CheckInterestmeStatus();
        submitForObservable(task)
                .subscribe(new SimpleSubscriber());
    }

    /**
     * 显示提示框，是否确定删除
     *
     * @param content 显示的文字
     * @param data    待删除的对象
     */
    private void showMessageBox(String content, final JobMessageVO data) {
        ZCMTrace.trace(pageInfo(), "bjob_xxl_changan_click");
        final IMAlert.Builder builder = new IMAlert.Builder(getActivity());
        builder.setTitle(content);
        builder.setEditable(false);
        builder.setPositiveButton("\u786e\u5b9a", new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View v, int posittion) {
                // The index has to be read before remove, because notifyItemRemoved needs the
                // row's old position. The view model then deletes the stored copy.
                int position = listData.indexOf(data);
                listData.remove(data);
                messageAdapter.notifyItemRemoved(position);
                getVM().deleteLocalData(data);

                ZCMTrace.trace(pageInfo(), "bjob_xxl_changan_ok_click");
            }
        });
        builder.setNegativeButton("\u53d6\u6d88", new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View v, int posittion) {
                // Cancel only records a trace; the list is left unchanged.
                ZCMTrace.trace(pageInfo(), "bjob_xxl_changan_qx_click");
            }

        });
        builder.create().show();
    }

    private JobMessageAdapter.OnItemClickListener listClickHandler = new JobMessageAdapter.OnItemClickListener() {

        @Override
        public boolean onLongClick(JobMessageVO data) {
            // Long press deletes only personal letters and workbench items of type 4 (the chat
            // rows in chatAndFootprintClick). Returning true consumes the gesture; returning false
            // lets other rows ignore it.
            if (data instanceof JobPersonalLetterVo) {
                showMessageBox(getString(R.string.job_message_delete_confirm), data);
                return true;
            }
            if (data instanceof JobWorkbenchItemVO && data.getType() == 4) {
                showMessageBox(getString(R.string.job_message_delete_confirm), data);
                return true;
            }
            return false;
        }

        @Override
        public void onClick(JobMessageVO data) {


            // Type 0 is tested before any class check, so a type-0 row of any class opens the
            // assistant. A null row fails every branch and does nothing.
            if (data != null && data.getType() == 0)
                assistantItemClick(data);
            else {
                if (data instanceof JobWorkbenchItemVO)
                    chatAndFootprintClick((JobWorkbenchItemVO) data);
                else if (data instanceof JobBusinessProductVo)
                    bussnessItemClick((JobBusinessProductVo) data);
                else if (data instanceof TaskWorkbenchVo) {
                    TaskWorkbenchVo task = (TaskWorkbenchVo) data;
                    taskItemClick(task);
                } else if (data instanceof InteractiveWorkbenchVo) {
                    InteractiveWorkbenchVo interactiveWorkbenchVo = (InteractiveWorkbenchVo) data;
                    interactionItemClick(interactiveWorkbenchVo);
                } else if (data instanceof FaceInterWorkbenchVo) {
                    FaceInterWorkbenchVo faceInterWorkbenchVo = (FaceInterWorkbenchVo) data;
                    faceInterItemClick(faceInterWorkbenchVo);
                } else if (data instanceof AiHrEntranceWorkBenchVo) {
                    AiHrEntranceWorkBenchVo aiHrEntranceItem = (AiHrEntranceWorkBenchVo) data;
                    aiHrEntranceItemClick(aiHrEntranceItem);
                } else if (data instanceof BossChosenWorkbenchVo) {
                    BossChosenWorkbenchVo bossChosenWorkbenchVo = (BossChosenWorkbenchVo) data;
                    bossChosenItemClick(bossChosenWorkbenchVo);
                } else if (data instanceof JobUnfitMessageVO) {
                    JobUnfitMessageVO jobUnfitMessageVO = (JobUnfitMessageVO) data;
                    unfitMsgItemClick(jobUnfitMessageVO);
                } else if (data instanceof IMQuickHandlerMsgVo) {
                    imQuickHandlerClick((IMQuickHandlerMsgVo) data);
                } else if (data instanceof FalseMessageWorkbenchVo) {
                    falseMessageItemClick();
                } else if (data != null && data.getType() == 400) {
                    liveMessageItemClick();
                } else if (data instanceof NewUserRetentionBannerVo) {
                    NewUserRetentionBannerVo vo = (NewUserRetentionBannerVo) data;
                    // The banner source becomes the event prefix: a source of "abc" records
                    // "abc_click". An empty source records nothing.
                    String traceId = vo.bannerSource;
                    if (!TextUtils.isEmpty(traceId)) {
                        ZCMTrace.trace(pageInfo(), traceId + "_click");
                    }
                    // Jumps to the row's route with the CHAT router type.
                    RouterManager.getInstance().handRouter(getActivity(), vo.jumpRoute, RouterType.CHAT);
                }
            }
        }

    };


    private void assistantItemClick(JobMessageVO data) {
        IMTrace.trace(pageInfo(), "zcm_msg_assitant_click");
        // The first tap clears the flag, marks the assistant as read and opens the flow. Later
        // taps only trace until onResume sets the flag again.
        if (mAssistantItemClickable) {
            mAssistantItemClickable = false;
            getVM().setAssistantUnread();
            startActivity(new Intent(getActivity(), JobMsgFlowActivity.class));
        }

    }

    /**
     * 直播消息小助手
     */
    private void liveMessageItemClick() {
        IMTrace.trace(pageInfo(), "zcm_live_msg_assistant_click");
        // The live assistant has no double-tap guard; every tap marks it as read and opens the
        // flow.
        getVM().setLiveMessageUnread();
        startActivity(new Intent(getActivity(), LiveMsgFlowActivity.class));
    }

    private void taskItemClick(TaskWorkbenchVo data) {
        ZCMTrace.trace(pageInfo(), "xxljfrwrkdj");
        // Unread count is cleared on the row before navigating, so the badge is gone when the user
        // comes back.
        data.setUnreadNumber(0);
        ARouter.getInstance().build("/bangjob/job_integral_task_main").navigation();
    }

    /**
     * 点击 “社区动态”条目
     */
    private void interactionItemClick(InteractiveWorkbenchVo data) {
        CommunityInteractionActivity.start(getActivity());
    }

    private void faceInterItemClick(FaceInterWorkbenchVo data) {
        ZCMTrace.trace(pageInfo(), " zcm_im_list_face_inter_click");
        // Nothing happens without a context or a non-empty jump URL. In that case the read state
        // is also left as it is.
        if (getContext() != null && data != null && !StringUtils.isEmpty(data.jumpUrl)) {
            data.clearRead();
            CommonWebViewActivity.startActivity(getContext(), data.jumpUrl);
        }
    }

    private void bossChosenItemClick(BossChosenWorkbenchVo data) {
        if (getContext() != null && data != null) {
            data.clearRead();
            ZCMTrace.trace(pageInfo(), "zcm_circle_chosen_entry_click");
            // Passes the row's day and cateid, with a fixed "1" as the third argument.
            CommunityHotFeedActivity.start(getContext(), data.day, "1", data.cateid);
        }
    }

    private void aiHrEntranceItemClick(AiHrEntranceWorkBenchVo data) {
        // Records per user, with the uid as key prefix, that the entry was clicked, then clears
        // the row's unread text.
        SpManager.getSP().setBoolean(User.getInstance().getUid() + "AI_HR_ENTRANCE_IS_CLICK", true);
        data.setUnRead("");
        ARouter.getInstance().build("/bangjob/ai_hr_basic_activity").navigation(getContext());
        ZCMTrace.trace(pageInfo(), "job_msg_aihr_entry_click");
    }

    private void bussnessItemClick(JobBusinessProductVo data) {
        // A row with no URL does nothing, and no click is traced.
        if (!TextUtils.isEmpty(data.url)) {
            Intent intent = new Intent(getIMActivity(),
                    JobBusinessEntryActivity.class);
            intent.putExtra("url", data.url);
            intent.putExtra("title", data.getRowOneText());
            startActivity(intent);
            ZCMTrace.trace(pageInfo(), "bjob_business_entry_click");
        }

    }

    private void chatAndFootprintClick(JobWorkbenchItemVO data) {
        if (data == null) {
            return;
        }

        IMTrace.trace(pageInfo(), "zcm_msg_chat_click");
        // Only types 4 and 2 do anything special; other types just have their unread count cleared
        // after the switch.
        switch (data.getType()) {
            case 4:
                // With unread messages, TaskManager is given the chat uid and, once
                // IMUserTokenPool supplies a value, that value is committed. Without unread
                // messages the uid is cleared to null.
                if (data.getUnreadNumber() > 0) {
                    TaskManager.im_uid = String.valueOf(data.getData().getUid());
                    addSubscription(IMUserTokenPool.getMb(data.getData().getUid()).subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            TaskManager.commit1025(s);
                            ZCMTrace.trace(pageInfo(),"dev_task_manager_task_update_id_commit", this.getClass().getSimpleName() + ":1025");
                        }
                    }));
                } else {
                    TaskManager.im_uid = null;
                }
                OldMethods.clearUnread(data.getData().getUid(), 4);
                // reserve1 must hold an integer string, because Integer.parseInt throws
                // NumberFormatException for anything else.
                IMChatHelper.openChat(mActivity,
                        data.getData().getUid(),
                        Integer.parseInt(data.getData().getReserve1()),
                        "",
                        data.getData().getTitle(),
                        data.icon, data.userExtension);

                // Only a live JobMainInterfaceActivity host is asked to run its check after the
                // chat opens.
                if (AndroidUtil.isActive(getActivity()) && getActivity() instanceof JobMainInterfaceActivity) {
                    ((JobMainInterfaceActivity) getActivity()).checkGjPresent();
                }
                break;

            case 2:
                ZCMTrace.trace(pageInfo(), "bjob_message_click_footprint");
                // The footprint row clears unread with uid "0" and opens page code 220 through the
                // main activity.
                OldMethods.clearUnread("0", 4);//点击足迹，clearUnread(0,4)
                JobMainInterfaceActivity.startActivity(getContext(), MsgPageCodeHelper.getPageUri(220));
                break;
        }
        // Runs for every type, whether or not the switch handled it.
        data.setUnreadNumber(0);
    }

    /**
     * 点击 “消息快速处理”条目
     */
    private void imQuickHandlerClick(IMQuickHandlerMsgVo data) {
        int unHandleCount = data.getUnHandleCount();
        // A count of zero or less shows a toast and traces "0"; otherwise it traces "1" and opens
        // the quick handler screen.
        if (unHandleCount <= 0) {
            IMCustomToast.show(Docker.getApplication(), "\u5f53\u524d\u6ca1\u6709\u9700\u8981\u5904\u7406\u7684\u6d88\u606f\u54e6");
            ZCMTrace.trace(pageInfo(), "zcm_im_fastHandle_entrance_click", "0");
        } else {
            ZCMTrace.trace(pageInfo(), "zcm_im_fastHandle_entrance_click", "1");
            IMQuickHandlerActivity.start(getActivity());
        }
    }


    //不合适会话入口点击
    private void unfitMsgItemClick(JobUnfitMessageVO data) {
        ZCMTrace.trace(pageInfo(), "zcm_im_conversation_unfit_click");
        UnfitChatListActiivity.start(getContext());
    }


    //虚假信息提示
    private void falseMessageItemClick() {
        ZCMTrace.trace(pageInfo(), "zcm_im_false_message_click");
        // The dialog needs a context, the view model's false-message data and its guidePop. If any
        // is missing, the tap only traces.
        if (getContext() != null && getVM().getFalseMessageListVo() != null && getVM().getFalseMessageListVo().guidePop != null) {
            JobFalseMessageDialog.show(getContext(), getVM().getFalseMessageListVo().guidePop);
        }
    }

    /**
     * 获取消息列表 ViewModel
     */
    private MsgTalkListVM getVM() {
        // Created once, and the page info is set only at that moment, so later calls reuse the
        // same view model.
        if (talklistVM == null) {
            talklistVM = ViewModelHelper.getVM(this, MsgTalkListVM.class);
            talklistVM.setPageInfo(pageInfo());
        }
        return talklistVM;
    }

    /**
     * 监听发布引导通知，隐藏引导提示
     */
    private void initPublishGuideNotify() {
        this.addSubscription(RxBus.getInstance().toObservableOnMain("publish_guide_notify")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        // Hides the publish guide once a publish happens elsewhere.
                        tipImageView.setVisibility(View.GONE);
                    }
                }));
    }

    private View.OnClickListener guideButtonHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Starts the publish check and stores 10001 under the click report key.
            JobCheckPublishHelper jobCheckPublishHelper = new JobCheckPublishHelper(getIMActivity(), pageInfo());
            jobCheckPublishHelper.jobPublishLoadData();
            SpManager.getSP().setInt("publish_button_click_reprot", 10001);
        }
    };

    public boolean isDestory() {
        // True if any of the four conditions holds; async callbacks use it to skip UI work after
        // the fragment has left its activity.
        return isDetached() || getContext() == null || !isAdded() || getActivity() == null;
    }

    /**
     * 招聘邀聘红点增加
     */
    private void setMessageGuideInvite() {
        // Reads the job user info from the user group, unlike initTalkList, which uses
        // JobUserInfo.getInstance.
        JobUserInfo jobUserInfo = (JobUserInfo) User.getInstance().getGroup().getZcmInfo();
        if (jobUserInfo == null) {
            return;
        }
        if (!jobUserInfo.isHasEffectJob()) {//无有效职位时不显示招聘邀聘红点
            return;
        }
        if (isDestory()) {
            return;
        }
        //控制每天第一次展示注册页邀聘
        long time = SpManager.getSP().getLong(JobSharedKey.JOB_MESSAGE_GUIDE_INVITE_SHOW + User.getInstance().getUid(), 0);
        if (0 == time || !DateUtil.isToday(time)) {
            // The stamp is saved before the request, so a failed request is not retried until the
            // next day.
            SpManager.getSP().setLong(JobSharedKey.JOB_MESSAGE_GUIDE_INVITE_SHOW + User.getInstance().getUid(), System.currentTimeMillis());
            JobGetMessageGuideTask guideTask = new JobGetMessageGuideTask();
            addSubscription(guideTask.exeForObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<JobGuideMessageVo>() {
                        @Override
                        public void onNext(JobGuideMessageVo jobGuideMessageVo) {
                            super.onNext(jobGuideMessageVo);
                            // The fragment may have been detached while the request was running.
                            if (isDestory()) {
                                return;
                            }
                            // Only an isShow of "1" triggers the trace and the host callback.
                            if (jobGuideMessageVo != null && "1".equals(jobGuideMessageVo.getIsShow())) {
                                ZCMTrace.trace(pageInfo(), "bjob_message_recruit_show");
                                Intent intent = new Intent();
                                intent.setAction(ACTION_MESSAGE_SET_GUIDE_SHOW);
                                if (mListener != null) {
                                    mListener.onFragmentCallback(intent);
                                }
                            }
                        }
                    }));
        }
    }

    /**
     * 每周排行榜弹窗
     */
    private void showWeekListDialog() {
        //注册再认证降级 注册再认证状态下，不展示周榜弹窗
        if (JobUserInfo.getInstance() != null && JobUserInfo.getInstance().isRegistAgain())
            return;

        // The stored value is a server timestamp meaning "not before". The request runs when the
        // value is 0 or already past. Example: a stored stamp one hour ahead skips requests for
        // that hour.
        long time = SpManager.getSP().getLong(JobSharedKey.JOB_MESSAGE_WEEK_LIST_SHOW + User.getInstance().getUid(), 0L);
        if (0L == time || time < System.currentTimeMillis()) {
            JobHonourWeekShowTask task = new JobHonourWeekShowTask();
            addSubscription(task.exeForObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<JobHonorWeekVo>() {
                        @Override
                        public void onNext(JobHonorWeekVo jobHonourVo) {
                            super.onNext(jobHonourVo);
                            if (isDestory()) {
                                return;
                            }
                            // The dialog appears only with a positive icon and authState true.
                            // Otherwise a non-zero timeStamp from the server is stored to hold off
                            // later requests.
                            if (jobHonourVo != null && jobHonourVo.icon > 0 && jobHonourVo.authState) {
                                JobWeekListDialog.show(getIMActivity(), jobHonourVo);
                            } else {
                                if (jobHonourVo != null && 0L != jobHonourVo.timeStamp) {
                                    SpManager.getSP().setLong(JobSharedKey.JOB_MESSAGE_WEEK_LIST_SHOW + User.getInstance().getUid(), jobHonourVo.timeStamp);
                                }
                            }
                        }
                    }));
        }
    }

    //告知activity赶集红包出现的来源
    private void changeGJWelfareStatus(String source) {
        // Does nothing unless the host is active and is the main interface activity.
        if (!AndroidUtil.isActive(getIMActivity())) {
            return;
        }
        if (getIMActivity() instanceof JobMainInterfaceActivity) {
            ((JobMainInterfaceActivity) getIMActivity()).onGjWelfareStatueChanged(source);
        }
    }


    /**
     * Owns the operations banner, the pop dialog and the video check. isCanShowLottery is set by
     * the pop view's show callback and cleared on close or dismiss; onTabShow reads it to choose
     * which fallback popup to offer.
     */
    private class OperationHelper {
        /**
         * Package-visible so onTabShow can read it directly.
         */
        boolean isCanShowLottery = false;
        private boolean isShowBanner = false;

        private OpPopDialog mPopDialog;
        private OpBannerView bannerView;

        public OperationHelper(View rootView) {
            initOperationView(rootView);

            // Read after initOperationView, so the weekly dialog is skipped if the pop view's show
            // callback already set the flag during setup.
            if (!isCanShowLottery && !JobTalentProxy.checkComment()) {
                showWeekListDialog();
            }
        }

        private void initOperationView(View rootView) {
            // Banner taps and impressions only record traces here.
            bannerView = rootView.findViewById(R.id.bannner_view);
            bannerView.setOnOperateListener(new OpListenerAdapter() {
                @Override
                public void onOpClick(String did) {
                    super.onOpClick(did);
                    ZCMTrace.trace(pageInfo(), "bjob_xxl_xiaoxlbanner_click");
                }

                @Override
                public void onShow(String did) {
                    super.onShow(did);
                    ZCMTrace.trace(pageInfo(), "bjob_xxl_xiaoxlbanner_show");
                }
            });


            // Runs before mPopDialog is assigned. If the video check emits at once,
            // showOperationDialog sees a null dialog and shows nothing.
            showOperationVideoDialog();

            // This show callback does not draw anything. It marks the pop dialog as showable and
            // sets the "popwin" close time; the actual display happens later in
            // showOperationDialog.
            NUserViewShow popView = new NUserViewShow(getContext().getApplicationContext()) {
                @Override
                protected void show(Advertisement ad, OpViewHolder vh) {
                    isCanShowLottery = true;
                    setClosetime("popwin");
                }
            };
            mPopDialog = OperationsImpl.showPopDialog(getIMActivity(), popView, new OpListenerAdapter() {
                @Override
                public void onShow(String did) {
                    super.onShow(did);
                    // The report and adruleid values come from query parameters of the ad's
                    // picture URL. Example: a URL with report=x records the show event with "_x"
                    // appended, and adruleid, if present, goes as an event parameter.
                    Advertisement ad = OperationsImpl.getOperationsManager().getAdvertisement(did);
                    if (ad != null) {
                        String report = OperationsUtils.getParamFromRul(ad.getPicUrl(), "report");
                        if (!TextUtils.isEmpty(report)) {
                            ZCMTrace.trace(pageInfo(), "bjob_yytc_yunytc_show_" + report);
                        }

                        String adruleid = OperationsUtils.getParamFromRul(ad.getPicUrl(), "adruleid");
                        if (!TextUtils.isEmpty(adruleid)) {
                            ZCMTrace.trace(pageInfo(), "bjob_yytc_yunytc_show", adruleid);
                        } else {
                            ZCMTrace.trace(pageInfo(), "bjob_yytc_yunytc_show");
                        }
                    } else {
                        ZCMTrace.trace(pageInfo(), "bjob_yytc_yunytc_show");
                    }
                }

                @Override
                public void onOpClick(String did) {
                    super.onOpClick(did);
                    // The dialog is closed first, then the click is traced the same way as a show.
                    mPopDialog.opClose();

                    Advertisement ad = OperationsImpl.getOperationsManager().getAdvertisement(did);
                    if (ad != null) {
                        String report = OperationsUtils.getParamFromRul(ad.getPicUrl(), "report");
                        if (!TextUtils.isEmpty(report)) {
                            ZCMTrace.trace(pageInfo(), "bjob_yytc_yunytc_click_" + report);
                        }

                        String adruleid = OperationsUtils.getParamFromRul(ad.getPicUrl(), "adruleid");
                        if (!TextUtils.isEmpty(adruleid)) {
                            ZCMTrace.trace(pageInfo(), "bjob_yytc_yunytc_click", adruleid);
                        } else {
                            ZCMTrace.trace(pageInfo(), "bjob_yytc_yunytc_click");
                        }
                    } else {
                        ZCMTrace.trace(pageInfo(), "bjob_yytc_yunytc_click");
                    }


                }

                @Override
                public void onClose(String did) {
                    super.onClose(did);
                    // Clearing the flag lets a later onTabShow offer the comment or weekly dialog.
                    isCanShowLottery = false;
                }
            });
            mPopDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Dismiss clears the flag as close does and also clears the short-video helper
                    // state.
                    isCanShowLottery = false;
                    // 短视频操作运营播放结束后清理
                    OpVideoHelper.clear();
                }
            });

            JobUserInfo mUserInfo = JobUserInfo.getInstance();
            // A non-empty uncompletePosition on the user shows the incomplete-job dialog once per
            // helper setup.
            if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.uncompletePosition)) {
                JobUncompleteDialog.show((RxActivity) getIMActivity(), pageInfo());
            }

        }

        /**
         * 先显示短视频操作 dialog
         * 其他操作 dialog 在短视频关闭后显示
         */
        private void showOperationVideoDialog() {
            // Shows the loading state and waits for the video check; closeLoadingAction runs after
            // it completes or fails. Every emitted value, true or false, goes on to
            // showOperationDialog, while an error skips the pop dialog.
            if (isFragmentShowing) {
                setOnBusy(true);
                Subscription s = OpVideoHelper.checkShowVideoDialog(getIMActivity())
                        .doAfterTerminate(closeLoadingAction)
                        .subscribe(new SimpleSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean show) {
                                super.onNext(show);
                                showOperationDialog();
                            }
                        });
                addSubscription(s);
            }
        }


        private void shouldShowBanner() {
            // The banner reloads once per helper. If reload throws, the flag stays false, so the
            // next tab show tries again.
            if (!isShowBanner) {
                try {
                    bannerView.reload();
                    isShowBanner = true;
                } catch (Exception e) {
                    // Do nothing
                }
            }
        }

        /**
         * 可展示运营弹窗且弹窗存在时，显示运营弹窗
         */
        private void showOperationDialog() {
            // Shows the pop dialog only if the show callback marked it showable and the dialog
            // exists, then reports its show as "popwin".
            if (isCanShowLottery && mPopDialog != null) {
                mPopDialog.opShow();
                mPopDialog.onOpShow("popwin");
            }
        }
    }
}
