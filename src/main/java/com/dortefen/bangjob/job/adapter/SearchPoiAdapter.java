/*
 * Lists place search results, each with a name, an address and a selection mark, and colors the
 * first match of the current highlight text inside each name. setHightlight stores the text and
 * redraws every row. Each holder's onBind then compiles that text as a regular expression and runs
 * it against the name after HTML parsing. Row clicks go to the listener set with
 * setOnItemClickListener, which a holder copies only when it is created, so the listener has to be
 * set before the first rows are made.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.SearchPoiItem;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchPoiAdapter extends BaseRecyclerAdapter<SearchPoiItem> {

    private OnItemClickListener<SearchPoiItem> onItemClickListener;

    /**
     * An empty string turns highlighting off; onBind checks for emptiness before compiling
     * anything.
     */
    private String hightlight = "";

    public SearchPoiAdapter(PageInfo pageNode, Context context) {
        super(pageNode, context);
    }

    public SearchPoiAdapter(PageInfo pageNode, Context context, List<SearchPoiItem> list) {
        super(pageNode, context, list);
    }

    public final void setOnItemClickListener(OnItemClickListener<SearchPoiItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setHightlight(String hightlight) {
        this.hightlight = hightlight;
        // Rebinds all rows so the new pattern applies at once.
        notifyDataSetChanged();
    }

    public String getHightLight() {
        return hightlight;
    }

    @Override
    public BaseViewHolder<SearchPoiItem> onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = mInflater.inflate(R.layout.item_poi_search, parent, false);
        return new SearchPoiAdapter.SearchJobViewHolder(view);
    }

    private class SearchJobViewHolder extends BaseViewHolder<SearchPoiItem> {
        private final TextView mTitle;
        private final TextView mAddress;
        private final IMImageView mAddressSel;

        public SearchJobViewHolder(View rootView) {
            super(rootView);
            // The holder itself is the row's click listener, passed in as a View.OnClickListener.
            rootView.setOnClickListener(this);

            mTitle = (TextView) rootView.findViewById(R.id.selector_item_title);
            mAddress = (TextView) rootView.findViewById(R.id.selector_item_address);
            mAddressSel = (IMImageView) rootView.findViewById(R.id.selector_item_sel);

            // Copies the adapter's listener at creation time; a listener set later reaches only
            // holders created after that.
            setOnItemClickListener(SearchPoiAdapter.this.onItemClickListener);
        }

        @Override
        public void onBind(SearchPoiItem item, int position) {
            mTitle.setText(item.name);
            // The plain name and color are set first, so they stay in place whenever highlighting
            // is off or fails.
            mTitle.setTextColor(itemView.getContext().getColor(R.color.ui_listview_item_text_color));
            // Any exception while parsing or matching, such as a PatternSyntaxException for
            // highlight text that is not a valid regular expression, is swallowed and the plain
            // name stays.
            try {
                if (!TextUtils.isEmpty(SearchPoiAdapter.this.hightlight)) {
                    // Html.fromHtml drops markup, so match offsets refer to the displayed text;
                    // e.g. "<b>Park</b> Road" becomes "Park Road".
                    SpannableStringBuilder builder = new SpannableStringBuilder(Html.fromHtml(item.name));
                    String reg = SearchPoiAdapter.this.hightlight;
                    // The highlight is compiled as a pattern, not as literal text, so characters
                    // like "." or "(" keep their regex meaning.
                    Matcher m = Pattern.compile(reg).matcher(builder);
                    if (m.find()) {//只查找第一个
                        setClickableSpan(builder, m);
                    }
                    mTitle.setText(builder);

                }
            } catch (Exception e) {
            }
            mAddress.setText(item.address);
            // Both branches set visibility, so a recycled row never keeps an old selection mark.
            if (item.isSelected) {
                mAddressSel.setVisibility(View.VISIBLE);
            } else {
                mAddressSel.setVisibility(View.GONE);
            }
        }

        /**
         * Adds a foreground color span over the matched range; e.g. name "Central Park" with
         * highlight "Park" gives start 8 and end 12. SPAN_EXCLUSIVE_INCLUSIVE also colors text
         * later inserted at the span's end.
         */
        private void setClickableSpan(SpannableStringBuilder builder, Matcher m) {
            int start = m.start();
            int end = m.end();
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFFF704F"));
            builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }
}
