/*
 * Lists job seekers who showed interest in the user's postings, page by page, and turns a tap on
 * one into a greeting, an opened chat and a read mark. initData builds one InterestMeListTask
 * whose page index is the shared paging cursor: pull-down sets it to 1, pull-up increments it, and
 * a failed later page steps it back. Each response fills the list the adapter also holds, and
 * refreshPage chooses between the list and an empty-state view. Opening and leaving the screen
 * both clear a per-user red-dot flag.
 */
package com.dortefen.bangjob.ganji.session.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.conf.Request;
import com.dortefen.bangjob.common.im.core.IMMessageMgr;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.im.msg.resume.ResumeEvent;
import com.dortefen.bangjob.common.im.refer.IMReferMgr;
import com.dortefen.bangjob.common.im.refer.ReferBean;
import com.dortefen.bangjob.ganji.common.view.activity.GanjiMainInterfaceActivity;
import com.dortefen.bangjob.ganji.session.task.InterestMeListTask;
import com.dortefen.bangjob.ganji.session.task.InterestMeSetStatusTask;
import com.dortefen.bangjob.ganji.session.vo.GanjiInterestItemVo;
import com.dortefen.bangjob.ganji.session.vo.GanjiInterestMeVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so the screen can be opened by path.
 */
@Route(path = "/bganjiactivity/ganji_interest_me")
public class GanjiInterestMeActivity extends RxActivity implements AdapterView.OnItemClickListener {

    /**
     * Sent as the page size with every request, and also the threshold onNext uses to decide
     * whether pull-up loading stays enabled.
     */
    public static final int PAGE_SIZE = 20;
    private IMHeadBar interestMeHeadBar;
    private View interestMeTopView;
    private IMTextView interestMeNumbersTitleTv;
    private PullToRefreshListView interestMeList;
    private View interestMeNoJobView;
    private View interestMeNoReusmeView;
    private View interestMeErrorView;
    /**
     * Backing rows for the list view. The adapter holds this same instance, so rows added or
     * cleared here appear after notifyDataSetChanged.
     */
    private List<GanjiInterestItemVo> list = new ArrayList<>();
    private GanjiInterestMeAdapter ganjiInterestMeAdapter;
    /**
     * A single request object reused for every load. Its page index is the paging state that
     * refresh, load-more, retry and error handling all change.
     */
    private InterestMeListTask interestMeListTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ganji_interest_me);
        // initView must run first, because the init*View methods below inflate into and look up
        // children of the container views it finds.
        initView();
        initNoJobView();
        initNoResumeView();
        initErrorView();
        setListener();
        initData();

    }

    private void initView() {
        interestMeHeadBar = (IMHeadBar) findViewById(R.id.headbar);
        interestMeTopView = findViewById(R.id.top_view);
        interestMeNumbersTitleTv = (IMTextView) findViewById(R.id.numbers_title_tv);
        interestMeList = (PullToRefreshListView) findViewById(R.id.interest_me_list);
        interestMeNoJobView = findViewById(R.id.interest_me_no_job_view);
        interestMeNoReusmeView = findViewById(R.id.interest_me_no_resume_view);
        interestMeErrorView = findViewById(R.id.interest_me_error_view);

    }

    private void initNoJobView() {
        // Inflates the shared empty-state layout into the no-job container, then sets its two tip
        // texts and its button.
        LayoutInflater.from(this)
                .inflate(R.layout.job_list_nodata_new_view, (ViewGroup) interestMeNoJobView);
        IMTextView tipsUp = (IMTextView) interestMeNoJobView
                .findViewById(R.id.new_tips_up);
        IMTextView tipsDown = (IMTextView) interestMeNoJobView
                .findViewById(R.id.new_tips_down);
        tipsUp.setText("您还没有在招职位哦");
        tipsDown.setText("先发布职位吧~");

        ((IMButton) interestMeNoJobView.findViewById(R.id.new_btn)).setText("立即发布");
        ((IMButton) interestMeNoJobView.findViewById(R.id.new_btn)).setVisibility(View.VISIBLE);
        ((IMButton) interestMeNoJobView.findViewById(R.id.new_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZCMTrace.trace(pageInfo(), "gj_interest_me_no_job_click");
                // Closes this screen and posts the publish-click event on RxBus for whichever
                // subscriber handles publishing.
                finish();
                RxBus.getInstance().postEmptyEvent("ganji_main_publish_button_click");
            }
        });
    }

    private void initNoResumeView() {
        LayoutInflater.from(this)
                .inflate(R.layout.job_no_resume_view, (ViewGroup) interestMeNoReusmeView);
        Button interestMeSearchBtn = (Button) interestMeNoReusmeView.findViewById(R.id.apply_job_noresume_search_button);
        IMImageView imageView = (IMImageView) interestMeNoReusmeView.findViewById(R.id.image_view);
        imageView.setImageResource(R.drawable.client_framework_no_phone_number_icon);
        IMTextView upTv = (IMTextView) interestMeNoReusmeView
                .findViewById(R.id.apply_job_noresume_up);
        IMTextView downTv = (IMTextView) interestMeNoReusmeView
                .findViewById(R.id.apply_job_noresume_down);
        upTv.setText("还未被访问过，快去提升职位曝光吧~");
        interestMeSearchBtn.setText("立即前往");
        interestMeSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZCMTrace.trace(pageInfo(), "gj_interest_me_no_manage_click");
                // Opens the main interface on its management tab. Unlike the no-job button, this
                // does not finish the current screen.
                GanjiMainInterfaceActivity.startForTab(GanjiInterestMeActivity.this, "management");

            }
        });
    }

    private void initErrorView() {
        interestMeErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry from the error view always restarts at page 1, so onNext clears the list
                // before adding rows.
                interestMeListTask.setPageIndex(1);
                setOnBusy(true);
                getApplyResumeList();
            }
        });
    }

    private void setListener() {
        interestMeHeadBar.enableDefaultBackEvent(this);
    }

    private void initData() {
        // Clears this user's red-dot flag as soon as the screen opens. The key is the uid followed
        // by session_interest_me_red_point.
        SpManager.getSP("ganji.shareInfo")
                .setBoolean(User.getInstance().getUid() + "session_interest_me_red_point", false);
        // The task starts with page size PAGE_SIZE and page index 1.
        interestMeListTask = new InterestMeListTask(0L, PAGE_SIZE, 1);
        ganjiInterestMeAdapter = new GanjiInterestMeAdapter(this, list);
        interestMeList.setAdapter(ganjiInterestMeAdapter);
        interestMeList.setOnItemClickListener(this);
        // Both pull directions stay enabled until the first response shows whether more rows may
        // exist.
        interestMeList.setMode(PullToRefreshBase.Mode.BOTH);
        interestMeList.setOnRefreshListener(new RefreshListener());

        // The first load uses page 1, the same as the retry and pull-down paths.
        interestMeListTask.setPageIndex(1);
        setOnBusy(true);
        getApplyResumeList();
    }

    private void getApplyResumeList() {
        // Submits the shared task and registers the subscription with the activity. onNext and
        // onError read the task's page index to tell a first page from a later one.
        addSubscription(submitForObservable(interestMeListTask).subscribe(new SimpleSubscriber<GanjiInterestMeVo>() {
            @Override
            public void onNext(GanjiInterestMeVo ganjiInterestMeVo) {
                if (ganjiInterestMeVo == null) {
                    return;
                }
                ArrayList<GanjiInterestItemVo> ganjiInterestItemVos = ganjiInterestMeVo.jobInterestMeVoList;
                setOnBusy(false);
                // Page 1 means a fresh load, a retry or a pull-down, so old rows are dropped.
                // Later pages append to what is already loaded.
                if (1 == interestMeListTask.getPageIndex()) {
                    list.clear();
                }
                list.addAll(ganjiInterestItemVos);
                interestMeList.setVisibility(View.VISIBLE);
                interestMeErrorView.setVisibility(View.GONE);
                // The check uses the size of the whole accumulated list, not of this page. A first
                // page of 15 rows gives 15 < 20 and allows only pull-down. A first page of 20
                // keeps pull-up on, and a later page of 5 brings the list to 25, which also keeps
                // it on.
                if (list.size() < PAGE_SIZE) {
                    interestMeList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    interestMeList.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // The total count from the response is drawn in orange (#FF704F) through
                // Html.fromHtml, in front of the fixed caption.
                interestMeNumbersTitleTv.setText(Html.fromHtml("<font color = #FF704F>" + ganjiInterestMeVo.total + "</font>" + "个求职者对您感兴趣"));

                // refreshPage decides between the list and the empty-state views. It also ends the
                // pull-to-refresh animation when there are rows.
                refreshPage();

            }

            @Override
            public void onError(Throwable e) {
                setOnBusy(false);
                interestMeList.onRefreshComplete();
                // A failure on page 1 replaces the list with the error view. A failure on a later
                // page keeps the loaded rows visible and steps the page index back so it is asked
                // for again.
                if (interestMeListTask.getPageIndex() == 1) {
                    interestMeList.setVisibility(View.GONE);
                    interestMeErrorView.setVisibility(View.VISIBLE);
                } else {
                    interestMeListTask.setPageIndex(interestMeListTask.getPageIndex() - 1);
                    interestMeList.setVisibility(View.VISIBLE);
                    interestMeErrorView.setVisibility(View.GONE);
                }
                // Shows the failure to the user, then passes it on to SimpleSubscriber's own
                // onError.
                showErrormsg(e);
                super.onError(e);
            }
        }));
    }

    private void refreshPage() {
        // With rows, the list and top view are shown, both empty-state views are hidden, and the
        // adapter is notified.
        if (list.size() > 0) {
            interestMeList.setVisibility(View.VISIBLE);
            interestMeTopView.setVisibility(View.VISIBLE);
            interestMeList.onRefreshComplete();
            interestMeNoReusmeView.setVisibility(View.GONE);
            interestMeNoJobView.setVisibility(View.GONE);
            ganjiInterestMeAdapter.notifyDataSetChanged();
            ZCMTrace.trace(pageInfo(), "gj_interest_me_view_show");
            return;
        }
        // With no rows, the top view is hidden. If the user info is null nothing else changes.
        // Users without an effective job see the no-job view, and all others see the no-visitor
        // view.
        interestMeTopView.setVisibility(View.GONE);
        GanjiUserInfo userInfo = GanjiUserInfo.getInstance();
        if (userInfo == null) {
            return;
        }
        if (!userInfo.isHasEffectJob()) {
            interestMeList.setVisibility(View.GONE);
            interestMeNoReusmeView.setVisibility(View.GONE);
            interestMeNoJobView.setVisibility(View.VISIBLE);
            ZCMTrace.trace(pageInfo(), "gj_interest_me_no_job_show");
        } else {
            ZCMTrace.trace(pageInfo(), "gj_interest_me_no_item_show");
            interestMeList.setVisibility(View.GONE);
            interestMeNoReusmeView.setVisibility(View.VISIBLE);
            interestMeNoJobView.setVisibility(View.GONE);
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list view's positions run one ahead of the backing list, so position 1 selects list
        // index 0.
        GanjiInterestItemVo ganjiInterestItemVo = list.get(position - 1);
        final String mb = ganjiInterestItemVo.uid;
        final String name = ganjiInterestItemVo.uname;
        final int uplat = ganjiInterestItemVo.uplat;
        final String jobid = ganjiInterestItemVo.jobId;

        // Runs three steps in order: send the greeting, open the chat, then mark the row read. The
        // greeting step returns early by itself when its checks fail, and the chat still opens.
        sendMsg(mb,uplat,jobid,ganjiInterestItemVo.rootcateid);
        openChat(GanjiInterestMeActivity.this, "", imSourceByUplat(uplat), mb, name, jobid);
        setInterestMeStatus(ganjiInterestItemVo);
        ZCMTrace.trace(pageInfo(), "gj_interest_me_item_click");
    }

    private void setInterestMeStatus(final GanjiInterestItemVo ganjiInterestItemVo) {
        // Only unread rows (isread == 0) make the server call. Read rows return at once.
        if(ganjiInterestItemVo.isread!=0){
            return;
        }
        // On completion the row is marked read locally, and refreshPage re-notifies the adapter,
        // which hides that row's red dot.
        submitForObservable(new InterestMeSetStatusTask(ganjiInterestItemVo.uid)).subscribe(new SimpleSubscriber() {
            @Override
            public void onCompleted() {
                ganjiInterestItemVo.isread=1;
                refreshPage();
            }

        });
    }

    private void sendMsg(String viewMB,int uplat,String jobid,String rootcateid){
        // No greeting is sent without a viewer id or a root category.
        if(TextUtils.isEmpty(viewMB)||TextUtils.isEmpty(viewMB)
                ||TextUtils.isEmpty(rootcateid)){
            return;
        }
        // Allows at most one greeting per viewer for each logged-in uid. The flag is checked here
        // and set only after the message is sent.
        if(isSendGreet(viewMB)){
            return;
        }

        ZCMTrace.trace(pageInfo(), "gj_interest_me_item_post_msg");//ganji session
        double d = Math.random();
        // Math.random() is in [0,1), so 10*d is in [0,10), its remainder by 2 is in [0,2), and the
        // cast leaves 0 or 1. For example, d = 0.25 gives 2.5 % 2 = 0.5, so 0 and the longer
        // greeting. d = 0.37 gives 1.7, so 1 and the short one.
        int num = (int)((10*d)%2);
        String msgContent = "";
        if(num==0){
            msgContent = "你好，看到你在找工作，我们正在广纳贤才，有兴趣聊一下吗？";
        }else if(num==1){
            msgContent = "你好，是在找工作吗？";
        }
        //刷新引单
        ReferBean referBean = new ReferBean();
        // The refer record carries the job id and root category. It is passed to
        // IMReferMgr.updateIfNot for this viewer before the message goes out.
        ReferBean.InvitationBean invitationBean = new ReferBean.InvitationBean();
        invitationBean.setId(jobid);
        invitationBean.setRootcateid(rootcateid);
        referBean.setInvitation(invitationBean);
        IMReferMgr.getInstance().updateIfNot(viewMB, referBean);
        //发送消息
        IMMessageMgr.sendIMTextMsg(msgContent, viewMB, imSourceByUplat(uplat));
        // Because the greeting is recorded here, later taps on this viewer skip both the refer
        // update and the message.
        setSendGreet(viewMB);
    }

    public void openChat(Context context, String extraPageSrc, int source, String friendEB,
                         String friendName, String jobid) {
        // Source 3 (uplat 11, 12 or 13 through imSourceByUplat) opens the chat with the plain
        // overload and a from-type of 1. Any other source builds a Request that also registers a
        // normal resume-card event carrying the job id.
        if (source  == 3) {
            IMChatHelper.openChat(context, extraPageSrc, source, friendEB, friendName,
                    1);
        } else {
            ResumeEvent resumeEvent = new ResumeEvent(ResumeEvent.ACTION_JOB_NORMAL_RESUME_CARD);
            resumeEvent.setInfoId(jobid);
            IMChatHelper.openChat(new Request.Builder().setContext(context)
                    .setFriendMB(extraPageSrc).setSource(source).setFriendEB(friendEB)
                    .setFriendName(friendName).setFromType(1)
                    .registerOnChatPageEvent(resumeEvent).build());
        }
    }

    /***
     *是否已经发送过土信
     * @param viewMb eb
     * @return boolean
     */
    private boolean isSendGreet(String viewMb) {
        // The key joins the logged-in uid and the viewer id, so flags for different logged-in
        // users stay separate.
        String key = "ganji_interest_me_is_send_greet_" + User.getInstance().getUid() + "_" + viewMb;
        return SpManager.getSP("ganji.shareInfo").getBoolean(key, false);
    }

    /***
     * 发送完土信之后设置本地已发送消息
     * @param viewMb mb
     */
    private void setSendGreet(String viewMb) {
        // Must build exactly the same key as isSendGreet. If only one format changes, the check
        // would no longer find the flag and greetings would be sent again.
        String key = "ganji_interest_me_is_send_greet_" + User.getInstance().getUid() + "_" + viewMb;
        SpManager.getSP("ganji.shareInfo").setBoolean(key, true);
    }


    @Override
    protected void onDestroy() {
        // Clears the red-dot flag again on leaving the screen. It then posts
        // session_interest_me_red_change on RxBus for any subscriber tracking that red dot.
        SpManager.getSP("ganji.shareInfo")
                .setBoolean(User.getInstance().getUid() + "session_interest_me_red_point", false);
        RxBus.getInstance().postEmptyEvent("session_interest_me_red_change");
        super.onDestroy();
    }

    private int imSourceByUplat(int uplat) {
        // uplat 11, 12 and 13 map to IM source 3. Every other value, including 0, maps to 2.
        if(uplat==11 || uplat==12 || uplat==13){
            return 3;
        }
        return 2;
    }

    private class RefreshListener implements PullToRefreshBase.OnRefreshListener<IMListView> {
        @Override
        public void onRefresh(PullToRefreshBase<IMListView> refreshView) {
            // A pull from the header reloads page 1. A pull from the footer asks for the next
            // page, and onError steps the index back if that request fails.
            if (refreshView.isHeaderShown()) {
                interestMeListTask.setPageIndex(1);
                getApplyResumeList();
            } else {
                interestMeListTask.setPageIndex(interestMeListTask.getPageIndex() + 1);
                getApplyResumeList();
            }
        }
    }

}
