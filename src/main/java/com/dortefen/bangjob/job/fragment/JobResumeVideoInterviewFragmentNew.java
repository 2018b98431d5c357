/*
 * Shows a paged list of video-interview resumes inside a parent fragment, or a state panel when
 * the server reports the feature is not opened or not certified. onCreateView builds the tasks,
 * views, adapter and listeners in that order. A page-1 fetch starts from lazyLoadOnce or onResume
 * while the stored state is still 0, or from onResume when the shared JobCache refresh flag is
 * set. Each response waits for its font download before loadVideoInterviewList switches on the
 * returned state, and a response is dropped if the page index has moved on since its request. The
 * page index advances only after a full page, and a footer holding the bottom text is added after
 * the last page and removed again on refresh.
 */
package com.dortefen.bangjob.job.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.vo.ResumeOperateResult;
import com.dortefen.bangjob.common.im.vo.VideoInterviewItemVo;
import com.dortefen.bangjob.common.im.vo.VideoInterviewListResultVo;
import com.dortefen.bangjob.job.adapter.JobResumeVideoInterviewListAdapterNew;
import com.dortefen.bangjob.job.adapter.JobResumeVideoInterviewViewHolder;
import com.dortefen.bangjob.job.task.GetVideoInterviewPhoneTask;
import com.dortefen.bangjob.job.task.GetVideoInterviewResumeListTask;
import com.dortefen.bangjob.job.task.ResumeOperateTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxLazyLoadFragment;
import com.dortefen.client.framework.base.loadrecyclerview.ILoadMore;
import com.dortefen.client.framework.base.loadrecyclerview.RecyclerLoadMoreHelper;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;

import java.util.List;

public class JobResumeVideoInterviewFragmentNew extends RxLazyLoadFragment {
    private View mLayoutRoot;
    private View mLayoutState;
    private View mLayoutNoData;
    private View mErrorLayout;
    private RecyclerView mListView;
    private View mFloatBtn;
    private IMTextView mTxtMore;
    private IMTextView mTxtStateTitle;
    private IMTextView mTxtStateDes;
    private IMButton mBtnState;
    private View mLayoutFooter;
    private IMTextView mTxtFooter;
    /**
     * True while mLayoutFooter is attached to the adapter; it stops the footer being added twice
     * and tells setOnRefresh to remove it.
     */
    private boolean mHasAddFooter;
    private JobResumeVideoInterviewListAdapterNew mAdapter;//主列表适配器
    private GetVideoInterviewResumeListTask mResumeListTask;//获取视频面试简历列表
    private GetVideoInterviewPhoneTask mPhoneTask;
    private ResumeOperateTask mResumeOperateTask;//简历是否合适操作
    private String bottomurl;//更多点击后的Url
    private String interviewurl;//状态按钮点击后的Url
    /**
     * Starts at 0, so every onResume and the first lazy load keep fetching until a response sets
     * another state.
     */
    private int mInterviewState; //状态state 0未开启 1列表 2未获取认证
    private boolean isRefresh;
    private RecyclerLoadMoreHelper mLoadMoreHelper;
    private OnJobChildOperationListener mOnJobChildOperationListener;
    /**
     * Set when the float button starts a smooth scroll to the top; the next idle scroll state
     * clears it and notifies the parent once.
     */
    private boolean isFloatBtnClick;

    @Override
    protected void lazyLoad() {
    }

    /**
     * Fetches page 1 only while no response has moved the state off 0; the busy indicator is
     * cleared in the list request's onNext or onError.
     */
    @Override
    protected void lazyLoadOnce() {
        if (mInterviewState == 0) {
            mResumeListTask.setPageIndex(1);
            getVideoInterviewListResult();
            setOnBusy(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mListView is null until onCreateView has run; the jump to the top also needs the parent
        // to report itself expanded.
        if (isVisibleToUser && mListView != null && getExpanded()) {
            mListView.scrollToPosition(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean refresh = JobCache.getInstance().mJobVideoInterviewRefresh;
        isRefresh = refresh;
        // Each time the flag is seen it triggers one refresh and is reset right away, so later
        // resumes do not reload unless the flag is set again or the state is still 0.
        if (mInterviewState == 0 || refresh) {
            //重新获取视频面试列表
            setOnRefresh();
            //刷新设置成false
            JobCache.getInstance().mJobVideoInterviewRefresh = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutRoot = inflater.inflate(R.layout.job_resume_video_interview_new, container, false);
        // The order matters: initData needs mListView from initView, initListener needs mAdapter
        // from initData, and the later list requests use the task from initTask.
        initTask();
        initView();
        initData();
        initListener();
        return mLayoutRoot;
    }

    private void initTask() {
        mResumeListTask = new GetVideoInterviewResumeListTask();
        mResumeListTask.setPageIndex(1);
        mPhoneTask = new GetVideoInterviewPhoneTask();
        mResumeOperateTask = new ResumeOperateTask();
    }

    private void initView() {
        mListView = mLayoutRoot.findViewById(R.id.job_resume_video_interview_list);
        mLayoutState = mLayoutRoot.findViewById(R.id.job_resume_video_interview_layout_state);
        mLayoutNoData = mLayoutRoot.findViewById(R.id.job_resume_video_interview_layout_no_data);
        mErrorLayout = mLayoutRoot.findViewById(R.id.job_resume_video_interview_layout_error);
        mTxtMore = mLayoutRoot.findViewById(R.id.job_resume_video_interview_txt_more);
        mTxtStateTitle = mLayoutRoot.findViewById(R.id.job_resume_video_interview_txt_state_title);
        mTxtStateDes = mLayoutRoot.findViewById(R.id.job_resume_video_interview_txt_state_des);
        mBtnState = mLayoutRoot.findViewById(R.id.job_resume_video_interview_btn_state);
        mFloatBtn = mLayoutRoot.findViewById(R.id.bottom_float_btn);
    }

    private void initData() {
        mAdapter = new JobResumeVideoInterviewListAdapterNew(pageInfo(), getActivity());
        mListView.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
        // Load-more reuses the task's current page index, which loadVideoInterviewList advanced
        // after the last full page.
        mLoadMoreHelper = new RecyclerLoadMoreHelper(mListView, mAdapter, new ILoadMore() {
            @Override
            public void loadMore() {
                getVideoInterviewListResult();
            }
        });
        mLoadMoreHelper.moreViewHolder.setTextNoneMore("没有更多了");
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked on every scroll state change; for example, first visible position 11
                // shows the button and position 10 hides it.
                if (linearLayoutManager.findFirstVisibleItemPosition() > 10) {
                    mFloatBtn.setVisibility(View.VISIBLE);
                } else {
                    mFloatBtn.setVisibility(View.GONE);
                }
                // Only a rest that follows a float-button scroll reports onExpanded; ordinary user
                // scrolls leave the flag false.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isFloatBtnClick) {
                        isFloatBtnClick = false;
                        if (mOnJobChildOperationListener != null) {
                            mOnJobChildOperationListener.onExpanded();
                        }
                    }
                }
            }
        });

        // The footer is inflated once and reused, so setOnRefresh can remove the same view that
        // was added.
        if (mLayoutFooter == null) {
            mLayoutFooter = View.inflate(getActivity(), R.layout.job_resume_video_interview_footer_layout, null);
            mTxtFooter = mLayoutFooter.findViewById(R.id.job_resume_video_interview_footer_txt_des);
        }
    }

    private void initListener() {
        mFloatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The float button's click does nothing before the list exists.
                if (mListView != null) {
                    mListView.smoothScrollToPosition(0);
                    isFloatBtnClick = true;
                }
            }
        });
        // Each row's suitable or unsuitable button passes its item and its row position on to
        // resumeOperate.
        mAdapter.setOnRightOrWrongClickListener(new JobResumeVideoInterviewViewHolder.OnRightOrWrongClickListener() {
            //合适或不合适按钮点击跳转
            @Override
            public void onRightOrWrong(VideoInterviewItemVo vo, int type, int pos) {
                String resumeid = vo.getResumeid();
                long interviewid = vo.getInterviewid();
                resumeOperate(resumeid, interviewid, type, pos);
            }
        });
        // Both clicks are handled in onClick below, which opens the URL saved from the last list
        // response.
        mTxtMore.setOnClickListener(this);
        mBtnState.setOnClickListener(this);
    }

    public void setOnJobChildOperationListener(OnJobChildOperationListener listener) {
        this.mOnJobChildOperationListener = listener;
    }

    /**
     * Takes off the end-of-list footer and shows the load-more view again before going back to
     * page 1, so the new list can page again.
     */
    public void setOnRefresh() {
        if (mHasAddFooter) {
            mLoadMoreHelper.showMoreView();
            mHasAddFooter = false;
            mAdapter.removeFootView(mLayoutFooter);
            mAdapter.notifyDataSetChanged();
        }
        mResumeListTask.setPageIndex(1);
        getVideoInterviewListResult();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        if (vId == R.id.job_resume_video_interview_txt_more) {
            // A URL is opened only when it is non-empty; it stays empty until a response provides
            // it.
            if (!StringUtils.isEmpty(bottomurl)) {
                CommonWebViewActivity.startActivity(getActivity(), bottomurl);
            }
        } else if (vId == R.id.job_resume_video_interview_btn_state) {
            if (!StringUtils.isEmpty(interviewurl)) {
                CommonWebViewActivity.startActivity(getActivity(), interviewurl);
            }
        }

    }

    /**
     * Delegates to a JobResumeFragment parent; any other parent, or none, counts as expanded.
     */
    private boolean getExpanded() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof JobResumeFragment) {
            return ((JobResumeFragment) parentFragment).getExpanded();
        }
        return true;
    }

    /**
     * 简历是否合适操作
     *
     * @param resumeId
     * @param interviewId
     * @param type
     * @param pos
     */
    public void resumeOperate(String resumeId, long interviewId, int type, int pos) {
        mResumeOperateTask.setResumeid(resumeId);
        mResumeOperateTask.setInterviewid(interviewId);
        mResumeOperateTask.setType(type);
        addSubscription(submitForObservableWithBusy(mResumeOperateTask)
                .subscribe(new SimpleSubscriber<ResumeOperateResult>() {
                    @Override
                    public void onNext(ResumeOperateResult resumeOperateResult) {
                        super.onNext(resumeOperateResult);
                        // Only result state 1 changes the row; the size check skips a position
                        // that no longer exists, for example pos 5 when the list now holds 3
                        // items.
                        if (resumeOperateResult.getState() == 1) {
                            //操作简历成功后 本地的集合也改变
                            if (mAdapter.getData() != null && mAdapter.getData().size() > pos) {
                                mAdapter.getData().get(pos).setState(type);
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrormsg(e);
                    }
                }));
    }

    /**
     * 获取视频面试列表
     */
    public void getVideoInterviewListResult() {
        // The page index is captured at request time so the font callback can tell whether the
        // task has since moved to another page.
        final int requestPageIndex = mResumeListTask.getPageIndex();
        addSubscription(submitForObservable(mResumeListTask)
                .subscribe(new SimpleSubscriber<VideoInterviewListResultVo>() {
                    @Override
                    public void onNext(final VideoInterviewListResultVo data) {
                        super.onNext(data);
                        setOnBusy(false);
                        // The list is shown only from the font download callback, which runs
                        // loadVideoInterviewList whether or not the download succeeded.
                        Docker.getGlobalVisitor().getFontManager().downloadFont(data.getFontBean(), new IFontManager.IFontDownloadCallback() {
                            @Override
                            public void onFontDownloadCompleted(boolean success) {
                                // A response for a page index that has since moved on is dropped.
                                if (requestPageIndex == mResumeListTask.getPageIndex()) {
                                    loadVideoInterviewList(data);
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setOnBusy(false);
                        // On failure only the error layout stays visible, the load-more helper is
                        // told the load failed, and the parent's refresh is ended.
                        mErrorLayout.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                        mLayoutState.setVisibility(View.GONE);
                        mLayoutNoData.setVisibility(View.GONE);
                        showErrormsg(e);
                        mLoadMoreHelper.onFailed();
                        if (mOnJobChildOperationListener != null) {
                            mOnJobChildOperationListener.onRefreshComplete();
                        }
                    }
                }));
    }

    /**
     * 获取到视频面试列表的数据后 展示 此类主要为了字体更新
     *
     * @param vo
     */
    private void loadVideoInterviewList(VideoInterviewListResultVo vo) {
        // A null response hides only the error layout and leaves the other panels and stored URLs
        // as they were.
        mErrorLayout.setVisibility(View.GONE);
        if (vo != null) {
            mInterviewState = vo.getInterviewstate();  //获取到状态的值 0未开启 1列表  2未获取认证
            String opentitle = vo.getOpentitle();
            String opensubtitle = vo.getOpensubtitle();
            String openbtntext = vo.getOpenbtntext();
            String bottomtext = vo.getBottomtext();
            bottomurl = vo.getBottomurl();
            interviewurl = vo.getInterviewurl();
            // A state other than 0, 1 or 2 matches no case, so the panels keep their previous
            // visibility.
            switch (mInterviewState) {
                case 0:  //未开启
                    // Ends the parent's refresh, then shows the opening panel with its button
                    // enabled in place of the list.
                    if (mOnJobChildOperationListener != null) {
                        mOnJobChildOperationListener.onRefreshComplete();
                    }
                    mLayoutState.setVisibility(View.VISIBLE);
                    mLayoutNoData.setVisibility(View.GONE);
                    mListView.setVisibility(View.GONE);
                    mTxtStateTitle.setText(opentitle);
                    mTxtStateDes.setText(opensubtitle);
                    mBtnState.setText(openbtntext);
                    mBtnState.setEnabled(true);//开启视频面试按钮可点
                    // The more link is only shown here and never hidden, so an empty bottom text
                    // keeps whatever visibility it had before.
                    if (!StringUtils.isEmpty(bottomtext)) {
                        mTxtMore.setVisibility(View.VISIBLE);
                        mTxtMore.setText(bottomtext);
                    }
                    break;
                case 1:  //有列表
                    mLayoutState.setVisibility(View.GONE);
                    mTxtMore.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    // Read before nextPageIndex runs, so only the page-1 response ends the
                    // parent's refresh and is passed on as the first page.
                    boolean isFirstPage = mResumeListTask.getPageIndex() == 1;
                    if (isFirstPage  && mOnJobChildOperationListener != null) {
                        mOnJobChildOperationListener.onRefreshComplete();
                    }

                    List<VideoInterviewItemVo> list = vo.getList();
                    // A full page is taken to mean more may follow; with a page size of 20, 20
                    // items move the index to 2, while 7 items or a null list mark the last page.
                    boolean hasMore = list != null && list.size() == mResumeListTask.getPageSize();
                    mLoadMoreHelper.onSucceed(list, isFirstPage, hasMore);
                    mAdapter.notifyDataSetChanged();

                    if (hasMore) {
                        mResumeListTask.nextPageIndex();
                    } else {
                        // On the last page, a non-empty bottom text replaces the load-more view
                        // with a clickable footer, added only once until the next refresh.
                        if (!StringUtils.isEmpty(bottomtext)) {
                            if (mLayoutFooter != null && mTxtFooter != null && !mHasAddFooter) {
                                mLoadMoreHelper.hideMoreView();
                                mTxtFooter.setText(bottomtext);
                                mLayoutFooter.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!StringUtils.isEmpty(bottomurl)) {
                                            CommonWebViewActivity.startActivity(getActivity(), bottomurl);
                                        }
                                    }
                                });
                                mAdapter.addFootView(mLayoutFooter);
                                mAdapter.notifyDataSetChanged();
                                mHasAddFooter = true;
                            }
                        }
                    }
                    // When the adapter holds no real items after this page, the no-data panel
                    // replaces the list and the more link follows the bottom text.
                    if (mAdapter.getRealItemCount() <= 0) {
                        mLayoutNoData.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                        if (!StringUtils.isEmpty(bottomtext)) {
                            mTxtMore.setVisibility(View.VISIBLE);
                            mTxtMore.setText(bottomtext);
                        } else {
                            mTxtMore.setVisibility(View.GONE);
                        }
                    } else {
                        mLayoutNoData.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:  //未获取认证
                    // Same panel as state 0, but the button is disabled, so clicking it cannot
                    // open interviewurl.
                    if (mOnJobChildOperationListener != null) {
                        mOnJobChildOperationListener.onRefreshComplete();
                    }
                    mLayoutState.setVisibility(View.VISIBLE);
                    mLayoutNoData.setVisibility(View.GONE);
                    mListView.setVisibility(View.GONE);
                    mTxtStateTitle.setText(opentitle);
                    mTxtStateDes.setText(opensubtitle);
                    mBtnState.setText(openbtntext);
                    mBtnState.setEnabled(false); //提交认证按钮不可点
                    if (!StringUtils.isEmpty(bottomtext)) {
                        mTxtMore.setVisibility(View.VISIBLE);
                        mTxtMore.setText(bottomtext);
                    }
                    break;

            }
        }
    }

}
