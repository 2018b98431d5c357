package com.dortefen.client.core.download;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** A download that the server refuses ends in the listener's cancel path and leaves no file. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void failedDownloadReachesOnCanceled() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(404));
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // The task runs on the executor's thread, so the test waits on a latch, for at most 10 s.
        final CountDownLatch canceled = new CountDownLatch(1);
        // A one-element array lets the anonymous listener write a flag the test can read.
        final boolean[] finished = {false};
        DownloadTask task = new DownloadTask.Builder()
                .setDownloadUrl(server.url("/video.mp4").toString())
                .setDownloadDir(folder.getRoot().getPath())
                .setDownloadName("video.mp4")
                .setDownloadListener(new DownloadTask.OnDownLoadListener() {
                    @Override
                    public void onStart(String url, String path) {
                    }

                    @Override
                    public void onFinished(String url, String path) {
                        finished[0] = true;
                    }

                    @Override
                    public void onCanceled(String url, String path) {
                        canceled.countDown();
                    }

                    @Override
                    public void onProgressChanged(String url, String path, int progress) {
                    }
                }).build();

        UDExecutors.getInstance().submit(task);

        // A 404 must end in onCanceled. A timeout here means no listener path was reached.
        assertTrue(canceled.await(10, TimeUnit.SECONDS));
        // A refused download must never report onFinished.
        assertFalse(finished[0]);
        // Nothing may be left under the download name after the cancel.
        assertFalse(new File(folder.getRoot(), "video.mp4").exists());
        server.shutdown();
    }
}
