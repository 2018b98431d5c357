/*
 * Collects a four-character code in four single-character fields, submits it to the auth service's
 * backfill endpoint, and then shows a success or failure page. Each field has three parts: an
 * InputCharFilter, the fragment itself as a watcher that enables the authorize button only when
 * all four fields are filled, and a FocusJumpWatcher that trims the field to one character and
 * moves focus sideways. onClick joins the fields in order and posts them as backFillCode. The
 * callback then delivers the status and lets showResult pick the page.
 */
package com.dortefen.certify.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dortefen.certify.CertifyApp;
import com.dortefen.certify.CertifyItem;
import com.dortefen.certify.ErrorCode;
import com.dortefen.certify.R;
import com.dortefen.certify.helper.ActivityStepHandler;
import com.dortefen.certify.helper.ApiCallback;
import com.dortefen.certify.helper.ApiResponse;
import com.dortefen.certify.helper.AuthStatus;
import com.dortefen.certify.helper.HttpRequest;
import com.dortefen.certify.helper.InputCharFilter;
import com.google.gson.reflect.TypeToken;
import com.dortefen.certify.thrid.parsefull.impl.ContextResponseParser;
import com.dortefen.certify.thrid.parsefull.impl.JsonResponseParser;

import okhttp3.HttpUrl;

public class PubAccountInputFragment extends BaseCertifyFragment implements TextWatcher, View.OnClickListener {

    private EditText input1, input2, input3, input4;

    private TextView authorizeButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.certify_cbank_input, container, false);

        input1 = view.findViewById(R.id.cer_edt1);
        input2 = view.findViewById(R.id.cer_edt2);
        input3 = view.findViewById(R.id.cer_edt3);
        input4 = view.findViewById(R.id.cer_edt4);

        input1.setFilters(new InputFilter[]{new InputCharFilter()});
        input1.addTextChangedListener(this);
        input2.setFilters(new InputFilter[]{new InputCharFilter()});
        input2.addTextChangedListener(this);
        input3.setFilters(new InputFilter[]{new InputCharFilter()});
        input3.addTextChangedListener(this);
        input4.setFilters(new InputFilter[]{new InputCharFilter()});
        input4.addTextChangedListener(this);

        // These are added after the fragment's own watcher, so on each change the button state is
        // checked first, and then the field is trimmed and focus moves.
        input1.addTextChangedListener(new FocusJumpWatcher(input1));
        input2.addTextChangedListener(new FocusJumpWatcher(input2));
        input3.addTextChangedListener(new FocusJumpWatcher(input3));
        input4.addTextChangedListener(new FocusJumpWatcher(input4));

        authorizeButton = view.findViewById(R.id.authorize_button);
        authorizeButton.setOnClickListener(this);
        return view;
    }

    /**
     * Keeps one character per field and moves focus to the neighbouring field.
     */
    private static class FocusJumpWatcher implements TextWatcher {

        private View prevView = null;
        private View nextView = null;

        private EditText editText;

        /**
         * Neighbours come from the nextFocusLeft and nextFocusRight ids, looked up in the field's
         * parent once, when the watcher is built after inflation. A field without such an id has
         * no neighbour on that side.
         */
        private FocusJumpWatcher(EditText editText) {
            this.editText = editText;

            if (this.editText.getNextFocusLeftId() != View.NO_ID) {
                prevView = ((ViewGroup) this.editText.getParent()).findViewById(this.editText.getNextFocusLeftId());
            }
            if (this.editText.getNextFocusRightId() != View.NO_ID) {
                nextView = ((ViewGroup) this.editText.getParent()).findViewById(this.editText.getNextFocusRightId());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Keeps only the last character: with "7" already present, typing "3" after it gives
            // "73", and delete(0, 1) leaves "3". The delete re-enters afterTextChanged with a
            // length of 1, which then moves focus.
            if (s.length() > 1) {
                s.delete(0, s.length() - 1);
            }

            // An emptied field sends focus to its left neighbour and a filled one to its right;
            // when that neighbour is missing, focus stays where it is.
            if (s.length() == 0) {
                if (prevView == null) {
                    return;
                }
                prevView.requestFocus(View.FOCUS_LEFT);
            } else {
                if (nextView == null) {
                    return;
                }
                nextView.requestFocus(View.FOCUS_RIGHT);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for a change in any of the four fields, so it checks all of them rather than only
        // the one that changed.
        boolean enable = input1.getText().length() > 0
                && input2.getText().length() > 0
                && input3.getText().length() > 0
                && input4.getText().length() > 0;
        authorizeButton.setEnabled(enable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        input1.requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle("对公账号认证");
    }

    @Override
    public void onClick(View v) {
        // The button is enabled only when every field holds a character, and the watchers trim
        // each field to one, so "1", "2", "3", "4" gives "1234".
        String token = input1.getText().toString()
                + input2.getText().toString()
                + input3.getText().toString()
                + input4.getText().toString();

        HttpRequest.RequestBuilder2 builder2 = new HttpRequest.RequestBuilder2(getContext())
                .url(HttpUrl.parse("https://auth-service.example/authcenter/" + CertifyItem.PUBACCOUNT.getPath() + "/backfill"));

        builder2.addParam("backFillCode", token).post().addParser(new JsonResponseParser(new TypeToken<ApiResponse<AuthStatus>>() {
        })).addParser(new ContextResponseParser(getContext())).callback(new ApiCallback(getContext()) {
            @Override
            protected void onSuccess(ApiResponse<?> apiResponse) {
                // Success delivers the SUCCESS code, while showResult receives 0 to choose the
                // success page.
                deliverResult(ErrorCode.SUCCESS.getCode());
                showResult(0, "");
            }

            @Override
            protected void onError(int status, String msg) {
                deliverResult(status);
                // Status 700010 opens the failure page with the server's message; every other
                // error is handed to the superclass's default error handling.
                if (status == 700010) {
                    showResult(1, msg);
                } else {
                    super.onError(status, msg);
                }
            }
        });

        builder2.build().enqueue(CertifyApp.getInstance().getHttpClient());
    }

    private void showResult(int code, String msg) {
        Fragment f;
        if (code == 0) {
            f = ZhimaResultFragment.newInstance2("认证成功", "完成认证",
                    "", R.drawable.certify_zhima_success, ActivityStepHandler.class.getName(),
                    msg, "pubaccount");
        } else {
            // The failure page gets the message under "q", code 1 and try set to false.
            f =  new AuthResultFragment();
            Bundle bundle = new Bundle();
            bundle.putString("q", msg);
            bundle.putInt("code", code);
            bundle.putBoolean("try", false);
            f.setArguments(bundle);
        }
        showFragment(f, null);
    }
}
