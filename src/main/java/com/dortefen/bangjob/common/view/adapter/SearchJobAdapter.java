package com.dortefen.bangjob.common.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.constant.JobNameFilterVO;
import com.dortefen.client.framework.zlog.page.PageInfo;

/**
 * The job names suggested for what the user types (item_poi_search rows): the name, with the first
 * occurrence of the typed text coloured, over its category path.
 */
public class SearchJobAdapter extends BaseRecyclerAdapter<JobNameFilterVO> {

    /**
     * An empty text means nothing is coloured.
     */
    private String hightlight = "";

    public SearchJobAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
    }

    /** Colours this text in the names; the rows are drawn again at once. */
    public void setHightlight(String hightlight) {
        this.hightlight = hightlight;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<JobNameFilterVO> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_poi_search, parent, false);
        return new SearchJobViewHolder(view);
    }

    private class SearchJobViewHolder extends BaseViewHolder<JobNameFilterVO> {
        private final TextView mTitle;
        private final TextView mCategory;

        SearchJobViewHolder(View rootView) {
            super(rootView);
            rootView.setOnClickListener(this);
            mTitle = rootView.findViewById(R.id.selector_item_title);
            mCategory = rootView.findViewById(R.id.selector_item_address);
            rootView.findViewById(R.id.selector_item_sel).setVisibility(View.GONE);
            // The listener is set here and again on each bind, so one given to the adapter after
            // this holder was made is picked up at the next bind.
            setOnItemClickListener(mOnItemClickListener);
        }

        @Override
        public void onBind(JobNameFilterVO item, int position) {
            if (item == null) {
                return;
            }
            setOnItemClickListener(mOnItemClickListener);
            // the echo of the typed text shows as its data ("发布“...”") when it has one
            String name = item.type == 2 && !TextUtils.isEmpty(item.data) ? item.data
                    : item.jobName == null ? "" : item.jobName;
            // Only the first match is coloured, and matching is case-sensitive. For example,
            // "Sales Manager" with "Man" typed colours characters 6 to 9.
            int start = TextUtils.isEmpty(hightlight) ? -1 : name.indexOf(hightlight);
            if (start >= 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder(name);
                // An opaque ARGB colour.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF704F")), start,
                        start + hightlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTitle.setText(builder);
            } else {
                mTitle.setText(name);
            }
            // For example, "Sales" and "Retail" give "Sales - Retail". If one is missing the other
            // stands alone without a dash, and if both are missing the line is hidden.
            StringBuilder category = new StringBuilder();
            if (!TextUtils.isEmpty(item.sCategoryName)) {
                category.append(item.sCategoryName);
            }
            if (!TextUtils.isEmpty(item.tCategoryName)) {
                category.append(category.length() > 0 ? " - " : "").append(item.tCategoryName);
            }
            mCategory.setText(category);
            mCategory.setVisibility(category.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
