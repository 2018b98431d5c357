package com.dortefen.loginsdk.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.activity.UserUtils;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter;
import com.dortefen.loginsdk.login.ThirdBindRegisterPresenter;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.utils.NetworkUtil;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.LoginAutoClearEditView;
import com.dortefen.loginsdk.views.base.RequestLoadingView;

/**
 * A third-party (WeChat, QQ...) login whose account has no phone yet: the phone is verified with
 * an SMS code and bound to the third-party account (ThirdBindRegisterPresenter).
 */
public class ThirdBindRegisterFragment extends Fragment implements View.OnClickListener, IPageAction, OnBackListener {

    private ThirdBindRegisterPresenter bindPresenter;
    private PhoneCodeSenderPresenter phoneCodeSender;
    private LoginAutoClearEditView telephoneEdit;
    private EditText verifyCodeEdit;
    private RequestLoadingView mLoadingView;
    private String mTokenCode = "";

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
        bindPresenter = new ThirdBindRegisterPresenter(getActivity());
        phoneCodeSender = new PhoneCodeSenderPresenter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loginsdk_account_login_telverify_safeguard, container, false);
        TextView title = view.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText("绑定手机号");
        view.findViewById(R.id.title_left_btn).setOnClickListener(this);
        view.findViewById(R.id.telverify_get_affirm_button).setOnClickListener(this);
        view.findViewById(R.id.telverify_login_button).setOnClickListener(this);
        telephoneEdit = view.findViewById(R.id.telverify_telephone);
        verifyCodeEdit = view.findViewById(R.id.resure_telverify_vericode);
        mLoadingView = view.findViewById(R.id.telverify_request_loading);
        mLoadingView.setOnButClickListener(null);
        String mobile = getArguments() == null ? null : getArguments().getString("mobile");
        if (!TextUtils.isEmpty(mobile)) {
            telephoneEdit.setText(mobile);
        }

        phoneCodeSender.attach(this);
        phoneCodeSender.addSMSCodeSentAction(new UIAction<Pair<Boolean, VerifyMsgBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> result) {
                mLoadingView.stateToNormal();
                if (result.first && result.second != null) {
                    mTokenCode = result.second.getTokenCode();
                }
                if (result.second != null) {
                    ToastUtils.showToast(result.second.getMsg());
                } else {
                    ToastUtils.showToastById(R.string.network_login_unuseable);
                }
            }
        });
        bindPresenter.attach(this);
        bindPresenter.addBindRegisterAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> result) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                mLoadingView.stateToNormal();
                if (result.first && result.second != null) {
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
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showToastById(R.string.net_unavailable_exception_msg);
            return;
        }
        String mobile = telephoneEdit.getText().toString().trim();
        if (!UserUtils.isMobileNum(mobile)) {
            ToastUtils.showToast(TextUtils.isEmpty(mobile) ? "请输入手机号" : "请输入正确的手机号");
            return;
        }
        if (v.getId() == R.id.telverify_get_affirm_button) {
            mLoadingView.stateToLoading();
            phoneCodeSender.requestPhoneCode(mobile, "15");
        } else if (v.getId() == R.id.telverify_login_button) {
            String code = verifyCodeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast("手机验证码不能为空");
                return;
            }
            Bundle args = getArguments() == null ? new Bundle() : getArguments();
            mLoadingView.stateToLoading(getString(R.string.login_wait_alert));
            bindPresenter.requestBindRegister(mTokenCode, mobile, code, args.getString("authtoken"), null, null,
                    args.getString("token"), args.getString("thirdlogintype"), null);
        }
    }

    @Override
    public boolean onBack() {
        if (mLoadingView.getState() != RequestLoadingView.State.Normal) {
            bindPresenter.cancelRequest();
            mLoadingView.stateToNormal();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        phoneCodeSender.detach();
        bindPresenter.detach();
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
