/*
 * Base for the back and submit behaviour of one certification step. By default the methods do
 * nothing, and handleBack returns false, meaning the back press is not handled.
 */
package com.dortefen.certify.helper;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public abstract class StepHandler {
    protected Fragment fragment;
    protected Activity activity;

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean handleBack() {
        return false;
    }

    public void goBack() {
    }

    public void submit() {
    }

    /**
     * Prefers the activity field and otherwise uses the fragment's activity, so a fragment must be
     * set whenever activity is null.
     */
    public Activity getHostActivity() {
        if (activity != null) {
            return activity;
        }
        return fragment.getActivity();
    }
}
