/*
 * Holds one process-wide result listener and launches the certification screen. FaceHelper
 * registers a listener here before calling startCertify and clears it after the first result, so a
 * second registration replaces the first.
 */
package com.dortefen.certify.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dortefen.certify.CertifyActivity;
import com.dortefen.certify.fragment.VideoRecordFragment;

public class CertifyNavigator {
    private static CertifyNavigator instance = new CertifyNavigator();
    private ResultCallback listener;

    public static CertifyNavigator getInstance() {
        return instance;
    }

    private CertifyNavigator() {

    }

    /**
     * Opens CertifyActivity on the video-record step. The URI fragment carries
     * VideoRecordFragment's simple name, and label, token and orderId travel in a Bundle stored
     * under the extra "bundle", with the keys number, token and orderId.
     */
    public void startCertify(Activity activity, String label, String token, String orderId) {
        Intent intent = new Intent(activity, CertifyActivity.class);
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("wubacer").path("main.com").fragment(VideoRecordFragment.class.getSimpleName());
        Uri uri = builder.build();
        Bundle args = new Bundle();
        args.putString("number", label);
        args.putString("token", token);
        args.putString("orderId", orderId);
        intent.putExtra("bundle", args);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    public ResultCallback getListener() {
        return listener;
    }
}
