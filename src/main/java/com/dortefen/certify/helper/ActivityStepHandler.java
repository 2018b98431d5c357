/*
 * Makes both back actions close the host activity, found either directly or through the fragment;
 * handleBack returns true so the back press counts as handled.
 */
package com.dortefen.certify.helper;

import android.app.Activity;

public class ActivityStepHandler extends StepHandler {

    @Override
    public boolean handleBack() {
        Activity activity = getHostActivity();
        if (activity != null) {
            activity.finish();
        }
        return true;
    }

    @Override
    public void goBack() {
        Activity activity = getHostActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
