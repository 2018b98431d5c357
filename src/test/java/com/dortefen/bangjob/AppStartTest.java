package com.dortefen.bangjob;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;



import com.dortefen.bangjob.common.qa.TestSpi;
import com.dortefen.wand.spi.android.ServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the app starts from its manifest and its start joins the service index. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsFromManifestAndServesIndexedServices() {
        Object app = RuntimeEnvironment.getApplication();
        // This is the application class the manifest names.
        assertTrue(app instanceof App);
        assertSame(app, App.getApp());
        // Non-null only if the service index holds a provider of TestSpi.
        assertNotNull(ServiceProvider.getService(TestSpi.class));
    }
}
