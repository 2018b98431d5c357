/*
 * Shows a list of strings as numbered rows in a RecyclerView: each non-empty string appears beside
 * its one-based position, and a null or empty entry hides both views of its row. Both constructors
 * pass straight to the base adapter, which supplies the inflater and data used here.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class JobPromotionContentAdapter extends BaseRecyclerAdapter<String> {

    private Context mContext;

    public JobPromotionContentAdapter(PageInfo pageInfo, Context context, List<String> data) {
        super(pageInfo, context, data);
        this.mContext = context;
    }

    public JobPromotionContentAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout, so viewType is not consulted.
        View itemView = mInflater.inflate(R.layout.job_promotion_top_title_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends BaseViewHolder<String> {

        private IMTextView numberTv;
        private IMTextView contentTv;

        public ViewHolder(View itemView) {
            super(itemView);

            numberTv = findViewById(R.id.job_top_title_number_tv);
            contentTv = findViewById(R.id.job_top_title_content_tv);
        }

        @Override
        public void onBind(String vo, int position) {
            super.onBind(vo, position);

            // Both branches set the visibility of both views, so a recycled holder never keeps the
            // state of the item it showed before.
            if (vo == null || TextUtils.isEmpty(vo)){
                contentTv.setVisibility(View.GONE);
                numberTv.setVisibility(View.GONE);
            }else {
                contentTv.setVisibility(View.VISIBLE);
                numberTv.setVisibility(View.VISIBLE);

                // position+1 is added as ints before the string concatenation, so position 0 shows
                // "1" and position 4 shows "5".
                numberTv.setText(position+1+"");
                contentTv.setText(vo);
            }

        }
    }
}
