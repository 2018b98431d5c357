package com.dortefen.client.module.number.publish.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.module.number.publish.bean.address.SearchPoiItem;
import com.dortefen.client.module.number.publish.databinding.CmNumberItemPoiSearchBinding;

/**
 * The places of the work-address map: name (the searched words marked) and address, with a mark
 * on the chosen one. A click on a row goes to the item click listener.
 */
public class SearchPoiAdapter extends BaseRecyclerAdapter<SearchPoiItem> {
    private String hightlight;

    public SearchPoiAdapter(Context context) {
        super(context);
    }

    /**
     * Redraws every row so the new words are marked at once.
     */
    public void setHightlight(String hightlight) {
        this.hightlight = hightlight;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PoiViewHolder(CmNumberItemPoiSearchBinding.inflate(mInflater, parent, false));
    }

    private class PoiViewHolder extends BaseViewHolder<SearchPoiItem> {
        private final CmNumberItemPoiSearchBinding binding;

        PoiViewHolder(CmNumberItemPoiSearchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBind(SearchPoiItem item, int position) {
            // A null name is shown as empty text.
            String name = item.name == null ? "" : item.name;
            SpannableString title = new SpannableString(name);
            // Only the first match is marked, and the match is case-sensitive. A null or empty
            // highlight marks nothing.
            int start = TextUtils.isEmpty(hightlight) ? -1 : name.indexOf(hightlight);
            if (start >= 0) {
                title.setSpan(new ForegroundColorSpan(Color.parseColor("#FF704F")), start,
                        start + hightlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            binding.selectorItemTitle.setText(title);
            binding.selectorItemAddress.setText(item.address);
            // Set on each bind so a recycled row does not keep an earlier mark.
            binding.selectorItemSel.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            // The position is captured at bind time, so a row that moved without a rebind reports
            // its old position. The listener is read at click time, so one set later still works.
            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, item);
                }
            });
        }
    }
}
