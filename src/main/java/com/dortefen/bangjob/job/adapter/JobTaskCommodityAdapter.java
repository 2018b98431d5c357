/*
 * Shows the commodity pictures of a task as a list, one image per item. Each tap on an image is
 * first reported to WmdaAgent.onViewClick, then forwarded with its position and item to the
 * listener given to the constructor. The adapter hands that listener to every holder it creates,
 * and onBind reads it back through getOnItemClickListener.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.JobTaskCommodityVo;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.List;

/**
 * Description : 任务中心 - 指定商品完成 的adapter
 */

public class JobTaskCommodityAdapter extends BaseRecyclerAdapter<JobTaskCommodityVo> {

    /**
     * Kept only so onCreateViewHolder can pass it to each new holder; it may be null, which the
     * click handler allows for.
     */
    private OnItemClickListener<JobTaskCommodityVo> listener;

    public JobTaskCommodityAdapter(PageInfo pageNode, Context context, List<JobTaskCommodityVo> list, OnItemClickListener<JobTaskCommodityVo> listener) {
        super(pageNode, context, list);
        this.listener = listener;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with parent for layout params but not attached, because the RecyclerView
        // attaches the row itself.
        View itemView = getInflater().inflate(R.layout.job_task_commodity_item_layout, parent, false);
        return new CommodityViewHolder(itemView, listener);
    }

    public class CommodityViewHolder extends BaseViewHolder<JobTaskCommodityVo> {
        private SimpleDraweeView commodityImage;


        public CommodityViewHolder(View itemView, OnItemClickListener<JobTaskCommodityVo> listener) {
            super(itemView, listener);
            commodityImage = (SimpleDraweeView) itemView.findViewById(R.id.task_commodity);

        }

        @Override
        public void onBind(final JobTaskCommodityVo data, final int position) {
            super.onBind(data, position);

            // A null item leaves the image untouched, while the click listener below is still
            // installed and would pass null as the data.
            if (data != null) {
                commodityImage.setImageURI(Uri.parse(data.commodityPic));
            }

            // The listener is replaced on every bind, so the captured position and data always
            // belong to the item currently shown in this recycled row.
            commodityImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WmdaAgent.onViewClick(v);
                    if (getOnItemClickListener() != null) {
                        getOnItemClickListener().onItemClick(v, position, data);
                    }
                }
            });
        }

    }


}
