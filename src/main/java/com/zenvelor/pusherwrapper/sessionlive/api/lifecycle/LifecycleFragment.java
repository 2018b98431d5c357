/*
 * Relays an Android Fragment's lifecycle and result callbacks to one optional LifecycleListener,
 * and requests capture permissions on behalf of its host activity. Each lifecycle override first
 * calls the superclass, then forwards the same arguments to the listener if one is set, then logs.
 * With no listener set, the calls reach only the framework. The listener must be set before the
 * fragment is created for onCreate to reach it, because nothing replays missed events.
 * requestCapturePermissions asks through this fragment, so its grant or denial comes back through
 * onRequestPermissionsResult and on to the listener.
 */
package com.zenvelor.pusherwrapper.sessionlive.api.lifecycle;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.zenvelor.pusher.rtmp.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * lifecycle fragment
 */

@SuppressWarnings({"unused", "WeakerAccess"})
public class LifecycleFragment extends Fragment {
    private static final String TAG = "LifecycleFragment";

    // Single receiver: setting a new one replaces the previous one, and null stops forwarding.
    private LifecycleListener mLifecycleListener;

    public void setLifecycleListener(LifecycleListener listener) {
        this.mLifecycleListener = listener;
        LogUtils.d(TAG,"setLifecycleListener: " + listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(mLifecycleListener != null){
            mLifecycleListener.onCreate(savedInstanceState);
        }
        LogUtils.d(TAG,"onCreate: " + savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if(mLifecycleListener != null){
            mLifecycleListener.onStart();
        }
        LogUtils.d(TAG,"onStart: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mLifecycleListener != null){
            mLifecycleListener.onResume();
        }
        LogUtils.d(TAG,"onResume: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mLifecycleListener != null){
            mLifecycleListener.onPause();
        }
        LogUtils.d(TAG,"onPause: ");
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mLifecycleListener != null){
            mLifecycleListener.onStop();
        }
        LogUtils.d(TAG,"onStop: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mLifecycleListener != null){
            mLifecycleListener.onDestroy();
        }
        LogUtils.d(TAG,"onDestroy: ");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A result for the request made in requestCapturePermissions arrives here with request
        // code 0, so a listener can match on that code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(mLifecycleListener != null){
            mLifecycleListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        LogUtils.d(TAG, "onRequestPermissionsResult requestCode: " + requestCode +
                "onRequestPermissionsResult permissions: " + Arrays.toString(permissions)  +
                "onRequestPermissionsResult grantResults: " + Arrays.toString(grantResults));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mLifecycleListener != null) {
            mLifecycleListener.onActivityResult(requestCode, resultCode, data);
        }
    }


    // Collects whichever of the camera, microphone and external-storage read permissions the
    // package lacks, and asks for only those in one request. It does nothing below Android M,
    // where these are granted at install, and nothing when the fragment has no activity. Example:
    // with camera granted but microphone and storage not, the array holds two entries.
    public void requestCapturePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> missingPermissions = new ArrayList<>();

            Context context = getActivity();
            if (context == null) {
                return;
            }
            PackageManager mPackageManager = getActivity().getPackageManager();

            // check camera permission
            boolean hasCameraPerm = (mPackageManager.checkPermission(Manifest.permission.CAMERA, context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
            if (!hasCameraPerm) {
                missingPermissions.add(Manifest.permission.CAMERA);
            }

            // check microphone permission
            boolean hasMicPerm = (mPackageManager.checkPermission(Manifest.permission.RECORD_AUDIO, context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
            if (!hasMicPerm) {
                missingPermissions.add(Manifest.permission.RECORD_AUDIO);
            }

            boolean hasReadPerm = (mPackageManager.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
            if(!hasReadPerm) {
                missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            // When all three are already granted, no request is made, so no result callback
            // follows.
            if (missingPermissions.size() > 0) {
                String[] permissionsArray = new String[missingPermissions.size()];
                missingPermissions.toArray(permissionsArray);

                // Request code 0 is the value onRequestPermissionsResult receives for this
                // request.
                requestPermissions(permissionsArray, 0);
            }
        }
    }

}
