package com.dortefen.client.module.job.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobPublishService;
import com.dortefen.client.module.job.publish.application.JobPublishModuleApplication;
import com.dortefen.client.module.job.publish.view.activity.JobPublishActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 22: another module opens the publish form through the publish service, and the form checks
 * the job name, then the monthly salary, before anything is submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class JobPublishTest {

    @Before
    public void setUp() {
        FrameworkDocker.ensureInit();
        new JobPublishModuleApplication().onDockerCreate();
    }

    @Test
    public void publishFormOpensAndChecksNameThenSalary() {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Docker.getModuleGlobalManager().getModuleApi(JobPublishService.class).openJobPublish(launcher);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(JobPublishActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(-1, intent.getIntExtra("type", 0));

        JobPublishActivity form = Robolectric.buildActivity(JobPublishActivity.class, intent).setup().get();
        TextView name = form.findViewById(com.dortefen.client.module.job.publish.R.id.template_job_name_txt);
        name.setText("");
        publish(form);
        assertEquals("请输入职位名称", latestToast());

        name.setText("餐厅服务员");
        publish(form);
        assertEquals("请输入月薪", latestToast());

        ((EditText) form.findViewById(com.dortefen.client.module.job.publish.R.id.min_salary)).setText("3000");
        ((EditText) form.findViewById(com.dortefen.client.module.job.publish.R.id.max_salary)).setText("7000");
        publish(form);
        assertEquals("月薪最大值不可大于最小值的两倍", latestToast());
    }

    private static void publish(JobPublishActivity form) {
        form.findViewById(com.dortefen.client.module.job.publish.R.id.template_publish_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String latestToast() {
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.im_toast_text);
        return text.getText().toString();
    }
}
