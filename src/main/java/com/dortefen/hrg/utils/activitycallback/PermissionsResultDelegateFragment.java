/*
 * A headless fragment that requests a set of permissions once and passes the grant results to a
 * listener. The static factory stores the permissions, code and listener, then attaches the
 * fragment through ActivityCallbackHelper. The request is made in onActivityCreated, and the
 * fragment detaches itself before notifying the listener. Unlike the activity-result delegate, the
 * factory makes no null checks. The result handler detaches and notifies whatever state the
 * fragment holds.
 */
package com.dortefen.hrg.utils.activitycallback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * PermissionsResult delegate fragment
 *
 */
public class PermissionsResultDelegateFragment extends Fragment {

    private static final String TAG = "PermissionsResultDelegate";

    private String[] permissions;
    private int requestCode;
    private OnPermissionsResultListener listener;
    /**
     * Set when the request is made, so a retained instance does not ask again after the activity
     * is recreated.
     */
    private boolean requested;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true); //保留fragment状态
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null array means setData never ran on this instance, so no request is made.
        if (!requested && permissions != null) {
            requested = true;
            requestPermissions(permissions, requestCode);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked, and the listener gets only the permissions and grant
        // results, not the code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ActivityCallbackHelper.remove(getActivity(), this);
        if (listener != null) {
            listener.onPermissionsResult(permissions, grantResults);
        }
    }

    private void setData(OnPermissionsResultListener listener, int requestCode, String... permissions) {
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.listener = listener;
    }

    /**
     * True only means nothing threw; with a null activity, add attaches nothing and this still
     * returns true.
     */
    public static boolean requestPermissions(@NonNull Activity activity, int requestCode, OnPermissionsResultListener listener, String... permissions) {
        try {
            PermissionsResultDelegateFragment permissionsResultDelegate = new PermissionsResultDelegateFragment();
            permissionsResultDelegate.setData(listener, requestCode, permissions);
            // The commit is scheduled, so the permission request follows later in
            // onActivityCreated.
            ActivityCallbackHelper.add(activity, permissionsResultDelegate);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /******************** wmda start ********************/
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each of these lifecycle hooks reports to WmdaAgent before calling the superclass.
        WmdaAgent.onFragmentHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        WmdaAgent.onFragmentPaused(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        WmdaAgent.onFragmentResumed(this);
        super.onResume();
    }

    @SuppressLint("Override")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        WmdaAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }
    /******************* wmda end ******************/
}
