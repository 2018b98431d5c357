/*
 * Shows a paged list of resumes fetched with ResumeGetApplyList and lets the user open, mark read,
 * delete or search them. Each page is requested through initToGetData, which waits for a font
 * download before loadResumeGetApplyList binds the rows through RecyclerLoadMoreHelper and
 * advances the shared pageIndex counter. A tap opens the detail screen, and a long press asks for
 * confirmation before JobResumeDelTask removes the row. A floating button scrolls back to the top
 * and then reports to the parent through OnJobChildOperationListener, which also hears when a
 * first-page load or a failed load finishes. RxBus subscriptions redraw rows on friend-info
 * updates and patch feedback state, and the first page's search condition is posted for the
 * header.
 */
package com.dortefen.bangjob.job.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.ResumeGetApplyList;
import com.dortefen.bangjob.job.activity.JobResumeDetailActivity;
import com.dortefen.bangjob.job.activity.JobResumeSearchActivity;
import com.dortefen.bangjob.job.adapter.JobResumeDeliverListAdapterNew;
import com.dortefen.bangjob.job.adapter.JobResumeDeliverResumeCloseViewHolder;
import com.dortefen.bangjob.job.adapter.JobResumeDeliverResumeViewHolder;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.bangjob.job.jobaction.action.ResumeResAction;
import com.dortefen.bangjob.job.model.vo.JobResumeRemainVo;
import com.dortefen.bangjob.job.model.vo.JobRichResumeListVo;
import com.dortefen.bangjob.job.model.vo.JobSearchResumeConditionVo;
import com.dortefen.bangjob.job.model.vo.ResumeFeedbackStateVo;
import com.dortefen.bangjob.job.proxy.JobResumeDelTask;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.loadrecyclerview.ILoadMore;
import com.dortefen.client.framework.base.loadrecyclerview.RecyclerLoadMoreHelper;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.mvp.RxActionFragment;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class JobResumeDownloadedFragmentNew extends RxActionFragment {
    private static final int COUNT = 30;
    private String TAG = "JobResumeDownloadedFragmentNew";
    private RecyclerView mListView;
    private JobResumeDeliverListAdapterNew mJobResumeDownloadAdapter;
    private ViewGroup mNoresumeMsgGroup;
    private IMButton mSearchButton;
    private View mErrorLayout;
    private View mLayoutRoot;
    private RecyclerLoadMoreHelper mLoadMoreHelper;
    private JobSearchResumeConditionVo mJobSearchResumeConditionVo;
    private View mFloatBtn;
    /**
     * Set only by the floating button's click and cleared on the next idle scroll state, so
     * onExpanded fires once per button-driven scroll and never for manual scrolling.
     */
    private boolean isFloatBtnClick;
    /**
     * Number of pages loaded so far. It is reset to 0 when page 1 is requested and incremented
     * only after a page has been bound, so load-more always asks for the page after the last one
     * shown.
     */
    private int pageIndex = 0;
    private OnJobChildOperationListener mOnJobChildOperationListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feedback subscription starts here, before onCreateView builds the adapter, which is
        // why its handler checks the adapter for null.
        initEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ZCMTrace.trace(pageInfo(), "bjob_qzzgl_xiaz_show");
        //设置布局
        mLayoutRoot = inflater.inflate(R.layout.job_download_resume_list_new, container, false);
        mListView = mLayoutRoot.findViewById(R.id.download_resume_list);
        mNoresumeMsgGroup = mLayoutRoot.findViewById(R.id.download_noresume_msg_group);
        mSearchButton = mLayoutRoot.findViewById(R.id.download_job_noresume_search_button);
        mNoresumeMsgGroup.setVisibility(View.GONE);
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZCMTrace.trace(pageInfo(), "bjob_search_resume_page_show", "5");
                JobResumeSearchActivity.startSearchActivity(getIMActivity(), mJobSearchResumeConditionVo);
            }
        });
        mErrorLayout = mLayoutRoot.findViewById(R.id.download_resume_layout_error);
        mErrorLayout.setVisibility(View.GONE);
        mFloatBtn = mLayoutRoot.findViewById(R.id.bottom_float_btn);
        //设置RecyclerView显示方式
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
        mJobResumeDownloadAdapter = new JobResumeDeliverListAdapterNew(getActivity(), 3, pageInfo());
        mListView.setAdapter(mJobResumeDownloadAdapter);
        // The next page number is read when loading starts. pageIndex only advances after the font
        // callback binds a page, so a load-more fired before that would ask for the same page
        // again.
        mLoadMoreHelper = new RecyclerLoadMoreHelper(mListView, mJobResumeDownloadAdapter, new ILoadMore() {
            @Override
            public void loadMore() {
                //加载下一页
                initToGetData(pageIndex + 1);
            }
        });
        mLoadMoreHelper.moreViewHolder.setTextNoneMore("没有更多了");
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Visibility is rechecked only when the scroll state changes. With the first
                // visible row at position 11 the button shows, and at position 10 or above the top
                // it hides.
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition > 10) {
                    mFloatBtn.setVisibility(View.VISIBLE);
                } else {
                    mFloatBtn.setVisibility(View.GONE);
                }
                // Only an idle state that follows a floating-button scroll tells the parent that
                // the child list is back at the top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isFloatBtnClick) {
                        isFloatBtnClick = false;
                        if (mOnJobChildOperationListener != null) { //子列表定位到 顶部后，更新父列表展开收起标记值
                            mOnJobChildOperationListener.onExpanded();
                        }
                    }
                }
            }
        });
        initListener();
        initHeadIconUpdateBusEvent();
        return mLayoutRoot;
    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    protected void lazyLoadOnce() {
        Logger.d(TAG, "lazyLoad");
        // The busy indicator shown here is cleared in either the success or the error callback of
        // the fetch.
        initToGetData(1);
        setOnBusy(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        execNewAction(new ResumeResAction((RxActivity) getIMActivity()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The view may not exist yet when the visibility hint arrives, so the list scrolls to the
        // top only once it is built and the parent reports expanded.
        if (isVisibleToUser && mListView != null && getExpanded()) {
            mListView.scrollToPosition(0);
        }
    }

    private void initListener() {
        mFloatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListView != null) {
                    mListView.smoothScrollToPosition(0);
                    isFloatBtnClick = true;
                }
            }
        });
        mJobResumeDownloadAdapter.setOnResumeClickListener(new JobResumeDeliverResumeViewHolder.OnResumeClickListener() {
            @Override
            public void onClick(View view, final JobResumeListItemVo data, final int position) {
                // Closed items neither open the detail screen nor get marked read, but the click
                // is still traced.
                if (!data.isClose) {
                    setResumeRead(data);
                    JobResumeDetailActivity.startActivity(getIMActivity(), "10802", 6, data);
                }
                ZCMTrace.trace(pageInfo(), "bjob_qzz_download_list_click", data.resumeID, data.applypositionid, "manage-download-list", "download");
            }
        });
        mJobResumeDownloadAdapter.setOnResumeLongClickListener(new JobResumeDeliverResumeViewHolder.OnResumeLongClickListener() {
            @Override
            public boolean onLongClick(View v, JobResumeListItemVo data, int position) {
                // A negative position means the row is no longer bound, so the long press is
                // declined and not consumed.
                if (position < 0) {
                    return false;
                }
                deleteResume(data, position);
                return true;
            }
        });
        mJobResumeDownloadAdapter.setOnCloseResumeLongClickListener(new JobResumeDeliverResumeCloseViewHolder.OnCloseResumeLongClickListener() {
            @Override
            public boolean onLongClick(View v, JobResumeListItemVo data, int position) {
                if (position < 0) {
                    return false;
                }
                deleteResume(data, position);
                return true;
            }
        });


    }

    /**
     * Nothing is deleted until the positive button is pressed, and the negative listener does
     * nothing itself.
     */
    private void deleteResume(final JobResumeListItemVo data, final int position) {
        IMAlert.Builder builder = new IMAlert.Builder(getContext());
        builder.setEditable(false);
        builder.setTitle(R.string.job_resume_delete_tips);
        builder.setPositiveButton(R.string.ok, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {
                setOnBusy(true);
                deleteResumeTask(data, position);
                ZCMTrace.trace(pageInfo(), "bjob_qzz_download_delete_click", data.resumeID, data.applypositionid, "manage-download-list", "download");
            }
        });
        builder.setNegativeButton(R.string.cancel, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {

            }
        });

        builder.create().show();
    }

    private void deleteResumeTask(JobResumeListItemVo data, final int deletePosition) {
        //数据删除中转圈
        setOnBusy(true);
        // Busy is turned off in both callbacks, so the spinner set before and inside this method
        // is always cleared.
        JobResumeDelTask task = new JobResumeDelTask(data);
        addSubscription(submitForObservable(task).subscribe(new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 o) {
                super.onNext(o);
                setOnBusy(false);
                if (mActivity != null) {
                    IMCustomToast.makeText(mActivity, "删除成功！", Toast.LENGTH_LONG).show();
                }
                if (mJobResumeDownloadAdapter == null)
                    return;
                // The row is removed by the position captured at long-press time, and then the
                // whole list is redrawn.
                mJobResumeDownloadAdapter.getData().remove(deletePosition);
                mJobResumeDownloadAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setOnBusy(false);
                showErrormsg(e);
            }
        }));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.download_skip_buy_resume) {
            // A missing tag or a tag of 1 leads to the authentication guide and resume purchase
            // path, and any other value opens search. A non-null tag must be an Integer for the
            // cast.
            if (v.getTag() == null || (v.getTag() != null && ((int) v.getTag()) == 1)) {
                // "-1" is traced as the user type when no user info instance exists.
                String userVip = "-1";
                if (JobUserInfo.getInstance() != null)
                    userVip = JobUserInfo.getInstance().getUserTypeVip();
                ZCMTrace.trace(pageInfo(), "bjob_resume_super_package_view_click", userVip, "1");
                getIsGuideAuth();
            } else {
                ZCMTrace.trace(pageInfo(), "bjob_search_resume_page_show", "4");
                JobResumeSearchActivity.startSearchActivity(getIMActivity(), mJobSearchResumeConditionVo);
            }
        }
    }

    @Override
    protected void onActionCallBack(String flag, Intent data) {
        super.onActionCallBack(flag, data);
        // flag must be non-null here. The resume remain data is forwarded over RxBus to whatever
        // listens for the header event.
        if (flag.equals("reusume_resource")) {
            JobResumeRemainVo resumeRemainVo = (JobResumeRemainVo) data.getSerializableExtra("resume_resource");
            RxBus.getInstance().postEvent(new SimpleEvent<>("job_management_header_job_resume_remain", resumeRemainVo));

        }
    }

    /**
     * 购买简历包前的认证引导
     */
    public void getIsGuideAuth() {
        JobAuthGuide.getIsAuthGuideDialog((RxActivity) getIMActivity(), 16, new JobAuthGuideShowListener() {
            @Override
            public void showJobAuthGuide(JobGuideAuthVo jobGuideAuthVo, boolean isComplete) {
                // The purchase web page opens only when isComplete is false. showError is ignored,
                // so a failed check opens nothing.
                if (!isComplete) {
                    CommonWebViewActivity.startActivity(getIMActivity(), "简历购买", Config.RESUME_PACKAGE_RESUME_DOWN_URL);
                }
            }

            @Override
            public void showError() {

            }
        });
    }

    /**
     * The argument is the page to request. Page 1 resets the counter so that the increment after
     * binding makes it 1 and marks a first page. For example, a refresh sets the counter to 0,
     * binding raises it to 1, the next load-more requests 2, and binding raises it to 2.
     */
    private void initToGetData(int pageIndex) {
        if (pageIndex == 1) {
            this.pageIndex = 0;
        }
        ResumeGetApplyList task = new ResumeGetApplyList(pageIndex, 1);
        task.setSourceType("2");
        // Results are delivered on the main thread because both callbacks change view visibility.
        addSubscription(submitForObservable(task).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<JobRichResumeListVo>() {
            @Override
            public void onNext(final JobRichResumeListVo jobRichResumeListVo) {
                super.onNext(jobRichResumeListVo);
                setOnBusy(false);
                mErrorLayout.setVisibility(View.GONE);
                // Busy and the error layout are cleared at once, but the rows are bound only when
                // the font download callback reports completion.
                Docker.getGlobalVisitor().getFontManager().downloadFont(jobRichResumeListVo.fontBean, new IFontManager.IFontDownloadCallback() {
                    @Override
                    public void onFontDownloadCompleted(boolean isLocalFontFile) {
                        loadResumeGetApplyList(jobRichResumeListVo);
                    }
                });


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
                // On failure the list and the empty message are hidden in favour of the error
                // layout. The load-more helper is told it failed, and the parent's refresh is
                // ended for any page, not only the first.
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

    private void loadResumeGetApplyList(JobRichResumeListVo jobResumeListVo) {
        pageIndex++;
        // The first page is known only after the increment: the counter reads 1 only when a page-1
        // request reset it to 0.
        boolean firstPage = pageIndex == 1;

        if (firstPage && mOnJobChildOperationListener != null) {
            mOnJobChildOperationListener.onRefreshComplete();
        }
        mListView.setVisibility(View.VISIBLE);
        // The search condition is taken from every page, but it is broadcast to the header only on
        // the first page.
        mJobSearchResumeConditionVo = jobResumeListVo.getCondition();
        if (firstPage) {
            RxBus.getInstance().postEvent(new SimpleEvent<>("job_management_header_search_resume_condition", mJobSearchResumeConditionVo));
        }
        //返回不足20条就认为后面没有数据
        boolean hasMore = jobResumeListVo.getList().size() < 20 ? false : true;
        mLoadMoreHelper.onSucceed(jobResumeListVo.getList(), firstPage, hasMore);
        // The empty state is judged on all rows the adapter holds, not on this page, so an empty
        // later page leaves the earlier rows visible.
        if (mJobResumeDownloadAdapter.getData().size() > 0) {
            mNoresumeMsgGroup.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mNoresumeMsgGroup.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
        //更新已下载简历
        mJobResumeDownloadAdapter.notifyDataSetChanged();
    }

    private void initHeadIconUpdateBusEvent() {
        // Any friend-info update redraws every row, with no check on which resume changed.
        addSubscription(RxBus.getInstance().toObservableOnMain("im_friendinfo_update").subscribe(new Action1<Event>() {
            @Override
            public void call(Event event) {
                if (mJobResumeDownloadAdapter != null) {
                    mJobResumeDownloadAdapter.notifyDataSetChanged();
                }
            }
        }));
    }

    private void setResumeRead(JobResumeListItemVo jobResumeListItemVo) {
        // The item is changed in place and the list redrawn, so the read state shows at once
        // without reloading.
        jobResumeListItemVo.isRead = true;
        mJobResumeDownloadAdapter.notifyDataSetChanged();
    }

    /**
     * The listener receives onExpanded after a floating-button scroll and onRefreshComplete after
     * a first-page load or any failed load.
     */
    public void setOnJobChildOperationListener(OnJobChildOperationListener listener) {
        mOnJobChildOperationListener = listener;
    }

    /**
     * Called from outside to reload from page 1, which also resets the page counter.
     */
    public void setOnRefresh() {
        initToGetData(1);
    }

    private boolean getExpanded() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof JobResumeFragment) {
            return ((JobResumeFragment) parentFragment).getExpanded();
        }
        // When the parent is not a JobResumeFragment, the list counts as expanded, so becoming
        // visible still scrolls to the top.
        return true;
    }

    private void initEvent() {
        // Events that are not SimpleEvent are ignored, and the attachment is cast to
        // ResumeFeedbackStateVo without a type check.
        addSubscription(RxBus.getInstance().toObservableOnMain("job_resume_operate_feedback_update_state").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                if (event instanceof SimpleEvent) {
                    ResumeFeedbackStateVo feedbackBack = (ResumeFeedbackStateVo) ((SimpleEvent) event).getAttachObj();
                    if (feedbackBack != null) {
                        if (mJobResumeDownloadAdapter != null && mJobResumeDownloadAdapter.getData() != null && mJobResumeDownloadAdapter.getData().size() > 0) {
                            // Only the first row whose resumeID matches is updated, and the loop
                            // stops there, so duplicate resume ids keep their old feedback type.
                            for (JobResumeListItemVo item : mJobResumeDownloadAdapter.getData()) {
                                if (StringUtils.equals(feedbackBack.resumeId, item.resumeID)) {
                                    item.feedbacktype = feedbackBack.feedbackType;
                                    mJobResumeDownloadAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }));
    }
}
