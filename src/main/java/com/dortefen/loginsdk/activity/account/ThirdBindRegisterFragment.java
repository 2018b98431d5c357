package com.dortefen.loginsdk.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.activity.UserUtils;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.router.ThirdBindRegisterComponment;
import com.dortefen.loginsdk.router.ThirdBindRegisterListener;
import com.dortefen.loginsdk.utils.NetworkUtil;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.LoginAutoClearEditView;
import com.dortefen.loginsdk.views.base.RequestLoadingView;

/**
 * A third-party (WeChat, QQ...) login whose account has no phone yet: the phone is verified with
 * an SMS code and bound to the third-party account (ThirdBindRegisterComponment).
 */
public class ThirdBindRegisterFragment extends Fragment implements View.OnClickListener, IPageAction, OnBackListener,
        ThirdBindRegisterListener {

    private ThirdBindRegisterComponment componment;
    private LoginAutoClearEditView telephoneEdit;
    private EditText verifyCodeEdit;
    private Button getCodeButton;
    private RequestLoadingView mLoadingView;

    public static Bundle createArguments(String loginToken, String thirdLoginType, String authToken, String secureMobile) {
        Bundle bundle = new Bundle();
        bundle.putString("token", loginToken);
        bundle.putString("thirdlogintype", thirdLoginType);
        bundle.putString("authtoken", authToken);
        bundle.putString("mobile", secureMobile);
        return bundle;
    }

    public static ThirdBindRegisterFragment newInstance(String loginToken, String thirdLoginType, String authToken, String secureMobile) {
        ThirdBindRegisterFragment fragment = new ThirdBindRegisterFragment();
        fragment.setArguments(createArguments(loginToken, thirdLoginType, authToken, secureMobile));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate so it survives a rebuilt view. onCreateView attaches each new view,
        // and onDestroyView detaches it.
        componment = new ThirdBindRegisterComponment(this);
        componment.onCreate(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loginsdk_account_login_telverify_safeguard, container, false);
        TextView title = view.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText("绑定手机号");
        view.findViewById(R.id.title_left_btn).setOnClickListener(this);
        getCodeButton = view.findViewById(R.id.telverify_get_affirm_button);
        getCodeButton.setOnClickListener(this);
        view.findViewById(R.id.telverify_login_button).setOnClickListener(this);
        telephoneEdit = view.findViewById(R.id.telverify_telephone);
        verifyCodeEdit = view.findViewById(R.id.resure_telverify_vericode);
        mLoadingView = view.findViewById(R.id.telverify_request_loading);
        mLoadingView.setOnButClickListener(null);
        // A pre-filled number may be masked; onClick accepts a number that contains '*' without
        // the format check.
        if (!TextUtils.isEmpty(componment.getSecureMobile())) {
            telephoneEdit.setText(componment.getSecureMobile());
        }
        componment.attach(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The title back button leaves before any network or input check, and it reports the exit
        // first.
        if (v.getId() == R.id.title_left_btn) {
            componment.onExit();
            getActivity().finish();
            return;
        }
        // The network and number checks apply to both the code button and the bind button.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showToastById(R.string.net_unavailable_exception_msg);
            return;
        }
        String mobile = telephoneEdit.getText().toString().trim();
        // A number containing '*' skips the format check. Empty input gets its own message rather
        // than the wrong-format one.
        if (!mobile.contains("*") && !UserUtils.isMobileNum(mobile)) {
            ToastUtils.showToast(TextUtils.isEmpty(mobile) ? "请输入手机号" : "请输入正确的手机号");
            return;
        }
        if (v.getId() == R.id.telverify_get_affirm_button) {
            // Stays loading until onSMSCodeSent returns the view to normal.
            mLoadingView.stateToLoading();
            componment.requestPhoneCode(mobile);
        } else if (v.getId() == R.id.telverify_login_button) {
            String code = verifyCodeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast("手机验证码不能为空");
                return;
            }
            mLoadingView.stateToLoading(getString(R.string.login_wait_alert));
            componment.requestBindRegister(mobile, code);
        }
    }

    @Override
    public void onSMSCodeSent(boolean success, VerifyMsgBean verifyMsgBean) {
        mLoadingView.stateToNormal();
        if (verifyMsgBean != null) {
            ToastUtils.showToast(verifyMsgBean.getMsg());
        } else {
            ToastUtils.showToastById(R.string.network_login_unuseable);
        }
    }

    @Override
    public void onTimerCountDown(Integer count) {
        // A count of 0 enables the button with the retry text. Any other count disables it and
        // shows the time left, e.g. 30 shows the counting text with 30.
        getCodeButton.setEnabled(count == 0);
        if (count == 0) {
            getCodeButton.setText(R.string.sms_request_retry);
        } else {
            getCodeButton.setText(getResources().getString(R.string.sms_request_counting, count));
        }
    }

    @Override
    public void startVoiceCodeCounting() {
        // this page asks for SMS codes only
    }

    @Override
    public void onShowPasswordLayout(boolean show) {
        // this page has no password field
    }

    @Override
    public void onBindRegister(boolean result, PassportCommonBean bean) {
        // The answer may arrive after the activity has gone or has begun finishing; the views are
        // not touched then.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        mLoadingView.stateToNormal();
        // Success needs both the flag and a bean, the same rule PhoneSafeGuardFragment uses.
        if (result && bean != null) {
            getActivity().finish();
        } else if (bean != null) {
            ToastUtils.showToast(bean.getMsg());
        } else {
            ToastUtils.showToastById(R.string.network_login_unuseable);
        }
    }

    @Override
    public boolean onBack() {
        // Back while loading only returns the view to normal and keeps the page; no exit is
        // reported.
        if (mLoadingView.getState() != RequestLoadingView.State.Normal) {
            mLoadingView.stateToNormal();
            return true;
        }
        // Leaving the page reports the exit, and returning false lets the activity carry on with
        // its own back handling.
        componment.onExit();
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        componment.detach();
    }

    @Override
    public void onLoading() {
        if (mLoadingView != null) {
            mLoadingView.stateToLoading();
        }
    }

    @Override
    public void onLoadFinished() {
        if (mLoadingView != null) {
            mLoadingView.stateToNormal();
        }
    }
}
