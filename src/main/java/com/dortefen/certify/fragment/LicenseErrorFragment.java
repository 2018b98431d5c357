/*
 * Shows why a business-license certification failed and leads on to LicenseFragment. The failure
 * JSON arrives in the "q" argument. onCreateView parses it into an UploadResult and shows its
 * reason along with a feedback button. When nothing was parsed, or the state is 2, onViewCreated
 * skips this page and goes straight to LicenseFragment with an empty argument.
 */
package com.dortefen.certify.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.dortefen.certify.R;
import com.dortefen.certify.helper.UploadResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 营业执照认证错误
 */
public class LicenseErrorFragment extends BaseCertifyFragment implements View.OnClickListener {
    private TextView resultPrompt, feedbackButton;
    private UploadResult licenseResult;

    private void showReason(String msg) {
        resultPrompt.setText(msg);
        feedbackButton.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the certify container with a new LicenseFragment that receives params under the
     * same "q" key; commitAllowingStateLoss avoids an exception if the state was already saved.
     */
    private void showResultPage(String params) {
        FragmentTransaction tran = getFragmentManager().beginTransaction();
        LicenseFragment lf = new LicenseFragment();
        Bundle paramsBundle = new Bundle();
        paramsBundle.putString("q", params);
        lf.setArguments(paramsBundle);
        tran.replace(R.id.activity_certify, lf);
        tran.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // The parsed result is passed on in its string form.
        showResultPage(licenseResult.toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String result = getArguments().getString("q");
        View contentView = inflater.inflate(R.layout.certify_lisence_error, container, false);
        resultPrompt = (TextView) contentView.findViewById(R.id.result_prompt);
        feedbackButton = (TextView) contentView.findViewById(R.id.btn_feedback);
        feedbackButton.setOnClickListener(this);
        try {
            // An empty argument or invalid JSON leaves licenseResult null, which onViewCreated
            // turns into an immediate switch to LicenseFragment.
            if (!TextUtils.isEmpty(result)) {
                licenseResult = new UploadResult(new JSONObject(result));
                showReason(licenseResult.getReason());
            }
        } catch (JSONException e) {
        }
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle("营业执照认证");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (licenseResult == null || licenseResult.getState() == 2) {
            showResultPage("");
        }
    }
}
