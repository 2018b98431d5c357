package com.dortefen.client.module.job.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.client.framework.protoconfig.module.jobdetail.service.JobDetailService;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.module.job.detail.application.JobDetailModuleApplication;
import com.dortefen.client.module.job.detail.view.activity.JobPositionDetailActivity;
import com.dortefen.client.module.job.detail.view.widgets.JobDetailBottomPanel;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 23: a job's detail page opens from the job list's entry and closes when the job is taken
 * away, and stays open when the job is back on show before its detail has loaded; its bottom
 * panel offers recover, edit and promote by the job's state; shelving waits for certification.
 */
@RunWith(RobolectricTestRunner.class)
public class JobPositionDetailTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FrameworkDocker.ensureInit();
        Fresco.initialize(app);
        ARouter.init(app);
    }

    private JobPositionDetailActivity openDetail() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        JobDetailFunctionManager.getInstance().openJobDetail(list, "1001", new JobJobManagerListVo());
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(JobPositionDetailActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(JobPositionDetailActivity.class, started).setup().get();
    }

    @Test
    public void detailOpensFromTheListAndClosesWhenTheJobIsTakenAway() {
        JobPositionDetailActivity activity = openDetail();
        assertFalse(activity.isFinishing());

        Intent change = new Intent("job_status_change").putExtra("key_job_status", 11);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aJobBackOnShowBeforeTheDetailLoadsKeepsThePageOpen() {
        JobPositionDetailActivity activity = openDetail();

        Intent change = new Intent("job_status_change").putExtra("key_job_status", 9);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bottomPanelFollowsTheJobState() {
        JobPositionDetailActivity activity = openDetail();
        JobDetailBottomPanel panel = activity.binding.jobDetailBtmPannel;
        TextView left = panel.findViewById(R.id.btn_btn_panel_left);
        TextView right = panel.findViewById(R.id.btn_btn_panel_right);

        panel.setDataVo(0, new JobJobManagerListVo());
        assertEquals("恢复职位", left.getText().toString());
        assertTrue(left.isEnabled());
        assertFalse(right.isEnabled());

        panel.setDataVo(3, new JobJobManagerListVo());
        assertEquals("编辑职位", left.getText().toString());
        assertFalse(left.isEnabled());
        assertFalse(right.isEnabled());

        panel.setDataVo(1, new JobJobManagerListVo());
        assertTrue(left.isEnabled());
        assertTrue(right.isEnabled());
    }

    @Test
    public void shelvingAsksForCertificationFirst() {
        new JobDetailModuleApplication().onDockerCreate();
        JobDetailService service = Docker.getModuleGlobalManager().getModuleApi(JobDetailService.class);
        JobPositionDetailActivity activity = openDetail();

        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(service.checkAuthenStatus(1, 0, activity));
        assertFalse(service.checkAuthenStatus(0, 1, activity));
        assertSame(loading, ShadowDialog.getLatestDialog());

        assertTrue(service.checkAuthenStatus(0, 0, activity));
        TextView title = ShadowDialog.getLatestDialog().findViewById(com.dortefen.bangbang.uicomponents.R.id.im_alert_title);
        assertEquals("认证后才可上下架职位", title.getText().toString());
    }
}
