/*
 * Turns a JSON status string passed under "q" into the next screen of the public-account flow.
 * onCreateView returns a blank placeholder View. As a side effect, it parses the string as an
 * AuthResponse, reports the status through deliverResult and opens a fragment chosen by that
 * status. An empty or unparsable "q" leaves only the blank view, and no result is delivered.
 */
package com.dortefen.certify.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dortefen.certify.ErrorCode;
import com.dortefen.certify.R;
import com.dortefen.certify.helper.ActivityStepHandler;
import com.dortefen.certify.helper.AuthResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthStatusFragment extends BaseCertifyFragment {

    private String trackingKey = "public";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment shows nothing itself; it only routes, so an empty View is enough.
        View rootView = new View(inflater.getContext());
        String message = getArguments().getString("q");
        if (TextUtils.isEmpty(message)) {
            return rootView;
        }
        try {
            AuthResponse response = new AuthResponse(new JSONObject(message)){};
            // The raw status is always delivered first. For status 0, a second deliverResult with
            // the CANCEL code follows.
            deliverResult(response.getStatus());
            if (response.getStatus() == 0) {
                deliverResult(ErrorCode.CANCEL.getCode());
                // Status 0 sends the response's "body" field, as a string, into the bank-details
                // form.
                openBankForm(response.optString("body"));
            } else {
                // Mapping of nonzero statuses: 700001 becomes code 0 with empty text, which opens
                // the success page. 700002 becomes code 1, a failure with the retry button. 700003
                // opens PubAccountPayingFragment and 700004 opens PubAccountInputFragment. Any
                // other value keeps code 2 and the server message, giving a failure page without a
                // button.
                int code = 2;
                String status = response.getMsg();
                if (response.getStatus() == 700001) {
                    code = 0;
                    status = "";
                } else if (response.getStatus() == 700002) {
                    code = 1;
                } else if (response.getStatus() == 700003) {
                    openRetryPage();
                    return rootView;
                } else if (response.getStatus() == 700004) {
                    openProgress();
                    return rootView;
                }
                openStatusPage(code, status);
            }
        } catch (JSONException e){}
        return rootView;
    }

    private void openProgress() {
        PubAccountInputFragment fragment = new PubAccountInputFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        showFragment(fragment, null);
    }

    private void openRetryPage() {
        PubAccountPayingFragment fragment = new PubAccountPayingFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        showFragment(fragment, null);
    }

    private void openStatusPage(int code, String status) {
        Fragment fragment;
        // Only code 0 uses the shared ZhimaResultFragment, with ActivityStepHandler as its handler
        // class. Codes 1 and 2 go to AuthResultFragment, which reads "q" and "code".
        if (code == 0) {
            fragment = ZhimaResultFragment.newInstance2(
                    "认证成功",
                    "完成认证",
                    "",
                    R.drawable.certify_zhima_success,
                    ActivityStepHandler.class.getName(), status, trackingKey);
        } else {
            fragment = new AuthResultFragment();
            Bundle bundle = new Bundle();
            bundle.putString("q", status);
            bundle.putInt("code", code);
            fragment.setArguments(bundle);
        }
        showFragment(fragment, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        activity.setTitle("对公账号认证");
    }

    private void openBankForm(String bankInfo) {
        BankAccountFragment bankAccountFragment = new BankAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putString("q", bankInfo);
        bankAccountFragment.setArguments(bundle);
        showFragment(bankAccountFragment, null);
    }
}
