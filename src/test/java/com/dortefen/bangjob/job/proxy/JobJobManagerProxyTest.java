package com.dortefen.bangjob.job.proxy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.docker.FrameworkDocker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 23: when a job is saved on its edit screen, the job management list's proxy hands its page
 * the order to load the list again; once the page has dropped it, the proxy stays quiet.
 */
@RunWith(RobolectricTestRunner.class)
public class JobJobManagerProxyTest {

    @Test
    public void aModifiedJobMakesTheListReload() {
        FrameworkDocker.ensureInit();
        final List<String> actions = new ArrayList<>();
        Handler page = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                actions.add(((ProxyEntity) msg.obj).getAction());
            }
        };
        JobJobManagerProxy proxy = new JobJobManagerProxy(page, RuntimeEnvironment.getApplication());

        RxBus.getInstance().postEmptyEvent("notify_job_modify_success");
        // The page's handler runs on the main looper, so the proxy's message arrives only once the
        // looper is idled. Without this the count would still be 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, actions.size());
        assertEquals("action_re_get_job_list", actions.get(0));

        // After destroy, the same event must leave the count at 1. A second action would mean the
        // proxy still listens.
        proxy.destroy();
        RxBus.getInstance().postEmptyEvent("notify_job_modify_success");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, actions.size());
    }
}
