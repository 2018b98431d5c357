package com.dortefen.bangjob.hotfix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.dortefen.bangjob.common.start.HotfixMgrTask;
import com.dortefen.bangjob.hotfix.core.HotfixException;
import com.dortefen.bangjob.hotfix.core.HotfixMgr;
import com.dortefen.bangjob.hotfix.request.HotfixInfo;
import com.dortefen.bangjob.hotfix.service.ZCMTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.file.Files;
import java.security.MessageDigest;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import rx.observers.TestSubscriber;

/**
 * Job 40 (hotfix): the start task sets up Tinker; a patch named by the hotfix config is fetched,
 * checked against its MD5 and handed to Tinker; once the result service says it is installed, the
 * same patch is not taken again.
 */
@RunWith(RobolectricTestRunner.class)
public class HotfixMgrTest {

    /**
     * any bytes do; only their MD5 ties them to a config
     */
    private static final byte[] PATCH = "a patch's bytes".getBytes();
    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Tinker is set up by the start task before any install runs
        new HotfixMgrTask().create(app);
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * hex MD5; %032x pads leading zeros, so a digest whose first byte is 0 still gives 32
     * characters
     */
    private static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    /**
     * the patch url points at this server as "/<token>.patch"; appVersion decides whether the
     * config applies
     */
    private String config(String token, String md5, String appVersion) {
        return "<hotfix><token>" + token + "</token><url>" + server.url("/" + token + ".patch") + "</url><md5>" + md5
                + "</md5><appVersion>" + appVersion + "</appVersion><minSdk>21</minSdk></hotfix>";
    }

    /**
     * the server answers in the order queued, whatever path is asked: config first, then the patch
     * bytes; a null patch queues only the config, for configs refused before any download
     */
    private TestSubscriber<HotfixInfo> install(String config, byte[] patch) {
        server.enqueue(new MockResponse().setBody(config));
        if (patch != null) {
            server.enqueue(new MockResponse().setBody(new Buffer().write(patch)));
        }
        TestSubscriber<HotfixInfo> subscriber = new TestSubscriber<>();
        HotfixMgr.instance().installWithObservable(server.url("/hotfix.xml").toString(), true).subscribe(subscriber);
        // polls for up to 10 seconds, idling the main looper, until the first value or error; on a
        // timeout it returns with neither and the caller's asserts fail
        long end = System.currentTimeMillis() + 10000;
        while (subscriber.getOnNextEvents().isEmpty() && subscriber.getOnErrorEvents().isEmpty()
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return subscriber;
    }

    /**
     * exactly one error is expected, and it must be a HotfixException
     */
    private static int errCode(TestSubscriber<HotfixInfo> subscriber) {
        assertEquals(1, subscriber.getOnErrorEvents().size());
        return ((HotfixException) subscriber.getOnErrorEvents().get(0)).errCode;
    }

    @Test
    public void aPatchIsFetchedInstalledAndNotTakenTwice() throws Exception {
        String config = config("79fae5f", md5(PATCH), "106.17.0");
        TestSubscriber<HotfixInfo> subscriber = install(config, PATCH);
        subscriber.assertNoErrors();
        HotfixInfo info = subscriber.getOnNextEvents().get(0);
        assertEquals("79fae5f", info.getTargetToken());
        File patchFile = new File(HotfixMgr.getPatchRootDir(), "79fae5f.patch");
        assertArrayEquals(PATCH, Files.readAllBytes(patchFile.toPath()));

        // the patch process answers: installed; in the foreground the app is not restarted
        Robolectric.buildActivity(Activity.class).setup();
        PatchResult result = new PatchResult();
        result.isSuccess = true;
        result.rawPatchFilePath = patchFile.getAbsolutePath();
        Robolectric.buildService(ZCMTinkerResultService.class).create().get().onPatchResult(result);
        // an installed patch has its raw file removed
        assertFalse(patchFile.exists());

        // the same config again is refused before any download, so no patch is queued
        assertEquals(HotfixException.CODE_CONFIG_INVALID_ALREADY_INSTALLED, errCode(install(config, null)));
    }

    @Test
    public void aPatchIsRefusedForAnotherVersionOrAWrongMd5() throws Exception {
        assertEquals(HotfixException.CODE_CONFIG_INVALID_APP_VERSION_NOT_MATCH,
                errCode(install(config("a1", md5(PATCH), "1.0.0"), null)));
        // a minSdk that is not a number fails the XML parse, while an empty config parses but is
        // invalid
        assertEquals(HotfixException.CODE_LOAD_CONFIG_XML_CONTEXT_PARSER_ERR,
                errCode(install("<hotfix><minSdk>x</minSdk></hotfix>", null)));
        assertEquals(HotfixException.CODE_CONFIG_INVALID, errCode(install("<hotfix/>", null)));

        assertEquals(HotfixException.CODE_PATCH_FILE_MD5_NOT_MATCH,
                errCode(install(config("b2", md5("other".getBytes()), "106.17.0"), PATCH)));
        // a patch whose MD5 does not match is not kept
        assertFalse(new File(HotfixMgr.getPatchRootDir(), "b2.patch").exists());
    }
}
