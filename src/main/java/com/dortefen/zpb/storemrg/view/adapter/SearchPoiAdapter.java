package com.dortefen.zpb.storemrg.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dortefen.zpb.storemrg.bean.address.SearchPoiItem;
import com.dortefen.zpb.storemrg.databinding.CmJobstoreItemPoiSearchBinding;
import com.dortefen.zpb.storemrg.view.adapter.base.BaseRecyclerAdapter;
import com.dortefen.zpb.storemrg.view.adapter.base.BaseViewHolder;

/**
 * The places of the store's address map: name (the searched words marked) and address, with a
 * mark on the chosen one. A click on a row goes to the item click listener.
 */
public class SearchPoiAdapter extends BaseRecyclerAdapter<SearchPoiItem> {
    private String hightlight;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, SearchPoiItem item);
    }

    public SearchPoiAdapter(Context context) {
        super(context, null);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setHightlight(String hightlight) {
        this.hightlight = hightlight;
        // Every row is redrawn, since any name may contain the new words.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PoiViewHolder(CmJobstoreItemPoiSearchBinding.inflate(mInflater, parent, false));
    }

    private class PoiViewHolder extends BaseViewHolder<SearchPoiItem> {
        private final CmJobstoreItemPoiSearchBinding binding;

        PoiViewHolder(CmJobstoreItemPoiSearchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBind(SearchPoiItem item, int position) {
            // A null name shows as "", which keeps indexOf and the span working.
            String name = item.name == null ? "" : item.name;
            SpannableString title = new SpannableString(name);
            // Only the first occurrence is marked, and an empty or null highlight marks nothing.
            // For example, "Central Park" with "Park" colours characters 8 to 12.
            int start = TextUtils.isEmpty(hightlight) ? -1 : name.indexOf(hightlight);
            if (start >= 0) {
                title.setSpan(new ForegroundColorSpan(Color.parseColor("#FF704F")), start,
                        start + hightlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            binding.selectorItemTitle.setText(title);
            binding.selectorItemAddress.setText(item.address);
            // Set on every bind, because a recycled row still carries the previous item's mark.
            binding.selectorItemSel.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            // The listener is looked up when the row is clicked, so one set after binding still
            // receives the click.
            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, item);
                }
            });
        }
    }
}
