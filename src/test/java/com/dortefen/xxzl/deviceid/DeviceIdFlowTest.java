package com.dortefen.xxzl.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dortefen.deviceid.utils.DeviceIdStore;
import com.dortefen.deviceid.utils.PackageUtils;
import com.dortefen.xxzl.deviceid.task.GetDeviceidTask;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Device id at launch: the id made once is kept and, when the device-id service cannot be reached,
 * handed on to the cid listeners as it was stored.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdFlowTest {

    @Test
    public void withoutTheServiceTheStoredCidIsHandedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // PackageUtils is set up before anything reads getAppContext below, and the store before
        // setCid writes the cid that the flow must hand on.
        PackageUtils.init(app);
        DeviceIdStore.init(app);
        DeviceIdStore.setCid("cid-1");
        ConnectivityManager cm = (ConnectivityManager) PackageUtils.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network state is kept so the finally block can restore it for later tests in
        // the same run.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the service cannot be reached, so the task falls back to the
        // stored cid.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The fetch thread writes this list while the test thread reads it, so it is a
        // copy-on-write list.
        final List<String> cids = new CopyOnWriteArrayList<>();
        CidEventListener listener = new CidEventListener() {
            @Override
            public void onUpdate(String scid) {
                cids.add(scid);
            }
        };
        DeviceIdSDK.addCidCallBack(app, listener);
        Thread fetch = new Thread(new GetDeviceidTask(app, "user-1", "app-key"));
        try {
            fetch.start();
            long end = System.currentTimeMillis() + 10000;
            // Two updates are expected. The ten-second limit fails the test if the second never
            // comes.
            while (cids.size() < 2) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                Thread.sleep(10);
            }
        } finally {
            fetch.interrupt(); // ends the 30 s wait before the next try
            fetch.join(5000);
            // Removed so this listener does not collect updates fired by later tests.
            DeviceIdSDK.removeCidCallBack(app, listener);
            shadowOf(cm).setActiveNetworkInfo(network);
        }
        // once when the fetch starts, once when the service fails
        assertEquals(Arrays.asList("cid-1", "cid-1"), cids);
        assertEquals("cid-1", DeviceIdSDK.getCid(app));
    }
}
