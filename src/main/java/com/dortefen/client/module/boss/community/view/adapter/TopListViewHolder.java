/*
 * Shows a vertical nested list of TopInfo items inside a single row of an outer list. The
 * constructor sets up a linear layout manager and an inner adapter. Each inner row is a
 * TopViewHolder inflated from the top-item layout and given the click listener passed in. onBind
 * replaces the inner adapter's whole data set, or hides the list and its divider when there is
 * nothing to show.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.vo.TopInfo;

import java.util.List;

public class TopListViewHolder extends BaseViewHolder<List<TopInfo>> {

    private final View viewDivider;
    private final RecyclerView recyclerView;

    private final BaseRecyclerAdapter adapter;
    private final OnItemClickListener<TopInfo> onItemClickListener;

    public TopListViewHolder(PageInfo pageInfo, View itemView, OnItemClickListener<TopInfo> onItemClickListener) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;
        viewDivider = itemView.findViewById(R.id.view_divider);
        recyclerView = itemView.findViewById(R.id.top_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The anonymous subclass overrides only holder creation, so every inner row shares one
        // layout and holder type. Holders use the one-argument constructor, so heightTop is false
        // and no extra top padding is added.
        adapter = new BaseRecyclerAdapter(pageInfo, itemView.getContext()) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.community_item_top, parent, false);
                TopViewHolder holder = new TopViewHolder(view);
                holder.setOnItemClickListener(onItemClickListener);
                return holder;
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBind(List<TopInfo> data, int position) {
        // Null or empty data hides the list and divider instead of leaving a recycled row's old
        // items visible. show() restores them on the next non-empty bind.
        if (data == null || data.isEmpty()) {
            hide();
            return;
        }
        show();
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }

    private void hide() {
        recyclerView.setVisibility(View.GONE);
        viewDivider.setVisibility(View.GONE);
    }

    private void show() {
        recyclerView.setVisibility(View.VISIBLE);
        viewDivider.setVisibility(View.VISIBLE);
    }
}
