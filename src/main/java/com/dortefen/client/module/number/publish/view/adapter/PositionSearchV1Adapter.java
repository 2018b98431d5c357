/*
 * Works like PositionSearchAdapter but over NewCateItem: the title is getCateName with the keyword
 * colored, and the second line is getCateParentName. A row tap is first reported to WmdaAgent with
 * the tapped view. Then, if a listener was set, the tap is passed on with the row view, the bound
 * position and the item. setKeyWord must be called before rows bind for a new keyword to show.
 */
package com.dortefen.client.module.number.publish.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.bean.NewCateItem;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.hrg.utils.ui.SpannableStringHelper;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.List;

/**
 * 类目搜索
 */
public class PositionSearchV1Adapter extends BaseRecyclerAdapter<NewCateItem> {
    private String keyWord;
    /**
     * Stored as a raw type, but the only setter accepts an OnItemClickListener of NewCateItem, so
     * callbacks receive a NewCateItem.
     */
    private OnItemClickListener onItemClickListener;

    public PositionSearchV1Adapter(Context context) {
        super(context);
    }

    public PositionSearchV1Adapter(Context context, List<NewCateItem> data) {
        super(context, data);
    }
    public void setKeyWord(String key){
        keyWord= key;
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.cm_number_item_position_search, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener<NewCateItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends BaseViewHolder<NewCateItem> {

        private TextView titleTv;
        private TextView groupTv;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) findViewById(R.id.tv_name);
            groupTv = (TextView) findViewById(R.id.tv_group);

        }

        @Override
        public void onBind(final NewCateItem item, final int position) {
            super.onBind(item, position);

            titleTv.setText(item.getCateName());
            groupTv.setText(item.getCateParentName());

            // Coloring works on the same getCateName string just put into titleTv, with the color
            // FF704F.
            SpannableStringHelper.setForegroundColor(titleTv, item.getCateName(), keyWord,
                    Color.parseColor("#FF704F"), true, 0);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reported even when no listener has been set.
                    WmdaAgent.onViewClick(v);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemView, position, item);
                    }
                }
            });
        }
    }
}
