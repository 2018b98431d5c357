package com.dortefen.certify.thrid.parsefull.impl;

import android.app.Activity;
import android.content.Context;

import com.dortefen.certify.helper.HttpRequest;

/**
 * Ends the handling of an answer whose screen is closing, so that the callbacks after it do not
 * touch a finished activity.
 */
public class ContextResponseParser implements HttpRequest.Handler {

    private final Context context;

    public ContextResponseParser(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(HttpRequest request, HttpRequest.HttpResponse response) {
        // A missing context counts as a closed screen.
        if (context == null) {
            response.stop();
            return;
        }
        // Only activities are checked, so any other context never stops the answer.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                response.stop();
            }
        }
    }
}
