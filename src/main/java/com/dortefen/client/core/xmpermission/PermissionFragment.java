package com.dortefen.client.core.xmpermission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * A view-less fragment that asks the system for permissions and hands the answer to its listener
 * and to its observable, then removes itself. With "constant", permissions that were denied but
 * may still be asked are asked again.
 */
public class PermissionFragment extends Fragment {
    private static final String KEY_PERMISSIONS = "permissions";
    private static final String KEY_CONSTANT = "constant";
    private static final int REQUEST_CODE = 0x3A;

    private final BehaviorSubject<List<PermissionState>> mSubjects = BehaviorSubject.create();
    private OnPermission mListener;
    private final List<PermissionState> mSettledStates = new ArrayList<>();
    private final List<PermissionState> mSettledDenied = new ArrayList<>();

    public static PermissionFragment newInstant(ArrayList<String> permissions, boolean constant) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(KEY_PERMISSIONS, permissions);
        bundle.putBoolean(KEY_CONSTANT, constant);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void prepareRequest(FragmentActivity activity, OnPermission listener) {
        mListener = listener;
        activity.getSupportFragmentManager().beginTransaction().add(this, getClass().getName()).commitAllowingStateLoss();
    }

    public Observable<List<PermissionState>> getmSubjects() {
        return mSubjects;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> permissions = getArguments().getStringArrayList(KEY_PERMISSIONS);
        requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<PermissionState> states = new ArrayList<>();
        List<PermissionState> denied = new ArrayList<>();
        ArrayList<String> askAgain = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            PermissionState state = new PermissionState(permissions[i], granted);
            states.add(state);
            if (!granted) {
                denied.add(state);
                if (shouldShowRequestPermissionRationale(permissions[i])) {
                    askAgain.add(permissions[i]);
                }
            }
        }
        if (getArguments().getBoolean(KEY_CONSTANT) && !askAgain.isEmpty()) {
            for (int i = 0; i < permissions.length; i++) {
                if (!askAgain.contains(permissions[i])) {
                    mSettledStates.add(states.get(i));
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        mSettledDenied.add(states.get(i));
                    }
                }
            }
            requestPermissions(askAgain.toArray(new String[0]), REQUEST_CODE);
            return;
        }
        states.addAll(0, mSettledStates);
        denied.addAll(0, mSettledDenied);
        if (mListener != null) {
            if (denied.isEmpty()) {
                mListener.hasPermission();
            } else {
                mListener.noPermission(denied);
            }
        }
        mSubjects.onNext(states);
        mSubjects.onCompleted();
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
