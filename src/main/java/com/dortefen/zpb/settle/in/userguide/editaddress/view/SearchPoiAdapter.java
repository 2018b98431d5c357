package com.dortefen.zpb.settle.in.userguide.editaddress.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.zpb.settle.in.R;
import com.dortefen.zpb.settle.in.userguide.editaddress.bean.address.SearchPoiItem;

/**
 * The places of the address map, nearby or found by a search: name (the searched words marked)
 * and address. A click on a row goes to the item click listener.
 */
public class SearchPoiAdapter extends BaseRecyclerAdapter<SearchPoiItem> {
    private String hightlight;

    public SearchPoiAdapter(Context context) {
        super(context);
    }

    /**
     * Redraws every row, so the new search words are marked at once.
     */
    public void setHightlight(String hightlight) {
        this.hightlight = hightlight;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PoiViewHolder(mInflater.inflate(R.layout.zpb_settle_in_item_poi_search, parent, false));
    }

    private class PoiViewHolder extends BaseViewHolder<SearchPoiItem> {
        private final TextView title;
        private final TextView address;

        PoiViewHolder(android.view.View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.selector_item_title);
            address = itemView.findViewById(R.id.selector_item_address);
        }

        @Override
        public void onBind(SearchPoiItem item, int position) {
            String name = item.name == null ? "" : item.name;
            SpannableString text = new SpannableString(name);
            // Only the first occurrence is marked. A null or empty search marks nothing.
            int start = TextUtils.isEmpty(hightlight) ? -1 : name.indexOf(hightlight);
            if (start >= 0) {
                // The span covers the search length from its start, e.g. "ab" in "xabc" colours
                // indices 1 to 2.
                text.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(R.color.jobb_primary_color)),
                        start, start + hightlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            title.setText(text);
            address.setText(item.address);
            // The listener is read at click time, so one set after binding still applies. The
            // position is the one given at bind time.
            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, item);
                }
            });
        }
    }
}
