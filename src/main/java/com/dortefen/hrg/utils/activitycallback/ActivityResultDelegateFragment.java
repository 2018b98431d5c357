/*
 * A headless fragment that launches one intent and passes its result to a listener. The static
 * factory stores the intent, code and listener, then attaches the fragment through
 * ActivityCallbackHelper. Once the host activity is created, the fragment starts the intent. When
 * the result comes back, it detaches itself and then calls the listener. The retained instance
 * keeps these fields across activity recreation, and the launched flag stops a second launch.
 */
package com.dortefen.hrg.utils.activitycallback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * ActivityResult delegate fragment
 *
 */
public class ActivityResultDelegateFragment extends Fragment {

    private static final String TAG = "ActivityResultDelegate";

    private Intent intent;
    private int requestCode;
    private OnActivityResultListener listener;
    /**
     * Set when the intent is started, so a later onActivityCreated on the retained instance, such
     * as after a rotation, does not start it again.
     */
    private boolean launched;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps the intent, code and listener across recreation; a fragment rebuilt
        // through its no-arg constructor would have a null intent.
        setRetainInstance(true); //保留fragment状态
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null intent means setData never ran on this instance, so nothing is launched.
        if (!launched && intent != null) {
            launched = true;
            startActivityForResult(intent, requestCode);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for an unconfigured instance is only logged; the listener is not called and the
        // fragment stays attached.
        if (intent != null) {
            super.onActivityResult(requestCode, resultCode, data);
            // Detaching before the listener runs means each delegate serves one result.
            ActivityCallbackHelper.remove(getActivity(), this);
            if (listener != null) {
                listener.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            Logger.e(TAG, "intent = null:requestCode:"+requestCode+":resultCode:"+resultCode);
        }
    }

    private void setData(Intent intent, int requestCode, OnActivityResultListener listener) {
        this.intent = intent;
        this.requestCode = requestCode;
        this.listener = listener;
    }

    public static boolean startActivityForResult(@NonNull Activity activity, int requestCode, Intent intent, OnActivityResultListener listener) {
        // The @NonNull annotation is not enforced at runtime, so a null activity or intent returns
        // false without creating a fragment.
        if (activity == null || intent == null) {
            return false;
        }
        try {
            ActivityResultDelegateFragment activityResultDelegate = new ActivityResultDelegateFragment();
            activityResultDelegate.setData(intent, requestCode, listener);
            // The commit is scheduled rather than immediate, so the intent starts later in
            // onActivityCreated, not inside this call.
            ActivityCallbackHelper.add(activity, activityResultDelegate);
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
    /******************** wmda end ********************/
}
