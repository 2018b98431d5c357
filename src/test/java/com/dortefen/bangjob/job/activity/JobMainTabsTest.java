package com.dortefen.bangjob.job.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TabHost;

import androidx.fragment.app.FragmentManager;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.fragment.JobInviteFragment;
import com.dortefen.bangjob.job.fragment.JobManagementFragment;
import com.dortefen.bangjob.job.mainmsg.MainMsgHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the main screen opens on the talent tab and switches to messages, job management and me. */
@RunWith(RobolectricTestRunner.class)
public class JobMainTabsTest {

    @Test
    public void opensWithItsTabsAndSwitchesBetweenThem() {
        JobMainInterfaceActivity main = Robolectric.buildActivity(JobMainInterfaceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabHost host = main.findViewById(R.id.zp_main_interface_tab);
        FragmentManager fragments = main.getSupportFragmentManager();

        assertEquals(5, host.getTabWidget().getTabCount());
        assertEquals("tanlent", main.mTabIndicator.getCurrentTab());
        assertTrue(fragments.findFragmentByTag("tanlent") instanceof JobInviteFragment);

        host.getTabWidget().getChildTabViewAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.mTabIndicator.isCurTabMsg());
        assertTrue(fragments.findFragmentByTag("message") instanceof MainMsgHomeFragment);

        host.getTabWidget().getChildTabViewAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.mTabIndicator.isCurTabManagement());
        assertTrue(fragments.findFragmentByTag("management") instanceof JobManagementFragment);

        host.getTabWidget().getChildTabViewAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.mTabIndicator.isCurTabSetting());
        assertTrue(fragments.findFragmentByTag("setting") != null);
    }
}
