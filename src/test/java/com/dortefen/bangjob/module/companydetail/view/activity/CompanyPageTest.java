package com.dortefen.bangjob.module.companydetail.view.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.client.framework.utils.sp.SpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 27: the company page takes back the introduction edited on its child screen, on the company
 * it last saved, and leaves it alone when the edit is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyPageTest {

    @Test
    public void editedIntroductionShowsOnThePage() {
        // This is the saved company the page reads, with its old introduction.
        SpManager.getSP().setString("client_module_compdtl_last_company_info",
                "{\"companySummary\":{\"content\":\"老介绍\"}}");
        // The page is only created and started; results are fed straight into onActivityResult.
        JobCompDtlMainActivity page = Robolectric.buildActivity(JobCompDtlMainActivity.class).create().start().get();

        // A cancelled result must not bring its text to the view, so the text is expected empty.
        page.onActivityResult(1004, Activity.RESULT_CANCELED, new Intent().putExtra("key_msg_data", "不要"));
        View intro = page.findViewById(R.id.comp_profile_expand_des_view);
        // The introduction text is the first child of the expandable view.
        TextView introText = (TextView) ((ViewGroup) intro).getChildAt(0);
        assertEquals("", introText.getText().toString());

        page.onActivityResult(1004, Activity.RESULT_OK, new Intent().putExtra("key_msg_data", "连锁餐饮，全城二十家门店"));
        assertEquals(View.VISIBLE, intro.getVisibility());
        assertEquals("连锁餐饮，全城二十家门店", introText.getText().toString());
    }
}
