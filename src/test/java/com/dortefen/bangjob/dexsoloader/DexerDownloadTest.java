package com.dortefen.bangjob.dexsoloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dortefen.bangjob.dexsoloader.core.DexConfig;
import com.dortefen.bangjob.dexsoloader.core.Dexer;
import com.dortefen.bangjob.dexsoloader.core.SimpleDownloader;
import com.dortefen.bangjob.dexsoloader.loader.entity.DexEntry;
import com.dortefen.bangjob.dexsoloader.loader.entity.DexInfo;
import com.dortefen.bangjob.dexsoloader.reporter.DownloadReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** The plug-in loader fetches its archive, accepts it only with the configured MD5, and unpacks it. */
@RunWith(RobolectricTestRunner.class)
public class DexerDownloadTest {

    @Test
    public void archiveIsAcceptedOnlyWithItsMd5() throws Exception {
        // The archive is built here, one entry of 3 bytes, so its MD5 is known exactly.
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
            zip.putNextEntry(new ZipEntry("filter.dex"));
            zip.write(new byte[] {1, 2, 3});
        }
        byte[] zip = zipBytes.toByteArray();
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(zip)) {
            // Lower-case hex, two digits per byte, 32 characters in all. This is the form handed
            // to the config.
            md5.append(String.format("%02x", b));
        }
        MockWebServer server = new MockWebServer();
        // One reply for each install below; each install downloads once.
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip)));
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip)));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> codes = new CopyOnWriteArrayList<>();
        DownloadReporter reporter = (code, msg, name) -> codes.add(code);

        // A wrong MD5: the archive is downloaded but rejected, and the first code reported is -3.
        Dexer.Companion.install(app, new SimpleDownloader(), config(server, "0000", reporter));
        waitFor(codes);
        assertEquals(Integer.valueOf(-3), codes.get(0));

        codes.clear();
        // With the right MD5, the first code is -4 and the entry is unpacked to
        // dex_cache/<md5>/filter.dex, 3 bytes long.
        Dexer.Companion.install(app, new SimpleDownloader(), config(server, md5.toString(), reporter));
        waitFor(codes);
        assertEquals(Integer.valueOf(-4), codes.get(0));
        assertEquals(3, new java.io.File(app.getFilesDir(), "dex_cache/" + md5 + "/filter.dex").length());
        server.shutdown();
    }

    private static DexConfig config(MockWebServer server, String md5, DownloadReporter reporter) {
        DexEntry dex = new DexEntry("filter.dex", "1", null);
        DexInfo info = new DexInfo(server.url("/plugin.zip").toString(), md5, "Filter", dex, null);
        return DexConfig.Companion.newBuilder().downloadReporter(reporter).dexInfo(info).build();
    }

    /**
     * Waits up to 100 × 50 ms for the first report, running main-looper posts each round.
     */
    private static void waitFor(List<Integer> codes) throws InterruptedException {
        for (int i = 0; i < 100 && codes.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
