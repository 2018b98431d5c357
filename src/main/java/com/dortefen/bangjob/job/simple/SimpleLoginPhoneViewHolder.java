/*
 * Builds the phone-number and SMS-code login screen for the simple login flow on top of
 * AbsLoginPhoneViewHolder, hiding the shared other-login area and adding a shortcut that sends the
 * user to SimpleLoginActivity's simple home. onClick dispatches by view id in two passes:
 * field-editing controls act on every tap, while the SMS, login, page-switch and input-tracing
 * actions are dropped when AndroidUtil.isFastClick reports a rapid repeat. loginType is written in
 * onClick (4 for requesting a code, 0 for logging in) and read later by acceptPrivacy, which
 * resumes whichever action the user had started. checkBeforeLogin is the shared gate for both
 * login paths.
 */
package com.dortefen.bangjob.job.simple;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.miit.MiitManager;
import com.dortefen.client.framework.protoconfig.flavor.IProductFlavorConfig;
import com.dortefen.client.framework.user.login.wuba.ProtocolHelper;
import com.dortefen.client.framework.user.login.wuba.view.AbsLoginPhoneViewHolder;
import com.dortefen.client.framework.user.login.wuba.view.LoginActivity;
import com.dortefen.client.framework.utils.AgreePrivacyHelper;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

public class SimpleLoginPhoneViewHolder extends AbsLoginPhoneViewHolder {

    /**
     * Bound in onCreateView to R.id.login_phone_simple; its click marks the user as not logged in
     * before leaving the login page.
     */
    protected TextView mLoginSimple;
    private TextView mTvLabel;

    public SimpleLoginPhoneViewHolder(BaseActivity activity, RxFragment fragment, PageInfo pageInfo, View v) {
        super(activity, fragment, pageInfo, v);
    }

    @Override
    public void onCreateView(View v) {
        super.onCreateView(v);
        // Hides the inherited layout_other section, which this screen does not use.
        v.findViewById(R.id.layout_other).setVisibility(View.GONE);
        mLoginSimple = v.findViewById(R.id.login_phone_simple);
        mTvLabel = v.findViewById(R.id.label);
        // The %s receives the simple name from the IProductFlavorConfig service, so the label text
        // depends on the build flavor.
        String title = String.format("手机号登录%s", ServiceProvider.getService(IProductFlavorConfig.class).getSimpleName());
        mTvLabel.setText(title);

        mLoginSimple.setOnClickListener(v1 -> {
            // The not-logged-in flag is set before navigating, and a host that is not a
            // SimpleLoginActivity still gets the flag and the trace event but no navigation.
            AgreePrivacyHelper.setNotLogin(true);
            if (getIMActivity() instanceof SimpleLoginActivity) {
                ((SimpleLoginActivity) getIMActivity()).toSimpleHome();
            }
            ZCMTrace.traceFire(pageInfo, "zcm-loginpagephone-youkeclick");
        });
        // Fired once per onCreateView, separately from the click event traced inside the listener.
        ZCMTrace.traceFire(pageInfo, "zcm-loginpagephone-show");
    }

    @Override
    protected void setProtocolTitle() {
        // The three linked titles are joined into one string; ProtocolHelper.setLoginSpan applies
        // the spans and colour, with null passed for three of its arguments.
        SpannableStringBuilder ssb = new SpannableStringBuilder("已阅读并同意《使用协议》" + "和《个人信息保护政策》" + "和《登录政策》");
        ProtocolHelper.setLoginSpan(ssb, pageInfo,null,null,null,
                getIMActivity(), Color.parseColor("#333333"));
        mTvUserProtocol.setText(ssb);
        // Without LinkMovementMethod the clickable spans set above would not respond to taps.
        mTvUserProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (!checkActivity()) {
            Logger.d("LoginPhoneFragment", "[onClick] getIMActivity == null");
            return;
        }

        int id = v.getId();
        // Suggestion toggling and clearing the number run before the fast-click filter, so they
        // are never throttled.
        if (id == R.id.btn_more_phone) {
            showSuggest(mSuggestContainer.getVisibility() != View.VISIBLE);
        } else if (id == R.id.btn_phone_delete) {
            if (mPhoneNum != null) {
                mPhoneNum.setText("");
            }
        } else if (id == R.id.ll_suggest_container) {
            showSuggest(false);
        }

        // Everything below is skipped on a rapid repeated tap.
        if (AndroidUtil.isFastClick()) {
            return;
        }

        if (id == R.id.login_register) {
            // registering is not offered here
        } else if (id == R.id.get_sms_code) {
            // Remembered so acceptPrivacy knows to request a code if the user accepts the protocol
            // later.
            loginType = 4;
            ZCMTrace.traceFire(pageInfo, "zcm-loginpagephone-pingetclick");
            // An empty phone field or no network connection shows a failure toast and stops before
            // any request is made.
            if (TextUtils.isEmpty(mPhoneNum.getText().toString())) {
                IMCustomToast.showFail(getIMActivity(), "请输入手机号");
                return;
            }

            if (!NetworkDetection.getIsConnected(getIMActivity())) {
                IMCustomToast.showFail(getIMActivity(), "网络链接失败，请重试");
                return;
            }

            // When the protocol box is checked, MiitManager is initialised with the global context
            // before the SMS request; otherwise nothing is sent here and acceptPrivacy sends it
            // once loginType is still 4.
            if (isProtocolCheck() || getIMActivity() == null) {
                MiitManager.getInstance().init(Docker.getGlobalContext(), pageInfo);
                requestSendSms();
            }

        } else if (id == R.id.login_phone) {
            // Value 0 tells acceptPrivacy to continue with a phone-code login.
            loginType = 0;
            ZCMTrace.traceFire(pageInfo, "zcm-loginpagephone-loginclick");
            if (getIMActivity() instanceof SimpleLoginActivity) {
                String phoneNum = mPhoneNum.getText().toString();
                String smsCode = mSmsCode.getText().toString();
                // Only after every check passes are the three agreement flags set, then
                // MiitManager initialised, then the login started with the token held in
                // mSMSTokenCode.
                if (checkBeforeLogin(phoneNum, smsCode)) {
                    AgreePrivacyHelper.setUserProtocolAgree(true);
                    AgreePrivacyHelper.setLoginPrivacyAgree(true);
                    AgreePrivacyHelper.setAgreePrivacy(true);
                    MiitManager.getInstance().init(Docker.getGlobalContext(), pageInfo);
                    ((SimpleLoginActivity) getIMActivity()).loginWithPhoneCode(phoneNum, smsCode, mSMSTokenCode);
                }
            }

        } else if (id == R.id.login_58) {
            // Switches to the account-password page; the second argument is false here, unlike the
            // true used when switching back from that page.
            if (getIMActivity() instanceof SimpleLoginActivity) {
                ((SimpleLoginActivity) getIMActivity()).switchToFragment(SimpleLoginActivity.LOGIN_PAGE, false);
            }
            ZCMTrace.traceFire(pageInfo, "zcm-loginpagephone-accountclick");

        } else if (id == R.id.iv_phone_login_back) {
            getIMActivity().onBackPressed();
        } else if (id == R.id.phone_num) {
            // Taps on the input fields and checkbox are forwarded to the activity before tracing.
            activity.onClick(v);
            ZCMTrace.traceFire(pageInfo, "zcm-loginpagephone-phoneclick");
        } else if (id == R.id.sms_code) {
            activity.onClick(v);
            ZCMTrace.traceFire(pageInfo, "zcm-loginpagephone-pinclick");
        } else if (id == R.id.cb_protocol_agree) {
            activity.onClick(v);
            ZCMTrace.traceFire(pageInfo, "zcm-loginpagephone-xieyiclick");
        }
    }

    @Override
    public void acceptPrivacy() {
        // Ticks the protocol box, then resumes the action recorded by loginType; any other value
        // only ticks the box.
        mProtocolCheckBox.setChecked(true);
        if (loginType == 0) {
            // The login branch clears the not-logged-in flag and sets all agreement flags, but
            // logs in only when the host is a LoginActivity.
            AgreePrivacyHelper.setNotLogin(false);
            AgreePrivacyHelper.setUserProtocolAgree(true);
            AgreePrivacyHelper.setLoginPrivacyAgree(true);
            AgreePrivacyHelper.setAgreePrivacy(true);
            if (getIMActivity() instanceof LoginActivity) {
                String phoneNum = mPhoneNum.getText().toString();
                String smsCode = mSmsCode.getText().toString();
                if (checkBeforeLogin(phoneNum, smsCode)) {
                    ((LoginActivity) getIMActivity()).loginWithPhoneCode(phoneNum, smsCode, mSMSTokenCode);
                }
            }
        } else if (loginType == 4) {
            // Same code request path as the get_sms_code click once the protocol is accepted.
            MiitManager.getInstance().init(Docker.getGlobalContext(), pageInfo);
            requestSendSms();
        }
    }

    @Override
    protected boolean checkBeforeLogin(String phoneNum, String smsCode) {
        // Checks run in this order and stop at the first failure; for example, with a phone and
        // code typed but no token yet, the user sees the get-code toast rather than the
        // fill-in-code one. The first two failures show no toast.
        if (!isProtocolCheck()) {
            return false;
        }

        if (!checkActivity()) {
            Logger.d("LoginPhoneFragment", "[checkBeforeLogin] getIMActivity == null");
            return false;
        }

        if (TextUtils.isEmpty(phoneNum)) {
            IMCustomToast.showFail(getIMActivity(), "请填写手机号");
            return false;
        }

        if (TextUtils.isEmpty(mSMSTokenCode)) {
            IMCustomToast.showFail(getIMActivity(), "请获取验证码");
            return false;
        }

        if (TextUtils.isEmpty(smsCode)) {
            IMCustomToast.showFail(getIMActivity(), "请填写验证码");
            return false;
        }

        return true;
    }
}
