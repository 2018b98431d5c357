package com.dortefen.loginsdk.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.login.AccountLoginPresenter;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.utils.NetworkUtil;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.LoginAutoClearEditView;
import com.dortefen.loginsdk.views.base.RequestLoadingView;

/**
 * Logs in with user name (or phone) and password (AccountLoginPresenter); the result goes to the
 * login callbacks as event 0.
 */
public class LoginNewFragment extends Fragment implements View.OnClickListener, IPageAction, OnBackListener {

    private AccountLoginPresenter presenter;
    private LoginAutoClearEditView usernameEdit;
    private LoginAutoClearEditView passwordEdit;
    private RequestLoadingView mLoadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter lives from onCreate; the view it drives is attached later and detached in
        // onDestroyView.
        presenter = new AccountLoginPresenter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loginsdk_account_login_view, container, false);
        ((TextView) view.findViewById(R.id.title)).setText("账号密码登录");
        view.findViewById(R.id.title_left_btn).setOnClickListener(this);
        view.findViewById(R.id.login_login_button).setOnClickListener(this);
        usernameEdit = view.findViewById(R.id.login_username);
        passwordEdit = view.findViewById(R.id.login_input_pwd);
        mLoadingView = view.findViewById(R.id.request_loading);
        // A null listener: the loading view's button does nothing on this screen.
        mLoadingView.setOnButClickListener(null);

        // Attached each time the view is made, matching the detach in onDestroyView.
        presenter.attach(this);
        presenter.bindData(getArguments());
        // Only failures with a non-empty message get a toast; every result returns the loading
        // view to normal.
        presenter.addLoginResponseAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> result) {
                mLoadingView.stateToNormal();
                if (!result.first && result.second != null && !TextUtils.isEmpty(result.second.getMsg())) {
                    ToastUtils.showToast(result.second.getMsg());
                }
            }
        });
        presenter.addImageCodeCancelAction(new UIAction<String>() {
            @Override
            public void onUpdateUIElements(String msg) {
                // Cancelling the image code ends the wait without a message.
                mLoadingView.stateToNormal();
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_btn) {
            presenter.onExit();
            getActivity().finish();
        } else if (v.getId() == R.id.login_login_button) {
            // Checked first so no request starts offline.
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showToastById(R.string.net_unavailable_exception_msg);
                return;
            }
            // The user name is trimmed, the password is not: spaces in a password are part of it.
            String userName = usernameEdit.getText().toString().trim();
            String password = passwordEdit.getText().toString();
            if (TextUtils.isEmpty(userName)) {
                ToastUtils.showToast("请输入用户名");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showToast("请输入密码");
                return;
            }
            // The loading state comes before the request; the response action turns it back to
            // normal.
            mLoadingView.stateToLoading(getString(R.string.login_wait_alert));
            presenter.loginWithAccountPassword(userName, password);
        }
    }

    @Override
    public boolean onBack() {
        // Back during a request only returns the view to normal and is consumed; the request
        // itself is not cancelled here.
        if (mLoadingView.getState() != RequestLoadingView.State.Normal) {
            mLoadingView.stateToNormal();
            return true;
        }
        presenter.onExit();
        // false lets the host handle back as usual.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }

    @Override
    public void onLoading() {
        // mLoadingView is null until onCreateView has run.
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
