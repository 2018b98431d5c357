package com.dortefen.bangjob.ganji.session.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.parse.contact.UserInfo;
import com.common.gmacs.parse.message.Message;
import com.common.gmacs.parse.talk.Talk;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.business.model.OperationsImpl;
import com.dortefen.bangjob.common.im.core.IMChatMgr;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.im.interfaces.ChatListChangeCallback;
import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.bangjob.common.im.utils.IMTrace;
import com.dortefen.bangjob.common.im.vo.IMChatBean;
import com.dortefen.bangjob.common.utils.NetworkPromptUtil;
import com.dortefen.bangjob.ganji.common.view.activity.GanjiMainInterfaceActivity;
import com.dortefen.bangjob.ganji.operation.OpGjPopDialog;
import com.dortefen.bangjob.ganji.publish.GanjiPublishHelper;
import com.dortefen.bangjob.ganji.resume.task.GanjiMessageResumeListTask;
import com.dortefen.bangjob.ganji.session.task.InterestMeStateTask;
import com.dortefen.bangjob.ganji.session.utils.GanjiAssistantHelper;
import com.dortefen.bangjob.ganji.session.vo.GanjiSessionVo;
import com.dortefen.bangjob.operations.callback.OpListenerAdapter;
import com.dortefen.bangjob.operations.core.OperationManager;
import com.dortefen.bangjob.operations.core.strategy.NUserViewShow;
import com.dortefen.bangjob.operations.model.Advertisement;
import com.dortefen.bangjob.operations.view.OpViewHolder;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.visible.GanjiMainPage;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GanjiSessionFragment extends RxFragment implements
        PullToRefreshBase.OnRefreshListener<IMListView>, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnClickListener, ChatListChangeCallback {

    private PullToRefreshListView pullToRefreshListView;

    private GanjiAssistantHelper ganjiAssistantHelper;
    private final List<GanjiSessionVo> ganjiSessionVoList = new ArrayList<>();
    private final List<GanjiSessionVo> imSessionVoList = new ArrayList<>();
    private GanjiSessionVo assistant;
    private GanjiSessionAdapter ganjiSessionAdapter;
    private NetworkPromptUtil networkPromptUtil;
    private IMHeadBar headBar;

    private boolean isInitForTalksSub = false;
    private View sessionHeaderView;
    private View sessionResumeList;
    private View sessionInterestMe;
    private View sessionResumeListRedIcon;
    private View sessionInterestMeRedIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getIMActivity()).inflate(R.layout.fragment_ganji_session, container, false);

        initView(view);
        IMChatMgr.getInstance().registerChatListChangeCallback(this);

        initHeaderView();

        initRxBusEvent();

        initOperations();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IMChatMgr.getInstance().unRegisterChatListChangeCallback(this);
        ganjiAssistantHelper.destory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    boolean isFragmentShowing = false;

    @Override
    public void onResume() {
        super.onResume();
        isFragmentShowing = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFragmentShowing = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            OperationsImpl.getOperationsManager().clearShowCache();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GanjiMainInterfaceActivity) {
            ((GanjiMainInterfaceActivity) context).addOnTabClickListener(new GanjiMainPage.OnTabClickListener() {
                @Override
                public void onClick(String tag) {
                    if (tag.equals(GanjiMainInterfaceActivity.mTabTag.get(0))) {
                        showOperationDialog();
                        getInterestMeStatus();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.resume_deliver_container:
                ZCMTrace.trace(pageInfo(), "gj_im_resume_deliver_click");
                ARouter.getInstance().build("/bganjiactivity/ganji_resume_deliver").navigation();
                break;
            case R.id.interest_me_container:
                ZCMTrace.trace(pageInfo(), "gj_im_interest_me_click");

                SpManager.getSP("ganji.shareInfo").
                        setLong("session_click_interest_me_click" + User.getInstance().getUid(), System.currentTimeMillis());
                ARouter.getInstance().build("/bganjiactivity/ganji_interest_me").navigation();
                break;
            default:
                break;
        }
        super.onClick(view);
    }

    OpGjPopDialog gjPopDialog;

    private void initOperations() {
        NUserViewShow opView = new NUserViewShow(getContext().getApplicationContext()) {
            @Override
            protected void show(Advertisement ad, OpViewHolder holder) {
                isCanShowLottery = true;
                if (getIMActivity() instanceof GanjiMainInterfaceActivity) {
                    GanjiMainInterfaceActivity imActivity = (GanjiMainInterfaceActivity) getIMActivity();
                    if (isCanShowLottery && isFragmentShowing && imActivity.getCurrentTag().equals(GanjiMainInterfaceActivity.mTabTag.get(0))) {
                        holder.parent.opShow();
                        holder.parent.onOpShow(ad.getType());
                    }
                }
            }

            @Override
            protected void handleClick(final Advertisement ad, final OpViewHolder holder) {
                if (!TextUtils.isEmpty(ad.getLinkUrl())) {
                    holder.parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.parent.onOpClick(ad.getType());
                            holder.parent.opClose();
                            OperationManager.getInstance().skipPage(holder.parent.getContext(), ad.getType(), ad.getLinkUrl());
                        }
                    });
                }
                if (holder.close != null) {
                    holder.close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Logger.td("OperationShow", "close click: type=" + ad.getType());
                            close(ad, holder);
                        }
                    });
                }
            }
        };
        gjPopDialog = new OpGjPopDialog(getIMActivity());

        OpListenerAdapter listener = new OpListenerAdapter() {
            @Override
            public void onShow(String type) {
                super.onShow(type);
                ZCMTrace.trace(pageInfo(), "gj_bjob_yytc_yunytc_show");
            }

            @Override
            public void onOpClick(String type) {
                super.onOpClick(type);
                ZCMTrace.trace(pageInfo(), "gj_bjob_yytc_yunytc_click");
            }

            @Override
            public void onClose(String type) {
                super.onClose(type);
                isCanShowLottery = false;
            }
        };
        OperationsImpl.showOperationsDialog("gjpop", gjPopDialog, opView, listener);
    }

    private boolean isCanShowLottery = false;

    void showOperationDialog() {
        if (getIMActivity() instanceof GanjiMainInterfaceActivity) {
            GanjiMainInterfaceActivity imActivity = (GanjiMainInterfaceActivity) getIMActivity();
            if (isCanShowLottery && isFragmentShowing && imActivity.getCurrentTag().equals(GanjiMainInterfaceActivity.mTabTag.get(0))) {
                gjPopDialog.opShow();
                gjPopDialog.onOpShow("gjpop");
            }
        }
    }

    private void getInterestMeStatus() {
        if (!SpManager.getSP("ganji.shareInfo").
                getBoolean(User.getInstance().getUid() + "session_interest_me_red_point", false)) {
            submitForObservable(new InterestMeStateTask())
                    .subscribe(new SimpleSubscriber());
        }
    }

    private void initData() {
        checkNeedSupplyPersonal();
        initAssistant();
    }

    private void initMessageResumeList() {
        boolean isOnline = User.getInstance().isOnline();
        IMLog.log("GanjiSessionFragment initMessageResumeList isOnline : " + isOnline);
        if (isOnline) {
            submitForObservable(new GanjiMessageResumeListTask())
                    .subscribe(new SimpleSubscriber());
        } else {
            return;
        }
    }

    private void initAssistant() {
        ganjiAssistantHelper = GanjiAssistantHelper.getInstance();
        ganjiAssistantHelper.setOnEnterDataChangeListener(new GanjiAssistantHelper.OnEnterDataChangeListener() {
            @Override
            public void onChange() {
                assistant = ganjiAssistantHelper.getSessionAssistantEnter();
                resetSessionData();
            }
        });
        ganjiAssistantHelper.init();
        assistant = ganjiAssistantHelper.getSessionAssistantEnter();
        resetSessionData();
    }

    private void initRxBusEvent() {
        initHeadIconUpdateBusEvent();
        initSocketChangeEvent();
        initUserInfoBusEvent();
        initResumeRedEvent();
        initInterestMeEvent();
    }

    private void initHeadTitle() {
        GanjiUserInfo userInfo = GanjiUserInfo.getInstance();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getCompanyname())) {
            headBar.setTitle(userInfo.getCompanyname());
        } else if (!TextUtils.isEmpty(User.getInstance().getUserName())){
            headBar.setTitle(User.getInstance().getUserName());
        }else {
            headBar.setTitle("消息");
        }

    }

    private void initIMSession(boolean isInit) {
        IMLog.log("[GanjiSessionFragment.initIMSession]isInit : " + isInit);
        if (!User.getInstance().isOnline()) {
            return;
        }
        this.isInitForTalksSub = isInit;
        IMChatMgr.getInstance().reqRecentTalks();
    }

    private void initView(View headView) {
        pullToRefreshListView = headView.findViewById(R.id.listView);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnItemClickListener(this);
        pullToRefreshListView.setOnItemLongClickListener(this);
        ganjiSessionAdapter = new GanjiSessionAdapter(getIMActivity(), ganjiSessionVoList);
        pullToRefreshListView.setAdapter(ganjiSessionAdapter);

        headBar = (IMHeadBar) headView.findViewById(R.id.headbar);
        initHeadTitle();
        networkPromptUtil = new NetworkPromptUtil(this, (ViewGroup) headView.findViewById(R.id.layout_top_prompt));
        networkPromptUtil.initReceiver();
    }

    private void initHeaderView() {
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sessionHeaderView = getActivity().getLayoutInflater().inflate(R.layout.ganji_message_top_view, pullToRefreshListView, false);
        sessionHeaderView.setLayoutParams(layoutParams);
        sessionResumeList = sessionHeaderView.findViewById(R.id.resume_deliver_container);
        sessionResumeListRedIcon = sessionHeaderView.findViewById(R.id.resume_deliver_red_img);
        sessionInterestMe = sessionHeaderView.findViewById(R.id.interest_me_container);
        sessionInterestMeRedIcon = sessionHeaderView.findViewById(R.id.interest_me_red_img);

        sessionResumeList.setOnClickListener(this);
        sessionInterestMe.setOnClickListener(this);

        ListView actualListView = pullToRefreshListView.getRefreshableView();
        actualListView.addHeaderView(sessionHeaderView);
    }

    private void resetSessionData() {
        ganjiSessionVoList.clear();
        ganjiSessionVoList.addAll(imSessionVoList);
        ganjiSessionVoList.add(assistant);
        Collections.sort(ganjiSessionVoList, GanjiSessionVo.TIME_COMPARATOR);
        if (ganjiSessionAdapter != null) {
            ganjiSessionAdapter.notifyDataSetChanged();
        }
        checkHasUnRead();
    }

    private void checkHasUnRead() {
        boolean hasUnRead = false;
        for (int i = 0; i < ganjiSessionVoList.size(); i++) {
            if (ganjiSessionVoList.get(i).getUnreadNum() > 0) {
                hasUnRead = true;
                break;
            }
        }
        Activity activity = getIMActivity();
        if (!(activity instanceof GanjiMainInterfaceActivity)) {
            return;
        }
        ((GanjiMainInterfaceActivity) activity).visibleUnreadByTag("message", hasUnRead);
    }

    @Override
    public void onRefresh(PullToRefreshBase<IMListView> refreshView) {
        initIMSession(true);
        initMessageResumeList();
    }

    @Override
    public void onChatListChanged(List<IMChatBean> chatBeanList) {
        if (chatBeanList == null || chatBeanList.isEmpty()) {
            return;
        }
        List<GanjiSessionVo> vos = getGanjiSessionByTalks(chatBeanList);
        Observable.just(vos)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetRecentTalksSubscriber(isInitForTalksSub));
        if (isInitForTalksSub) {
            isInitForTalksSub = false;
        }

    }

    @Deprecated
    private List<GanjiSessionVo> getGanjiSessionByTalks(List<IMChatBean> talks) {
        List<GanjiSessionVo> sessionVos = null;
        if (talks == null || talks.size() == 0) {
            return new ArrayList<>();
        }
        sessionVos = new ArrayList<>();
        for (IMChatBean chatBean : talks) {
            Talk talk = chatBean.getTalk();
            if (CommTools.isSmartServiceUid(talk.mTalkOtherUserId)) {
                continue;
            }
            GanjiSessionVo sessionVo = new GanjiSessionVo();
            sessionVo.setId(talk.mTalkOtherUserId);
            UserInfo userInfo = talk.mTalkOtherUserInfo;
            if (userInfo != null) {
                sessionVo.setName(talk.mTalkOtherUserInfo.name);
            }
            Message message = talk.getLastMessage();

            if (message != null) {
                IMMessage imMessage = message.getMsgContent();
                if (imMessage != null) {
                    sessionVo.setContent(imMessage.getPlainText());
                }
            }
            sessionVo.setTime(talk.mTalkUpdateTime);
            // 0: chat session
            sessionVo.setType(0);
            sessionVo.setUnreadNum((int) talk.mNoReadMsgCount);
            sessionVo.setWarn(false);
            sessionVo.setImSource(talk.mTalkOtherUserSource);
            sessionVos.add(sessionVo);
        }
        return sessionVos;
    }

    private class GetRecentTalksSubscriber extends SimpleSubscriber<List<GanjiSessionVo>> {
        boolean isRefresh;

        public GetRecentTalksSubscriber(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        public void onNext(List<GanjiSessionVo> data) {
            super.onNext(data);
            imSessionVoList.clear();
            imSessionVoList.addAll(data);
            resetSessionData();
            stopRefreshView();
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            stopRefreshView();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            stopRefreshView();
        }

        private void stopRefreshView() {
            if (isRefresh && pullToRefreshListView != null) {
                pullToRefreshListView.onRefreshComplete();
                isRefresh = false;
            }
        }
    }

    private void initHeadIconUpdateBusEvent() {
        Subscription subscription = RxBus.getInstance()
                .toObservableOnMain("im_friendinfo_update")
                .subscribe(new Action1<Event>() {
                    @Override
                    public void call(Event event) {
                        if (ganjiSessionAdapter != null) {
                            ganjiSessionAdapter.notifyDataSetChanged();
                        }
                    }
                });
        addSubscription(subscription);
    }

    private void initSocketChangeEvent() {
        IMLog.log("[GanjiSessionFragment.initSocketChanageEvent]");
        initMessageResumeList();
        initIMSession(false);
        Subscription subscription = RxBus.getInstance()
                .toObservableOnMain("IM_CONNECT_STATUS_CHANGED")
                .subscribe(new Action1<Event>() {
                    @Override
                    public void call(Event event) {
                        initMessageResumeList();
                        initIMSession(false);
                    }
                });
        addSubscription(subscription);
    }

    private void initUserInfoBusEvent() {
        Subscription subscription = RxBus.getInstance().toObservableOnMain("job_user_info_update")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        initHeadTitle();
                    }
                });
        addSubscription(subscription);
    }

    private void initResumeRedEvent() {
        Subscription subscription = RxBus.getInstance().toObservableOnMain("session_resume_deliver_red_change")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        boolean isShowRed = SpManager.getSP("ganji.shareInfo").getBoolean(User.getInstance().getUid() + "session_resume_deliver_red_point", false);
                        if (isShowRed) {
                            sessionResumeListRedIcon.setVisibility(View.VISIBLE);
                        } else {
                            sessionResumeListRedIcon.setVisibility(View.GONE);
                        }
                    }
                });
        addSubscription(subscription);
    }

    private void initInterestMeEvent() {
        Subscription subscription = RxBus.getInstance().toObservableOnMain("session_interest_me_red_change")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        boolean isShowRed = SpManager.getSP("ganji.shareInfo").getBoolean(User.getInstance().getUid() + "session_interest_me_red_point", false);
                        if (isShowRed) {
                            sessionInterestMeRedIcon.setVisibility(View.VISIBLE);
                        } else {
                            sessionInterestMeRedIcon.setVisibility(View.GONE);
                        }
                    }
                });
        addSubscription(subscription);
    }

    private void checkNeedSupplyPersonal() {
        //防止用户信息为空致crash
        GanjiUserInfo wuBaUserInfo = GanjiUserInfo.getInstance();
        if (wuBaUserInfo == null) {
            return;
        }
        if (TextUtils.equals("0", wuBaUserInfo.getCreatedJob())) {
             GanjiPublishHelper.getInstance().startMapPublishActivity(getIMActivity());
        }else {
            //如果接到推送，并且有推送跳转path，则不跳转至人才页
            if(getIMActivity()!=null && TextUtils.isEmpty(GanjiMainInterfaceActivity.mMiPushPath)){
                GanjiMainInterfaceActivity.changedCurrentTab("tanlent");
            }
        }
    }

    /////////////////////////////////////////////点击操作/////////////////////////////////////////////
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        position = position - 2;
        if (position < 0) {
            return;
        }
        GanjiSessionVo sessionVo = ganjiSessionVoList.get(position);
        // 0: chat session, 1: assistant entry
        switch (sessionVo.getType()) {
            case 0:
                doChatOnClickAction(sessionVo);
                break;
            case 1:
                doAssistantClickAction(sessionVo);
                break;
            default:
        }
    }

    private void doAssistantClickAction(GanjiSessionVo sessionVo) {
        IMTrace.trace(pageInfo(), "zcm_msg_assitant_click");
        ganjiAssistantHelper.clearSessionAssistantUnread();
        Intent intent = new Intent(getIMActivity(), GanjiMsgFlowActivity.class);
        startActivity(intent);
    }

    private void doChatOnClickAction(GanjiSessionVo sessionVo) {
        IMTrace.trace(pageInfo(), "zcm_msg_chat_click");
        IMChatHelper.openChat(getIMActivity(), sessionVo.getId(), sessionVo.getImSource(), "", sessionVo.getName(), 4);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean isConsume = false;
        if (position < 2) {
            return false;
        }
        GanjiSessionVo sessionVo = ganjiSessionVoList.get(position - 2);
        switch (sessionVo.getType()) {
            case 0:
                showDeleteMessageBox(sessionVo);
                isConsume = true;
                break;
            case 1:
                break;
            default:
                break;
        }
        return isConsume;

    }

    private void showDeleteMessageBox(final GanjiSessionVo data) {
        IMTrace.trace(pageInfo(), "bjob_xxl_changan_click");
        IMAlert.Builder builder = new IMAlert.Builder(getActivity());
        builder.setTitle(getString(R.string.job_message_delete_confirm));
        builder.setEditable(false);
        builder.setPositiveButton("确定", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int witch) {
                imSessionVoList.remove(data);
                resetSessionData();
                IMChatMgr.getInstance().deleteTalkByFriendId(data.getId(), data.getImSource());
                IMTrace.trace(pageInfo(), "bjob_xxl_changan_ok_click");
            }
        });

        builder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int witch) {
                IMTrace.trace(pageInfo(), "bjob_xxl_changan_qx_click");
            }
        });

        IMAlert iMAlert = builder.create();
        iMAlert.show();
    }

}
