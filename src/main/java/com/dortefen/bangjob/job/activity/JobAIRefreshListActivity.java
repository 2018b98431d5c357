/*
 * Shows a paged, vertical list of AI-refresh jobs loaded through GetAIRefreshJobListTask. onCreate
 * builds the views and adapter, creates the task, and requests the first page. The load-more
 * helper calls the same fetch method as the user scrolls, and the one task instance keeps the page
 * index between those calls. A header view holds the empty-state layout, which appears once a
 * successful response leaves the adapter with no real items.
 */
package com.dortefen.bangjob.job.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.GetAIRefreshJobListTask;
import com.dortefen.bangjob.job.adapter.JobAIRefreshListAdapter;
import com.dortefen.bangjob.job.model.JobAIRefreshListVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.loadrecyclerview.RecyclerLoadMoreHelper;

@Route(path = "/bangjob/ai_refresh_list_activity")
public class JobAIRefreshListActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {

    private IMHeadBar mHeadBar;
    private RecyclerView mRecyclerView;
    private JobAIRefreshListAdapter mAdapter;
    private RecyclerLoadMoreHelper mLoadMoreHelper;
    private GetAIRefreshJobListTask mTask;
    private IMRelativeLayout mLayoutNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_ai_refresh_list);
        initView();
        initData();
        initListener();
        // The task is created after initData but before the first fetch. The load-more callback
        // reads mTask only when it fires, so no fetch may run before this assignment.
        mTask = new GetAIRefreshJobListTask();
        getJobAIRefreshList();
    }

    private void initView() {
        mHeadBar = findViewById(R.id.job_ai_refresh_list_head_bar);
        mHeadBar.setOnBackClickListener(this);
        mRecyclerView = findViewById(R.id.job_ai_refresh_list_recycler);
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new JobAIRefreshListAdapter(pageInfo(), mContext);
        // The header carries the empty-state layout. It is kept in mLayoutNoData so onNext can
        // reveal it without another lookup.
        View headView = getLayoutInflater().inflate(R.layout.header_job_ai_refresh_list, null);
        mLayoutNoData = headView.findViewById(R.id.layout_none_data);
        mAdapter.addHeaderView(headView);
        mRecyclerView.setAdapter(mAdapter);

        // Later pages come through this same fetch method. It relies on mTask's page index having
        // been advanced by the previous successful response.
        mLoadMoreHelper = new RecyclerLoadMoreHelper<>(mRecyclerView, mAdapter, () -> {
            getJobAIRefreshList();
        });
        mLoadMoreHelper.moreViewHolder.setTextNoneMore("没有更多职位了");
    }

    private void initListener() {
    }

    @Override
    public void onBackClick(View v) {
        onBackPressed();
    }

    private void getJobAIRefreshList() {
        addSubscription(submitForObservableWithBusy(mTask).subscribe(new SimpleSubscriber<JobAIRefreshListVo>() {
            @Override
            public void onNext(JobAIRefreshListVo jobAIRefreshListVo) {
                if (jobAIRefreshListVo != null && jobAIRefreshListVo.list != null) {
                    // This tells the helper whether the result belongs to the first page or to a
                    // later one.
                    boolean isFirstPage = mTask.getPageIndex() == mTask.firstPageIndex;
                    // A full page is taken to mean more data may exist. With a page size of 20, 20
                    // items give true and advance the index, while 15 items give false and leave
                    // the index unchanged.
                    boolean hasMore = jobAIRefreshListVo.list != null && jobAIRefreshListVo.list.size() >= mTask.getPageSize();
                    mLoadMoreHelper.onSucceed(jobAIRefreshListVo.list, isFirstPage, hasMore);
                    if (hasMore) {
                        mTask.nextPageIndex();
                    }
                    // The empty state is checked after the helper has applied the new items, so it
                    // reflects the adapter's updated item count.
                    if (mAdapter.getRealItemCount() <= 0 && mLayoutNoData != null) {
                        mLayoutNoData.setVisibility(View.VISIBLE);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The page index is not touched on failure, so the next load-more request asks for
                // the same page again.
                super.onError(e);
                showErrormsg(e);
            }
        }));
    }
}
