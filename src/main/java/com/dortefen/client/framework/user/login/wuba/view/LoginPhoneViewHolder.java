/*
 * Drives the phone-number and SMS-code login page: it labels the page, wires the not-login
 * shortcut and a hidden log-upload gesture, and sends each click through onClick to the hosting
 * LoginActivity. Actions that need the protocol checkbox store their kind in loginType before the
 * check, so acceptPrivacy can repeat the same action once consent is given. Views such as
 * mPhoneNum, mSmsCode and mProtocolCheckBox come from the base holder, so super.onCreateView must
 * run before anything here touches them.
 */
package com.dortefen.client.framework.user.login.wuba.view;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.flavor.IProductFlavorConfig;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.ProtocolHelper;
import com.dortefen.client.framework.utils.AgreePrivacyHelper;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

public class LoginPhoneViewHolder extends AbsLoginPhoneViewHolder {

    private View login_phone_simple;
    /**
     * Counts title taps. It is never reset by time, so seven taps spread over any interval still
     * open the page.
     */
    private int titleClickTimes = 0;

    public LoginPhoneViewHolder(BaseActivity iActivity, RxFragment fragment, PageInfo pageInfo, View mView) {
        super(iActivity, fragment, pageInfo, mView);
    }

    @Override
    public void onCreateView(View mView) {
        super.onCreateView(mView);

        // The login button text is full white while the box is checked and translucent white
        // otherwise. The listener fires only on a change, so the starting color comes from the
        // layout.
        mProtocolCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            mLoginPhone.setTextColor(getIMActivity().getResources().getColor(isChecked ? R.color.white_text : R.color.white_FFFFFF_trans_50));
        });

        // 使用统一产品名
        mTvLabel = mView.findViewById(R.id.label);
        String simpleName = ServiceProvider.getService(IProductFlavorConfig.class).getSimpleName();
        // The product short name from IProductFlavorConfig fills the %s after the fixed label
        // prefix.
        mTvLabel.setText(String.format("手机号登录%s", simpleName));

        initNotLoginBtn(mView);
        // 连续点击标题 7 次进入日志上传页
        mTvLabel.setOnClickListener(v -> {
            titleClickTimes++;
            // On the seventh tap the counter goes back to 0 before the log upload page opens, so
            // another seven taps are needed to open it again.
            if(titleClickTimes >= 7){
                titleClickTimes = 0;
                Docker.getGlobalVisitor().goToUserLogUploadPage(getIMActivity());
            }
        });
    }

    /**
     * The not-login entry alone; LoginPhoneFragment, which binds the rest of the page itself, hands
     * its page here for it.
     */
    public void initNotLoginBtn(View mView) {
        login_phone_simple = mView.findViewById(R.id.login_phone_simple);
        login_phone_simple.setOnClickListener(v -> {
            AgreePrivacyHelper.setNotLogin(true);
            // The route opens first and the activity is finished after it. finish only schedules
            // teardown, so the trace two lines down still fires.
            ARouter.getInstance().build("/bangjob/job_launch_simple").navigation();
            getIMActivity().finish();
            ZCMTrace.traceFire(pageInfo, "login_phone_notlogin_btn_click");
        });
        // Runs after the listener is set. It may hide the entry depending on where the activity
        // was opened from.
        setNotLoginBtn();
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (!checkActivity()) {
            Logger.d("LoginPhoneFragment", "[onClick] getIMActivity == null");
            return;
        }

        int id = v.getId();
        // These three view-only actions run before the fast-click guard, so they are never
        // throttled. Their ids match nothing in the chain below.
        if(id == R.id.btn_more_phone){
            showSuggest(mSuggestContainer.getVisibility() != View.VISIBLE);
        } else if(id == R.id.btn_phone_delete){
            if(mPhoneNum != null){
                mPhoneNum.setText("");
            }
        } else if(id == R.id.ll_suggest_container){
            showSuggest(false);
        }

        if (AndroidUtil.isFastClick()) return;

        if (id == R.id.login_register) {
            ((LoginActivity) getIMActivity()).openRegister();
        } else if (id == R.id.get_sms_code) {
            // Set before validation so that acceptPrivacy, seeing value 4, can resend the code
            // after consent.
            loginType = 4;
            ZCMTrace.traceFire(pageInfo, "login_phone_getcode_click");
            // An empty number or a missing network shows a failure toast and stops before the
            // protocol check.
            if (TextUtils.isEmpty(mPhoneNum.getText().toString())) {
                IMCustomToast.showFail(getIMActivity(), "请输入手机号");
                return;
            }
            if (!NetworkDetection.getIsConnected(getIMActivity())) {
                IMCustomToast.showFail(getIMActivity(), "网络链接失败，请重试");
                return;
            }
            // Stops only while the checkbox is unchecked and an activity is attached.
            if (!isProtocolCheck() && getIMActivity() != null) return;
            requestSendSms();
        } else if (id == R.id.login_phone) {
            loginType = 0;
            if (!isProtocolCheck() && getIMActivity() != null) {
                // Only the phone-login branch hides the keyboard when consent is missing. The SMS
                // and third-party branches return without hiding it.
                hideSoftKeyboard();
                return;
            }
            ZCMTrace.traceFire(pageInfo, "login_phone_click");
            // Resets the not-login flag, which the shortcut sets to true, before a real login
            // attempt.
            AgreePrivacyHelper.setNotLogin(false);
            if (getIMActivity() instanceof LoginActivity) {
                String phoneNum = mPhoneNum.getText().toString();
                String code = mSmsCode.getText().toString();
                // checkBeforeLogin decides whether the phone and code are sent. When it returns
                // false, nothing is sent from here. The token passed along is mSMSTokenCode from
                // the base holder.
                boolean toLogin = checkBeforeLogin(phoneNum, code);
                if (toLogin) {
                    ((LoginActivity) getIMActivity()).loginWithPhoneCode(phoneNum, code, mSMSTokenCode);
                }
            }

        } else if (id == R.id.login_58) {
            if (getIMActivity() instanceof LoginActivity) {
                ((LoginActivity) getIMActivity()).switchToFragment(UserComponent.LOGIN_PAGE, false);
                ZCMTrace.traceFire(pageInfo, "login_phone_account_btn_click");
            }

        } else if (id == R.id.iv_phone_login_back) {

            getIMActivity().onBackPressed();

        } else if (id == R.id.login_qq) {

            if (!isProtocolCheck() && getIMActivity() != null) return;
            ((LoginActivity) getIMActivity()).loginWithQQ("3");

        } else if (id == R.id.login_wx) {
            loginType = 2;

            if (!isProtocolCheck() && getIMActivity() != null) return;
            ((LoginActivity) getIMActivity()).loginWithWx("3");


        } else if (id == R.id.login_wb) {

            if (!isProtocolCheck() && getIMActivity() != null) return;
            ((LoginActivity) getIMActivity()).loginWithWb("3");
        }
    }

    @Override
    public void acceptPrivacy() {
        // Ticks the box and sets all three consent flags, then repeats the action stored in
        // loginType. Value 0 reruns the phone-code login with the current field text, 2 calls
        // loginWithWx, and 4 resends the SMS code. Any other value only records consent.
        mProtocolCheckBox.setChecked(true);
        AgreePrivacyHelper.setUserProtocolAgree(true);
        AgreePrivacyHelper.setLoginPrivacyAgree(true);
        AgreePrivacyHelper.setAgreePrivacy(true);
        if (loginType == 0) {
            AgreePrivacyHelper.setNotLogin(false);
            if (getIMActivity() instanceof LoginActivity) {
                String phoneNum = this.mPhoneNum.getText().toString();
                String code = this.mSmsCode.getText().toString();
                boolean toLogin = checkBeforeLogin(phoneNum, code);
                if (toLogin) {
                    ((LoginActivity) getIMActivity()).loginWithPhoneCode(phoneNum, code, mSMSTokenCode);
                }
            }
        } else if (loginType == 2) {
            AgreePrivacyHelper.setNotLogin(false);
            ((LoginActivity) getIMActivity()).loginWithWx("2");
        }else if (loginType == 4) {
            requestSendSms();
        }
    }

    private void setNotLoginBtn() {
        if (getIMActivity() instanceof LoginActivity) {
            int fromWhere = ((LoginActivity) getIMActivity()).getFromWhere();
            // Only a fromWhere of 1 hides the entry. Any other value leaves the layout's
            // visibility unchanged.
            if (fromWhere == 1) {
                login_phone_simple.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setProtocolTitle() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder("已阅读并同意《使用协议》和《个人信息保护政策》和《登录政策》");
        // ProtocolHelper.setLoginSpan attaches the link spans to the agreement sentence. It is
        // given the page info, two string tags, a null argument and the dark gray color.
        ProtocolHelper.setLoginSpan(spannableString, pageInfo, "1",
                "2", null, getIMActivity(),
                Color.parseColor("#333333"));
        mTvUserProtocol.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans inside
        // the text.
        mTvUserProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
