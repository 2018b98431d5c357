package com.dortefen.hrg.offline_webclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dortefen.bangjob.TestIsolation;
import com.dortefen.hrg.offline_webclient.utils.FileUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** An update puts the server's latest package version on the device, unpacked. */
@RunWith(RobolectricTestRunner.class)
public class PackageManagerTest {

    @Test
    public void updateDownloadsAndUnpacksTheLatestPackage() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("resume/index.html"));
            out.write("<html>offline</html>".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":[{\"projectId\":\"p1\",\"projectPath\":\"/h5/resume\","
                + "\"projectName\":\"resume\",\"type\":\"2\",\"latestPack\":{\"version\":\"3\",\"url\":\""
                + server.url("/p1-3.zip") + "\"}}]}"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip.toByteArray())));
        final String listUrl = server.url("/projects").toString();
        Application app = RuntimeEnvironment.getApplication();

        PackageManager.getInstance().init(app, new IOfflineParam() {
            public String appVersion() { return "1.0"; }
            public String appType() { return "2"; }
            public String platform() { return "android"; }
            public String devId() { return "dev"; }
            public String checkUpdateUrl() { return listUrl; }
            public long autoUpdateMinInterval() { return 10000L; }
            public boolean backgroundAutoUpdate() { return false; }
        });
        PackageManager.getInstance().requestUpdate();

        File page = new File(FileUtils.getPackageWorkName(app, "p1", "3"), "resume/index.html");
        for (int i = 0; i < 100 && !new File(FileUtils.getRootDir(app), "packages.json").exists(); i++) {
            Thread.sleep(100);
        }
        assertTrue(page.isFile());
        assertEquals("<html>offline</html>", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
        assertTrue(server.takeRequest().getPath().startsWith("/projects?appVersion=1.0&appType=2&platform=android&devId=dev"));
        server.shutdown();
    }

    @Test
    public void aPackageThatFailsToDownloadKeepsTheOthersListed() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":[" + project("q1", "1", server) + "]}"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip("jobs/index.html"))));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":[" + project("q1", "2", server) + ","
                + project("q2", "1", server) + "]}"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip("jobs/index.html"))));
        server.enqueue(new MockResponse().setResponseCode(404));
        final String listUrl = server.url("/projects").toString();
        Application app = RuntimeEnvironment.getApplication();
        PackageManager.getInstance().init(app, new IOfflineParam() {
            public String appVersion() { return "1.0"; }
            public String appType() { return "2"; }
            public String platform() { return "android"; }
            public String devId() { return "dev"; }
            public String checkUpdateUrl() { return listUrl; }
            public long autoUpdateMinInterval() { return 0L; }
            public boolean backgroundAutoUpdate() { return false; }
        });
        try {
            PackageManager.getInstance().requestUpdate();
            for (int i = 0; i < 2; i++) {
                server.takeRequest(10, TimeUnit.SECONDS);
            }
            TestIsolation.awaitIdle(PackageManager.class);
            PackageManager.getInstance().requestUpdate();
            for (int i = 0; i < 3; i++) {
                server.takeRequest(10, TimeUnit.SECONDS);
            }
            TestIsolation.awaitIdle(PackageManager.class);

            // q1 moved to version 2 (version 1 is gone); q2 failed, so the saved list must name q1 2
            JSONArray saved = new JSONArray(new String(Files.readAllBytes(
                    new File(FileUtils.getRootDir(app), "packages.json").toPath()), StandardCharsets.UTF_8));
            assertEquals(1, saved.length());
            assertEquals("q1", saved.getJSONObject(0).getString("projectId"));
            assertEquals("2", saved.getJSONObject(0).getJSONObject("latestPack").getString("version"));
        } finally {
            server.shutdown();
            // updates run at most once per interval: the next test's update must not wait for this one's
            Field lastUpdateTime = PackageManager.class.getDeclaredField("lastUpdateTime");
            lastUpdateTime.setAccessible(true);
            lastUpdateTime.setLong(PackageManager.getInstance(), 0L);
        }
    }

    private static String project(String id, String version, MockWebServer server) {
        return "{\"projectId\":\"" + id + "\",\"projectPath\":\"/h5/jobs\",\"projectName\":\"jobs\",\"type\":\"2\","
                + "\"latestPack\":{\"version\":\"" + version + "\",\"url\":\"" + server.url("/" + id + "-" + version + ".zip") + "\"}}";
    }

    private static byte[] zip(String entry) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry(entry));
            out.write("<html>offline</html>".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return zip.toByteArray();
    }
}
