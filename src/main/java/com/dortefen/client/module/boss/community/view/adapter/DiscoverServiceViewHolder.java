/*
 * Shows a titled, horizontally scrolling row of service images inside a feed item. The constructor
 * finds the title and the inner list, creates the image adapter with the page info, adds
 * right-side spacing and turns off nested scrolling, then calls initData to set the fixed title, a
 * horizontal LinearLayoutManager and the adapter. onBind replaces the adapter's data only when the
 * feed object is an Opt whose list is non-null; in every other case the inner list keeps whatever
 * it showed before.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.vo.Feed;
import com.dortefen.client.module.boss.community.vo.Opt;

public class DiscoverServiceViewHolder extends BaseViewHolder<Feed> {
    private DiscoverServiceImgAdapter discoverServiceImgAdapter;
    private TextView companyTitle;
    private RecyclerView companySeriviceRecyclerView;
    public DiscoverServiceViewHolder(View view, PageInfo pageInfo) {
        super(view);
        companyTitle = view.findViewById(R.id.community_company_service_title_view);
        companySeriviceRecyclerView = view.findViewById(R.id.community_company_service_recycler_view);
        discoverServiceImgAdapter = new DiscoverServiceImgAdapter(view.getContext(), pageInfo);
        // Right-side gaps between the images, measured in dp and converted to pixels for the
        // current screen.
        companySeriviceRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The position compared is one more than the number of decorations on the list;
                // with only this decoration attached the count is 1, so the child at position 2
                // gets 15dp of right space and every other child gets 5dp.
                if (parent.getChildLayoutPosition(view) == (parent.getItemDecorationCount()+1)){
                    outRect.right = DensityUtil.dip2px(itemView.getContext(),15);
                }else {
                    outRect.right = DensityUtil.dip2px(itemView.getContext(),5);
                }
            }
        });
        // Keeps the inner horizontal list out of nested scrolling with the outer feed list.
        companySeriviceRecyclerView.setNestedScrollingEnabled(false);
        // Runs last because it uses the title view, the inner list and the adapter assigned above.
        initData(view);
    }

    protected void initData(View view) {
        companyTitle.setText("企业服务，提升您的管理效率");
        companySeriviceRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(),LinearLayoutManager.HORIZONTAL,false));
        companySeriviceRecyclerView.setAdapter(discoverServiceImgAdapter);
    }

    @Override
    public void onBind(Feed feed, int layoutPosition) {
        if (null!=feed&&null!=feed.object){
            if (feed.object instanceof Opt){
                Opt opt = (Opt) feed.object;
                if (null!=opt&null!=opt.list){
                    // The whole inner list is redrawn after each bind, since notifyDataSetChanged
                    // marks every item as changed.
                    discoverServiceImgAdapter.setData(opt.list);
                    discoverServiceImgAdapter.notifyDataSetChanged();
                }
            }
        }
    }

}
