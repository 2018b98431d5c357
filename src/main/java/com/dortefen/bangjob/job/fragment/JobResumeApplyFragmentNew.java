/*
 * Shows a paged list of applicant resumes from a ResumeGetApplyList request with source type "2",
 * with empty, error and load-more states, opening a detail screen on tap and deleting after a
 * confirmed long press. onCreateView builds the views and asks for page 1. Each response waits for
 * a font download before loadResumeGetApplyList hands its items to the load-more helper and picks
 * the visible state. pageIndex and the adapter's data list are shared state, changed by paging,
 * deletion, the guide item and feedback bus events. The parent hears through
 * OnJobChildOperationListener when a refresh finishes or a scroll back to the top settles.
 */
package com.dortefen.bangjob.job.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.ResumeGetApplyList;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.job.activity.JobResumeDetailActivity;
import com.dortefen.bangjob.job.activity.JobResumeSearchActivity;
import com.dortefen.bangjob.job.adapter.JobResumeDeliverListAdapterNew;
import com.dortefen.bangjob.job.adapter.JobResumeDeliverResumeCloseViewHolder;
import com.dortefen.bangjob.job.adapter.JobResumeDeliverResumeViewHolder;
import com.dortefen.bangjob.job.model.vo.JobRichResumeListVo;
import com.dortefen.bangjob.job.model.vo.JobSearchResumeConditionVo;
import com.dortefen.bangjob.job.model.vo.ResumeFeedbackStateVo;
import com.dortefen.bangjob.job.proxy.JobResumeDelTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.base.loadrecyclerview.ILoadMore;
import com.dortefen.client.framework.base.loadrecyclerview.RecyclerLoadMoreHelper;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class JobResumeApplyFragmentNew extends RxFragment {

    private static final int COUNT = 30;

    private OnJobChildOperationListener mOnJobChildOperationListener;

    private RecyclerView mListView;
    private ViewGroup mNoresumeMsgGroup;

    private JobResumeDeliverListAdapterNew mJobResumeListAdapter;

    private IMButton mSearchButton;

    /**
     * Number of pages rendered so far. A page-1 request resets it to 0, and only a rendered
     * response increments it, so load-more always asks for pageIndex + 1.
     */
    private int pageIndex = 0;

    /**
     * Set when the float button starts a smooth scroll to the top, and cleared once that scroll
     * settles, so onExpanded fires once per button press and never for a manual scroll.
     */
    private boolean isFloatBtnClick;
    private View mFloatBtn;
    private View mLayoutRoot;
    private RecyclerLoadMoreHelper mLoadMoreHelper;

    private JobSearchResumeConditionVo mJobSearchResumeConditionVo;
    /**
     * Lets the first onResume skip the refresh check, because onCreateView has already requested
     * page 1.
     */
    private boolean isFirstLoad = true;
    private View mErrorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists, so the feedback handler in initEvent checks the
        // adapter for null before touching it.
        initEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRoot = inflater.inflate(R.layout.job_new_apply_resume_list_new, container, false);
        this.mLayoutRoot = mRoot;
        ZCMTrace.trace(pageInfo(), "bjob_qzzgl_toud_show");
        mListView = mRoot.findViewById(R.id.apply_resume_list);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);

        mSearchButton = (IMButton) mRoot.findViewById(R.id.apply_job_noresume_search_button);
        mNoresumeMsgGroup = (ViewGroup) mRoot.findViewById(R.id.apply_job_noresume_msg_group);
        mNoresumeMsgGroup.setVisibility(View.GONE);

        mErrorLayout = mRoot.findViewById(R.id.apply_job_layout_error);
        mErrorLayout.setVisibility(View.GONE);

        mFloatBtn = mRoot.findViewById(R.id.bottom_float_btn);
        mJobResumeListAdapter = new JobResumeDeliverListAdapterNew(getActivity(), 2, pageInfo());
        mListView.setAdapter(mJobResumeListAdapter);

        // The footer's load-more callback asks for the page after the last rendered one, e.g. page
        // 3 when pageIndex is 2.
        mLoadMoreHelper = new RecyclerLoadMoreHelper<>(mListView, mJobResumeListAdapter, new ILoadMore() {
            @Override
            public void loadMore() {
                initToGetData(pageIndex + 1);
            }
        });
        mLoadMoreHelper.moreViewHolder.setTextNoneMore("没有更多了");

        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked on every scroll state change: the float button shows once the first
                // visible position passes 10, e.g. at position 11, and hides again at 10 or below.
                if (linearLayoutManager.findFirstVisibleItemPosition() > 10) {
                    mFloatBtn.setVisibility(View.VISIBLE);
                } else {
                    mFloatBtn.setVisibility(View.GONE);
                }
                // Only a scroll started by the float button sets the flag, so reaching idle after
                // a manual fling does nothing here.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isFloatBtnClick) {
                    isFloatBtnClick = false;
                    if (mOnJobChildOperationListener != null) {
                        mOnJobChildOperationListener.onExpanded();
                    }
                }
            }
        });

        initListener();
        // The busy indicator stays up until the first response or error clears it, and page 1
        // resets paging before the request.
        setOnBusy(true);
        initHeadIconUpdateBusEvent();
        initToGetData(1);
        return mRoot;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mListView is null before onCreateView, so an early visibility call is ignored. Otherwise
        // the list jumps to the top whenever the tab becomes visible while the parent reports
        // expanded, or when there is no JobResumeFragment parent.
        if (isVisibleToUser && mListView != null && getExpanded()) {
            mListView.scrollToPosition(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped. Later, the shared JobCache flag triggers one reload of page
        // 1 and is then cleared, so each time the flag is set causes only one refresh.
        if (!isFirstLoad) {
            if (JobCache.getInstance().mJobApplyRefresh) {
                initToGetData(1);
                JobCache.getInstance().mJobApplyRefresh = false;
            }
        }
        isFirstLoad = false;
    }

    private void initListener() {

        mSearchButton.setOnClickListener(v -> {
            ZCMTrace.trace(pageInfo(), "bjob_search_resume_page_show", "3");
            // The search screen opens only after a response has supplied a search condition;
            // before that the tap is traced but does nothing else.
            if (mJobSearchResumeConditionVo != null) {
                JobResumeSearchActivity.startSearchActivity(getIMActivity(), mJobSearchResumeConditionVo);
            }
        });
        mFloatBtn.setOnClickListener(v -> {
            if (mListView != null) {
                mListView.smoothScrollToPosition(0);
                isFloatBtnClick = true;
            }
        });

        mJobResumeListAdapter.setOnResumeClickListener(new JobResumeDeliverResumeViewHolder.OnResumeClickListener() {

            @Override
            public void onClick(View view, JobResumeListItemVo data, int itemPosition) {
                // Closed resumes neither open the detail screen nor become read, but the click is
                // still traced below.
                if (!data.isClose) {
                    // Task "1024" is committed only when an unread resume is opened; setResumeRead
                    // then marks it read, so later taps on the same row skip the commit.
                    if (!data.isRead) {
                        TaskManager.commitTask("1024");
                        ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", this.getClass().getSimpleName() + ":1024");
                    }
                    setResumeRead(data);
					JobResumeDetailActivity.startActivity(getIMActivity(), "10801", 6, data);
                }
                ZCMTrace.trace(pageInfo(), "bjob_qzz_toudi_list_click", data.resumeID, data.applypositionid, "manage-delivery-list", "delivery");
            }
        });
        mJobResumeListAdapter.setOnResumeLongClickListener(new JobResumeDeliverResumeViewHolder.OnResumeLongClickListener() {
            @Override
            public boolean onLongClick(View view, JobResumeListItemVo data, int itemPosition) {
                // Open and closed rows both route their long press to the same confirm-then-delete
                // flow.
                deleteResume(data, itemPosition);
                return true;
            }
        });

        mJobResumeListAdapter.setOnCloseResumeLongClickListener(new JobResumeDeliverResumeCloseViewHolder.OnCloseResumeLongClickListener() {
            @Override
            public boolean onLongClick(View view, JobResumeListItemVo data, int itemPosition) {
                deleteResume(data, itemPosition);
                return true;
            }
        });
    }

    /**
     * Builds a non-editable confirmation alert. Only the positive button starts the delete
     * request; the empty negative handler just lets the alert close.
     */
    private void deleteResume(JobResumeListItemVo data, int itemPosition) {
        IMAlert.Builder builder = new IMAlert.Builder(getContext());
        builder.setEditable(false);
        builder.setTitle(R.string.job_resume_delete_tips);
        builder.setPositiveButton(R.string.ok, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                setOnBusy(true);
                deleteResumeTask(data, itemPosition);
                ZCMTrace.trace(pageInfo(), "bjob_qzz_delete_click", data.resumeID, data.applypositionid, "manage-delivery-list", "delivery");
            }
        });
        builder.setNegativeButton(R.string.cancel, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
            }
        });
        builder.create().show();
    }

    private void initHeadIconUpdateBusEvent() {
        // Any friend-info update event redraws every row, since rows may show profile data that
        // changed.
        addSubscription(RxBus.getInstance().toObservableOnMain("im_friendinfo_update")
                .subscribe(new Action1<Event>() {
                    @Override
                    public void call(Event event) {
                        if (mJobResumeListAdapter != null) {
                            mJobResumeListAdapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    /**
     * The parameter is the page number to request. For page 1, pageIndex drops to 0, so the
     * increment in loadResumeGetApplyList makes it 1 and the helper replaces the list instead of
     * appending.
     */
    private void initToGetData(int to) {

        if (to == 1) {
            pageIndex = 0;
        }
        ResumeGetApplyList mResumeListTask = new ResumeGetApplyList(to);
        mResumeListTask.setSourceType("2");
        // The response is moved to the main thread because onNext and onError change view
        // visibility.
        addSubscription(submitForObservable(mResumeListTask)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<JobRichResumeListVo>() {
                    @Override
                    public void onNext(JobRichResumeListVo jobRichResumeListVo) {
                        super.onNext(jobRichResumeListVo);

                        mErrorLayout.setVisibility(View.GONE);
                        setOnBusy(false);
                        // Rendering waits for the font download callback and ignores its success
                        // flag, so pageIndex grows only once the callback runs.
                        Docker.getGlobalVisitor().getFontManager().downloadFont(jobRichResumeListVo.fontBean, new IFontManager.IFontDownloadCallback() {
                            @Override
                            public void onFontDownloadCompleted(boolean b) {
                                loadResumeGetApplyList(jobRichResumeListVo);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrormsg(e);
                        mNoresumeMsgGroup.setVisibility(View.GONE);
                        mListView.setVisibility(View.GONE);
                        mErrorLayout.setVisibility(View.VISIBLE);
                        mLoadMoreHelper.onFailed();
                        setOnBusy(false);
                        if (mOnJobChildOperationListener != null) {
                            mOnJobChildOperationListener.onRefreshComplete();
                        }
                    }
                }));

    }

    /**
     * Sends the delete request for the given item and, once it succeeds, removes the row at the
     * position captured when the long press happened.
     */
    private void deleteResumeTask(JobResumeListItemVo data, int itemPosition) {
        setOnBusy(true);
        JobResumeDelTask mResumeDelTask = new JobResumeDelTask(data);
        addSubscription(submitForObservable(mResumeDelTask)
                .subscribe(new SimpleSubscriber<Wrapper02>() {
                    @Override
                    public void onNext(Wrapper02 baseData) {
                        super.onNext(baseData);
                        setOnBusy(false);
                        if(mActivity != null){
                            IMCustomToast.makeText(mActivity, "删除成功！", IMCustomToast.TYPE_SUCCESS).show();
                        }
                        if (mJobResumeListAdapter == null) {
                            return;
                        }
                        // Removal is by that captured index, not by finding the item again, so the
                        // list must not have been reordered or reloaded while the dialog was open.
                        mJobResumeListAdapter.getData().remove(itemPosition);
                        mJobResumeListAdapter.notifyDataSetChanged();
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
     * Applies one response. A page-1 request moves pageIndex from 0 to 1, tells the parent the
     * refresh is done and replaces the list. isFirstPage is then reused as the has-more flag: 20
     * items mean more may follow, while 19 show the none-more footer.
     */
    private void loadResumeGetApplyList(JobRichResumeListVo resumeList) {

        boolean isFirstPage = false;
        pageIndex = pageIndex + 1;
        if (pageIndex == 1) {
            isFirstPage = true;
        }
        if (isFirstPage) {
            if (mOnJobChildOperationListener != null) {
                mOnJobChildOperationListener.onRefreshComplete();
            }
        }
        mJobSearchResumeConditionVo = resumeList.getCondition();
        isFirstPage = resumeList.getList().size() >= 20;
        mLoadMoreHelper.onSucceed(resumeList.getList(), pageIndex == 1, isFirstPage);
        // The empty state is judged on the adapter's merged data after the helper has applied this
        // page, not on this response alone.
        if (mJobResumeListAdapter.getData() != null && mJobResumeListAdapter.getData().size() > 0) {
            mNoresumeMsgGroup.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mNoresumeMsgGroup.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }

        // A guide row is inserted whenever the response asks for it, on any page. With
        // effectDeliver 0 it goes first. With effectDeliver up to 5, it goes at index 3 of the
        // whole adapter list if this response had at least 3 items, or at the end if not; e.g. 4
        // with 10 items makes it the fourth row. Above 5, no row is added.
        if (resumeList.isJlssguide()) {
            JobResumeListItemVo itemVo = new JobResumeListItemVo();
            itemVo.jlssguide = true;
            mJobResumeListAdapter.setJobSearchResumeConditionVo(mJobSearchResumeConditionVo);
            if (resumeList.getEffectDeliver() == 0) {
                mJobResumeListAdapter.getData().add(0, itemVo);
            } else if (resumeList.getEffectDeliver() <= 5) {
                if (resumeList.getList().size() < 3) {
                    mJobResumeListAdapter.getData().add(itemVo);
                } else {
                    mJobResumeListAdapter.getData().add(3, itemVo);
                }
            }
        }
        mJobResumeListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Mutates the item in place and redraws, so the read state shows without a reload.
     */
    private void setResumeRead(JobResumeListItemVo data) {
        data.isRead = true;
        mJobResumeListAdapter.notifyDataSetChanged();
    }


    /**
     * May be left unset; every use of the listener checks for null first.
     */
    public void setOnJobChildOperationListener(OnJobChildOperationListener onJobChildOperationListener) {
        mOnJobChildOperationListener = onJobChildOperationListener;
    }

    /**
     * Public entry for the parent to force a reload from page 1.
     */
    public void setOnRefresh() {
        initToGetData(1);
    }

    /**
     * Falls back to true when the parent is not a JobResumeFragment, so the visibility handler
     * then always scrolls to the top.
     */
    private boolean getExpanded() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof JobResumeFragment) {
            return ((JobResumeFragment) parentFragment).getExpanded();
        }
        return true;
    }

    /**
     * On a feedback-state event, copies the new feedback type onto the first row whose resume ID
     * matches, redraws, and stops searching; events with no attached state, or arriving while the
     * list is empty, are ignored.
     */
    private void initEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("job_resume_operate_feedback_update_state")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        if (event instanceof SimpleEvent) {
                            SimpleEvent simpleEvent = (SimpleEvent) event;
                            ResumeFeedbackStateVo resumeFeedbackStateVo = (ResumeFeedbackStateVo) simpleEvent.getAttachObj();
                            if (resumeFeedbackStateVo != null && mJobResumeListAdapter != null && mJobResumeListAdapter.getData() != null && mJobResumeListAdapter.getData().size() > 0) {
                                for (JobResumeListItemVo data : mJobResumeListAdapter.getData()) {
                                    if (StringUtils.equals(resumeFeedbackStateVo.resumeId, data.resumeID)) {
                                        data.feedbacktype = resumeFeedbackStateVo.feedbackType;
                                        mJobResumeListAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }));
    }
}
