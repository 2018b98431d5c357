package com.dortefen.client.framework.docker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.jump.router.TypeHandleRouter;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.service.notify.CFTimingPush;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The base of every screen and job 41's router: Docker builds the registered services
 * and starts the modules; the router opens web links in the web container, hands a bangjob link
 * to the type router that takes it and reports a link that none takes.
 */
@RunWith(RobolectricTestRunner.class)
public class DockerRouterTest {

    static RouterPacket handed;

    public static class PageRouter extends TypeHandleRouter {
        @Override
        public boolean handRouter(Context context, RouterPacket packet) {
            if ("page/detail".equals(packet.getKey())) {
                handed = packet;
                return true;
            }
            return false;
        }
    }

    private Activity activity;

    @Before
    public void setUp() {
        FrameworkDocker.ensureInit();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        handed = null;
    }

    @Test
    public void dockerBuildsRegisteredServicesAndStartsModules() {
        assertSame(FrameworkDocker.TIMING_CONFIG, Docker.getService(CFTimingPush.class).getTimingConfig());
        assertEquals(1, FrameworkDocker.CountingModule.created);
    }

    @Test
    public void routerDispatchesLinks() {
        RouterManager router = RouterManager.getInstance();
        router.registTypeRouter(new PageRouter());

        assertTrue(router.handRouter(activity, "https://m.example/job", RouterType.SCHEME));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), started.getComponent().getClassName());

        assertTrue(router.handRouter(activity, "bangjob://zcmclient/page/detail?data=%7B%22id%22%3A7%7D&rf=push", RouterType.PUSH));
        assertEquals("{\"id\":7}", handed.getData());
        assertEquals("push", handed.getReportFrom());

        assertFalse(router.handRouter(activity, "bangjob://zcmclient/page/unknown", RouterType.PUSH));
        assertFalse(router.handRouter(activity, "", RouterType.PUSH));
    }
}
