/*
 * Fragment that forwards its permission results and activity results to listeners set by the
 * caller. It also reports its lifecycle and visibility changes to WmdaAgent. The listeners are
 * plain fields, so a second set call replaces the first.
 */
package com.dortefen.hrg.utils.activitycallback;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * 回调权限Fragment
 */
public class CallbackDelegateFragment extends Fragment {

    private OnPermissionsResultListener onPermissionsResultListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the fragment and its listeners across configuration changes
        // instead of recreating it empty.
        setRetainInstance(true);
    }

    public void setOnPermissionsResultListener(OnPermissionsResultListener onPermissionsResultListener) {
        this.onPermissionsResultListener = onPermissionsResultListener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (onPermissionsResultListener != null) {
            // Only the permissions and grant results are passed on; the request code is dropped.
            // One listener therefore handles any request made through this fragment.
            onPermissionsResultListener.onPermissionsResult(permissions, grantResults);
        }
    }

    private OnActivityResultListener onActivityResultListener;

    public void setOnActivityResultListener(OnActivityResultListener onActivityResultListener) {
        this.onActivityResultListener = onActivityResultListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (onActivityResultListener != null) {
            // With no listener set, results are ignored after super has handled them.
            onActivityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each of these hooks reports to WmdaAgent before calling super.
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        WmdaAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }
}
