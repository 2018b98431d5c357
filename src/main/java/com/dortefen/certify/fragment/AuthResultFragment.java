/*
 * Shows the outcome of a public-account verification and offers one follow-up action. onCreateView
 * reads a message under "q" and an int under "code" from the arguments, then draws either the
 * success state or the failure state. The single button either fetches the saved bank details
 * again or goes back, depending on the "try" argument. A fetch calls the fillInfo endpoint under
 * the PUBACCOUNT path and parses the reply as an ApiResponse of BankInfo. It then hands the first
 * item, as a string, to a new BankAccountFragment under the same "q" key. Arguments must be set
 * before the view is created, because onCreateView and onClick read them without a null check.
 */
package com.dortefen.certify.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.certify.CertifyApp;
import com.dortefen.certify.CertifyItem;
import com.dortefen.certify.R;
import com.dortefen.certify.WubaAgent;
import com.dortefen.certify.helper.ApiCallback;
import com.dortefen.certify.helper.ApiResponse;
import com.dortefen.certify.helper.BankInfo;
import com.dortefen.certify.helper.HttpRequest;
import com.google.gson.reflect.TypeToken;
import com.dortefen.certify.thrid.parsefull.impl.ContextResponseParser;
import com.dortefen.certify.thrid.parsefull.impl.JsonResponseParser;

import okhttp3.HttpUrl;

public class AuthResultFragment extends BaseCertifyFragment implements View.OnClickListener {

    private ImageView statusIcon;
    private TextView titleView;
    private TextView reasonView;
    private TextView actionButton;
    /**
     * Passed as the first value of the tracking call in onClick.
     */
    private String trackingKey = "public";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.certify_zhima_result, container, false);
        statusIcon = (ImageView) rootView.findViewById(R.id.result_icon);
        titleView = (TextView) rootView.findViewById(R.id.result_prompt);
        actionButton = (TextView) rootView.findViewById(R.id.result_button);
        reasonView = (TextView) rootView.findViewById(R.id.result_reson);
        actionButton.setOnClickListener(this);

        // A null "q" is allowed: showFailure then leaves the reason view as the layout defines it.
        String message = getArguments().getString("q");
        int statusCode = getArguments().getInt("code");
        // Code 0 gives success, 1 gives failure with the button shown, and any other value gives
        // failure with the button hidden. For example, AuthStatusFragment sends 2 for unknown
        // statuses.
        if (statusCode == 0) {
            showSuccess();
        } else if (statusCode == 1) {
            showFailure(message, true);
        } else {
            showFailure(message, false);
        }
        return rootView;
    }

    private void showFailure(String message, boolean showRetry) {
        titleView.setText(R.string.certify_failed);
        if (message != null) {
            reasonView.setText(message);
            reasonView.setVisibility(View.VISIBLE);
        }
        statusIcon.setImageResource(R.drawable.certify_lisence_error);
        // The tag is the only thing onClick checks before tracking, and only this failure path
        // sets it. A click on the success screen is therefore not tracked.
        actionButton.setTag(11);
        actionButton.setText(R.string.certify_retry);
        // With the button gone, onClick cannot fire, so a code-2 page has no action at all.
        actionButton.setVisibility(showRetry ? View.VISIBLE : View.GONE);
    }

    private void showSuccess() {
        titleView.setText(R.string.certify_success);
        statusIcon.setImageResource(R.drawable.certify_zhima_success);
        actionButton.setText(R.string.certify_success);
        actionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        activity.setTitle("对公账号认证");
    }

    @Override
    public void onClick(View v) {
        if(actionButton.getTag()!= null) {
            WubaAgent.getInstance().onAction(trackingKey, "button", "authagain");
        }
        // A missing "try" counts as true. BankAccountFragment's failure page passes false, so
        // there the button backs out instead of fetching.
        if (getArguments().getBoolean("try", true)) {
            fetchAuthResult();
        } else {
            getActivity().onBackPressed();
        }
    }

    private void fetchAuthResult() {
        HttpRequest.RequestBuilder2 requestBuilder2 =
                new HttpRequest.RequestBuilder2(getContext())
                        .url(HttpUrl.parse("https://authcenter.example/authcenter/" + CertifyItem.PUBACCOUNT.getPath() + "/fillInfo"));
        // The "time" parameter carries the current milliseconds, so each request has a different
        // query value.
        requestBuilder2
                .get()
                .addParam("time", String.valueOf(System.currentTimeMillis()))
                .get()
                .parser(new JsonResponseParser<ApiResponse<BankInfo>>(new TypeToken<ApiResponse<BankInfo>>() {
                }))
                .parser(new ContextResponseParser(getContext()))
                .callback(new ApiCallback(getContext()) {
                    @SuppressWarnings("unchecked")
                    @Override
                    protected void onSuccess(ApiResponse<?> response) {
                        ApiResponse<BankInfo> res = (ApiResponse<BankInfo>) response;
                        // Only the first data item is used. BankAccountFragment.loadBankInfo reads
                        // this string back with new JSONObject.
                        BankInfo data = res.getData(0);
                        openBankForm(data.toString());
                    }
                });
        // Sends the request on the HTTP client held by CertifyApp. The reply is handled by the
        // callback above.
        requestBuilder2.build().enqueue(CertifyApp.getInstance().getHttpClient());
    }

    private void openBankForm(String bankInfo) {
        // The new fragment gets the string under "q", the key loadBankInfo reads.
        BankAccountFragment bankAccountFragment = new BankAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putString("q", bankInfo);
        bankAccountFragment.setArguments(bundle);
        showFragment(bankAccountFragment, null);
    }
}
