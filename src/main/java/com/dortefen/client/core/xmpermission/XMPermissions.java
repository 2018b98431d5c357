package com.dortefen.client.core.xmpermission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

/**
 * Asks for runtime permissions: what is granted already is answered at once, the rest goes to the
 * system through a PermissionFragment.
 */
public class XMPermissions {
    protected FragmentActivity mActivity;
    /**
     * Accumulates over calls to permission() and request(), so reusing an instance asks again for
     * earlier permissions too.
     */
    protected List<String> mPermissions = new ArrayList<>();
    /**
     * Handed to the fragment as its "constant" argument.
     */
    protected boolean mConstant;

    protected XMPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public XMPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermission permission) {
        // A null listener throws before anything is asked.
        checkNull(permission);
        // When everything is granted, the listener answers synchronously and no fragment is added.
        if (PermissionUtils.getFailPermissions(mActivity, mPermissions).isEmpty()) {
            permission.hasPermission();
            return;
        }
        PermissionUtils.checkPermissions(mActivity, mPermissions);
        // Hands over a copy, so later permission() calls do not change the fragment's arguments.
        PermissionFragment.newInstant(new ArrayList<>(mPermissions), mConstant).prepareRequest(mActivity, permission);
    }

    /**
     * The states of the given permissions, once the user has answered.
     */
    public Observable<List<PermissionState>> request(String... permissions) {
        permission(permissions);
        return requestImplementation();
    }

    /**
     * All groups are flattened into one request.
     */
    public Observable<List<PermissionState>> request(String[]... groups) {
        for (String[] group : groups) {
            permission(group);
        }
        return requestImplementation();
    }

    protected Observable<List<PermissionState>> requestImplementation() {
        if (PermissionUtils.getFailPermissions(mActivity, mPermissions).isEmpty()) {
            // Emits at once and completes; nothing is shown to the user.
            return Observable.just(PermissionUtils.getGrantedPermissions(mPermissions));
        }
        PermissionUtils.checkPermissions(mActivity, mPermissions);
        PermissionFragment fragment = PermissionFragment.newInstant(new ArrayList<>(mPermissions), mConstant);
        // With no listener, the answer comes only through the returned observable.
        fragment.prepareRequest(mActivity, null);
        return fragment.getmSubjects();
    }

    protected void checkNull(OnPermission permission) {
        if (permission == null) {
            throw new IllegalArgumentException("OnPermission is null");
        }
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        return PermissionChecker.hasSelfPermissions(context, permissions);
    }

    /**
     * True when every permission of every group is granted.
     */
    public static boolean isHasPermission(Context context, String[]... groups) {
        // No groups gives true.
        for (String[] group : groups) {
            if (!PermissionChecker.hasSelfPermissions(context, group)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the system page of this app, where the user can grant what was denied.
     */
    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a context that is not an activity start the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
