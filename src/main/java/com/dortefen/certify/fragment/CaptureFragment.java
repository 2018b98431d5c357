package com.dortefen.certify.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申诉录像: records the appeal video as the video check does; the number to read, the token and
 * the order come from the check's answer ("q").
 */
public class CaptureFragment extends VideoRecordFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The keys are filled in before super.onCreate so that the video recording finds them in
        // its arguments.
        if (args != null && !TextUtils.isEmpty(args.getString("q"))) {
            try {
                JSONObject info = new JSONObject(args.getString("q"));
                // optString gives "" for a missing key, so a "q" without one of these keys
                // overwrites any value already passed with an empty one.
                args.putString("number", info.optString("number"));
                args.putString("token", info.optString("token"));
                args.putString("orderId", info.optString("orderId"));
            } catch (JSONException e) {
                // a "q" that is no JSON leaves the recording without its number
            }
        }
        super.onCreate(savedInstanceState);
    }
}
