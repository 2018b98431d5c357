package com.dortefen.bangjob.job.mainmsg.interviewpage;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.mainmsg.interviewpage.vo.JobInterAgreeListVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job 9: a row of the accepted-interview list shows its own interview's time and memo, also in a recycled view. */
@RunWith(RobolectricTestRunner.class)
public class InterviewAgreeListTest {

    @Test
    public void aRowWithoutTypeOrTimeKeepsNoDateOfTheRowBefore() {
        JobInterAgreeListVo timed = new JobInterAgreeListVo();
        timed.interviewPosition = "店员";
        timed.interviewType = "2";
        timed.beginTime = 1700000000000L;
        timed.endTime = 1700003600000L;
        JobInterAgreeListVo untimed = new JobInterAgreeListVo();
        untimed.interviewPosition = "厨师";
        untimed.interviewType = "";
        untimed.interviewDesc = "带上健康证";
        List<JobInterAgreeListVo> list = new ArrayList<>();
        list.add(timed);
        list.add(untimed);

        ListView parent = new ListView(RuntimeEnvironment.getApplication());
        InterviewAgreeListAdapter adapter = new InterviewAgreeListAdapter(RuntimeEnvironment.getApplication(), list);
        View row = adapter.getView(0, null, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.inviteview_agree_day_tv).getVisibility());

        // the list scrolls and hands the first row's view to the second item
        View recycled = adapter.getView(1, row, parent);
        assertEquals(View.GONE, recycled.findViewById(R.id.inviteview_agree_day_tv).getVisibility());
        assertEquals(View.GONE, recycled.findViewById(R.id.inviteview_agree_workday_tv).getVisibility());
        assertEquals(View.GONE, recycled.findViewById(R.id.inviteview_agree_time_tv).getVisibility());
        TextView desc = recycled.findViewById(R.id.inviteview_agree_type_tv);
        assertEquals(View.VISIBLE, desc.getVisibility());
        assertEquals("带上健康证", desc.getText().toString());
    }
}
