package com.dortefen.client.module.boss.community.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.client.core.rx.fun.subscriber.ConnectSubscriber;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.base.loadrecyclerview.RecyclerLoadMoreHelper;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.helper.CommunityNoticeMsgRepository;
import com.dortefen.client.module.boss.community.task.GetInteractionFeedsTask;
import com.dortefen.client.module.boss.community.view.activity.CommunityCommentListActivity;
import com.dortefen.client.module.boss.community.view.activity.CommunityFriendApplyActivity;
import com.dortefen.client.module.boss.community.view.activity.CommunityRecentLikeActivity;
import com.dortefen.client.module.boss.community.view.adapter.InteractionHeaderViewHolder;
import com.dortefen.client.module.boss.community.view.adapter.InteractionNotificationViewHolder;
import com.dortefen.client.module.boss.community.vo.InteractionEntryData;
import com.dortefen.client.module.boss.community.vo.InteractionListMsg;
import com.dortefen.client.module.boss.community.vo.InteractionSystemMsg;

import java.util.ArrayList;
import java.util.List;

public class CommunityInteractionFragment extends RxFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final int REQUEST_COD_FRIEND_APPLYE = 200;

    public static final int REQUEST_COD_RECENT_LIKE = 300;

    public static final int REQUEST_COD_COMMENT_LIST = 400;


    private LoadingHelper loadingHelper;
    private SwipeRefreshLayout refreshLayout;
    private ViewGroup mTopWrapperView;
    private RecyclerLoadMoreHelper loadMoreHelper;
    private HeaderAndFooterRecyclerAdapter<InteractionSystemMsg> adapter;
    private View mHeaderView;

    private InteractionHeaderViewHolder topViewHolder;
    private InteractionHeaderViewHolder headerViewHolder;

    private boolean isTest;
    private RecyclerView recyclerView;

    private GetInteractionFeedsTask getInteractionFeedsTask = new GetInteractionFeedsTask();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.community_fragment_interaction, container, false);
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);

        mTopWrapperView =view.findViewById(R.id.interaction_top_area);
        topViewHolder = new InteractionHeaderViewHolder(mTopWrapperView, this);
        topViewHolder.onBind(null, 0);

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        adapter = new HeaderAndFooterRecyclerAdapter<InteractionSystemMsg>(pageInfo(), getActivity()) {

            @Override
            public int getItemCount() {
                List<InteractionSystemMsg> list = getData();
                if (list == null || list.isEmpty()) {
                    return 0;
                }
                return super.getItemCount();
            }

            @Override
            public BaseViewHolder<InteractionSystemMsg> doCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.community_interaction_notification_item, null);
                return new InteractionNotificationViewHolder(view);
            }
        };

        mHeaderView = inflater.inflate(R.layout.community_layout_interaction_top, null, false);
        headerViewHolder = new InteractionHeaderViewHolder(mHeaderView, this);
        headerViewHolder.onBind(null, 0);
        adapter.addHeaderView(mHeaderView);

        recyclerView.setAdapter(adapter);

        loadingHelper = new LoadingHelper(getActivity(), view.findViewById(R.id.loading_container), v -> {
            setOnBusy(true);
            getInteractionFeedsTask.setPageIndex(0);
            loadData();
        });

        loadMoreHelper = new RecyclerLoadMoreHelper<>(recyclerView, adapter, () -> loadData());

        setOnBusy(true);

        loadData();

        return view;
    }

    private void loadData() {
        getInteractionFeedsTask.exec(getCompositeSubscription(), new ConnectSubscriber<InteractionListMsg>(getActivity()) {

            @Override
            public void onNext(InteractionListMsg entity) {
                super.onNext(entity);
                setOnBusy(false);
                refreshLayout.setRefreshing(false);
                List<InteractionSystemMsg> systemMsgs = entity == null ? null : entity.getSyslist();

                boolean isFirstPage = getInteractionFeedsTask.getPageIndex() == 0;
                boolean hasMore  = systemMsgs != null && systemMsgs.size() > getInteractionFeedsTask.getPageSize();
                loadMoreHelper.onSucceed(systemMsgs, isFirstPage, hasMore);
                if (hasMore) {
                    getInteractionFeedsTask.nextPageIndex();
                }
                if (isFirstPage) {
                    List<InteractionEntryData> interactionEntryDataList = entity == null ? null : entity.getInfolist();
                    topViewHolder.onBind(interactionEntryDataList, 0);

                    headerViewHolder.onBind(interactionEntryDataList, 0);

                    setHeaderViewWrapper();

                    if (isEmpty()) {
                        loadingHelper.onNoneData();
                    } else {
                        loadingHelper.onSucceed();
                    }
                }

                adapter.notifyDataSetChanged();
                // 设置消息已读
                setSystemMsgRead(entity);
            }

            @Override
            public void onConnectError() {
                super.onConnectError();
                refreshLayout.setRefreshing(false);
                setOnBusy(false);
                setHeaderViewWrapper();
                loadMoreHelper.onFailed();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshLayout.setRefreshing(false);
                setOnBusy(false);
                setHeaderViewWrapper();
                loadMoreHelper.onFailed();
            }

        });
    }

    /**
     * 设置系统消息为已读
     */
    private void setSystemMsgRead(InteractionListMsg entity){
        List<InteractionEntryData> interactionEntryDataList = entity == null ? null : entity.getInfolist();
        if(interactionEntryDataList == null){
            return;
        }
        int unRead=0;
        for(InteractionEntryData data : interactionEntryDataList){
            unRead+=data.getUnreadNum();
        }
        int temp = CommunityNoticeMsgRepository.getNoReadNum() - unRead;
        if(temp>0){
            CommunityNoticeMsgRepository.onRead(temp);
        }
        CommunityNoticeMsgRepository.refresh();
    }

    private boolean isEmpty() {
        return adapter.getRealItemCount() <= 0;
    }

    private List<InteractionSystemMsg> createTestData() {
        List<InteractionSystemMsg> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            InteractionSystemMsg data = new InteractionSystemMsg();
            data.setTitle("Title " + i);
            data.setContent("content " + i);
            data.setTime(String.valueOf(System.currentTimeMillis()));
            list.add(data);
        }
        return list;
    }

    @Override
    public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.friend_notification_area) {
                CommunityFriendApplyActivity.startForResult(this, REQUEST_COD_FRIEND_APPLYE);

                InteractionHeaderViewHolder holderWrapper = getCurrentHeaderViewWrapper();
                holderWrapper.friendUnread.setVisibility(View.GONE);
                if (holderWrapper.friendData != null && holderWrapper.friendData.getUnreadNum() > 0) {
                    CommunityNoticeMsgRepository.onRead(holderWrapper.friendData.getUnreadNum());
                    holderWrapper.friendData.setUnreadNum(0);
                    holderWrapper.onBindFriend();
                }
            } else if (id == R.id.like_notification_area) {
                CommunityRecentLikeActivity.startForResult(this, REQUEST_COD_RECENT_LIKE);

                InteractionHeaderViewHolder holderWrapper = getCurrentHeaderViewWrapper();
                holderWrapper.likeUnread.setVisibility(View.GONE);
                if (holderWrapper.likeData != null && holderWrapper.likeData.getUnreadNum() > 0) {
                    CommunityNoticeMsgRepository.onRead(holderWrapper.likeData.getUnreadNum());
                    holderWrapper.likeData.setUnreadNum(0);
                    holderWrapper.onBindLike();
                }
            } else if (id == R.id.comment_notification_area) {
                CommunityCommentListActivity.startForResult(this, REQUEST_COD_COMMENT_LIST);

                InteractionHeaderViewHolder holderWrapper = getCurrentHeaderViewWrapper();
                holderWrapper.commentUnread.setVisibility(View.GONE);
                if (holderWrapper.commentData != null && headerViewHolder.commentData.getUnreadNum() > 0) {
                    CommunityNoticeMsgRepository.onRead(headerViewHolder.commentData.getUnreadNum());
                    holderWrapper.commentData.setUnreadNum(0);
                    holderWrapper.onBindComment();
                }
            }
    }


    private void setHeaderViewWrapper() {
        if (adapter.getRealItemCount() <= 0) {
            mTopWrapperView.setVisibility(View.VISIBLE);
        } else {
            mTopWrapperView.setVisibility(View.GONE);
        }
    }

    private InteractionHeaderViewHolder getCurrentHeaderViewWrapper() {
        return adapter.getRealItemCount() <= 0 ? topViewHolder : headerViewHolder;
    }


    @Override
    public void onRefresh() {
        getInteractionFeedsTask.setPageIndex(0);
        loadData();
    }


}
