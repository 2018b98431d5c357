package com.dortefen.loginsdk.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.activity.UserUtils;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.login.PhoneSafeGuardLoginPresenter;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.utils.NetworkUtil;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.LoginAutoClearEditView;
import com.dortefen.loginsdk.views.base.RequestLoadingView;

/**
 * After a high-risk password reset: the phone's user logs in with the new password
 * (PhoneSafeGuardLoginPresenter, events -4 and -13).
 */
public class PhoneSafeGuardFragment extends Fragment implements View.OnClickListener, IPageAction, OnBackListener {

    private PhoneSafeGuardLoginPresenter presenter;
    private LoginAutoClearEditView passwordEdit;
    private RequestLoadingView mLoadingView;
    /**
     * Cleared once the login succeeds, so that leaving the page afterwards does not call
     * presenter.onExit.
     */
    private boolean isAllowDestoryCallback = true;

    /**
     * The keys do not follow the parameter names: token is stored as "userid", tempTokenCode as
     * "warnkey", infoString as "mobilecode" and areaCode as "username". Anything reading these
     * arguments must use those keys.
     */
    public static Bundle createArguments(String phoneNumber, String token, String tempTokenCode, String infoString, String areaCode) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", phoneNumber);
        bundle.putString("userid", token);
        bundle.putString("warnkey", tempTokenCode);
        bundle.putString("mobilecode", infoString);
        bundle.putString("username", areaCode);
        return bundle;
    }

    public static PhoneSafeGuardFragment newInstance(String phoneNumber, String token, String tempTokenCode, String infoString, String areaCode) {
        PhoneSafeGuardFragment fragment = new PhoneSafeGuardFragment();
        fragment.setArguments(createArguments(phoneNumber, token, tempTokenCode, infoString, areaCode));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created in onCreate, not in onCreateView, so it outlives a rebuilt
        // view. Each new view attaches to it, and onDestroyView detaches it.
        presenter = new PhoneSafeGuardLoginPresenter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loginsdk_account_ressure_password_view, container, false);
        TextView title = view.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText("设置新密码");
        view.findViewById(R.id.title_left_btn).setOnClickListener(this);
        Button submit = view.findViewById(R.id.ressure_password_button);
        submit.setOnClickListener(this);
        passwordEdit = view.findViewById(R.id.login_input_pwd);
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mLoadingView = view.findViewById(R.id.request_loading);
        mLoadingView.setOnButClickListener(null);
        Bundle arguments = getArguments();
        if (arguments != null) {
            ((TextView) view.findViewById(R.id.login_username))
                    .setText(UserUtils.getPhoneNameWithHidden(arguments.getString("mobile", "")));
        }

        presenter.attach(this);
        presenter.bindData(getArguments());
        presenter.addResetPwdSafeLoginAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> result) {
                // The answer may arrive after the activity has gone or has begun finishing; the
                // views are not touched then.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                mLoadingView.stateToNormal();
                // Success needs both the flag and a bean. A false flag with a bean shows the
                // server's message, and no bean at all shows the generic network message.
                if (result.first && result.second != null) {
                    // Set before finish so that no later back on this page reports an exit after a
                    // successful login.
                    isAllowDestoryCallback = false;
                    getActivity().finish();
                } else if (result.second != null) {
                    ToastUtils.showToast(result.second.getMsg());
                } else {
                    ToastUtils.showToastById(R.string.network_login_unuseable);
                }
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_btn) {
            getActivity().finish();
            // The exit is reported only while no login has succeeded.
            if (isAllowDestoryCallback) presenter.onExit();
        } else if (v.getId() == R.id.ressure_password_button) {
            // The network is checked first, then the password. An empty or all-space password
            // never reaches the presenter.
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showToastById(R.string.net_unavailable_exception_msg);
                return;
            }
            String password = passwordEdit.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showToast("密码不能为空");
                return;
            }
            mLoadingView.stateToLoading(getString(R.string.login_wait_alert));
            presenter.phoneSafeGuardLogin(password);
        }
    }

    @Override
    public boolean onBack() {
        // While a request is running, back cancels it and keeps the page open instead of leaving.
        if (mLoadingView.getState() != RequestLoadingView.State.Normal) {
            presenter.cancelRequest();
            mLoadingView.stateToNormal();
            return true;
        }
        if (isAllowDestoryCallback) presenter.onExit();
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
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
