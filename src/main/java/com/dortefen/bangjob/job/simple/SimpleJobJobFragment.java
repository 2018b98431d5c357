/*
 * Shows a paged list of job entries and switches between the list, an empty-state panel and an
 * error panel. Loading starts whenever the fragment becomes visible while user info exists, when a
 * refresh event arrives on the bus, or when the load-more helper reaches the list end. Page one
 * goes through regetJobList and replaces the adapter data; later pages go through getMoreJobList
 * and append. Both paths share currentPage and GetListSubscriber, which works out from the page
 * size whether more pages exist and rolls the page counter back on failure. The publish button and
 * the list option taps both open SimpleLoginActivity.
 */
package com.dortefen.bangjob.job.simple;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.GetJobListTask;
import com.dortefen.bangjob.job.model.vo.JobJobManagerVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.base.loadrecyclerview.RecyclerLoadMoreHelper;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

public class SimpleJobJobFragment extends RxFragment {
    private static final String TAG = "JobJobFragment";
    /**
     * A page holding at least this many entries counts as possibly followed by another page.
     */
    private static final int COUNT = 30;
    private RecyclerView mRecyclerView;
    private NestedScrollView mNoDataLayout, mErrorLayout;
    private Button mBtnPublish;
    private int currentPage = 1;
    /**
     * These three filter fields are only set here, so every request in this class uses -1 for
     * them.
     */
    private int currentRecruitmentStatus = -1;

    private int currentType = -1;
    private int currentStatus = -1;

    private RecyclerLoadMoreHelper mViewHelper;

    /**
     * Holds the list from the most recent first-page load, which is also handed to the adapter.
     */
    private ArrayList<JobJobManagerListVo> mDataArr;

    private SimpleJobManagementListAdapter mJobManagementListAdapter;

    private View mFloatBtn;
    private long mLastClickTime;
    private static final int MIN_CLICK_INTERVAL = 500;
    private IMTextView mTvTips;
    /**
     * Set when the float button starts a scroll to the top and cleared once scrolling settles.
     */
    private boolean isFloatBtnClick;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here, before onCreateView, so initView can attach the adapter and its listener.
        mJobManagementListAdapter = new SimpleJobManagementListAdapter(this.pageInfo(), mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_simple_job, container, false);

        initView(root, container);
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reloads page one on each change to visible, so returning to this tab refreshes the list.
        if (isVisibleToUser) {
            if (JobUserInfo.getInstance() != null) {
                initList();
            }
        }
    }

    private void initView(View root, ViewGroup container) {
        mRecyclerView = root.findViewById(R.id.management_job_recycler_view);
        mNoDataLayout = root.findViewById(R.id.layout_no_data);
        mErrorLayout = root.findViewById(R.id.layout_error);
        mTvTips = root.findViewById(R.id.tv_new_tips);
        mBtnPublish = root.findViewById(R.id.new_btn);
        mBtnPublish.setOnClickListener(view -> SimpleLoginActivity.start(mActivity, false));
        mFloatBtn = root.findViewById(R.id.bottom_float_btn);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mJobManagementListAdapter.setOptionClickListener(v -> SimpleLoginActivity.start(mActivity, false));

        mRecyclerView.setAdapter(mJobManagementListAdapter);

        // Called by the helper when the user scrolls to the end; with currentType left at -1 the
        // type 2 check never blocks it.
        mViewHelper = new RecyclerLoadMoreHelper(mRecyclerView, mJobManagementListAdapter, () -> {
            if (currentType != 2) {
                getMoreJobList(currentRecruitmentStatus, currentType, currentStatus);
            }
        });
        mViewHelper.moreViewHolder.setTextNoneMore("没有更多结果啦~");

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Checked only when the scroll state changes: once the first visible row is past
                // index 10 the back-to-top button appears, otherwise it is hidden.
                if (linearLayoutManager.findFirstVisibleItemPosition() > 10) {
                    mFloatBtn.setVisibility(View.VISIBLE);
                } else {
                    mFloatBtn.setVisibility(View.GONE);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isFloatBtnClick) {
                    isFloatBtnClick = false;
                }
            }
        });
        mFloatBtn.setOnClickListener(v -> {
            if (mRecyclerView != null ) {
                mRecyclerView.smoothScrollToPosition(0);
                isFloatBtnClick = true;
            }
        });

        // Subscribes once per view creation; the subscription is added to the fragment's list
        // along with the load requests.
        refreshJobListEvent();
    }

    private void initList() {
        currentPage = 1;
        regetJobList(-1, -1, -1, 1);
    }

    /**
     * Always uses a first-page subscriber, so its result replaces the list; callers reset
     * currentPage to 1 before calling.
     */
    private void regetJobList(int i, int type, int status, int page) {
        addSubscription(submitForObservable(new GetJobListTask(pageInfo(), type, -1, status, page))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetListSubscriber(true)));
    }

    private void refreshListData() {
        // 维持筛选项不变，刷新一遍
        refreshJobList(currentType, currentRecruitmentStatus, currentStatus);
    }

    /**
     * Resets the page counter so that a later load-more asks for page 2.
     */
    private void refreshJobList(int i, int type, int status) {
        currentPage = 1;
        regetJobList(i, type, status, 1);
    }

    /**
     * The page counter is raised before the request and lowered again if it fails. Note
     * recruitmentStatus is passed where type goes, and type is not sent.
     */
    public void getMoreJobList(int recruitmentStatus, int type, int status) {
        currentPage += 1;
        addSubscription(submitForObservable(new GetJobListTask(pageInfo(), recruitmentStatus, -1, status, currentPage))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetListSubscriber(false)));
    }

    /**
     * The panels change only when the adapter holds no entries; a failed load-more on a filled
     * list leaves the list shown. With error false, vo must be non-null because its tips state is
     * read.
     */
    private void resetNoDataView(boolean error, String msg, JobJobManagerVo vo) {
        if (mJobManagementListAdapter.getData() == null
                || mJobManagementListAdapter.getData().size() == 0) {
            if (error) {
                mErrorLayout.setVisibility(View.VISIBLE);
                mNoDataLayout.setVisibility(View.GONE);
                TextView textView = (TextView) mErrorLayout.findViewById(R.id.layout_error_msg_tv);
                if (textView != null) {
                    // An empty message falls back to the default network error text.
                    if (TextUtils.isEmpty(msg)) {
                        msg = "网络异常，刷新一下吧～";
                    }
                    textView.setText(msg);
                }
            } else {
                int tipsState = vo.getTipsState();
                mBtnPublish.setText("立即发布");
                mTvTips.setText(Html.fromHtml("10秒快速发布职位" + "<br>" + "<font color = '#ff704f'>8</font>小时内马上招到人"));
                // The tips state from the reply is kept on the tips view as its tag.
                mTvTips.setTag(tipsState);
                mErrorLayout.setVisibility(View.GONE);
                mNoDataLayout.setVisibility(View.VISIBLE);
            }
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mErrorLayout.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * True once the activity is gone or finishing or the fragment is detached; replies arriving
     * then must not touch views.
     */
    private boolean isDestroy() {
        return mActivity == null || mActivity.isFinishing() || !isAdded();
    }

    /**
     * One instance per request; isFirstPage chooses between replacing and appending the data.
     */
    private class GetListSubscriber extends SimpleSubscriber<JobJobManagerVo> {

        private boolean isFirstPage;

        public GetListSubscriber(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        @Override
        public void onNext(JobJobManagerVo result) {
            if (isDestroy()) {
                return;
            }
            ArrayList<JobJobManagerListVo> data = result.getArr();
            // Example: 30 entries gives hasMore true and the helper waits for another load; 12
            // entries or a null list gives false.
            boolean hasMore = data != null && data.size() >= COUNT;
            if (isFirstPage) {
                setOnBusy(false);
                mDataArr = data;
                mJobManagementListAdapter.setData(mDataArr);
                resetNoDataView(false, null, result);
            } else {
                setOnBusy(false);
                mJobManagementListAdapter.addData(data);
            }

            // On the last page the footer shows the server's pull-up message, but only when the
            // list has entries to show it under.
            if (!hasMore) {
                String data_filter_error_response = result.getPullUpMsg();
                if (mJobManagementListAdapter.getData() != null
                        && mJobManagementListAdapter.getData().size() > 0) {
                    mViewHelper.moreViewHolder.setTextNoneMore(data_filter_error_response);
                }
            }

            // Tells the load-more helper the outcome before the adapter redraws all rows.
            mViewHelper.onSucceed(data, isFirstPage, hasMore);
            mJobManagementListAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Undoes the increment made by getMoreJobList, so a failed page 3 leaves the counter
            // at 2 and the next load-more asks for page 3 again. This runs before the destroy
            // check so the counter stays right even when the view is gone.
            if (!isFirstPage && currentPage > 1) {
                currentPage -= 1;
            }
            if (isDestroy()) {
                return;
            }
            setOnBusy(false);
            showErrormsg(e);
            if (mViewHelper != null) {
                mViewHelper.onFailed();
            }
            resetNoDataView(true, null, null);
        }
    }

    /**
     * Each job_list_refresh event on the bus reloads page one on the main thread with the stored
     * filters.
     */
    private void refreshJobListEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("job_list_refresh")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        refreshListData();
                    }
                }));
    }
}
