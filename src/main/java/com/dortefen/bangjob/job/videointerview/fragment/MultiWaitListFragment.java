/*
 * Shows a paged list of multi-person interview waiting rooms with pull-to-refresh, load-more, an
 * empty view and an error view. onCreateView wires the views, adapter and listeners, then loads
 * page 1. The single mWaitListTask holds the page index shared by the first load, refresh and
 * load-more, and the success handler moves it forward only after a full page. Row callbacks either
 * cancel a room (confirm dialog, then CancelRoomTask, then local removal) or add members
 * (JobAddMemberActivity, whose result is merged into that room's users). A
 * "job_multi_inter_success" bus event reloads from page 1.
 */
package com.dortefen.bangjob.job.videointerview.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortefen.android.wmrtckit.activity.WMRTCAddMemberDialog;
import com.dortefen.android.wmrtckit.common.WMRTCShareHelper;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.videointerview.activity.JobAddMemberActivity;
import com.dortefen.bangjob.job.videointerview.adapter.JobMultiWaitListAdapter;
import com.dortefen.bangjob.job.videointerview.adapter.JobMultiWaitUserViewHolder;
import com.dortefen.bangjob.job.videointerview.adapter.JobMultiWaitViewHolder;
import com.dortefen.bangjob.job.videointerview.task.CancelRoomTask;
import com.dortefen.bangjob.job.videointerview.task.GetMultiWaitListTask;
import com.dortefen.bangjob.job.videointerview.vo.JobMemberVo;
import com.dortefen.bangjob.job.videointerview.vo.JobMultiWaitListRoomVo;
import com.dortefen.bangjob.job.videointerview.vo.JobMultiWaitListUserVo;
import com.dortefen.bangjob.job.videointerview.vo.JobMultiWaitListVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.base.loadrecyclerview.ILoadMore;
import com.dortefen.client.framework.base.loadrecyclerview.RecyclerLoadMoreHelper;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the swipe listener itself, so onRefresh below is what the SwipeRefreshLayout calls.
 */
public class MultiWaitListFragment extends RxFragment implements SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    public View errorView;
    public View noDataView;
    private JobMultiWaitListAdapter mAdapter;
    private RecyclerLoadMoreHelper mLoadMoreHelper;
    private GetMultiWaitListTask mWaitListTask;//获取多人面试等待列表
    private WMRTCShareHelper shareHelper;
    private WMRTCAddMemberDialog addMemberDialog;
    /**
     * Request code used when starting JobAddMemberActivity; onActivityResult handles only results
     * that carry it.
     */
    public static final int SELECT_INVITE_OPEN_CODE = 10005;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment and reused by every row; showAddMemberDialog replaces the
        // dialog's listener on each use, so only the last tapped row's roomId is acted on.
        shareHelper = new WMRTCShareHelper(getActivity());
        addMemberDialog = new WMRTCAddMemberDialog(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fires each time the view is created, including when the view is recreated.
        ZCMTrace.trace(pageInfo(), "bjob_multiinter_manage_wait_list_show");
        View view = inflater.inflate(R.layout.job_multi_inter_wait_list, container, false);
        // initView has to run first because initData and initListener use recyclerView, errorView
        // and the refresh layout it finds; initListener creates mLoadMoreHelper, which the load
        // handlers started by initTask use.
        initView(view);
        initData();
        initListener();
        initTask();
        initRefreshEvent();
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
        mAdapter = new JobMultiWaitListAdapter(pageInfo(), getActivity());
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initListener() {
        // Scrolling to the end loads the current mWaitListTask page, which the success handler has
        // already advanced.
        mLoadMoreHelper = new RecyclerLoadMoreHelper(recyclerView, mAdapter, new ILoadMore() {
            @Override
            public void loadMore() {
                getMultiWaitListResult();
            }
        });
        // Footer text the load-more helper shows once hasMore is false.
        mLoadMoreHelper.moreViewHolder.setTextNoneMore("没有更多了");
        mAdapter.setOnDeleteClickListener(new JobMultiWaitViewHolder.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(JobMultiWaitListRoomVo jobMultiWaitListRoomVo, int position) {
                deleteDialog(jobMultiWaitListRoomVo);
            }
        });

        mAdapter.setOnAddClickListener(new JobMultiWaitUserViewHolder.OnAddClickListener() {
            @Override
            public void onAddClick(JobMultiWaitListUserVo jobMultiWaitListUserVo, int position) {
                ZCMTrace.trace(pageInfo(), "bjob_multiinter_manage_wait_addmemer_click");
                showAddMemberDialog(jobMultiWaitListUserVo);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Tapping the error view reloads from page 1, not from the page that failed.
        errorView.setOnClickListener(view -> refreshTask());
    }

    /**
     * Type 0 from the dialog opens the invite screen with the number of free slots; any other type
     * shares the room through shareHelper.
     */
    private void showAddMemberDialog(JobMultiWaitListUserVo jobMultiWaitListUserVo) {
        addMemberDialog.setAddMemberListener(new WMRTCAddMemberDialog.AddMemberListener() {
            @Override
            public void onClick(int type) {
                // Nothing happens without a room id, since both branches need it.
                if (jobMultiWaitListUserVo == null || StringUtils.isEmpty(jobMultiWaitListUserVo.roomId)) return;
                if (type == 0) {
                    if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().isEmpty())
                        return;
                    List<JobMultiWaitListUserVo> inviteObserverData = new ArrayList<>();
                    List<JobMultiWaitListRoomVo> waitListUserList = mAdapter.getData();
                    for (int i = 0; i < waitListUserList.size(); i++) {
                        JobMultiWaitListRoomVo listRoomVo = waitListUserList.get(i);
                        if (listRoomVo == null)
                            continue;

                        // Collects the users of every loaded room whose roomId matches this row's
                        // room.
                        if (listRoomVo.roomId.equals(jobMultiWaitListUserVo.roomId)) {
                            inviteObserverData.addAll(listRoomVo.users);
                        }
                    }

                    // When two or more users were collected, the last one is left out of the
                    // count; a single user is kept.
                    if (inviteObserverData.size() > 1) {
                        inviteObserverData.remove(inviteObserverData.size() - 1);
                    }

                    // More than three counted users opens nothing; for example, a room of five
                    // users counts four and returns here.
                    if (inviteObserverData.size() > 3) return;

                    // The free-slot argument is 3 minus the counted users: a room of three users
                    // counts two, so 1 is passed.
                    JobAddMemberActivity.start(getIMActivity(),
                            SELECT_INVITE_OPEN_CODE,
                            2,
                            null,
                            3 - inviteObserverData.size(),
                            jobMultiWaitListUserVo.roomId);
                } else
                    shareHelper.share(jobMultiWaitListUserVo.roomId, getCompositeSubscription());

            }
        });
        addMemberDialog.show();
    }

    private void initRefreshEvent() {
        // Each event on this bus key reloads page 1 on the main thread; the subscription is added
        // to the fragment's subscriptions.
        addSubscription(RxBus.getInstance()
                .toObservableOnMain("job_multi_inter_success")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        refreshTask();
                    }
                }));
    }

    private void initTask() {
        // Only this first load sets the busy state; both handlers in getMultiWaitListResult clear
        // it, while refresh and load-more do not set it.
        mWaitListTask = new GetMultiWaitListTask(0);
        mWaitListTask.setPageIndex(1);
        setOnBusy(true);
        getMultiWaitListResult();
    }

    /**
     * The positive button cancels the room through deleteMultiWaitRoom; the negative button has no
     * listener.
     */
    public void deleteDialog(JobMultiWaitListRoomVo jobMultiWaitListRoomVo) {
        IMAlert.Builder builder = new IMAlert.Builder(getIMActivity());
        builder.setTitle("确定取消本场多人面试？");
        builder.setEditable(false);
        builder.setPositiveButton("取消面试", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                deleteMultiWaitRoom(jobMultiWaitListRoomVo);
            }
        });
        builder.setNegativeButton("暂不取消", null);
        IMAlert dialog = builder.create();
        // Returns false for every key, so the back key keeps its normal dialog handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                }
                return false;
            }
        });
        dialog.show();
    }

    public void deleteMultiWaitRoom(final JobMultiWaitListRoomVo jobMultiWaitListRoomVo) {
        // Rooms without an id are ignored, because the cancel request is keyed by roomId.
        if (jobMultiWaitListRoomVo == null || StringUtils.isEmpty(jobMultiWaitListRoomVo.roomId)) return;
        CancelRoomTask task = new CancelRoomTask(jobMultiWaitListRoomVo.roomId);
        addSubscription(submitForObservableWithBusy(task).subscribe(new SimpleSubscriber<Wrapper02>() {

            @Override
            public void onNext(Wrapper02 wrapper02) {
                super.onNext(wrapper02);
                // On success the room is removed from the loaded list locally, without fetching
                // the list again.
                removeWaitRoom(jobMultiWaitListRoomVo);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure only a message is shown; the list stays as it was.
                showErrormsg(e);
            }
        }));
    }

    public void removeWaitRoom(JobMultiWaitListRoomVo jobMultiWaitListRoomVo) {
        // Skips when nothing is loaded or the room has no id to match.
        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().isEmpty() || jobMultiWaitListRoomVo == null
                || StringUtils.isEmpty(jobMultiWaitListRoomVo.roomId))
            return;

        List<JobMultiWaitListRoomVo> waitListUserList = mAdapter.getData();
        for (int i = 0; i < waitListUserList.size(); i++) {
            JobMultiWaitListRoomVo listRoomVo = waitListUserList.get(i);
            if (listRoomVo == null)
                continue;

            // Removes matching rooms from the adapter's own list in place.
            if (listRoomVo.roomId.equals(jobMultiWaitListRoomVo.roomId)) {
                waitListUserList.remove(i);
            }
        }

        // An empty list after removal switches to the no-data view, the same as an empty first
        // page.
        if (waitListUserList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.setData(waitListUserList);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void getMultiWaitListResult() {
        // Always submits the shared task as it stands, so the page requested is whatever index
        // earlier calls left behind.
        addSubscription(submitForObservable(mWaitListTask).subscribe(new SimpleSubscriber<JobMultiWaitListVo>() {

            @Override
            public void onNext(JobMultiWaitListVo jobMultiWaitListVo) {
                super.onNext(jobMultiWaitListVo);
                mSwipeRefreshLayout.setRefreshing(false);
                setOnBusy(false);
                errorView.setVisibility(View.GONE);
                // Read when the response arrives: after refreshTask the index is 1, after a full
                // page it was already moved forward.
                boolean isFirstPage = mWaitListTask.getPageIndex() == 1;
                boolean isEmpty = jobMultiWaitListVo.rooms == null || jobMultiWaitListVo.rooms.isEmpty();

                // An empty first page shows the no-data view; an empty later page goes to the else
                // branch with hasMore false, which ends load-more.
                if (isFirstPage && isEmpty) {
                    recyclerView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();

                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                    List<JobMultiWaitListRoomVo> mockInterviewRoomVoList = jobMultiWaitListVo.rooms;
                    // A page counts as full when its size equals the task's page size: with a page
                    // size of 10, ten rooms give true and seven give false.
                    boolean hasMore = jobMultiWaitListVo.rooms != null && mockInterviewRoomVoList.size() == mWaitListTask.getPageSize();
                    // The helper is told whether this is page 1 and whether more pages remain.
                    mLoadMoreHelper.onSucceed(mockInterviewRoomVoList, isFirstPage, hasMore);
                    mAdapter.notifyDataSetChanged();

                    if (hasMore) {
                        // Moving the index forward here is what makes the next loadMore call fetch
                        // the following page; a short page leaves the index alone.
                        mWaitListTask.nextPageIndex();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSwipeRefreshLayout.setRefreshing(false);
                setOnBusy(false);
                // Any failure hides both the list and the no-data view and shows the error view,
                // whatever page was being loaded.
                errorView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                showErrormsg(e);
                // The page index is unchanged on failure, so a load-more retry asks for the same
                // page.
                mLoadMoreHelper.onFailed();
            }
        }));
    }

    @Override
    public void onRefresh() {
        refreshTask();
    }

    /**
     * Shared by swipe, error-view tap and the bus event: the reset to page 1 has to come before
     * the load, or a later page would be fetched and treated as appended.
     */
    private void refreshTask() {
        mWaitListTask.setPageIndex(1);
        getMultiWaitListResult();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the OK result and the matching request code are required; cancelled or unrelated
        // results are ignored.
        if (resultCode == Activity.RESULT_OK
                && requestCode == SELECT_INVITE_OPEN_CODE) {
            handInviteForResult(data);
        }
    }

    private void handInviteForResult(Intent intent) {
        if (intent == null)
            return;

        // Both extras must be present; the member list also has to be non-empty and the room id
        // non-empty.
        if (!intent.hasExtra("key_members") || !intent.hasExtra("key_room_id"))
            return;
        ArrayList<JobMemberVo> jobMemberList = intent.getExtras().getParcelableArrayList("key_members");
        String mRoomId = intent.getExtras().getString("key_room_id");
        if (jobMemberList == null || jobMemberList.isEmpty() || StringUtils.isEmpty(mRoomId) || mAdapter == null) {
            return;
        }

        // Rebuilds the room's users as its current users, minus the last one when there are two or
        // more, followed by the new members: A, B, C plus D, E gives A, B, D, E.
        List<JobMultiWaitListUserVo> observerList = new ArrayList<>();
        List<JobMultiWaitListRoomVo> waitListUserList = mAdapter.getData();
        for (int i = 0; i < waitListUserList.size(); i++) {
            JobMultiWaitListRoomVo listRoomVo = waitListUserList.get(i);
            if (listRoomVo == null)
                continue;

            if (listRoomVo.roomId.equals(mRoomId)) {
                observerList.addAll(listRoomVo.users);
            }
        }

        if (observerList.size() > 1) {
            observerList.remove(observerList.size() - 1);
        }
        for (JobMemberVo jobMemberVo : jobMemberList) {
            // Member fields map across: avatar becomes icon and source becomes sourceType.
            JobMultiWaitListUserVo jobMultiWaitListUserVo = new JobMultiWaitListUserVo();
            jobMultiWaitListUserVo.roomId = mRoomId;
            jobMultiWaitListUserVo.name = jobMemberVo.name;
            jobMultiWaitListUserVo.icon = jobMemberVo.avatar;
            jobMultiWaitListUserVo.sourceType = jobMemberVo.source;
            jobMultiWaitListUserVo.userId = jobMemberVo.userId;
            observerList.add(jobMultiWaitListUserVo);
        }

        for (JobMultiWaitListRoomVo listRoomVo : mAdapter.getData()) {
            // A null room or a room without an id ends the whole method here, before the adapter
            // refresh below.
            if (listRoomVo == null || StringUtils.isEmpty(listRoomVo.roomId))
                return;

            if (listRoomVo.roomId.equals(mRoomId)) {
                // observerList is a separate list, so clearing the room's users first does not
                // lose the users copied into it.
                listRoomVo.users.clear();
                listRoomVo.users.addAll(observerList);
            }
        }
        // Redraws the whole list so the updated member rows show.
        mAdapter.notifyDataSetChanged();
    }

}
