/*
 * Builds the account-and-password login screen for the simple login flow on top of
 * AbsLoginViewHolder, labelling it with the flavor name and wiring a shortcut to
 * SimpleLoginActivity's simple home. onClick first handles password visibility, field clearing,
 * suggestions and switching to the phone page on every tap, then, unless AndroidUtil.isFastClick
 * reports a repeat, handles login, password recovery and back. Pressing login sets loginType to 1,
 * which acceptPrivacy reads to retry the login once the protocol is accepted. showProtocol shows a
 * privacy dialog whose acceptance sets the agreement flags before opening the update-password
 * screen.
 */
package com.dortefen.bangjob.job.simple;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.miit.MiitManager;
import com.dortefen.client.framework.protoconfig.flavor.IProductFlavorConfig;
import com.dortefen.client.framework.user.login.wuba.LoginHelper;
import com.dortefen.client.framework.user.login.wuba.ProtocolHelper;
import com.dortefen.client.framework.user.login.wuba.view.AbsLoginViewHolder;
import com.dortefen.client.framework.user.login.wuba.view.LoginCheckPrivacyDialog;
import com.dortefen.client.framework.user.login.wuba.view.UserPrivacyDialog;
import com.dortefen.client.framework.utils.AgreePrivacyHelper;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

public class SimpleLoginViewHolder extends AbsLoginViewHolder {

    private TextView mLoginSimple ;
    private TextView mTvLabel;

    public SimpleLoginViewHolder(BaseActivity activity, RxFragment fragment, PageInfo pageInfo, View v) {
        super(activity, fragment, pageInfo, v);
    }

    @Override
    public void onCreateView(View v) {
        super.onCreateView(v);
        v.findViewById(R.id.layout_other).setVisibility(View.GONE);
        // The host is cast without a check, so this holder requires a SimpleLoginActivity; the
        // back button shows only when the page history is not login-only.
        mLoginBack.setVisibility(!((SimpleLoginActivity) getIMActivity()).isPageHistoryOnlyLogin() ? View.VISIBLE : View.GONE);

        mTvLabel = v.findViewById(R.id.label);
        String title = String.format("账号密码登录%s", ServiceProvider.getService(IProductFlavorConfig.class).getSimpleName());
        mTvLabel.setText(title);

        mLoginSimple = v.findViewById(R.id.login_simple);
        mLoginSimple.setOnClickListener(v1->{
            // The click is reported to WmdaAgent here directly, then the not-logged-in flag is set
            // before navigating.
            WmdaAgent.onViewClick(v1);
            AgreePrivacyHelper.setNotLogin(true);
            if (getIMActivity() instanceof SimpleLoginActivity) {
                ((SimpleLoginActivity) getIMActivity()).toSimpleHome();
            }
            ZCMTrace.traceFire(pageInfo, "zcm-loginpageaccount-youkeclick");
        });
        ZCMTrace.traceFire(pageInfo, "zcm-loginpageaccount-show");
    }

    @Override
    protected void setProtocolTitle() {
        SpannableStringBuilder ssb = new SpannableStringBuilder("已阅读并同意《使用协议》" + "和《个人信息保护政策》" + "和《登录政策》");
        ProtocolHelper.setLoginSpan(ssb, pageInfo,null,null,null,
                getIMActivity(), Color.parseColor("#333333"));
        mTvUserProtocol.setText(ssb);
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
        if (id == R.id.btn_pw_visiable) {
            // The toggled visibility is applied to the password field and stored under
            // key_user_login_pw_can_see so it persists between uses.
            pwCanSee = !pwCanSee;
            setPwCanSee(mPassword, mPwVisiable, pwCanSee);
            SpManager.getSP().setBoolean("key_user_login_pw_can_see", pwCanSee);

        } else if (id == R.id.btn_pw_clear) {
            if (mPassword != null) {
                mPassword.setText("");
            }
        } else if (id == R.id.btn_account_delete) {
            if (mAccountName != null) {
                mAccountName.setText("");
            }
        } else if (id == R.id.btn_more_account) {
            showSuggest(mSuggestContainer.getVisibility() != View.VISIBLE);
        } else if (id == R.id.ll_suggest_container) {
            showSuggest(false);
        } else if (id == R.id.login_gateway) {
            // Switching to the phone page runs before the fast-click filter, so it is never
            // throttled.
            if (getIMActivity() instanceof SimpleLoginActivity) {
                ((SimpleLoginActivity) getIMActivity()).switchToFragment(SimpleLoginActivity.LOGIN_PHONE_PAGE, true);
            }
            ZCMTrace.traceFire(pageInfo, "zcm-loginpageaccount-phoneclick");
        }

        // Everything below is skipped on a rapid repeated tap.
        if (AndroidUtil.isFastClick()) {
            return;
        }
        if (id == R.id.update_password) {
            ZCMTrace.traceFire(pageInfo, "zcm-loginpageaccount-findpwdclick");

            // Password recovery opens only after the user accepts in the privacy dialog.
            showProtocol();
        } else if (id == R.id.login_58) {
            // Value 1 tells acceptPrivacy to repeat this login after acceptance.
            loginType = 1;
            ZCMTrace.traceFire(pageInfo, "zcm-loginpageaccount-loginclick");
            // With the protocol unchecked nothing is sent here; acceptPrivacy completes the login
            // later.
            if (!isProtocolCheck()) {
                return;
            }

            // Agreement flags are set and MiitManager initialised before the login call, which
            // receives the raw field text with no empty check in this class.
            AgreePrivacyHelper.setUserProtocolAgree(true);
            AgreePrivacyHelper.setLoginPrivacyAgree(true);
            AgreePrivacyHelper.setAgreePrivacy(true);
            MiitManager.getInstance().init(Docker.getGlobalContext(), pageInfo);
            ((SimpleLoginActivity) getIMActivity()).loginWith58(mAccountName.getText().toString(), mPassword.getText().toString());

        } else if (id == R.id.iv_account_login_back) {
            // Back from the account page returns to the phone page rather than closing the
            // activity.
            if (getIMActivity() instanceof SimpleLoginActivity) {
                ((SimpleLoginActivity) getIMActivity()).switchToFragment(SimpleLoginActivity.LOGIN_PHONE_PAGE, true);
            }
        } else if (id == R.id.account_name) {
            activity.onClick(v);
            ZCMTrace.traceFire(pageInfo, "zcm-loginpageaccount-accountclick");
        } else if (id == R.id.password) {
            activity.onClick(v);
            ZCMTrace.traceFire(pageInfo, "zcm-loginpageaccount-pwdclick");
        } else if (id == R.id.cb_protocol_agree){
            // Unlike the account and password fields, the checkbox tap is only traced and not
            // forwarded to the activity.
            ZCMTrace.traceFire(pageInfo,"zcm-loginpageaccount-xieyiclick");
        }
    }

    @Override
    public void acceptPrivacy() {
        // Ticks the box and, only when the last action was the login click, repeats the same flag,
        // MiitManager and login sequence.
        mProtocolCheckBox.setChecked(true);
        if (loginType == 1) {
            AgreePrivacyHelper.setUserProtocolAgree(true);
            AgreePrivacyHelper.setLoginPrivacyAgree(true);
            AgreePrivacyHelper.setAgreePrivacy(true);
            MiitManager.getInstance().init(Docker.getGlobalContext(), pageInfo);
            ((SimpleLoginActivity) getIMActivity()).loginWith58(mAccountName.getText().toString(), mPassword.getText().toString());
        }
    }

    public void showProtocol() {
        // Uses a bottom-sheet theme with null as the third argument; only onAccept acts, while the
        // other four callbacks do nothing here.
        LoginCheckPrivacyDialog userPrivacyDialog = new LoginCheckPrivacyDialog(activity, R.style.Theme_Design_Light_BottomSheetDialog, null, new UserPrivacyDialog.UserProtocolClickListener() {
            @Override
            public void onAccept() {
                AgreePrivacyHelper.setUserProtocolAgree(true);
                AgreePrivacyHelper.setLoginPrivacyAgree(true);
                AgreePrivacyHelper.setAgreePrivacy(true);
                MiitManager.getInstance().init(Docker.getGlobalContext(), pageInfo);
                LoginHelper.launchUpdatePassword(getIMActivity());
            }

            @Override
            public void onDeny() {

            }

            @Override
            public void onUseProtocolClick() {

            }

            @Override
            public void onPrivacyClick() {

            }

            @Override
            public void onSdkListClick() {

            }
        });
        // The accept button text is set before the dialog is shown.
        userPrivacyDialog.setBtn("同意");
        userPrivacyDialog.show();
    }
}
