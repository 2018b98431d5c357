package com.dortefen.loginsdk.permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions for a page: what is already granted is not asked again; the rest
 * is asked through a page-less fragment, whose result goes to the callback.
 */
public final class PermissionRequester {
    private static final String FRAGMENT_TAG = "loginsdk_permission_requester";
    private static final int REQUEST_CODE = 0x5201;

    private final FragmentActivity activity;

    private PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionRequester with(FragmentActivity activity) {
        return new PermissionRequester(activity);
    }

    /**
     * When every permission is already held, onGranted runs at once on the calling thread and no
     * fragment is added.
     */
    public void request(String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.callback = callback;
        // Committed now so that the fragment is attached before requestPermissions, which throws
        // on a detached fragment; state loss is allowed so that a request after
        // onSaveInstanceState still goes through.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(fragment.permissions, REQUEST_CODE);
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            // Other codes are not this request's. A null callback means the answer was given, or
            // the fragment was recreated, which leaves plain fields unset.
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            boolean dismissed = false;
            for (int i = 0; i < names.length; i++) {
                // A permission with no matching result counts as denied.
                if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(names[i]);
                    // Denied without a rationale to show: asked again, the system would not ask.
                    if (!shouldShowRequestPermissionRationale(names[i])) {
                        dismissed = true;
                    }
                }
            }
            // Cleared before the fragment is removed, so the callback answers at most once.
            PermissionCallback answer = callback;
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An empty result, from an interrupted request, goes to onDenied with nothing listed
            // and never counts as granted.
            if (denied.isEmpty() && names.length > 0) {
                answer.onGranted();
            } else {
                answer.onDenied(dismissed, denied.toArray(new String[0]));
            }
        }
    }
}
