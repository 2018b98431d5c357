/*
 * Shows a paged list of group resumes, loading the first page lazily and further pages as the user
 * scrolls to the end. getData sends the request and waits for the response's font download before
 * loadResumeGetApplyList hands the rows to the load-more helper. onControlView then chooses
 * between the list and the empty message. Row taps open the detail screen, long presses confirm
 * and delete a resume, and two bus subscriptions redraw rows when friend info or a resume's
 * feedback state changes. pageIndex is shared by every load path and decides whether a response
 * counts as the first page.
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
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.ResumeGetApplyList;
import com.dortefen.bangjob.job.activity.JobResumeDetailActivity;
import com.dortefen.bangjob.job.activity.JobResumeSearchActivity;
import com.dortefen.bangjob.job.adapter.JobResumeDeliverListAdapterNew;
import com.dortefen.bangjob.job.adapter.JobResumeDeliverResumeCloseViewHolder;
import com.dortefen.bangjob.job.adapter.JobResumeDeliverResumeViewHolder;
import com.dortefen.bangjob.job.model.vo.JobRichResumeListVo;
import com.dortefen.bangjob.job.model.vo.ResumeFeedbackStateVo;
import com.dortefen.bangjob.job.proxy.JobResumeDelTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxLazyLoadFragment;
import com.dortefen.client.framework.base.loadrecyclerview.ILoadMore;
import com.dortefen.client.framework.base.loadrecyclerview.RecyclerLoadMoreHelper;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import rx.functions.Action1;

/**
 * 简历管理 - 简历群
 */
public class JobResumeGroupFragmentNew extends RxLazyLoadFragment {
    /**
     * Page size threshold: a response with at least this many rows means another page may follow,
     * so 30 rows gives hasMore true and 12 gives false.
     */
    private final static int COUNT = 30;
    /**
     * Page most recently requested; while it is 1, an arriving response is handled as a first
     * page.
     */
    private int pageIndex = 1;
    private View mLayoutRoot;
    private RecyclerView mListView;

    private RecyclerLoadMoreHelper mLoadMoreHelper;
    private JobResumeDeliverListAdapterNew mJobResumeListAdapter;

    private IMTextView mNoresumeUp;
    private ViewGroup mNoresumeMsgGroup;
    private IMButton mSearchButton;
    //错误页面
    private View mErrorLayout;

    private OnJobChildOperationListener mOnJobChildOperationListener;

    private View mFloatBtn;
    /**
     * Set when the float button starts a scroll to the top, so the end of that scroll can be told
     * apart from the user's own scrolling.
     */
    private boolean isFloatBtnClick;

    /**
     * Nothing happens here; the single fetch is made in lazyLoadOnce.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feedback-state subscription is made in onCreate rather than with the view, so it is
        // registered once per fragment instance.
        initEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutRoot = inflater.inflate(R.layout.job_group_resume_list_new, container, false);
        mListView = mLayoutRoot.findViewById(R.id.group_resume_list);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
        mNoresumeUp = mLayoutRoot.findViewById(R.id.apply_job_noresume_up);
        mNoresumeMsgGroup = mLayoutRoot.findViewById(R.id.apply_job_noresume_msg_group);
        mSearchButton = mLayoutRoot.findViewById(R.id.apply_job_noresume_search_button);
        // The empty message and the error view start hidden; onControlView and the error path
        // decide when they show.
        mNoresumeMsgGroup.setVisibility(View.GONE);
        mNoresumeUp.setText(R.string.job_nogroupresume_up);

        mErrorLayout = mLayoutRoot.findViewById(R.id.group_resume_layout_error);
        mErrorLayout.setVisibility(View.GONE);
        ZCMTrace.trace(pageInfo(), "bjob_qzzgl_fenz_show");

        mFloatBtn = mLayoutRoot.findViewById(R.id.bottom_float_btn);

        mJobResumeListAdapter = new JobResumeDeliverListAdapterNew(getActivity(),
                4, pageInfo());
        mListView.setAdapter(mJobResumeListAdapter);
        mLoadMoreHelper = new RecyclerLoadMoreHelper(mListView, mJobResumeListAdapter, new ILoadMore() {
            @Override
            public void loadMore() {
                // Asks for the page after the last requested one; a failed request has already put
                // pageIndex back, so a retry repeats the same page.
                getData(pageIndex + 1);
            }
        });
        mLoadMoreHelper.moreViewHolder.setTextNoneMore("没有更多了");
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The button shows once the first visible row index exceeds 10, that is from the
                // 12th row on. It is checked only when the scroll state changes, not on every
                // scrolled pixel.
                if (linearLayoutManager.findFirstVisibleItemPosition() > 10) {
                    mFloatBtn.setVisibility(View.VISIBLE);
                } else {
                    mFloatBtn.setVisibility(View.GONE);
                }

                // Only the idle state ending a float-button scroll calls onExpanded, and clearing
                // the flag stops later idle states from repeating it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isFloatBtnClick) {
                    isFloatBtnClick = false;
                    if (mOnJobChildOperationListener != null) {
                        mOnJobChildOperationListener.onExpanded();
                    }
                }
            }
        });

        initListener();
        initHeadIconUpdateBusEvent();
        return mLayoutRoot;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // When the page becomes visible it jumps to the top, but only if the parent reports
            // expanded. mListView is null before the view is built, so earlier hints do nothing.
            if (mListView != null && getExpanded()) {
                mListView.scrollToPosition(0);
            }
        }
    }


    @Override
    protected void lazyLoadOnce() {
        getData(1);
        // The page stays busy until the response or error handler in getData clears it.
        setOnBusy(true);
    }

    private void initListener() {
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JobResumeSearchActivity.startSearchActivity(getIMActivity());
            }
        });

        mFloatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListView != null) {
                    mListView.smoothScrollToPosition(0);
                    isFloatBtnClick = true;
                }
            }
        });

        mJobResumeListAdapter.setOnResumeClickListener(new JobResumeDeliverResumeViewHolder.OnResumeClickListener() {
            @Override
            public void onClick(View view, JobResumeListItemVo data, int position) {
                // Closed resumes ignore taps; an open one is marked read locally before its detail
                // screen opens.
                if (!data.isClose) {
                    setResumeRead(data);
                    JobResumeDetailActivity.startActivity(getIMActivity(), "10804", 6, data);
                }
            }
        });

        mJobResumeListAdapter.setOnResumeLongClickListener(new JobResumeDeliverResumeViewHolder.OnResumeLongClickListener() {
            @Override
            public boolean onLongClick(View view, JobResumeListItemVo data, int position) {
                // Open and closed rows go through the same confirmation before deletion; returning
                // true consumes the long press.
                deleteResume(data, position);
                return true;
            }
        });

        mJobResumeListAdapter.setOnCloseResumeLongClickListener(new JobResumeDeliverResumeCloseViewHolder.OnCloseResumeLongClickListener() {
            @Override
            public boolean onLongClick(View view, JobResumeListItemVo data, int position) {
                deleteResume(data, position);
                return true;
            }
        });
    }

    private void deleteResume(final JobResumeListItemVo data, final int position) {
        IMAlert.Builder builder = new IMAlert.Builder(getContext());
        builder.setEditable(false);
        builder.setTitle(R.string.job_resume_delete_tips);
        builder.setPositiveButton(R.string.ok, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {
                // The request starts only on confirm; cancel just closes the dialog.
                setOnBusy(true);
                deleteResumeTask(data, position);
            }
        });
        builder.setNegativeButton(R.string.cancel, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {

            }
        });
        builder.create().show();
    }

    private void deleteResumeTask(JobResumeListItemVo data, final int position) {
        setOnBusy(true);

        JobResumeDelTask task = new JobResumeDelTask(data);
        addSubscription(submitForObservable(task)
                .subscribe(new SimpleSubscriber<Wrapper02>() {
                    @Override
                    public void onNext(Wrapper02 jobAlertMessage) {
                        super.onNext(jobAlertMessage);
                        setOnBusy(false);
                        if (mActivity != null) {
                            IMCustomToast.makeText(mActivity, "删除成功！", IMCustomToast.TYPE_SUCCESS).show();
                        }
                        if (mJobResumeListAdapter == null) {
                            return;
                        }
                        // Removes the row at the position captured at long-press time, then
                        // redraws the whole list.
                        mJobResumeListAdapter.getData().remove(position);
                        mJobResumeListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setOnBusy(false);
                        showErrormsg(e);
                    }
                })
        );
    }

    private void setResumeRead(JobResumeListItemVo data) {
        // Only an unread resume is changed, so repeated taps do not redraw the list.
        if (!data.isRead) {
            data.isRead = true;
            mJobResumeListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Records the page before the request, so loadMore asks for pageIndex + 1 and
     * loadResumeGetApplyList can tell whether this is a first-page load. A failed load puts the
     * previous index back.
     */
    private void getData(final int pageIndex) {
        // Saved so a failed request can restore the page it replaced.
        final int lastPageIndex = this.pageIndex;
        this.pageIndex = pageIndex;
        ResumeGetApplyList task = new ResumeGetApplyList(pageIndex, 0);
        task.setSourceType("2");
        addSubscription(submitForObservable(task)
                .subscribe(new SimpleSubscriber<JobRichResumeListVo>() {
                    @Override
                    public void onNext(final JobRichResumeListVo jobRichResumeListVo) {
                        super.onNext(jobRichResumeListVo);

                        // Busy ends as soon as the response arrives, but the rows appear only
                        // after the font download callback.
                        setOnBusy(false);

                        Docker.getGlobalVisitor().getFontManager().downloadFont(jobRichResumeListVo.fontBean, new IFontManager.IFontDownloadCallback() {
                            @Override
                            public void onFontDownloadCompleted(boolean isFontReady) {
                                // The rows are loaded whether or not the font became ready.
                                loadResumeGetApplyList(jobRichResumeListVo);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Restores only if no newer request changed pageIndex. If a page 2 request
                        // fails with nothing in between, pageIndex goes back from 2 to 1. If a
                        // refresh has already set it to 1, that 1 is kept.
                        if (JobResumeGroupFragmentNew.this.pageIndex == pageIndex) {
                            JobResumeGroupFragmentNew.this.pageIndex = lastPageIndex;
                        }
                        setOnBusy(false);
                        // On failure the list and empty message are hidden and the error view
                        // shown, whichever page was requested.
                        mListView.setVisibility(View.GONE);
                        mNoresumeMsgGroup.setVisibility(View.GONE);
                        mErrorLayout.setVisibility(View.VISIBLE);
                        showErrormsg(e);
                        if (mOnJobChildOperationListener != null) {
                            mOnJobChildOperationListener.onRefreshComplete();
                        }
                        if (mListView != null) {
                            mLoadMoreHelper.onFailed();
                        }
                    }
                })
        );
    }

    private void loadResumeGetApplyList(JobRichResumeListVo jobRichResumeListVo) {
        // The error view is hidden even when the response has no list, in which case nothing else
        // changes.
        mErrorLayout.setVisibility(View.GONE);
        if (jobRichResumeListVo == null || jobRichResumeListVo.getList() == null) {
            return;
        }
        // Uses pageIndex as it is when the response is handled, so a later getData call can change
        // how an earlier response is treated.
        final boolean isLoadFirstPage = this.pageIndex == 1;
        if (isLoadFirstPage) {
            if (mOnJobChildOperationListener != null) {
                // Only a first-page load ends the parent's refresh.
                mOnJobChildOperationListener.onRefreshComplete();
            }
        }

        mListView.setVisibility(View.VISIBLE);

        final boolean hasMore = jobRichResumeListVo.getList().size() >= COUNT;
        mLoadMoreHelper.onSucceed(jobRichResumeListVo.getList(), isLoadFirstPage, hasMore);
        onControlView();
        mJobResumeListAdapter.notifyDataSetChanged();
    }

    public void onControlView() {
        // If the adapter holds any row, the list shows; if it holds none, the empty message and
        // its search button show.
        if (mJobResumeListAdapter != null && mJobResumeListAdapter.getData() != null && mJobResumeListAdapter.getData().size() > 0) {
            mNoresumeMsgGroup.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mNoresumeMsgGroup.setVisibility(View.VISIBLE);
            mSearchButton.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

    public void setOnJobChildOperationListener(OnJobChildOperationListener listener) {
        mOnJobChildOperationListener = listener;
    }

    public void setOnRefresh() {
        // Reloads from page 1, so the response counts as a first page.
        getData(1);
    }

    private boolean getExpanded() {
        // Uses the parent's expanded state when hosted by JobResumeFragment, otherwise true.
        Fragment fragment = getParentFragment();
        if (fragment instanceof JobResumeFragment) {
            return ((JobResumeFragment) fragment).getExpanded();
        }
        return true;
    }

    private void initHeadIconUpdateBusEvent() {

        // Redraws the list when friend info changes; the row data itself is left as it is.
        addSubscription(RxBus.getInstance()
                .toObservableOnMain("im_friendinfo_update")
                .subscribe(new Action1<Event>() {
                    @Override
                    public void call(Event event) {
                        if (mJobResumeListAdapter != null) {
                            mJobResumeListAdapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    private void initEvent() {
        addSubscription(RxBus.getInstance()
                .toObservableOnMain("job_resume_operate_feedback_update_state")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        // Other event types and a null attachment are ignored.
                        if (event instanceof SimpleEvent) {
                            ResumeFeedbackStateVo feedbackStateVo = (ResumeFeedbackStateVo) ((SimpleEvent) event).getAttachObj();
                            if (feedbackStateVo != null) {
                                if (mJobResumeListAdapter != null && mJobResumeListAdapter.getData() != null && mJobResumeListAdapter.getData().size() > 0) {
                                    for (JobResumeListItemVo item : mJobResumeListAdapter.getData()) {
                                        // Updates the first row whose resume ID matches and stops,
                                        // so any later row with the same ID keeps its old feedback
                                        // type.
                                        if (StringUtils.equals(feedbackStateVo.resumeId, item.resumeID)) {
                                            item.feedbacktype = feedbackStateVo.feedbackType;
                                            mJobResumeListAdapter.notifyDataSetChanged();
                                            return;
                                        }
                                    }


                                }
                            }
                        }
                    }
                }));
    }
}
