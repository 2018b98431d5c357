/*
 * Starts an activity for a result or requests permissions, and hands the outcome to a listener
 * instead of the activity's own callbacks. Each call builds a delegate fragment, which add
 * attaches to the activity without a view and remove detaches once the result arrives. The
 * overloads that return an int make a request code from the clock and return -1 when the delegate
 * could not be attached.
 */
package com.dortefen.hrg.utils.activitycallback;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import androidx.annotation.NonNull;

public class ActivityCallbackHelper {

    private static final String TAG = ActivityCallbackHelper.class.getSimpleName();

    public static int startActivityForResult(@NonNull Activity activity, Intent intent, OnActivityResultListener listener) {
        // The cast keeps the low 32 bits of the millisecond clock and Math.abs drops the sign, so
        // low bits that read as -5 give code 5; two calls in the same millisecond get the same
        // code.
        int requestCode = Math.abs((int) System.currentTimeMillis());
        boolean result = startActivityForResult(activity, intent, requestCode, listener);
        // -1 means the delegate returned false, for example because the activity or intent was
        // null.
        return result ? requestCode : -1;
    }

    public static boolean startActivityForResult(@NonNull Activity activity, Intent intent, int requestCode, OnActivityResultListener listener) {
        return ActivityResultDelegateFragment.startActivityForResult(activity, requestCode, intent, listener);
    }

    public static int requestPermissions(@NonNull Activity activity, String[] permissions, OnPermissionsResultListener listener) {
        // Forwards to the varargs overload, which generates the request code.
        return requestPermissions(activity, listener, permissions);
    }

    @Deprecated
    public static boolean requestPermissions(@NonNull Activity activity, String[] permissions, int requestCode, OnPermissionsResultListener listener) {
        // Forwards with the caller's fixed request code; no code is generated.
        return requestPermissions(activity, listener, requestCode, permissions);
    }

    public static int requestPermissions(@NonNull Activity activity, OnPermissionsResultListener listener, String... permissions) {
        int requestCode = Math.abs((int) System.currentTimeMillis());
        boolean result = requestPermissions(activity, listener, requestCode, permissions);
        return result ? requestCode : -1;
    }

    public static boolean requestPermissions(@NonNull Activity activity, OnPermissionsResultListener listener, int requestCode, String... permissions) {
        return PermissionsResultDelegateFragment.requestPermissions(activity, requestCode, listener, permissions);
    }

    static void add(final Activity activity, final Fragment fragment) {
        if (activity == null || fragment == null) {
            return;
        }
        // Adds the delegate headless under one shared tag, so the activity's own fragments stay
        // in place. Allowing state loss lets this run after onSaveInstanceState.
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }


    /**
     * Allowing state loss lets a delegate detach itself even when its result arrives after the
     * activity saved its state.
     */
    static void remove(final Activity activity, final Fragment fragment) {
        if (activity == null || fragment == null) {
            return;
        }
        activity.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

}
