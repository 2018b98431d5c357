package com.dortefen.bangjob.job.compatetiveanalysis;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.dortefen.bangjob.job.compatetiveanalysis.adapter.JobCompetitiveAnalysisAdapter;
import com.dortefen.bangjob.job.compatetiveanalysis.vo.AnalysisCompetitiveJobsVo;
import com.dortefen.bangjob.job.compatetiveanalysis.vo.CompetitiveListItemVo;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.client.framework.zlog.page.PageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 24: on the competitive analysis list, tapping a job's row opens that job. */
@RunWith(RobolectricTestRunner.class)
public class JobCompetitiveAnalysisTest {

    @Test
    public void aTappedRowOpensItsOwnJob() {
        FrameworkDocker.ensureInit();
        RxActivity screen = Robolectric.buildActivity(RxActivity.class).setup().get();
        JobCompetitiveAnalysisAdapter adapter = new JobCompetitiveAnalysisAdapter(PageInfo.get(screen), screen);
        List<Long> opened = new ArrayList<>();
        adapter.setJobItemClickListener(data -> opened.add(data.getJobid()));
        CompetitiveListItemVo suggested = new CompetitiveListItemVo();
        suggested.setJobid(1);
        suggested.setSuggestion("完善职位描述");
        CompetitiveListItemVo plain = new CompetitiveListItemVo();
        plain.setJobid(2);
        AnalysisCompetitiveJobsVo jobs = new AnalysisCompetitiveJobsVo();
        jobs.setList(Arrays.asList(suggested, plain));
        adapter.refresh(jobs, null, true);

        // rows 1 and 2 follow the list title; the job without a suggestion on a new row and on
        // the row the suggested job was shown on
        FrameLayout parent = new FrameLayout(screen);
        View recycled = adapter.getView(1, null, parent);
        for (View row : new View[]{adapter.getView(2, null, parent), adapter.getView(2, recycled, parent)}) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            row.performClick();
        }
        assertEquals(Arrays.asList(2L, 2L), opened);
    }
}
