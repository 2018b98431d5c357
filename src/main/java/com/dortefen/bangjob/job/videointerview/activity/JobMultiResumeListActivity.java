/*
 * Lists candidates' resumes for one room id in pages, with pull-to-refresh, load-more and a
 * tap-to-retry error view. A single GetMultiResumeListTask built in initTask holds the room id and
 * the current page index; first load, refresh and load-more all submit that same task, and the
 * success handler advances its page only after a full page. RecyclerLoadMoreHelper is given each
 * page's items together with whether it was the first page and whether more follow. Each response
 * leaves exactly one of the list, noDataView and errorView visible. onCreate runs initData before
 * initListener because the helper needs the adapter, and initTask runs last because its response
 * uses the helper.
 */
package com.dortefen.bangjob.job.videointerview.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.utils.StatusBarHelper;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.videointerview.adapter.JobMultiResumeListAdapter;
import com.dortefen.bangjob.job.videointerview.task.GetMultiResumeListTask;
import com.dortefen.bangjob.job.videointerview.vo.JobMultiResumeItemVo;
import com.dortefen.bangjob.job.videointerview.vo.JobMultiResumeListVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.loadrecyclerview.ILoadMore;
import com.dortefen.client.framework.base.loadrecyclerview.RecyclerLoadMoreHelper;
import com.dortefen.client.framework.component.trace.ZCMTrace;

import java.util.List;

/**
 * 视频面试 收候选人页面
 */
public class JobMultiResumeListActivity extends RxActivity implements SwipeRefreshLayout.OnRefreshListener {

    private IMTextView backIcon;
    private View noDataView;
    private View errorView;
    private RecyclerLoadMoreHelper mLoadMoreHelper;
    private JobMultiResumeListAdapter mAdapter;
    private RecyclerView resumeRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private GetMultiResumeListTask mResumeListTask;
    /**
     * Overwritten in initData with the extra, which is null if the extra is missing; initTask
     * builds the task with whatever value it then holds.
     */
    private String roomID = "";
    /**
     * The value is "roomID", not the "roomId" used by JobMultiInterSuccessActivity, so the two
     * screens' keys are not interchangeable.
     */
    public static final String ROOM_ID = "roomID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZCMTrace.trace(pageInfo(), "bjob_multiinter_manage_finish_resume_list_show");
        StatusBarHelper.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        setContentView(R.layout.job_multi_resume_list);

        initView();
        initData();
        initListener();
        initTask();
    }

    private void initView() {
        errorView = findViewById(R.id.job_multi_resume_error_view);
        backIcon = findViewById(R.id.job_multi_resume_back_tv);
        noDataView = findViewById(R.id.job_multi_resume_no_data_view);
        resumeRecyclerView = findViewById(R.id.job_multi_resume_list_view);
        mSwipeRefreshLayout = findViewById(R.id.job_multi_resume_list_view_refresh);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FF704F"));
    }

    private void initListener() {
        backIcon.setOnClickListener(view -> finish());

        // Each load-more request submits the shared task with the page index that the last full
        // page advanced it to.
        mLoadMoreHelper = new RecyclerLoadMoreHelper<>(resumeRecyclerView,
                mAdapter, new ILoadMore() {
            @Override
            public void loadMore() {
                getMultiResumeListResult();
            }
        });
        mLoadMoreHelper.moreViewHolder.setTextNoneMore("没有更多了");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Tapping the error view restarts from page 1, the same as a pull-to-refresh.
        errorView.setOnClickListener(view -> refreshTask());
    }

    private void initData() {
        roomID = getIntent().getStringExtra(ROOM_ID);
        mAdapter = new JobMultiResumeListAdapter(pageInfo(), this);
        resumeRecyclerView.setAdapter(mAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(JobMultiResumeListActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resumeRecyclerView.setLayoutManager(layoutManager);
    }

    private void initTask() {
        mResumeListTask = new GetMultiResumeListTask(roomID);
        // Page numbering starts at 1, which the success handler uses to recognise the first page.
        mResumeListTask.setPageIndex(1);
        // Only the first load sets the busy state; refresh and load-more do not, but every
        // response, success or error, clears it.
        setOnBusy(true);
        getMultiResumeListResult();
    }

    /**
     * Shared by first load, refresh and load-more; the page sent is whatever mResumeListTask holds at
     * subscribe time.
     */
    public void getMultiResumeListResult() {
        addSubscription(submitForObservable(mResumeListTask).subscribe(new SimpleSubscriber<JobMultiResumeListVo>() {
            @Override
            public void onNext(JobMultiResumeListVo jobMultiResumeListVo) {
                super.onNext(jobMultiResumeListVo);
                mSwipeRefreshLayout.setRefreshing(false);
                setOnBusy(false);
                errorView.setVisibility(View.GONE);
                // The index is read before nextPageIndex runs below, so it still names the page
                // this response answers.
                boolean isFirstPageIndex = mResumeListTask.getPageIndex() == 1;
                // Empty is decided only on page 1; a later page with no items goes to the else
                // branch, where hasNext comes out false.
                boolean isEmpty = isFirstPageIndex && (jobMultiResumeListVo.list == null || jobMultiResumeListVo.list.isEmpty());
                if (isEmpty) {
                    noDataView.setVisibility(View.VISIBLE);
                    resumeRecyclerView.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                } else {
                    resumeRecyclerView.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);

                    List<JobMultiResumeItemVo> items = jobMultiResumeListVo.list;
                    // A page counts as having a successor only when it is exactly full: if
                    // getPageSize() returned 20, 20 items give true and 19 give false.
                    boolean hasNext = jobMultiResumeListVo.list == null ? false : items.size() == mResumeListTask.getPageSize();
                    mLoadMoreHelper.onSucceed(items, isFirstPageIndex, hasNext);
                    mAdapter.notifyDataSetChanged();
                    if (hasNext) {
                        // A short page leaves the index unchanged, so no further page is requested
                        // past it.
                        mResumeListTask.nextPageIndex();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSwipeRefreshLayout.setRefreshing(false);
                setOnBusy(false);
                // Any failure, including a failed load-more, hides both the list and the empty
                // view behind the error view, and the helper is told the load failed.
                errorView.setVisibility(View.VISIBLE);
                resumeRecyclerView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                showErrormsg(e);
                mLoadMoreHelper.onFailed();
            }
        }));
    }

    public static void startJobMultiResumeListActivity(Context context, String roomId) {
        // An empty room id opens nothing.
        if (StringUtils.isEmpty(roomId)) return;
        Intent intent = new Intent(context, JobMultiResumeListActivity.class);
        intent.putExtra(ROOM_ID, roomId);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        refreshTask();
    }


    /**
     * Resetting to 1 makes the next response count as the first page, so it can show the no-data
     * view and is passed to the helper as the first page.
     */
    private void refreshTask() {
        mResumeListTask.setPageIndex(1);
        getMultiResumeListResult();
    }
}
