package com.dortefen.client.module.boss.community.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortefen.certify.CertifyItem;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.helper.RecyclerViewHelper;
import com.dortefen.client.module.boss.community.task.GetFeedsTask;
import com.dortefen.client.module.boss.community.task.GetGuidefuncTask;
import com.dortefen.client.module.boss.community.view.activity.CommunityDynamicPublishActivity;
import com.dortefen.client.module.boss.community.view.activity.CommunityRecommendContactActivity;
import com.dortefen.client.module.boss.community.view.adapter.FeedAdapter;
import com.dortefen.client.module.boss.community.view.widgets.IMLinearLayoutManager;
import com.dortefen.client.module.boss.community.vo.Feed;
import com.dortefen.client.module.boss.community.vo.GuideFuncResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The community's discovery feed: the platform services, the publish card and the pinned items
 * head the list; then the recommended posts, page by page, with the guide cards placed among
 * them. Until the user is certified only the first AUTH_LIMIT posts show, followed by the
 * certification card. A post the user publishes goes in at the top.
 */
public class CommunityDiscoveryFragment extends RxFragment implements SwipeRefreshLayout.OnRefreshListener {

    static final int AUTH_LIMIT = 10;

    private SwipeRefreshLayout swipeRefreshLayout;
    private FeedAdapter feedAdapter;
    private final RecyclerViewHelper viewHelper = new RecyclerViewHelper();
    private final GetFeedsTask feedsTask = new GetFeedsTask();
    private GuideFuncResponse guide;
    private int guidePosition;
    private boolean loading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.community_fragment_discovery, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new IMLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        viewHelper.initView(getActivity(), recyclerView, null);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading && !rv.canScrollVertically(1)) {
                    loadFeeds();
                }
            }
        });
        feedAdapter = new FeedAdapter(getActivity(), getChildFragmentManager(), getCompositeSubscription(), pageInfo());
        feedAdapter.setOnAuthClickListener(v -> Docker.getGlobalVisitor().startCertify(getActivity(), CertifyItem.LICENSE, null));
        feedAdapter.setOnContactClickListener(v -> startActivity(new Intent(getActivity(), CommunityRecommendContactActivity.class)));
        recyclerView.setAdapter(feedAdapter);
        onRefresh();
        return view;
    }

    public FeedAdapter getFeedAdapter() {
        return feedAdapter;
    }

    @Override
    public void onRefresh() {
        feedsTask.setPageIndex(0);
        guide = null;
        List<Feed> list = new ArrayList<>();
        FeedAdapter.addServicePlatformItem(list);
        FeedAdapter.addPublishItem(list);
        FeedAdapter.addTopItem(list);
        feedAdapter.setData(list);
        feedAdapter.notifyDataSetChanged();
        addSubscription(submitForObservable(new GetGuidefuncTask()).subscribe(new SimpleSubscriber<GuideFuncResponse>() {
            @Override
            public void onNext(GuideFuncResponse response) {
                guide = response;
                guidePosition = FeedAdapter.insertGuide(feedAdapter.getData(), guide, 0);
                feedAdapter.notifyDataSetChanged();
            }
        }));
        loadFeeds();
    }

    private void loadFeeds() {
        loading = true;
        addSubscription(submitForObservable(feedsTask).subscribe(new SimpleSubscriber<List<Feed>>() {
            @Override
            public void onNext(List<Feed> feeds) {
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
                if (feeds != null) {
                    feedAdapter.getData().addAll(feeds);
                }
                if (guide != null) {
                    guidePosition = FeedAdapter.insertGuide(feedAdapter.getData(), guide, guidePosition);
                }
                if (feedsTask.isAuth() == 1) {
                    feedAdapter.removeAuthView();
                } else {
                    feedAdapter.addAuthView(AUTH_LIMIT);
                }
                feedsTask.nextPageIndex();
                feedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
                showErrormsg(e);
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CommunityDynamicPublishActivity.REQUEST_PUBLISH_CODE && resultCode == Activity.RESULT_OK && data != null) {
            Feed feed = (Feed) data.getSerializableExtra(CommunityDynamicPublishActivity.PUBLISH_SUCCESS_DYNAMIC);
            feedAdapter.insertPublishedFeedAtFirst(feed);
            feedAdapter.notifyDataSetChanged();
        }
    }
}
