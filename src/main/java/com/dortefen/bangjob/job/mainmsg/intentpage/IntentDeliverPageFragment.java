/*
 * Shows a paged, pull-to-refresh list of delivered resumes, plus empty-state views for when there
 * is no effective job or no resume. Creating the view builds the list and both empty views, then
 * fires the first request. Every ResumeGetApplyList reply waits for a font download. A page-1
 * reply then replaces the list, and any later page is appended; after either, refreshPage picks
 * which of the three views is visible. The shared arrayList backs the adapter and pageIndex tracks
 * the last loaded page. Pull gestures are cancelled until the first request succeeds or fails, and
 * RxBus events either redraw the list or patch one item's feedback type.
 */
package com.dortefen.bangjob.job.mainmsg.intentpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.ResumeGetApplyList;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.job.activity.JobResumeDetailActivity;
import com.dortefen.bangjob.job.activity.JobResumeSearchActivity;
import com.dortefen.bangjob.job.adapter.JobResumeDeliverListAdapter;
import com.dortefen.bangjob.job.mainmsg.IPageUserVisible;
import com.dortefen.bangjob.job.mainmsg.unread.MainMsgUpdateManger;
import com.dortefen.bangjob.job.model.vo.JobRichResumeListVo;
import com.dortefen.bangjob.job.model.vo.JobSearchResumeConditionVo;
import com.dortefen.bangjob.job.model.vo.JobVideoGuideVo;
import com.dortefen.bangjob.job.model.vo.ResumeFeedbackStateVo;
import com.dortefen.bangjob.job.proxy.JobResumeDelTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.job.publish.common.JobCheckPublishHelper;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 意向投递页面
 */

public class IntentDeliverPageFragment extends RxFragment implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, IPageUserVisible {

    private JobResumeDeliverListAdapter resumeDeliverListAdapter;
    private PullToRefreshListView pullToRefreshListView;
    /**
     * Backing list shared with the adapter. It is always changed in place (clear, addAll, add,
     * remove) and never reassigned, so notifyDataSetChanged picks up each change.
     */
    private final ArrayList<JobResumeListItemVo> arrayList = new ArrayList<JobResumeListItemVo>();
    /**
     * Last loaded page. A page-1 reload sets it to 1 and each appended page adds one, so the next
     * pull-up asks for pageIndex + 1.
     */
    private int pageIndex = 0;
    /**
     * Stays false until the first list request succeeds or fails; while false, both pull handlers
     * end the gesture without requesting anything.
     */
    private boolean initRequestIsFinish = false;
    private ViewGroup noJobView = null;
    private ViewGroup noResumeView = null;
    /**
     * Search condition taken from the latest page-1 reply with the guide flag set. While it is
     * null, the no-resume search button opens the search screen with a null condition.
     */
    private JobSearchResumeConditionVo jobSearchResumeConditionVo = null;

    public IntentDeliverPageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_msg_intent_deliver_page, container, false);
        initView(rootView);
        initEvent();

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the switch to visible triggers the visibility handler; becoming hidden does nothing
        // here.
        if (isVisibleToUser) {
            onPageUserVisible();
        }
    }

    @Override
    public void onPageUserVisible() {
        // The show event is traced on every call, even when no auto-refresh follows.
        ZCMTrace.trace(pageInfo(), "zcm_msg_intention_post_show");
        if (pullToRefreshListView != null) {
            // Auto-refresh needs both a created list view and a pending unread count under key
            // 210; otherwise nothing is reloaded.
            if (!MainMsgUpdateManger.getInstance().hasRecdCount(210)) {
                return;
            }
            // After 300 ms the count is checked and cleared in one call, and the refresh spinner
            // starts only if a positive count was actually cleared. A count cleared elsewhere
            // during the delay therefore triggers no reload.
            pullToRefreshListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MainMsgUpdateManger.getInstance().cleanRecdCountIfExist(210) > 0) {
                        pullToRefreshListView.setRefreshing();
                    }
                }
            }, 300);
        }
    }

    /**
     * Order matters: the list and both empty views must exist before the first request, because
     * its success path calls refreshPage, which toggles all three views.
     */
    private void initView(View view) {
        initListView(view);
        initNoJobView(view);
        initNoResumeView(view);
        initToGetData();
        initHeadIconUpdateBusEvent();
    }

    private void initNoResumeView(View view) {
        noResumeView = (ViewGroup) view.findViewById(R.id.no_resume_view);
        // The no-resume layout is inflated into the container, so the search button and texts
        // below are looked up inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.job_no_resume_deliver_view, noResumeView);
        View searchButton = noResumeView.findViewById(R.id.apply_job_noresume_search_button);
        IMImageView imageView = (IMImageView) noResumeView.findViewById(R.id.image_view);
        imageView.setImageResource(R.drawable.icon_ranking_list_no_data);

        ((IMTextView) noResumeView.findViewById(R.id.apply_job_noresume_up)).setText("老板，暂无简历投递哦～");
        ((IMTextView) noResumeView.findViewById(R.id.apply_job_noresume_down)).setText("尝试主动搜索简历，联系海量求职者");

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jobSearchResumeConditionVo == null) {
                    JobResumeSearchActivity.startSearchActivity(getContext(), null);
                } else {
                    JobResumeSearchActivity.startSearchActivity(getContext(), jobSearchResumeConditionVo);
                }
                ZCMTrace.trace(pageInfo(), "zcm_imresume_noresume_inviteclick");
            }
        });
    }

    private void initNoJobView(View view) {
        noJobView = (ViewGroup) view.findViewById(R.id.no_job_view);
        LayoutInflater.from(getContext()).inflate(R.layout.job_list_nodata_new_view, noJobView);
        IMTextView upTextView = (IMTextView) noJobView.findViewById(R.id.new_tips_up);
        IMTextView downTextView = (IMTextView) noJobView.findViewById(R.id.new_tips_down);
        upTextView.setText("您还没有在招职位哦");
        downTextView.setText("先发布职位吧~");

        IMButton publishButton = (IMButton) noJobView.findViewById(R.id.new_btn);
        publishButton.setText("立即发布");
        publishButton.setVisibility(View.VISIBLE);
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new JobCheckPublishHelper(getContext(), pageInfo()).jobPublishLoadData();
                ZCMTrace.trace(pageInfo(), "zcm_imresume_nojob_publishclick");
            }
        });
    }

    /**
     * The adapter is bound to the shared arrayList. Mode.BOTH turns on both pull-down reload and
     * pull-up paging, which route to the two refresh callbacks below.
     */
    private void initListView(View view) {
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.apply_resume_list);
        resumeDeliverListAdapter = new JobResumeDeliverListAdapter(getContext(), arrayList, 7, pageInfo());
        pullToRefreshListView.setAdapter(resumeDeliverListAdapter);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnItemClickListener(this);
        pullToRefreshListView.setOnItemLongClickListener(this);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * First load: requests page 1 with the busy indicator shown. Its reply goes through
     * FirstSimpleSubscriber, the same path a pull-down reload uses.
     */
    private void initToGetData() {
        ResumeGetApplyList task = new ResumeGetApplyList(1);
        task.setSourceType("1");
        addSubscription(submitForObservableWithBusy(task)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FirstSimpleSubscriber())
        );
    }

    /**
     * Replaces the whole list with page 1 and resets pageIndex to 1. A search guide card is added
     * only when the guide flag is set and the effect-deliver count is between 1 and 5. It goes at
     * index 3 when the page has at least 3 items, so A,B,C,D becomes A,B,C,guide,D. With fewer
     * items it is appended at the end.
     */
    private void pullDownToLoadListData(JobRichResumeListVo vo) {
        pageIndex = 1;
        arrayList.clear();
        arrayList.addAll(vo.getList());
        if (vo.isJlssguide()) {
            JobResumeListItemVo guideItem = new JobResumeListItemVo();
            guideItem.jlssguide = true;
            // The condition is stored whenever the guide flag is set, even when the count check
            // below leaves the card out.
            resumeDeliverListAdapter.setJobSearchResumeConditionVo(vo.getCondition());
            jobSearchResumeConditionVo = vo.getCondition();
            if (vo.getEffectDeliver() <= 5 && vo.getEffectDeliver() != 0) {
                if (vo.getList().size() < 3) {
                    arrayList.add(guideItem);
                } else {
                    arrayList.add(3, guideItem);
                }
            }
        }
        // The video card is inserted after any search guide card, so its index counts that card as
        // a list entry.
        addVideoGuideCard(vo.jobVideoGuideVo);

        refreshPage();
        pullToRefreshListView.onRefreshComplete();
        // Marks the first load as done, which unlocks both pull gestures.
        initRequestIsFinish = true;
    }

    /**
     * 更新列表未读标志记录
     */
    private void updateRedRecord(JobRichResumeListVo vo, int index) {
        if (vo != null && vo.getList() != null && !vo.getList().isEmpty()) {
            if (index <= vo.getList().size() - 1) {
                JobResumeListItemVo itemVo = vo.getList().get(index);
                if (itemVo != null && itemVo.sortDate > 0) {
                    try {
                        String sortDate = String.valueOf(itemVo.sortDate);
                        SpManager.getUserSp().setString("last_version_210", sortDate);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (index < vo.getList().size() - 1) {
                            updateRedRecord(vo, index + 1);
                        } else {
                            SpManager.getUserSp().setString("last_version_210", "");
                        }
                    }
                }
            }
        }
    }

    private void pullDownToGetData() {
        ResumeGetApplyList task = new ResumeGetApplyList(1);
        task.setSourceType("1");
        // Same page-1 request as the first load, but without the busy indicator because the pull
        // spinner is already showing.
        addSubscription(submitForObservable(task)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FirstSimpleSubscriber())
        );
    }

    private void pullUpToGetData() {
        // Requests the page after the last loaded one. For example, after two pages pageIndex is 2
        // and page 3 is asked for. pageIndex only grows on success, so a failed pull-up asks for
        // the same page next time.
        ResumeGetApplyList task = new ResumeGetApplyList(pageIndex + 1);
        task.setSourceType("1");

        submitForObservable(task).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<JobRichResumeListVo>(){
            @Override
            public void onNext(final JobRichResumeListVo vo) {
                super.onNext(vo);
                // The page is applied only from the font-download callback. It runs whether or not
                // the download succeeded.
                Docker.getGlobalVisitor().getFontManager().downloadFont(vo.fontBean, new IFontManager.IFontDownloadCallback() {
                    @Override
                    public void onFontDownloadCompleted(boolean isSuccess) {
                        pullUpToLoadListData(vo);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the current items stay unchanged; only an error message is shown and
                // the spinner stopped.
                showErrormsg();
                pullToRefreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * Appends the page as is. Guide cards are only added on the page-1 path.
     */
    private void pullUpToLoadListData(JobRichResumeListVo vo) {
        pageIndex++;
        arrayList.addAll(vo.getList());
        refreshPage();
        pullToRefreshListView.onRefreshComplete();
    }

    /**
     * Shows exactly one of three views. The list is shown when arrayList has any entry, guide
     * cards included. Otherwise the no-job view is shown if user info exists and reports no
     * effective job, and the no-resume view in every other case, including null user info. Only
     * the list branch notifies the adapter.
     */
    private void refreshPage() {
        if (arrayList.size() > 0) {
            pullToRefreshListView.setVisibility(View.VISIBLE);
            noResumeView.setVisibility(View.GONE);
            noJobView.setVisibility(View.GONE);
            resumeDeliverListAdapter.notifyDataSetChanged();
            ZCMTrace.trace(pageInfo(), "zcm_imresume_getresume_show");
        } else {
            JobUserInfo userInfo = JobUserInfo.getInstance();
            if (userInfo != null && !userInfo.isHasEffectJob()) {
                pullToRefreshListView.setVisibility(View.GONE);
                noResumeView.setVisibility(View.GONE);
                noJobView.setVisibility(View.VISIBLE);
                ZCMTrace.trace(pageInfo(), "zcm_imresume_nojob_show");
            } else {
                pullToRefreshListView.setVisibility(View.GONE);
                noResumeView.setVisibility(View.VISIBLE);
                noJobView.setVisibility(View.GONE);
                ZCMTrace.trace(pageInfo(), "zcm_imresume_noresume_show");
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter-view positions run one ahead of arrayList indexes, so position 1 maps to index
        // 0.
        JobResumeListItemVo vo = arrayList.get(position - 1);
        if (vo == null) return;
        // A closed item is only traced. An open one is first marked read and then opens the detail
        // screen.
        if (!vo.isClose) {
            setResumeRead(vo);
            JobResumeDetailActivity.startActivity(getContext(), "10801", "delivery-detail", 6, vo);
        }
        ZCMTrace.trace(pageInfo(), "zcm_imresume_resumeclick", vo.resumeID, vo.applypositionid, "delivery-list", "delivery");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        //首次数据未加载完成前不处理刷新
        if (!initRequestIsFinish) {
            pullToRefreshListView.onRefreshComplete();
            return;
        }
        // Reload of page 1; the reply replaces the list and resets pageIndex.
        pullDownToGetData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        //首次数据未加载完成前不处理加载更多
        if (!initRequestIsFinish) {
            pullToRefreshListView.onRefreshComplete();
            return;
        }
        // Loads the next page after the last loaded one.
        pullUpToGetData();
    }

    /**
     * Only the first open of an unread item commits task "1024", traces it and redraws; an item
     * already read changes nothing.
     */
    private void setResumeRead(JobResumeListItemVo item) {
        if (!item.isRead) {
            item.isRead = true;

            TaskManager.commitTask("1024");
            ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", this.getClass().getSimpleName() + ":1024");
            refreshPage();
        }
    }

    private void initHeadIconUpdateBusEvent() {
        // Redraws the current list whenever the friend-info update event arrives, without asking
        // the server again.
        addSubscription(RxBus.getInstance().toObservableOnMain("im_friendinfo_update").subscribe(new Action1<Event>() {
            @Override
            public void call(Event event) {
                refreshPage();
            }
        }));
    }

    public void onTabChanged() {
        //tab切换
    }

    /**
     * Handles page-1 replies for both the first load and pull-down reloads. On success it waits
     * for the font download before replacing the list.
     */
    private class FirstSimpleSubscriber extends SimpleSubscriber<JobRichResumeListVo> {
        @Override
        public void onNext(final JobRichResumeListVo vo) {
            super.onNext(vo);

            Docker.getGlobalVisitor().getFontManager().downloadFont(vo.fontBean, new IFontManager.IFontDownloadCallback() {
                @Override
                public void onFontDownloadCompleted(boolean isSuccess) {
                    pullDownToLoadListData(vo);
                }
            });
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            showErrormsg();
            pullToRefreshListView.onRefreshComplete();
            // Setting the flag on failure lets the user retry with a pull gesture after a failed
            // first load; otherwise both gestures would stay blocked.
            initRequestIsFinish = true;
        }
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {

        // Position 0 has no list item. Returning false leaves that long click unconsumed.
        if (position < 1) return false;

        // The item is captured before the dialog opens, so confirming deletes exactly this entry,
        // even if the list changes meanwhile.
        final JobResumeListItemVo cur = arrayList.get(position - 1);
        IMAlert.Builder builder = new IMAlert.Builder(getContext());
        builder.setEditable(false);
        builder.setTitle(R.string.job_resume_delete_tips);
        builder.setPositiveButton(R.string.ok, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                deleteResume(cur);
            }
        });
        builder.setNegativeButton(R.string.cancel, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
            }
        });
        builder.create().show();

        return true;
    }

    private void deleteResume(final JobResumeListItemVo cur) {
        // The busy state is cleared in both the success and the error handler.
        setOnBusy(true);
        addSubscription(submitForObservable(new JobResumeDelTask(cur)).subscribe(new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 ret) {
                super.onNext(ret);
                setOnBusy(false);
                if (mActivity != null) {
                    IMCustomToast.makeText(mActivity, "删除成功！", IMCustomToast.TYPE_SUCCESS).show();
                }
                if (arrayList.isEmpty() || arrayList == null) return;
                if (cur != null) {
                    // Removes the item from the local list by reference and redraws, so the list
                    // shrinks without a new request.
                    arrayList.remove(cur);
                    refreshPage();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setOnBusy(false);
                showErrormsg(e);
            }
        }));
    }

    /**
     * Inserts a video card at the 1-based videoGuideIndex when the show flag is set and the list
     * already has at least that many entries. For example, index 3 with 5 entries inserts at
     * arrayList position 2, and index 5 with 5 entries inserts at position 4. Index 6 with 5
     * entries adds nothing. An index of 0 or less puts the card first.
     */
    private void addVideoGuideCard(JobVideoGuideVo vo) {
        if (vo == null) {
            return;
        }
        if (vo.showVideoGuide && arrayList.size() >= vo.videoGuideIndex) {
            JobResumeListItemVo guideItem = new JobResumeListItemVo();
            guideItem.videoGuide = true;
            if (vo.videoGuideIndex > 0) {
                arrayList.add(vo.videoGuideIndex - 1, guideItem);
            } else {
                arrayList.add(0, guideItem);
            }
        }
    }

    /**
     * Applies feedback-state updates from the bus to the loaded list. Only the first item whose
     * resumeID equals the event's resumeId gets the new feedback type, and the adapter is notified
     * just for that match. Later items with the same id are left unchanged, and events without a
     * state object, or arriving while the list is empty, are ignored.
     */
    private void initEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("job_resume_operate_feedback_update_state")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);

                        if (event instanceof SimpleEvent) {
                            ResumeFeedbackStateVo stateVo = (ResumeFeedbackStateVo) ((SimpleEvent) event).getAttachObj();
                            if (stateVo != null && resumeDeliverListAdapter != null && arrayList.size() > 0) {
                                for (JobResumeListItemVo item : arrayList) {
                                    if (StringUtils.equals(stateVo.resumeId, item.resumeID)) {
                                        item.feedbacktype = stateVo.feedbackType;
                                        resumeDeliverListAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                })
        );
    }
}
