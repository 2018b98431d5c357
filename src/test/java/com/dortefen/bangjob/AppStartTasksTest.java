package com.dortefen.bangjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dortefen.bangjob.job.activity.SafetyCodeActivity;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.framework.rx.task.AntiCheatValidateCheckTask;
import com.dortefen.uc.RsaCryptService;

import com.dortefen.wmda.util.LogUtil2;
import com.dortefen.xxzl.deviceid.task.GetDeviceidTask;
import com.dortefen.zlog.ZLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Job 1: the app start follows the activities, and the application init runs its start tasks
 * (MMKV, Fresco, WMDA, ZLog, the anti-cheat captcha's event). MMKV's native store cannot load on the
 * host JVM, so its native calls are kept in memory here. The start runs its tasks once a process:
 * instrumenting the start runner's package gives this test a process (sandbox) of its own, as the
 * other tests that start the app share theirs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent.mmkv", "com.dortefen.uc", "com.dortefen.hrg.zstartup"},
        shadows = {AppStartTasksTest.InMemoryMMKV.class, AppStartTasksTest.NativeRsa.class})
public class AppStartTasksTest {

    @Test
    public void applicationInitRunsTheStartTasks() throws Exception {
        MockWebServer server = new MockWebServer();
        // One 404 is queued. Only the path of WMDA's register request is checked, not its answer.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            String base = server.url("/").toString();
            LogUtil2.setBaseUrl(base.substring(0, base.length() - 1));
            Application app = RuntimeEnvironment.getApplication();
            assertSame(app, AppLike.getInstance().getApplication());

            ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
            assertSame(screen.get(), AppLike.topActivity);
            // The record keys screens by simple class name, here "Activity".
            assertTrue(AppLike.isActivityInRecord("Activity"));
            assertTrue(AppLike.isAppInForeground());

            // The init has not yet run in this sandbox, and it runs once a process.
            assertFalse(AppLike.hasInit);
            AppLike.applicationInit(app);
            assertTrue(AppLike.hasInit);

            // a request stopped by the anti-cheat check opens the captcha over the top screen
            AntiCheatValidateCheckTask.Model model = new AntiCheatValidateCheckTask.Model();
            RxBus.getInstance().postEvent(new SimpleEvent<>("show_safety_vercode_check", model));
            // Runs whatever the event's delivery posted to the main looper before the started
            // screen is read.
            shadowOf(Looper.getMainLooper()).idle();
            // The captcha is started from the top screen, so its intent is read from that screen's
            // shadow.
            Intent captcha = shadowOf(screen.get()).getNextStartedActivity();
            assertEquals(SafetyCodeActivity.class.getName(), captcha.getComponent().getClassName());
            assertNotNull(captcha.getSerializableExtra("model"));
            // Destroying the only screen leaves the record empty and the app in the background.
            screen.pause().stop().destroy();
            assertEquals(0, AppLike.getActivityRecordCount());
            assertFalse(AppLike.isAppInForeground());

            assertEquals(app.getFilesDir().getAbsolutePath() + "/mmkv", MMKV.getRootDir());
            assertTrue(Fresco.hasBeenInitialized());
            assertNotNull(ZLog.getAppEnv());
            // Returns null after ten seconds without a request, which fails with the message
            // below.
            RecordedRequest register = server.takeRequest(10, TimeUnit.SECONDS);
            assertNotNull("WMDA did not start", register);
            assertTrue(register.getPath(), register.getPath().startsWith("/wmda/regist"));
        } finally {
            server.shutdown();
            // the init's device-id fetch retries its fixed host for minutes
            TestIsolation.interrupt(GetDeviceidTask.class);
        }
    }

    /** MMKV's native calls, with each store's values in memory. */
    /**
     * The login SDK's RSA library is native too: its version answers as the loaded library would.
     */
    @Implements(value = RsaCryptService.class, isInAndroidSdk = false)
    public static class NativeRsa {
        /**
         * Answers a fixed version wherever callers read it, without the native library.
         */
        @Implementation
        protected static String version() {
            return "2.4.3.1";
        }

        /** The library's key is not here: the text goes as it is (the stand-in passport reads it so). */
        @Implementation
        protected static byte[] encrypt(byte[] input, int length) {
            // copyOf keeps the first length bytes. A length beyond the input pads with zeros.
            return java.util.Arrays.copyOf(input, length);
        }
    }

    @Implements(value = MMKV.class, isInAndroidSdk = false)
    public static class InMemoryMMKV {
        /**
         * Static, so every MMKV instance in the sandbox shares these maps, keyed by handle.
         */
        private static final Map<Long, Map<String, Object>> stores = new HashMap<>();

        @Implementation
        protected static long getMMKVWithID(String id, int mode, String cryptKey, String rootPath) {
            // hashCode is sign-extended: a negative hash already has bit 40 set, and a
            // non-negative one gets it, so a handle is never 0. For example, hash 97 gives
            // 1099511627873. The same id always gives the same handle and store.
            long handle = id.hashCode() | 1L << 40;
            // Reopening an id keeps the values it already has.
            stores.computeIfAbsent(handle, h -> new HashMap<>());
            return handle;
        }

        @Implementation
        protected static boolean checkProcessMode(long handle) {
            return true;
        }

        @Implementation
        protected boolean encodeBool(long handle, String key, boolean value) {
            // Only a handle that getMMKVWithID returned has a map. Any other handle throws
            // NullPointerException.
            stores.get(handle).put(key, value);
            return true;
        }

        @Implementation
        protected boolean decodeBool(long handle, String key, boolean defaultValue) {
            Object value = stores.get(handle).get(key);
            // A value stored under another type reads as the default.
            return value instanceof Boolean ? (Boolean) value : defaultValue;
        }

        @Implementation
        protected boolean encodeString(long handle, String key, String value) {
            stores.get(handle).put(key, value);
            return true;
        }

        @Implementation
        protected String decodeString(long handle, String key, String defaultValue) {
            Object value = stores.get(handle).get(key);
            return value instanceof String ? (String) value : defaultValue;
        }
    }
}
