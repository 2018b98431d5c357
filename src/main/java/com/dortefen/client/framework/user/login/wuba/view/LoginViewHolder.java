/*
 * Drives the account-and-password login page, mirroring the phone page. It hides the alternative
 * login section, labels the page, wires the not-login shortcut and sends clicks through onClick to
 * LoginActivity. loginType is set before the protocol gate for the login_58 and loginWithWx
 * actions, so acceptPrivacy can repeat them after consent. The password visibility toggle saves
 * its state in shared preferences under a fixed key.
 */
package com.dortefen.client.framework.user.login.wuba.view;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.flavor.IProductFlavorConfig;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.LoginHelper;
import com.dortefen.client.framework.user.login.wuba.ProtocolHelper;
import com.dortefen.client.framework.utils.AgreePrivacyHelper;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

public class LoginViewHolder extends AbsLoginViewHolder {
    protected View login_simple;

    private TextView mTvLabel;

    public LoginViewHolder(BaseActivity iActivity, RxFragment fragment, PageInfo pageInfo, View mView) {
        super(iActivity, fragment, pageInfo, mView);
    }

    @Override
    public void onCreateView(View mView) {
        super.onCreateView(mView);
        // 下掉账号登录页其他登录方式入口
        mView.findViewById(R.id.layout_other).setVisibility(View.GONE);
        // The cast assumes the host is always a LoginActivity. The back arrow is hidden when
        // isPageHistoryOnlyLogin is true and shown otherwise.
        mLoginBack.setVisibility(((LoginActivity) getIMActivity()).isPageHistoryOnlyLogin() ? View.GONE : View.VISIBLE);

        mProtocolCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Same checked and unchecked color rule as the phone page, applied to the login_58
            // button.
            mLogin58.setTextColor(getIMActivity().getResources().getColor(isChecked ? R.color.white_text : R.color.white_FFFFFF_trans_50));
        });

        mTvLabel = mView.findViewById(R.id.label);
        // 使用统一产品名
        String simpleName = ServiceProvider.getService(IProductFlavorConfig.class).getSimpleName();
        // Plain concatenation: the fixed prefix is followed directly by the product short name.
        mTvLabel.setText("账号密码登录" + simpleName);

        initNotLoginBtn(mView);
    }

    /**
     * The not-login entry alone; LoginFragment, which binds the rest of the page itself, hands its
     * page here for it.
     */
    public void initNotLoginBtn(View mView) {
        login_simple = mView.findViewById(R.id.login_simple);
        login_simple.setOnClickListener(v -> {
            AgreePrivacyHelper.setNotLogin(true);
            ARouter.getInstance().build("/bangjob/job_launch_simple").navigation();
            // finish only schedules teardown, so the trace on the next line still fires after the
            // route opens.
            getIMActivity().finish();
            ZCMTrace.traceFire(pageInfo, "login_account_notlogin_btn_click");
        });
        setNotLoginBtn();
    }

    private void setNotLoginBtn() {
        if (getIMActivity() instanceof LoginActivity) {
            int fromWhere = ((LoginActivity)getIMActivity()).getFromWhere();
            // Only a fromWhere of 1 hides the entry. Other values keep the layout's visibility.
            if (fromWhere == 1) {
                login_simple.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setProtocolTitle() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder("已阅读并同意《使用协议》和《个人信息保护政策》和《登录政策》");
        ProtocolHelper.setLoginSpan(spannableString, pageInfo, "1",
                "2", null, getIMActivity(),
                Color.parseColor("#333333"));
        mTvUserProtocol.setText(spannableString);
        mTvUserProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (!checkActivity()) {
            Logger.d("LoginFragment", "[onClick] getIMActivity == null");
            return;
        }

        int id = v.getId();
        if(id == R.id.btn_pw_visiable){
            // Flips the visible state, applies it to the password field and eye icon, and saves
            // it. The trace sends type "1" when the password is now shown and "2" when it is
            // hidden.
            pwCanSee = !pwCanSee;
            setPwCanSee(mPassword, mPwVisiable, pwCanSee);
            SpManager.getSP().setBoolean("key_user_login_pw_can_see", pwCanSee);
            String type = pwCanSee ? "1" : "2";
            ZCMTrace.traceFire(pageInfo, "zcm_login_page_pw_visiable_btn_click", type);
        } else if(id == R.id.btn_pw_clear){
            if(mPassword != null){
                mPassword.setText("");
            }
        } else if(id == R.id.btn_account_delete){
            if(mAccountName != null){
                mAccountName.setText("");
            }
        } else if(id == R.id.btn_more_account){
            // This first group runs before the fast-click guard, so these view-only actions are
            // never throttled.
            showSuggest(mSuggestContainer.getVisibility() != View.VISIBLE);
        } else if(id == R.id.ll_suggest_container){
            showSuggest(false);
        }

        // Only the actions below are debounced by AndroidUtil.isFastClick.
        if (AndroidUtil.isFastClick()) return;

        if (id == R.id.login_register) {
            ((LoginActivity) getIMActivity()).openRegister();
        } else if (id == R.id.login_gateway) {
            // The not-login flag is cleared before the instanceof check, so it is cleared even
            // when the host is some other activity.
            AgreePrivacyHelper.setNotLogin(false);
            if (getIMActivity() instanceof LoginActivity) {
                ((LoginActivity) getIMActivity()).switchToFragment(UserComponent.LOGIN_PHONE_PAGE, false);
                ZCMTrace.traceFire(pageInfo, "bjob_login_gateway_btn_click");
            }
        } else if (id == R.id.update_password) {
            ((LoginActivity) getIMActivity()).loginPasswordUpdateClickReport();
            LoginHelper.launchUpdatePassword(getIMActivity());
        } else if (id == R.id.login_58) {
            // Set before the gate so acceptPrivacy, seeing value 1, can resubmit the account and
            // password after consent.
            loginType = 1;
            if (!isProtocolCheck()) {
                hideSoftKeyboard();
                return;
            }
            AgreePrivacyHelper.setNotLogin(false);
            ((LoginActivity) getIMActivity()).loginWith58(mAccountName.getText().toString(), mPassword.getText().toString());
            ZCMTrace.traceFire(pageInfo, "bjob_login_58_click");

        } else if (id == R.id.login_qq) {

            // Here the gate checks only the checkbox. Each third-party branch clears the not-login
            // flag before calling LoginActivity.
            if (!isProtocolCheck()) return;
            AgreePrivacyHelper.setNotLogin(false);
            ((LoginActivity) getIMActivity()).loginWithQQ("2");


        } else if (id == R.id.login_wx) {
            loginType = 2;

            if (!isProtocolCheck()) return;
            AgreePrivacyHelper.setNotLogin(false);
            ((LoginActivity) getIMActivity()).loginWithWx("2");


        } else if (id == R.id.login_wb) {

            if (!isProtocolCheck()) return;
            AgreePrivacyHelper.setNotLogin(false);
            ((LoginActivity) getIMActivity()).loginWithWb("2");


        } else if (id == R.id.iv_account_login_back) {

            getIMActivity().onBackPressed();

        }
    }

    @Override
    public void acceptPrivacy() {
        // Consent is recorded as on the phone page. Value 1 resubmits the current account and
        // password, value 2 reruns loginWithWx, and any other value only records consent.
        mProtocolCheckBox.setChecked(true);
        AgreePrivacyHelper.setUserProtocolAgree(true);
        AgreePrivacyHelper.setLoginPrivacyAgree(true);
        AgreePrivacyHelper.setAgreePrivacy(true);
        if (loginType == 1) {
            AgreePrivacyHelper.setNotLogin(false);
            ((LoginActivity) getIMActivity()).loginWith58(mAccountName.getText().toString(), mPassword.getText().toString());
        } else if (loginType == 2) {
            AgreePrivacyHelper.setNotLogin(false);
            ((LoginActivity) getIMActivity()).loginWithWx("2");
        }

    }
}
