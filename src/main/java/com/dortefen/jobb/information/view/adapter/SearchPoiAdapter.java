/*
 * Lists map search results, each row showing a place name, its address and a mark when the item is
 * selected. When a highlight term is set, the first literal occurrence of it in each name is
 * coloured with the app's primary colour, and changing the term rebinds every row. Row clicks go
 * through the framework's item-click listener, which each holder copies from the adapter when it
 * is created.
 */
package com.dortefen.jobb.information.view.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dortefen.hrg.utils.ColorTools;
import com.dortefen.jobb.information.R;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.jobb.information.vo.SearchPoiItem;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description: 地图搜索返回的结果adapter
 */
public class SearchPoiAdapter extends BaseRecyclerAdapter<SearchPoiItem> {
    private OnItemClickListener<SearchPoiItem> onItemClickListener;
    /**
     * An empty value means no highlighting, and the title then stays as plain item.name.
     */
    private String hightlight = "";

    public SearchPoiAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
    }

    public SearchPoiAdapter(PageInfo pageInfo, Context context, List<SearchPoiItem> list) {
        super(pageInfo, context, list);
    }

    public final void setOnItemClickListener(OnItemClickListener<SearchPoiItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setHightlight(String hightlight) {
        this.hightlight = hightlight;
        // Refreshes every row because each visible title may need a new coloured range.
        notifyDataSetChanged();
    }

    public String getHightLight() {
        return hightlight;
    }

    @Override
    public BaseViewHolder<SearchPoiItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = mInflater.inflate(R.layout.zpb_information_item_poi_search, parent, false);
        return new SearchJobViewHolder(convertView);
    }

    /**
     * 地址搜索结果的holder
     */
    private class SearchJobViewHolder extends BaseViewHolder<SearchPoiItem> {

        private final TextView mTitle;
        private final TextView mAddress;
        private final ImageView mAddressSel;

        public SearchJobViewHolder(View itemView) {
            super(itemView);
            // The holder takes the row click itself; the item-click listener it works with is set
            // at the end of this constructor.
            itemView.setOnClickListener(this);
            mTitle = itemView.findViewById(R.id.selector_item_title);
            mAddress = itemView.findViewById(R.id.selector_item_address);
            mAddressSel = itemView.findViewById(R.id.selector_item_sel);

            // Copies the adapter's listener at creation time, so setOnItemClickListener must be
            // called before rows are created; holders made earlier keep the old value.
            setOnItemClickListener(SearchPoiAdapter.this.onItemClickListener);
        }

        @Override
        public void onBind(SearchPoiItem item, int index) {
            mTitle.setText(item.name);
            // The plain title and its colour are set on every bind so that a recycled row shows no
            // leftover span from an earlier item.
            mTitle.setTextColor(ColorTools.parseColor("#1b1b1b"));

            // If parsing or colouring throws, the exception is dropped and the plain title set
            // above stays.
            try {
                if (!TextUtils.isEmpty(hightlight)) {
                    // The name is rendered as HTML first, so any markup in it is removed and match
                    // offsets refer to the visible text.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(Html.fromHtml(item.name));
                    // 按字面匹配搜索词
                    Pattern p = Pattern.compile(Pattern.quote(hightlight));
                    Matcher m = p.matcher(spannableStringBuilder);
                    // Only the first match is coloured; e.g. "Park" in "Park Lane Parking" colours
                    // characters 0 to 4 only, and the match is case-sensitive.
                    if (m.find()) {
                        setClickableSpan(spannableStringBuilder, m);
                    }
                    mTitle.setText(spannableStringBuilder);
                }
            } catch (Exception e) {
            }

            mAddress.setText(item.address);
            if (item.isSelected) {
                mAddressSel.setVisibility(View.VISIBLE);
            } else {
                mAddressSel.setVisibility(View.GONE);
            }
        }

        private void setClickableSpan(SpannableStringBuilder spannableStringBuilder, Matcher m) {
            int start = m.start();
            int end = m.end();
            // SPAN_EXCLUSIVE_INCLUSIVE keeps text inserted at the start of the match uncoloured,
            // while text inserted at its end joins the coloured range.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.jobb_primary_color)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }
}
