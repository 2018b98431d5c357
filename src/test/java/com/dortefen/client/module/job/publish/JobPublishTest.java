package com.dortefen.client.module.job.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangjob.AppStartTasksTest;
import com.dortefen.bangjob.LoginToMainTest;
import com.dortefen.bangjob.TestIsolation;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobPublishService;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.PublishAuthorityVO;
import com.dortefen.client.framework.protoconfig.module.locationmap.service.ModuleLocationMapService;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobWorkAddress;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.publish.common.JobCheckPublishHelper;
import com.dortefen.client.module.job.publish.listener.CheckPublishListener;
import com.dortefen.client.module.job.publish.view.activity.JobPublishActivity;
import com.dortefen.client.module.job.publish.view.activity.JobPublishSuccessActivity;
import com.dortefen.client.module.job.publish.view.dialog.JobDescribeTemplateDialog;
import com.dortefen.client.module.job.publish.view.dialog.NormalListSingleSelectionActivity;
import com.dortefen.client.module.job.publish.vo.JobNormalSelectVo;
import com.dortefen.client.module.job.publish.vo.JobPublishTemplateVo;
import com.dortefen.xxzl.deviceid.task.GetDeviceidTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import standin.StandInServer;

/**
 * Job 22: another module opens the publish form through the publish service, and the form checks
 * the job name, then the monthly salary, before anything is submitted; a valid form, with a work
 * address of the user's, is published to the API stand-in and the success screen follows. Its own
 * sandbox (process): it logs a user in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent.mmkv", "com.dortefen.uc", "com.dortefen.client.framework.user",
        "com.dortefen.client.module.job.publish"},
        shadows = {AppStartTasksTest.InMemoryMMKV.class, AppStartTasksTest.NativeRsa.class})
public class JobPublishTest {

    @Test
    public void publishFormChecksNameThenSalaryAndPublishesAValidForm() throws Exception {
        StandInServer standIn = StandInServer.start();
        try {
            LoginToMainTest.next(LoginToMainTest.logIn(standIn).get());
            Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
            // the publish check comes first, as on the publish button
            PublishAuthorityVO[] authority = new PublishAuthorityVO[1];
            JobCheckPublishHelper check = new JobCheckPublishHelper(launcher, PageInfo.get(launcher));
            check.setCheckPublishListener(new CheckPublishListener() {
                @Override
                public void checkPublishOnSuccess(PublishAuthorityVO vo) {
                    authority[0] = vo;
                }

                @Override
                public void checkPublishOnError(String msg) {
                }
            });
            check.jobPublishLoadData();
            LoginToMainTest.await(() -> authority[0]);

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
            EditText maxSalary = form.findViewById(com.dortefen.client.module.job.publish.R.id.max_salary);
            maxSalary.setText("7000");
            publish(form);
            assertEquals("月薪最大值不可大于最小值的两倍", latestToast());

            maxSalary.setText("6000");
            // a work address added as the map screen adds it, picked on the form's address row
            JobAreaVo area = new JobAreaVo();
            area.cityId = 1;
            area.cityName = "北京";
            area.address = "朝阳区建国路88号";
            Long[] addressId = new Long[1];
            Docker.getModuleGlobalManager().getModuleApi(ModuleLocationMapService.class).addJobWorkress(area)
                    .subscribe(id -> addressId[0] = id);
            area.addressId = String.valueOf(LoginToMainTest.await(() -> addressId[0]));
            answer(form, com.dortefen.client.module.job.publish.R.id.template_work_place_txt,
                    new Intent().putExtra("extra_address", new JobWorkAddress(area)));
            answer(form, com.dortefen.client.module.job.publish.R.id.template_jobinfo_layout,
                    new Intent().putExtra("resultInfo", "负责餐厅点餐、上菜和收台，工作认真。"));
            publish(form);
            assertEquals(JobPublishSuccessActivity.class.getName(), LoginToMainTest.next(form).getComponent().getClassName());
        } finally {
            TestIsolation.settle();
            // the init's device-id fetch retries its fixed host for minutes
            TestIsolation.interrupt(GetDeviceidTask.class);
            standIn.stop();
        }
    }

    @Test
    public void describeTemplateWithoutTextsStaysOpenOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CharSequence[] saved = new CharSequence[1];
        JobDescribeTemplateDialog dialog = new JobDescribeTemplateDialog(activity,
                Collections.singletonList(new JobPublishTemplateVo("服务员", "1")), content -> saved[0] = content);
        dialog.show();
        dialog.findViewById(com.dortefen.client.module.job.publish.R.id.btn_describe_confirm_dialog).performClick();
        assertTrue(dialog.isShowing());
        assertNull(saved[0]);
    }

    // NormalListSingleSelectionActivity: without a default id the list was
    // never loaded into the sheet, so nothing could be picked.
    @Test
    public void aListWithoutADefaultIdIsShownAndPicked() {
        ArrayList<JobNormalSelectVo> list = new ArrayList<>();
        for (String id : new String[]{"1", "2"}) {
            JobNormalSelectVo vo = new JobNormalSelectVo();
            vo.setId(id);
            vo.setName("学历" + id);
            list.add(vo);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NormalListSingleSelectionActivity.class)
                .putParcelableArrayListExtra("TYPE_DATA", list);
        NormalListSingleSelectionActivity sheet = Robolectric.buildActivity(NormalListSingleSelectionActivity.class, intent)
                .setup().get();
        ListView rows = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(2, rows.getAdapter().getCount());
        rows.performItemClick(rows, 1, 1);
        assertEquals(NormalListSingleSelectionActivity.REPONSE_CODE, shadowOf(sheet).getResultCode());
        assertEquals("2", shadowOf(sheet).getResultIntent().getStringExtra(NormalListSingleSelectionActivity.REPONSE_DATA));
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void publish(JobPublishActivity form) {
        form.findViewById(com.dortefen.client.module.job.publish.R.id.template_publish_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row, and answers the screen it opens as that screen does. */
    private static void answer(JobPublishActivity form, int row, Intent answer) {
        form.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String latestToast() {
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.im_toast_text);
        return text.getText().toString();
    }
}
