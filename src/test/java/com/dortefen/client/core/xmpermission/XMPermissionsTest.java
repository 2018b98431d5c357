package com.dortefen.client.core.xmpermission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** A permission the user denies comes back through noPermission, not hasPermission. */
@RunWith(RobolectricTestRunner.class)
public class XMPermissionsTest {

    @Test
    public void deniedPermissionTakesTheDenyBranch() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        final List<PermissionState> denied = new ArrayList<>();
        final boolean[] granted = {false};

        new XMPermissions(activity).permission(Manifest.permission.CAMERA).request(new OnPermission() {
            @Override
            public void hasPermission() {
                granted[0] = true;
            }

            @Override
            public void noPermission(List<PermissionState> states) {
                denied.addAll(states);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        assertFalse(granted[0]);
        assertEquals(1, denied.size());
        assertEquals(Manifest.permission.CAMERA, denied.get(0).getName());
        assertFalse(denied.get(0).isGranted());
    }
}
