/*
 * Feeds the keyword-suggestion list of a resume search. Each row renders its suggestion from HTML
 * and colours the first occurrence of each highlight term. Tapping a row hands the suggestion's
 * keyword and category to the hosting context, which must implement IJobSearchInfoInterface, and
 * starts a search. The text passed to setKeyWord is used only to classify the typed input in the
 * click trace.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.EllipsizeTextView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.interfaces.IJobSearchInfoInterface;
import com.dortefen.bangjob.job.model.vo.JobSearchResumeConditionVo;
import com.dortefen.bangjob.job.model.vo.JobSearchSuggestVo;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.utils.JobPublishParamsCheckUtils;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JobResumeSearchImageNationAdapter extends BaseRecyclerAdapter<JobSearchSuggestVo> {

    private Context mContext;
    /**
     * Text typed by the user, set through setKeyWord; read only in onItemClick for the trace.
     */
    private String mKeyword;

    public JobResumeSearchImageNationAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_search_imagenation, parent, false);
        SearchImagenationViewHolder searchImageVH = new SearchImagenationViewHolder(view);
        // The holder registers itself as its own item listener, so onItemClick handles taps on its
        // row.
        searchImageVH.setOnItemClickListener(searchImageVH);
        return searchImageVH;
    }

    class SearchImagenationViewHolder extends BaseViewHolder<JobSearchSuggestVo> implements OnItemClickListener<JobSearchSuggestVo> {

        private IMImageView mSearchIcon;
        private EllipsizeTextView mSearchText;

        public SearchImagenationViewHolder(View view) {
            super(view);
            mSearchIcon = (IMImageView) findViewById(R.id.search_icon);
            mSearchText = (EllipsizeTextView) findViewById(R.id.search_text);

            view.setOnClickListener(this);
        }

        @Override
        public void onBind(JobSearchSuggestVo vo, int position) {
            // 使用传入的 vo
            super.onBind(vo, position);

            // Html.fromHtml turns markup in the keyword into styled text, so the matching below
            // runs on the visible characters, not on tags.
            SpannableStringBuilder spBuidler = new SpannableStringBuilder(Html.fromHtml(vo.keyword));

            // Each highlight entry is matched as plain text, so a keyword such as "C++" is found as
            // typed. Only the first match per entry is coloured. vo.highlight must not be null.
            for (String item : vo.highlight) {

                Pattern pattern = Pattern.compile(item, Pattern.LITERAL);

                Matcher matcher = pattern.matcher(spBuidler);
                if (!matcher.find()) {
                    continue;
                }

                setPrivacyClickableSpan(spBuidler, matcher);
            }

            mSearchText.setText(spBuidler);
            mSearchText.setMovementMethod(LinkMovementMethod.getInstance());

        }

        private void setPrivacyClickableSpan(SpannableStringBuilder style, Matcher matcher) {
            int start = matcher.start();
            int end = matcher.end();
            // Colours only the matched range. For keyword "java developer" and highlight "java",
            // start 0 and end 4 colour "java". SPAN_EXCLUSIVE_INCLUSIVE extends the colour to text
            // inserted at the end of the match.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff552e")),
                    start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        @Override
        public void onItemClick(View view, int position, JobSearchSuggestVo data) {
            // If the context does not implement the interface, a tap does nothing.
            if (mContext instanceof IJobSearchInfoInterface) {
                IJobSearchInfoInterface itemView = ((IJobSearchInfoInterface) mContext);
                JobSearchResumeConditionVo vo = new JobSearchResumeConditionVo();
                // The category id is turned into a string by concatenation; for example, 12
                // becomes "12".
                vo.setCateId("" + data.cateId);

                // Traces only when a typed keyword is known: "1" for Chinese input, "2" for
                // letters and "3" for anything else, as JobPublishParamsCheckUtils decides. The
                // tapped suggestion's keyword is sent with it.
                if (!TextUtils.isEmpty(mKeyword)) {
                    if (JobPublishParamsCheckUtils.checkChinese(mKeyword)) {
                        ZCMTrace.trace(pageInfo(), "zcm_keyword_association_page_cell_clk", "1", data.keyword);
                    } else if (JobPublishParamsCheckUtils.checkLetter(mKeyword)) {
                        ZCMTrace.trace(pageInfo(), "zcm_keyword_association_page_cell_clk", "2", data.keyword);
                    } else {
                        ZCMTrace.trace(pageInfo(), "zcm_keyword_association_page_cell_clk", "3", data.keyword);
                    }
                }

                // The host receives the chosen suggestion's keyword before the search starts with
                // the category condition.
                itemView.setKeyWord(data.keyword);
                itemView.startSearch(vo);
            }
        }
    }

    public void setKeyWord(String keyword) {
        mKeyword = keyword;
    }
}
