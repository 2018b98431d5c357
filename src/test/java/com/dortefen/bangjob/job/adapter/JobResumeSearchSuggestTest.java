package com.dortefen.bangjob.job.adapter;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobSearchSuggestVo;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.client.framework.zlog.page.PageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Job 15: a suggestion under the resume search box colours the part the server marks, as typed. */
@RunWith(RobolectricTestRunner.class)
public class JobResumeSearchSuggestTest {

    @Test
    public void aKeywordWithPlusSignsIsHighlightedAsTyped() {
        FrameworkDocker.ensureInit();
        RxActivity screen = Robolectric.buildActivity(RxActivity.class).setup().get();
        JobResumeSearchImageNationAdapter adapter = new JobResumeSearchImageNationAdapter(PageInfo.get(screen), screen);
        JobSearchSuggestVo suggestion = new JobSearchSuggestVo();
        suggestion.keyword = "C++开发工程师";
        suggestion.highlight = Collections.singletonList("C++");
        adapter.setData(Arrays.asList(suggestion));

        BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(screen), 0);
        adapter.onBindViewHolder(row, 0);
        Spanned text = (Spanned) ((TextView) row.itemView.findViewById(R.id.search_text)).getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(3, text.getSpanEnd(spans[0]));
    }
}
