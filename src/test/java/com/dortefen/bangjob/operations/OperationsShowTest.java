package com.dortefen.bangjob.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.dortefen.bangjob.operations.core.OperationManager;
import com.dortefen.bangjob.operations.model.Advertisement;
import com.dortefen.bangjob.operations.model.OperationConfig;
import com.dortefen.bangjob.operations.model.OperationsType;
import com.dortefen.bangjob.operations.view.OpBannerView;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.net.InetAddress;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        // Every request gets an empty 200 here, so the operations fetch never leaves this machine.
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("");
            }
        });
        // Port 0 takes any free port, and the URL below is read from the server after it starts.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The static URL is set before the manager is first obtained, so its requests go to the
        // local server.
        OperationConfig.REQUEST_OPERATIONS_URL = server.url("/operations").toString();
        Application app = RuntimeEnvironment.getApplication();
        Fresco.initialize(app);
        final String[] skipped = new String[2];
        // The handler records the type and link of a tap instead of opening anything.
        OperationManager.getInstance(app).setSkipHandler((Context c, String type, String url) -> {
            skipped[0] = type;
            skipped[1] = url;
        });
        OpBannerView banner = new OpBannerView(app);
        // holder(banner) reaches the view's private holder, which handleShow fills.
        OperationConfig.getShowStrategy(OperationsType.BANNER, app).handleShow(ad(Advertisement.SWITCH_ON), holder(banner));
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.findViewById(R.id.bannner_image).performClick();
        assertEquals(OperationsType.BANNER, skipped[0]);
        // The check uses startsWith, so parameters added after the link still pass.
        assertTrue(skipped[1].startsWith("https://page.example/activity"));

        // Cleared so that a tap passed on while switched off would show up.
        skipped[0] = null;
        OperationConfig.getShowStrategy(OperationsType.BANNER, app).handleShow(ad(Advertisement.SWITCH_OFF), holder(banner));
        assertEquals(View.GONE, banner.getVisibility());
        assertNull(skipped[0]);
        server.shutdown();
    }

    /**
     * This reads BaseOperationsView's private field "holder" by name. A rename turns this into an
     * AssertionError.
     */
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
