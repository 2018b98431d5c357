/*
 * Builds a row of service entries that share the screen width equally. onBind clears the
 * container, casts the feed object to a list of ServiceEntry and recomputes the width of each
 * item. It then inflates one child per entry through initItem, and each child is bound by its own
 * EntryViewHolder of normal type. A null or empty list hides both the row and the bottom view.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.vo.Feed;
import com.dortefen.client.module.boss.community.vo.ServiceEntry;

import java.util.List;

public class DiscoveryPlatformViewHolder extends BaseViewHolder<Feed> {
    private LayoutInflater mInflater;
    private LinearLayout linearLayout;
    /**
     * 70dp is only a starting value; onBind replaces it before any item is added.
     */
    private int width = DensityUtil.dip2px(Docker.getGlobalContext(),70);
    private View bottom;
    private PageInfo mPageInfo;

    public DiscoveryPlatformViewHolder(View view, PageInfo pageInfo) {
        super(view);
        this.mInflater = LayoutInflater.from(view.getContext());
        this.linearLayout = view.findViewById(R.id.layout_platform);
        this.bottom = view.findViewById(R.id.bottom);
        this.mPageInfo = pageInfo;
    }

    @Override
    public void onBind(Feed object, int layoutPosition) {
        // The holder is reused for other feeds, so old children are removed first; without this,
        // entries from earlier binds would pile up.
        linearLayout.removeAllViews();
        List<ServiceEntry> servicePlatformBeans = (List<ServiceEntry>) object.object;
        if (servicePlatformBeans != null && servicePlatformBeans.size() > 0) {
            int i = servicePlatformBeans.size();
            // The screen width minus 30dp is split evenly with integer division; for example, a
            // 1080px screen at density 3 gives (1080 - 90) / 4 = 247px for each of 4 entries.
            width = (DensityUtil.gettDisplayWidth(Docker.getGlobalContext())-DensityUtil.dip2px(Docker.getGlobalContext(),30))/i;
            for (int j = 0; j < i; j++) {
                initItem(servicePlatformBeans.get(j), j);
            }
            this.linearLayout.setVisibility(View.VISIBLE);
            this.bottom.setVisibility(View.VISIBLE);
        } else {
            this.linearLayout.setVisibility(View.GONE);
            this.bottom.setVisibility(View.GONE);
        }
    }

    /**
     * The entry's index is passed as the layout position, and the child's width is the one
     * computed in onBind.
     */
    void initItem(final ServiceEntry itemData, int type) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = mInflater.inflate(R.layout.discovery_platform_item, linearLayout, false);

        EntryViewHolder holder = new EntryViewHolder(view, EntryViewHolder.TYPE_NORMAL, mPageInfo);
        // The tag lets code holding only the child view reach the holder that bound it.
        view.setTag(holder);
        linearLayout.addView(view, layoutParams);
        holder.onBind(itemData,type);
    }

}
