package com.dortefen.client.module.boss.community.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.task.GetTopicListTask;
import com.dortefen.client.module.boss.community.view.activity.CommunityTopicActivity;
import com.dortefen.client.module.boss.community.view.adapter.FeedViewHolder;
import com.dortefen.client.module.boss.community.view.widgets.IMLinearLayoutManager;
import com.dortefen.client.module.boss.community.vo.Feed;
import com.dortefen.client.module.boss.community.vo.TopicResponse;

/**
 * One tab of a topic page: its posts by heat (position 0) or newest first (position 1). Each
 * answer is handed to the topic page, which shows the topic's head from it.
 */
public class CommunityTopicTabFragment extends RxFragment {

    /**
     * Argument keys; newInstance writes them and onRefresh reads them back.
     */
    private static final String ARG_TOPIC_ID = "topicId";
    private static final String ARG_TYPE = "type";

    private HeaderAndFooterRecyclerAdapter<Feed> adapter;
    private GetTopicListTask task;

    /**
     * type is passed to GetTopicListTask unchanged: 0 by heat, 1 newest first.
     */
    public static CommunityTopicTabFragment newInstance(String topicId, int type) {
        CommunityTopicTabFragment fragment = new CommunityTopicTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TOPIC_ID, topicId);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The tab's whole view is this RecyclerView, built in code without a layout file.
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new IMLinearLayoutManager(inflater.getContext(), RecyclerView.VERTICAL, false));
        adapter = new HeaderAndFooterRecyclerAdapter<Feed>(pageInfo(), inflater.getContext()) {
            @Override
            public BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.community_item_dynamic, parent, false);
                // Each holder's requests join this fragment's subscriptions.
                FeedViewHolder holder = new FeedViewHolder(view, getActivity(), pageInfo());
                holder.setCompositeSubscription(getCompositeSubscription());
                return holder;
            }
        };
        recyclerView.setAdapter(adapter);
        // The first page loads as soon as the view exists.
        onRefresh();
        return recyclerView;
    }

    /**
     * Loads the first page again.
     */
    public void onRefresh() {
        // Before onCreateView there is no adapter, so an earlier refresh is ignored; onCreateView
        // then loads the first page itself.
        if (adapter == null) {
            return;
        }
        // The task is built anew from the arguments on each refresh.
        task = new GetTopicListTask(getArguments().getString(ARG_TOPIC_ID), getArguments().getInt(ARG_TYPE));
        addSubscription(submitForObservable(task).subscribe(new SimpleSubscriber<TopicResponse>() {
            @Override
            public void onNext(TopicResponse response) {
                // Replaces the whole list, so any posts added through insert are dropped.
                adapter.setData(response.list);
                adapter.notifyDataSetChanged();
                // The answer goes to the host only when it is a CommunityTopicActivity; any other
                // host just gets the list.
                if (getActivity() instanceof CommunityTopicActivity) {
                    ((CommunityTopicActivity) getActivity()).onSucceed(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the list keeps what it showed, and the host is told.
                if (getActivity() instanceof CommunityTopicActivity) {
                    ((CommunityTopicActivity) getActivity()).onFailed();
                }
            }
        }));
    }

    /**
     * Puts a post that the user has just published at the head of the list.
     */
    public void insert(Feed feed) {
        // Ignored before the view exists or when there is no post.
        if (adapter != null && feed != null) {
            adapter.getData().add(0, feed);
            adapter.notifyDataSetChanged();
        }
    }
}
