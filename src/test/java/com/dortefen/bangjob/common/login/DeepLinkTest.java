package com.dortefen.bangjob.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.AppStartTasksTest;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.login.activity.LaunchActivity;
import com.dortefen.bangjob.common.login.activity.LaunchActivityTest;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.utils.sp.SpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 13 and 41: a web page's link into the app starts the launcher, which keeps the jump and
 * hides its splash; the router that the start registered takes it to its handler (a web page).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent.mmkv", "com.dortefen.uc"},
        shadows = {AppStartTasksTest.InMemoryMMKV.class, LaunchActivityTest.HostRsa.class})
public class DeepLinkTest {

    @Test
    public void webLinkReachesItsHandler() {
        // a later start: the privacy terms were agreed and the application init has run
        SpManager.getSP().setBoolean("key_privacy_dialog_is_show", false);
        SpManager.getSP().setBoolean("key_privacy_agree_dialog_is_show", false);
        if (!AppLike.hasInit) {
            AppLike.applicationInit(RuntimeEnvironment.getApplication());
        }
        PushSchemeManager.getInstance().discardPushSchemeInfo();

        String page = "http://127.0.0.1:1/offer?id=7";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bangjob://webpage?flag=web&title=Offer&rf=mail&url="
                + Uri.encode(page)));
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, link).setup().get();

        RouterPacket packet = PushSchemeManager.getInstance().getRouterPacket();
        assertEquals("bjob_web", packet.getKey());
        assertEquals(RouterType.SCHEME, packet.getRouterType());
        assertEquals("mail", packet.getReportFrom());
        assertEquals(page, PushSchemeManager.getInstance().getSchemeWebInfo().getmUrl());
        assertEquals(View.GONE, launch.findViewById(R.id.operation_launch_view).getVisibility());

        // the main screen hands the kept jump to the router
        assertTrue(RouterManager.getInstance().handRouter(launch, packet));
        Intent web = shadowOf(launch).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getExtras().toString().contains(page));
    }
}
