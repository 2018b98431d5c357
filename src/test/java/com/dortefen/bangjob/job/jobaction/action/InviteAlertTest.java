package com.dortefen.bangjob.job.jobaction.action;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 14: the invite flow's one-button notice from the server shows its text when it has no title. */
@RunWith(RobolectricTestRunner.class)
public class InviteAlertTest {

    @Test
    public void aNoticeWithoutTitleShowsItsContent() {
        RxActivity activity = Robolectric.buildActivity(RxActivity.class).setup().get();

        // type 2 = alert; no right button, so one button
        new InviteDialogHelper(activity).recommendCommonAlert(2, "", "今日邀约次数已用完，明天再来吧",
                "知道了", "", "", "", "invite");

        Dialog alert = ShadowDialog.getLatestDialog();
        TextView title = alert.findViewById(R.id.im_alert_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("今日邀约次数已用完，明天再来吧", title.getText().toString());
    }
}
