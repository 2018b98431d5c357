/*
 * Recycler adapter that shows each OptSugguest as a single image tile. A tap on a tile with an
 * icon records a trace event when the entry has an id. It then hands ActionHelper a ServiceEntry
 * copied from the entry, to dispatch in the tile's context.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.helper.ActionHelper;
import com.dortefen.client.module.boss.community.vo.OptSugguest;
import com.dortefen.client.module.boss.community.vo.ServiceEntry;

public class DiscoverServiceImgAdapter extends BaseRecyclerAdapter<OptSugguest> {

    private Context mContext;
    private PageInfo mPageInfo;

    public DiscoverServiceImgAdapter(Context context, PageInfo pageInfo){
        super(pageInfo,context);
        this.mContext = context;
        this.mPageInfo = pageInfo;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.community_company_service_item_item, parent, false);
        return new IconViewHolder(view);
    }

    class IconViewHolder extends BaseViewHolder<OptSugguest> {

        SimpleDraweeView mImageView;

        IconViewHolder(View itemView) {
            super(itemView);
            mImageView = (SimpleDraweeView) itemView.findViewById(R.id.community_company_service_img_item);
        }

        @Override
        public void onBind(final OptSugguest data, int position) {
            super.onBind(data, position);
            // The image and click listener are set only when the item and its icon are present;
            // otherwise this bind leaves the view unchanged.
            if(data != null && !StringUtils.isEmpty(data.icon)) {
                mImageView.setImageURI(Uri.parse(data.icon));

                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The trace is skipped for an empty id, but the dispatch below still runs.
                        if (!StringUtils.isEmpty(data.id)) {
                            ZCMTrace.trace(mPageInfo, "bjob_circle_company_service_click", data.id);
                        }
                        // A new ServiceEntry is built on each click from the entry captured at
                        // bind time.
                        ActionHelper.dispatch(parseServiceEntry(data), itemView.getContext());
                    }
                });
            }
        }

        /**
         * Copies seven fields across one by one; any other ServiceEntry field keeps its default
         * value.
         */
        public ServiceEntry parseServiceEntry(OptSugguest optSugguest){
            ServiceEntry serviceEntry = new ServiceEntry();
            serviceEntry.action = optSugguest.action;
            serviceEntry.actionType = optSugguest.actionType;
            serviceEntry.icon = optSugguest.icon;
            serviceEntry.id = optSugguest.id;
            serviceEntry.isNew = optSugguest.isNew;
            serviceEntry.text = optSugguest.text;
            serviceEntry.title = optSugguest.title;
            return serviceEntry;
        }
    }
}
