package com.dortefen.bangjob.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dortefen.bangjob.flutter.implement.FlutterViewImpl;
import com.dortefen.bangjob.flutter.router.PageRouter;
import com.dortefen.bangjob.flutter.router.RouterConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Job 42: a Flutter page opens in the Flutter container with its url and params. */
@RunWith(RobolectricTestRunner.class)
public class FlutterPagesTest {

    @Test
    public void flutterUrlOpensTheContainerWithItsPage() {
        // the host only supplies a context; Robolectric records what it starts instead of
        // launching it
        ZcmFlutterActivity host = Robolectric.buildActivity(ZcmFlutterActivity.class).setup().get();
        Map<String, Object> params = new HashMap<>();
        params.put("cateId", "7");

        assertTrue(PageRouter.openPageByUrl(host, RouterConstant.FLUTTER_FEED_PAGE, params));

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ZcmFlutterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(RouterConstant.FLUTTER_FEED_PAGE, started.getStringExtra("url"));
        // the default true means a missing extra fails here just as a true one would
        assertFalse(started.getBooleanExtra("destroy_engine_with_activity", true));
        assertEquals("opaque", started.getStringExtra("background_mode"));

        // building from the recorded intent stands in for the system launching it, so this page
        // becomes the current one
        ZcmFlutterActivity page = Robolectric.buildActivity(ZcmFlutterActivity.class, started).setup().get();
        // the Flutter kit's view service hands on the page that shows
        assertSame(page, new FlutterViewImpl().getCurrentActivity());
    }

    @Test
    public void urlOfNoKnownSchemeOpensNothing() {
        ZcmFlutterActivity host = Robolectric.buildActivity(ZcmFlutterActivity.class).setup().get();

        // neither an unknown scheme nor an empty url is routed
        assertFalse(PageRouter.openPageByUrl(host, "ftp://feed_page", null));
        assertFalse(PageRouter.openPageByUrl(host, "", null));
        // a detail page's params without "showKeyboard" fail inside and answer false
        Map<String, Object> params = new HashMap<>();
        params.put("feed_json", "{}");
        assertFalse(PageRouter.openPageByUrl(host, RouterConstant.NATIVE_DYNAMIC_DETAIL_PAGE, params));
        // none of the three refusals left a started activity behind
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
