package com.dortefen.xxzl.fingerprint.gather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * The rules of values that the device fingerprint's gathering reports (its run, config and upload
 * are native: not here).
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintGatherTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void simStateIsReportedPerSlot() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setPhoneCount(2);
        shadowOf(tm).setSimState(0, TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setSimState(1, TelephonyManager.SIM_STATE_ABSENT);
        // One entry per slot, in slot order, using the platform SIM_STATE values: READY is 5 and
        // ABSENT is 1.
        assertEquals("[5,1]", SystemParam.getSimState(app));
    }

    @Test
    public void gpsSwitchFlagsProvidersAndPermissions() {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // With only the GPS provider on, the value is 1. Granting coarse and fine location raises
        // it to 3, and background location to 7: 1 + 2 + 4.
        assertEquals(1, AppInfo.getGpsSwitch(app));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(3, AppInfo.getGpsSwitch(app));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        assertEquals(7, AppInfo.getGpsSwitch(app));
    }

    @Test
    public void cloudPhonesAreTold() {
        String[] baidu = {"com.baidu.mtc.ysera", "com.baidu.mtc.applogin.test", "com.baidu.mtc.new_monkey.test"};
        // Two of the three packages are not enough. The type appears only once the third is
        // installed.
        for (int i = 0; i < 2; i++) {
            install(baidu[i]);
        }
        assertFalse(JudgeType.getCloudtype(app).contains("baiduyun"));
        install(baidu[2]);
        assertTrue(JudgeType.getCloudtype(app).contains("baiduyun"));

        // The build product alone adds the second type. It is listed after the package-based one,
        // separated by a comma.
        ShadowBuild.setProduct("haima_cloudplay");
        assertEquals("baiduyun,haimayun", JudgeType.getCloudtype(app));
    }

    /**
     * Adds a package that has only a name to the shadow package manager.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
