package com.dortefen.bangjob.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.dortefen.bangjob.common.operations.OperationClickHandler;
import com.dortefen.bangjob.common.operations.video.OperationVideoPlayerDialog;
import com.dortefen.bangjob.job.dialog.SelectSuperJobPromptDialog;
import com.dortefen.bangjob.operations.core.OperationManager;
import com.dortefen.bangjob.operations.model.Advertisement;
import com.dortefen.bangjob.operations.model.OperationConfig;
import com.dortefen.bangjob.operations.model.OperationsType;
import com.dortefen.bangjob.operations.view.OpBannerView;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.jump.webviews.AbsBaseWebViewActivity;
import com.dortefen.client.framework.roll.RollManager;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.net.InetAddress;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 38: an operations slot shows when switched on, opens its link on a tap, closes when off. */
@RunWith(RobolectricTestRunner.class)
public class OperationsShowTest {

    private static Advertisement ad(String on) {
        Advertisement ad = new Advertisement();
        ad.setType(OperationsType.BANNER);
        ad.setOn(on);
        ad.setPicUrl("https://img.example/banner.png");
        ad.setLinkUrl("https://page.example/activity");
        return ad;
    }

    @Test
    public void bannerShowsOpensItsLinkAndClosesWhenOff() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        OperationConfig.REQUEST_OPERATIONS_URL = server.url("/operations").toString();
        Application app = RuntimeEnvironment.getApplication();
        Fresco.initialize(app);
        final String[] skipped = new String[2];
        OperationManager.getInstance(app).setSkipHandler((Context c, String type, String url) -> {
            skipped[0] = type;
            skipped[1] = url;
        });
        OpBannerView banner = new OpBannerView(app);
        OperationConfig.getShowStrategy(OperationsType.BANNER, app).handleShow(ad(Advertisement.SWITCH_ON), holder(banner));
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.findViewById(R.id.bannner_image).performClick();
        assertEquals(OperationsType.BANNER, skipped[0]);
        assertTrue(skipped[1].startsWith("https://page.example/activity"));

        skipped[0] = null;
        OperationConfig.getShowStrategy(OperationsType.BANNER, app).handleShow(ad(Advertisement.SWITCH_OFF), holder(banner));
        assertEquals(View.GONE, banner.getVisibility());
        assertNull(skipped[0]);
        server.shutdown();
    }

    /** With the app's click handler, a slot whose link is a web page opens that one page. */
    @Test
    public void webLinkOfASlotOpensOnePage() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            OperationConfig.REQUEST_OPERATIONS_URL = server.url("/operations").toString();
            Application app = RuntimeEnvironment.getApplication();
            Fresco.initialize(app);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            OperationManager.getInstance(app).setSkipHandler(new OperationClickHandler());
            OpBannerView banner = new OpBannerView(activity);
            Advertisement ad = ad(Advertisement.SWITCH_ON);
            ad.setLinkUrl("https://page.example/activity?uid=7");
            OperationConfig.getShowStrategy(OperationsType.BANNER, app).handleShow(ad, holder(banner));
            banner.findViewById(R.id.bannner_image).performClick();

            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
            AbsBaseWebViewActivity.WebReqBean bean = web.getParcelableExtra(AbsBaseWebViewActivity.KEY_WEB_REQ_BEAN);
            assertTrue(bean.url.startsWith("https://page.example/activity?uid=7"));
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            server.shutdown();
        }
    }

    /** A volume key while the operation video still loads leaves the video dialog open. */
    @Test
    public void volumeKeyWhileTheVideoLoads() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File video = File.createTempFile("operation", ".mp4");
        video.deleteOnExit();
        OperationVideoPlayerDialog.show(activity, video.getPath(), "spring");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OperationVideoPlayerDialog);

        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(dialog.isShowing());
    }

    // RollManager: the main screen's onDestroy (RollManager.destory) left the
    // queue's running flag on, so no queued pop-up showed again on the next main screen.
    @Test
    public void aQueuedPopUpShowsOnTheNextMainScreen() {
        try {
            SelectSuperJobPromptDialog.show(Robolectric.buildActivity(Activity.class).setup().get());
            Dialog first = ShadowDialog.getLatestDialog();
            assertTrue(first.isShowing());
            RollManager.from().destory();

            SelectSuperJobPromptDialog.show(Robolectric.buildActivity(Activity.class).setup().get());
            Dialog next = ShadowDialog.getLatestDialog();
            assertTrue(next != first && next.isShowing());
        } finally {
            RollManager.from().destory();
        }
    }

    private static com.dortefen.bangjob.operations.view.OpViewHolder holder(OpBannerView banner) {
        try {
            java.lang.reflect.Field field = com.dortefen.bangjob.operations.view.BaseOperationsView.class.getDeclaredField("holder");
            field.setAccessible(true);
            return (com.dortefen.bangjob.operations.view.OpViewHolder) field.get(banner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
