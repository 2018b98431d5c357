package com.dortefen.bangjob.job.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangjob.AppStartTasksTest;
import com.dortefen.bangjob.LoginToMainTest;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.TestIsolation;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.activity.JobMainTabsTest;
import com.dortefen.bangjob.job.adapter.JobManagementListAdapter;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.service.ModuleLocationMapService;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.xxzl.deviceid.task.GetDeviceidTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

/**
 * Job 23: a job the user published, submitted as the publish form submits it, is listed on the
 * main screen's job management tab with the name and salary it was published with. Its own
 * sandbox (process): it logs a user in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent.mmkv", "com.dortefen.uc", "com.dortefen.client.framework.user",
        "com.dortefen.bangjob.job.fragment"},
        shadows = {AppStartTasksTest.InMemoryMMKV.class, AppStartTasksTest.NativeRsa.class,
                JobMainTabsTest.AndroidTabHost.class, JobMainTabsTest.AndroidTabSpec.class})
public class JobJobFragmentTest {

    @Test
    public void aPublishedJobIsListedOnTheJobManagementTab() throws Exception {
        StandInServer standIn = StandInServer.start();
        try {
            Intent next = LoginToMainTest.next(LoginToMainTest.logIn(standIn).get());
            JobMainInterfaceActivity main = Robolectric.buildActivity(JobMainInterfaceActivity.class, next).setup().get();

            JobAreaVo area = new JobAreaVo();
            // the address is saved first; the job refers to it by the id the service returns
            area.cityId = 1;
            area.address = "朝阳区建国路88号";
            // the lambda writes the id into this one-element array; await polls it until it is no
            // longer null
            Long[] addressId = new Long[1];
            Docker.getModuleGlobalManager().getModuleApi(ModuleLocationMapService.class).addJobWorkress(area)
                    .subscribe(id -> addressId[0] = id);
            Map<String, String> job = new HashMap<>();
            job.put("jobname", "餐厅服务员");
            job.put("salarystring", "4000-6000元");
            job.put("jobcontent", "负责餐厅点餐、上菜和收台，工作认真。");
            job.put("addressid", String.valueOf(LoginToMainTest.await(() -> addressId[0])));
            job.put("address", area.address);
            ProxyEntity[] published = new ProxyEntity[1];
            // the publish result comes back as a Message on the main looper, its obj a ProxyEntity
            Docker.getGlobalVisitor().jobPublishProxyDoSubmit(main, new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message message) {
                    published[0] = (ProxyEntity) message.obj;
                }
            }, job, "101");
            // waits for the result, then expects error code 0
            assertEquals(0, LoginToMainTest.await(() -> published[0]).getErrorCode());

            ((TabHost) main.findViewById(R.id.zp_main_interface_tab)).getTabWidget().getChildTabViewAt(3).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("management").getView()
                    .findViewById(R.id.management_job_recycler_view);
            JobManagementListAdapter jobs = (JobManagementListAdapter) list.getAdapter();
            // the list loads after the tab shows, so this waits until the adapter has a first row
            JobJobManagerListVo listed = (JobJobManagerListVo) LoginToMainTest.await(
                    () -> jobs.getData().isEmpty() ? null : jobs.getData().get(0));
            assertEquals("餐厅服务员", listed.getTitle());
            assertEquals("4000-6000元", listed.getSal());
        } finally {
            TestIsolation.settle();
            // the init's device-id fetch retries its fixed host for minutes
            TestIsolation.interrupt(GetDeviceidTask.class);
            standIn.stop();
        }
    }
}
