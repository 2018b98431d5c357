/*
 * Shows the paged list of finished multi-person interview rooms, with pull-to-refresh,
 * scroll-triggered loading, and an error view that reloads when tapped. One GetMultiWaitListTask
 * is reused for every request; its page index starts at 1, moves forward only after a full page,
 * and goes back to 1 on refresh. onCreateView runs initView, initData, initListener and initTask
 * in that order, since each step uses the views, adapter or load-more helper set by the step
 * before.
 */
package com.dortefen.bangjob.job.videointerview.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.videointerview.adapter.JobMultiDoneListAdapter;
import com.dortefen.bangjob.job.videointerview.task.GetMultiWaitListTask;
import com.dortefen.bangjob.job.videointerview.vo.JobMultiWaitListRoomVo;
import com.dortefen.bangjob.job.videointerview.vo.JobMultiWaitListVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.base.loadrecyclerview.ILoadMore;
import com.dortefen.client.framework.base.loadrecyclerview.RecyclerLoadMoreHelper;
import com.dortefen.client.framework.component.trace.ZCMTrace;

import java.util.List;

public class MultiDoneListFragment extends RxFragment implements SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    public View errorView;
    public View noDataView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private JobMultiDoneListAdapter mAdapter;
    private GetMultiWaitListTask mDoneListTask;
    private RecyclerLoadMoreHelper mLoadMoreHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZCMTrace.trace(pageInfo(), "bjob_multiinter_manage_finish_list_show");
        View view = inflater.inflate(R.layout.job_multi_inter_wait_list, container, false);
        initView(view);
        initData();
        initListener();
        initTask();
        return view;
    }

    public void initView(View view) {
        errorView = view.findViewById(R.id.job_multi_wait_error_view);
        noDataView = view.findViewById(R.id.job_multi_wait_no_data_view);
        recyclerView = view.findViewById(R.id.job_multi_wait_list_view);
        mSwipeRefreshLayout = view.findViewById(R.id.job_multi_wait_list_view_refresh);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FF704F"));
    }

    private void initData() {
        mAdapter = new JobMultiDoneListAdapter(pageInfo(), getActivity());
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initListener() {
        // The load-more helper asks for the page the task already points to, because
        // getMultiDoneListResult moves the index forward only after a full page.
        mLoadMoreHelper = new RecyclerLoadMoreHelper<>(recyclerView, mAdapter, new ILoadMore() {
            @Override
            public void loadMore() {
                getMultiDoneListResult();
            }
        });
        mLoadMoreHelper.moreViewHolder.setTextNoneMore("没有更多了");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        errorView.setOnClickListener(view -> {
            refreshTask();
        });

    }

    private void initTask() {

        // The first request runs with the busy indicator on; both callbacks turn it off.
        mDoneListTask = new GetMultiWaitListTask(1);
        mDoneListTask.setPageIndex(1);
        setOnBusy(true);
        getMultiDoneListResult();
    }

    public void getMultiDoneListResult() {
        addSubscription(submitForObservable(mDoneListTask).subscribe(new SimpleSubscriber<JobMultiWaitListVo>() {
            @Override
            public void onNext(JobMultiWaitListVo resVO) {
                super.onNext(resVO);
                mSwipeRefreshLayout.setRefreshing(false);

                setOnBusy(false);
                errorView.setVisibility(View.GONE);
                // The task's page index has not moved yet, so page 1 here means the list is being
                // replaced, whether on first load or after a refresh.
                boolean first = mDoneListTask.getPageIndex() == 1;
                // An empty or null rooms list hides the list only on the first page; on a later
                // page the helper gets the result and marks the end.
                boolean isEmpty = first && !(resVO.rooms != null && !resVO.rooms.isEmpty());
                if (isEmpty) {
                    recyclerView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                    return;
                }

                recyclerView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
                List<JobMultiWaitListRoomVo> data = resVO.rooms;
                // A page counts as full only if it has exactly getPageSize() rooms; a shorter page
                // ends the paging.
                boolean hasMore = resVO.rooms != null && data.size() == mDoneListTask.getPageSize();
                mLoadMoreHelper.onSucceed(data, first, hasMore);
                mAdapter.notifyDataSetChanged();
                // The index moves forward only after a full page, so the next load-more asks for
                // the following page.
                if (hasMore) {
                    mDoneListTask.nextPageIndex();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSwipeRefreshLayout.setRefreshing(false);

                setOnBusy(false);
                // On any failure the list is hidden and the error view shown, even when earlier
                // pages were loaded; tapping it reloads from page 1.
                errorView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                showErrormsg(e);

                mLoadMoreHelper.onFailed();
            }
        }));
    }

    @Override
    public void onRefresh() {
        refreshTask();
    }

    /**
     * Resets paging to page 1 so the next success replaces the data instead of appending to it.
     */
    private void refreshTask() {
        mDoneListTask.setPageIndex(1);
        getMultiDoneListResult();
    }
}
