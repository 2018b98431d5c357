/*
 * Renders a failure page whose icon, prompt and optional buttons come from the arguments built by
 * newInstance3, and hands the page's actions to a StepHandler. onCreateView fills the views, then
 * bindCallback uses reflection to create the handler class named in the arguments and attaches
 * this fragment to it. The try-again, feedback and back actions go through that handler when one
 * exists. Without one, they fall back to finishing the activity or backing out of it.
 */
package com.dortefen.certify.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.certify.R;
import com.dortefen.certify.helper.StepHandler;

public class ErrorResultFragment extends BaseCertifyFragment implements View.OnClickListener {

    private ImageView iconView;
    private TextView promptView;
    private TextView tryAgainButton;
    private TextView feedbackButton;
    private TextView finishButton;

    public static ErrorResultFragment newInstance3(String title, String tryAgain,
                                                   String otherAuth, int drawable,
                                                   String callback, String q, String logTag) {
        ErrorResultFragment f = new ErrorResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("tryAgain", tryAgain);
        bundle.putString("otherAuth", otherAuth);
        bundle.putString("callback", callback);
        // The q parameter is stored under "reason" and shown under the prompt when it is
        // non-empty.
        bundle.putString("reason", q);
        bundle.putInt("img", drawable);
        bundle.putString("page", logTag);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rv = inflater.inflate(R.layout.certify_error_result, container, false);

        iconView = rv.findViewById(R.id.result_icon);
        promptView = rv.findViewById(R.id.result_prompt);
        tryAgainButton = rv.findViewById(R.id.result_button);
        TextView reasonView = rv.findViewById(R.id.result_reson);
        feedbackButton = rv.findViewById(R.id.btn_feedback);

        finishButton = rv.findViewById(R.id.btn_finish);
        finishButton.setOnClickListener(this);
        tryAgainButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);

        String title = getArguments().getString("title");
        String otherAuth = getArguments().getString("otherAuth");
        String tryAgain = getArguments().getString("tryAgain");
        String reason = getArguments().getString("reason");
        int img = getArguments().getInt("img");

        iconView.setImageResource(img);
        promptView.setText(title);
        // The optional buttons and the reason line become visible only when their text is
        // non-empty; otherwise they keep the layout's default visibility.
        if (!TextUtils.isEmpty(tryAgain)) {
            tryAgainButton.setVisibility(View.VISIBLE);
            tryAgainButton.setText(tryAgain);
        }
        if (!TextUtils.isEmpty(otherAuth)) {
            feedbackButton.setVisibility(View.VISIBLE);
            feedbackButton.setText(otherAuth);
        }
        if (!TextUtils.isEmpty(reason)) {
            reasonView.setVisibility(View.VISIBLE);
            reasonView.setText(reason);
        }

        bindCallback();

        return rv;
    }

    private void bindCallback() {
        String callback = getArguments().getString("callback");
        try {
            // The named class needs a public no-argument constructor and must extend StepHandler.
            // A null or unknown name, a wrong type or a failed construction is only printed, and
            // callbackHandler stays null.
            Class<?> callbackClass = Class.forName(callback);
            callbackHandler = callbackClass.asSubclass(StepHandler.class).newInstance();
            callbackHandler.setFragment(this);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean interceptBack() {
        // Back is consumed only when a handler was bound and that handler reports it handled the
        // back press.
        return callbackHandler != null && callbackHandler.handleBack();
    }

    @Override
    public void onClick(View v) {
        if (v == finishButton) {
            getActivity().finish();
            return;
        }
        // Without a handler, the feedback button falls through to the same path as the try-again
        // button.
        if (v == feedbackButton && callbackHandler != null) {
            callbackHandler.submit();
            return;
        }
        if (callbackHandler != null) {
            callbackHandler.goBack();
        } else {
            getActivity().onBackPressed();
        }
    }

    /**
     * Null until bindCallback succeeds; every use is guarded by a null check.
     */
    private StepHandler callbackHandler;
}
