/*
 * Lists category search results: each row shows a category name with the current search keyword
 * colored, and the category's fullPath below it. setKeyWord stores the keyword that each onBind
 * reads. setOnItemClickListener stores the callback that a row tap calls with the row view, its
 * bound position and its JobCateVo.
 */
package com.dortefen.client.module.number.publish.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.bean.cate.JobCateVo;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.hrg.utils.ui.SpannableStringHelper;

import java.util.List;

/**
 * 类目搜索
 */
public class PositionSearchAdapter extends BaseRecyclerAdapter<JobCateVo> {
    /**
     * Read only at bind time, so rows already on screen keep the old highlight until they are
     * bound again.
     */
    private String keyWord;
    private OnItemClickListener onItemClickListener;

    public PositionSearchAdapter(Context context) {
        super(context);
    }

    public PositionSearchAdapter(Context context, List<JobCateVo> data) {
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

    public void setOnItemClickListener(OnItemClickListener<JobCateVo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends BaseViewHolder<JobCateVo> {

        private TextView titleTv;
        private TextView groupTv;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) findViewById(R.id.tv_name);
            groupTv = (TextView) findViewById(R.id.tv_group);

        }

        @Override
        public void onBind(final JobCateVo item, final int position) {
            super.onBind(item, position);

            titleTv.setText(item.cateName);
            groupTv.setText(item.fullPath);

            // The name text is set first, then the same name is passed with keyWord and the color
            // FF704F to SpannableStringHelper to color titleTv.
            SpannableStringHelper.setForegroundColor(titleTv, item.cateName, keyWord,
                    Color.parseColor("#FF704F"), true, 0);

            // Set on every bind, replacing the listener from the previous item when the holder is
            // reused; position is the value it had at bind time.
            itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemView, position, item);
                }
            });
        }
    }
}
